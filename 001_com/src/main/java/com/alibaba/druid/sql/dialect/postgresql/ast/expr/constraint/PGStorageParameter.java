package com.alibaba.druid.sql.dialect.postgresql.ast.expr.constraint;

import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGOptionValue;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A storage parameter of the PostgreSQL fork.
 * Druid's PostgreSQL parser makes its own nodes instead, so only the visitors name this one.
 */
public class PGStorageParameter extends PGOptionValue {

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
