package com.alibaba.druid.sql.dialect.kingbase.ast.statement;

import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An INSERT of Kingbase: PostgreSQL's, which Kingbase visitors see as their own.
 */
public class KingbaseInsertStatement extends PGInsertStatement {

    /**
     * The Kingbase INSERT standing for one of Druid's PostgreSQL parser, in its parent: its parts
     * are moved over, not copied.
     */
    public static KingbaseInsertStatement of(PGInsertStatement x) {
        return PGNodeUpgrader.move(x, new KingbaseInsertStatement());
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
     * The children in the order Druid's PostgreSQL INSERT walks them.
     */
    public void accept0(KingbaseASTVisitor visitor) {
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
