package com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The ADD CONSTRAINT item of the Greenplum dialect's ALTER TABLE.
 * The Greenplum parser makes no such node, so only the visitors name this one.
 */
public class GPAlterTableAddConstraint extends SQLAlterTableAddConstraint {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            gpVisitor.visit(this);
            gpVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * ADD table_constraint_using_index.
     */
    public static class GPAlterTableAddConstraintUsingIndex extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
                gpVisitor.visit(this);
                gpVisitor.endVisit(this);
            }
        }
    }
}
