package com.alibaba.druid.sql.dialect.kingbase.ast.expression;

import com.alibaba.druid.sql.ast.expr.SQLCaseStatement;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A CASE statement of Kingbase, with its WHEN branches.
 * Druid's PostgreSQL parser, which parses Kingbase here, does not make this node; only the visitors
 * name it.
 */
public class KingbaseCaseStatement extends SQLCaseStatement {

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

    public static class KingbaseWhenStatement extends SQLCaseStatement.Item {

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
}
