package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An INSERT of the Gauss dialect: PostgreSQL's, which Gauss visitors see as their own.
 */
public class GaussInsertStatement extends PGInsertStatement {

    /**
     * The Gauss INSERT standing for one of Druid's PostgreSQL parser, in its parent: its parts are
     * moved over, not copied.
     */
    public static GaussInsertStatement of(PGInsertStatement x) {
        return PGNodeUpgrader.move(x, new GaussInsertStatement());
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
     * The children in the order Druid's PostgreSQL INSERT walks them.
     */
    public void accept0(GaussASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getWith());
            acceptChild(visitor, getTableSource());
            acceptChild(visitor, getColumns());
            acceptChild(visitor, getValuesList());
            acceptChild(visitor, getQuery());
            acceptChild(visitor, getReturning());
        }
        visitor.endVisit(this);
    }
}
