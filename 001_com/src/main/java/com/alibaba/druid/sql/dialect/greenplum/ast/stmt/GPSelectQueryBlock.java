package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A query block of the Greenplum dialect: PostgreSQL's, which Greenplum visitors see as their own. Its
 * FetchClause and ForClause are PostgreSQL's.
 */
public class GPSelectQueryBlock extends PGSelectQueryBlock {

    /**
     * The Greenplum block standing for a block of Druid's PostgreSQL parser, in its parent: the parts
     * Druid's PostgreSQL parser sets are moved over, not copied.
     */
    public static GPSelectQueryBlock of(PGSelectQueryBlock x) {
        return PGNodeUpgrader.move(x, new GPSelectQueryBlock());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's PostgreSQL block walks them.
     */
    public void accept0(GPASTVisitor visitor) {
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
     * Several FOR UPDATE / FOR SHARE clauses of the Greenplum dialect. The parser keeps one ForClause,
     * so only the visitors name this one.
     */
    public static class ForClauses extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
                gpVisitor.visit(this);
                gpVisitor.endVisit(this);
            }
        }
    }
}
