package com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The ADD CONSTRAINT, also in its USING INDEX form item of the PostgreSQL fork's ALTER TABLE.
 * Druid's PostgreSQL parser makes its own nodes instead, so only the visitors name this one.
 */
public class PGAlterTableAddConstraint extends SQLAlterTableAddConstraint {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof PGASTVisitor) {
            PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
            pgVisitor.visit(this);
            pgVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }

    public static class PGAlterTableAddConstraintUsingIndex extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            }
        }
    }
}
