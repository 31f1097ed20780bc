package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A query block of the Gauss dialect: PostgreSQL's, which Gauss visitors see as their own. Its
 * FetchClause and ForClause are PostgreSQL's.
 */
public class GaussSelectQueryBlock extends PGSelectQueryBlock {

    /**
     * The Gauss block standing for a block of Druid's PostgreSQL parser, in its parent: the parts
     * Druid's PostgreSQL parser sets are moved over, not copied.
     */
    public static GaussSelectQueryBlock of(PGSelectQueryBlock x) {
        return PGNodeUpgrader.move(x, new GaussSelectQueryBlock());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's PostgreSQL block walks them.
     */
    public void accept0(GaussASTVisitor visitor) {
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

    /**
     * Several FOR UPDATE / FOR SHARE clauses of the Gauss dialect. The parser keeps one ForClause,
     * so only the visitors name this one.
     */
    public static class ForClauses extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
                gaussVisitor.visit(this);
                gaussVisitor.endVisit(this);
            }
        }
    }
}
