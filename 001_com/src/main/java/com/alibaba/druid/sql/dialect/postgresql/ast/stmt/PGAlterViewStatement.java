package com.alibaba.druid.sql.dialect.postgresql.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterViewStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER VIEW of the PostgreSQL fork.
 * Druid's PostgreSQL parser makes its own nodes instead, so only the visitors name this one.
 */
public class PGAlterViewStatement extends SQLAlterViewStatement {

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
}
