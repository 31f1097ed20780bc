package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An INSERT of the Greenplum dialect: PostgreSQL's, which Greenplum visitors see as their own.
 */
public class GPInsertStatement extends PGInsertStatement {

    /**
     * The Greenplum INSERT standing for one of Druid's PostgreSQL parser, in its parent: its parts are
     * moved over, not copied.
     */
    public static GPInsertStatement of(PGInsertStatement x) {
        return PGNodeUpgrader.move(x, new GPInsertStatement());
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
     * The children in the order Druid's PostgreSQL INSERT walks them.
     */
    public void accept0(GPASTVisitor visitor) {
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
