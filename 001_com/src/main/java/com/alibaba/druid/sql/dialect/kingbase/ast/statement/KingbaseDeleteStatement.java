package com.alibaba.druid.sql.dialect.kingbase.ast.statement;

import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A DELETE of Kingbase: PostgreSQL's, which Kingbase visitors see as their own.
 */
public class KingbaseDeleteStatement extends PGDeleteStatement {

    /**
     * The Kingbase DELETE standing for one of Druid's PostgreSQL parser: its parts, moved over, in
     * the same parent.
     */
    public static KingbaseDeleteStatement of(PGDeleteStatement x) {
        return PGNodeUpgrader.move(x, new KingbaseDeleteStatement());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof KingbaseASTVisitor) {
            KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
            if (kingbaseVisitor.visit(this)) {
                acceptChild(kingbaseVisitor, with);
                acceptChild(kingbaseVisitor, tableSource);
                acceptChild(kingbaseVisitor, using);
                acceptChild(kingbaseVisitor, where);
            }
            kingbaseVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
