package com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The ADD CONSTRAINT item of the Gauss dialect's ALTER TABLE.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussAlterTableAddConstraint extends SQLAlterTableAddConstraint {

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

    /**
     * ADD table_constraint_using_index.
     */
    public static class GaussAlterTableAddConstraintUsingIndex extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
                gaussVisitor.visit(this);
                gaussVisitor.endVisit(this);
            }
        }
    }
}
