package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGPointExpr;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A point literal of the Gauss dialect, on PostgreSQL's.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussPointExpr extends PGPointExpr {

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
