package com.alibaba.druid.sql.dialect.kingbase.ast.statement;

import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A query block of Kingbase: PostgreSQL's, which Kingbase visitors see as their own.
 */
public class KingbaseSelectQueryBlock extends PGSelectQueryBlock {

    /**
     * The Kingbase block standing for a block of Druid's PostgreSQL parser, in its parent: the
     * parts Druid's PostgreSQL parser sets are moved over, not copied.
     */
    public static KingbaseSelectQueryBlock of(PGSelectQueryBlock x) {
        return PGNodeUpgrader.move(x, new KingbaseSelectQueryBlock());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof KingbaseASTVisitor) {
            accept0((KingbaseASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's PostgreSQL block walks them.
     */
    public void accept0(KingbaseASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getDistinctOn());
            acceptChild(visitor, selectList);
            acceptChild(visitor, into);
            acceptChild(visitor, from);
            acceptChild(visitor, where);
            acceptChild(visitor, groupBy);
            acceptChild(visitor, windows);
            acceptChild(visitor, orderBy);
            acceptChild(visitor, limit);
            acceptChild(visitor, getFetch());
            acceptChild(visitor, getForClause());
        }
        visitor.endVisit(this);
    }
}
