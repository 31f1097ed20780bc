package com.alibaba.druid.sql.dialect.postgresql.ast.stmt;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE TABLE of the PostgreSQL fork, with its DISTRIBUTED BY clause.
 * Druid's PostgreSQL parser makes its own nodes instead, so only the visitors name this one.
 */
public class PGCreateTableStatement extends SQLCreateTableStatement {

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

    public static class PGTableDistributedBy extends SQLObjectImpl {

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
