package com.alibaba.druid.sql.dialect.kingbase.ast.expression;

import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGCharExpr;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A string literal of Kingbase. A Kingbase visitor sees it only as this type, so a visitor that
 * handles both this and plain strings counts it once.
 */
public class KingbaseCharExpr extends PGCharExpr {

    public KingbaseCharExpr() {
    }

    public KingbaseCharExpr(String text) {
        setText(text);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof KingbaseASTVisitor) {
            KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
            kingbaseVisitor.visit(this);
            kingbaseVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
