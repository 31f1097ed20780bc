package com.alibaba.druid.sql.dialect.kingbase.ast.clause;

import com.alibaba.druid.sql.ast.SQLOver;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An OVER clause of Kingbase.
 * Druid's PostgreSQL parser, which parses Kingbase here, does not make this node; only the visitors
 * name it.
 */
public class KingbaseSQLOver extends SQLOver {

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
