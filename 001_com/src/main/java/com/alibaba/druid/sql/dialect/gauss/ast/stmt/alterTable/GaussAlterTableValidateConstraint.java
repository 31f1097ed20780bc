package com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableValidateConstraint;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The VALIDATE CONSTRAINT item of the Gauss dialect's ALTER TABLE.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussAlterTableValidateConstraint extends SQLAlterTableValidateConstraint {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            gaussVisitor.visit(this);
            gaussVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
