package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLCreateTablespaceStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE TABLESPACE of the Gauss dialect.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussCreateTableSpaceStatement extends SQLCreateTablespaceStatement {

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
