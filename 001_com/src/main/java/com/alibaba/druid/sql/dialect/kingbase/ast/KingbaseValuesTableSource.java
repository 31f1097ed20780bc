package com.alibaba.druid.sql.dialect.kingbase.ast;

import com.alibaba.druid.sql.ast.statement.SQLValuesTableSource;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * VALUES in FROM, as Kingbase writes it.
 * Druid's PostgreSQL parser, which parses Kingbase here, does not make this node; only the visitors
 * name it.
 */
public class KingbaseValuesTableSource extends SQLValuesTableSource {

    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof KingbaseASTVisitor) {
            KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
            kingbaseVisitor.visit(this);
            kingbaseVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
