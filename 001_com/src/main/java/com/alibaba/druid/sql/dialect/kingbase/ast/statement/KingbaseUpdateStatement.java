package com.alibaba.druid.sql.dialect.kingbase.ast.statement;

import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An UPDATE of Kingbase: PostgreSQL's, which Kingbase visitors see as their own.
 */
public class KingbaseUpdateStatement extends PGUpdateStatement {

    /**
     * The Kingbase UPDATE standing for one of Druid's PostgreSQL parser, in its parent: its parts
     * are moved over, not copied.
     */
    public static KingbaseUpdateStatement of(PGUpdateStatement x) {
        return PGNodeUpgrader.move(x, new KingbaseUpdateStatement());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof KingbaseASTVisitor) {
            KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
            if (kingbaseVisitor.visit(this)) {
                acceptChild(kingbaseVisitor);
            }
            kingbaseVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
