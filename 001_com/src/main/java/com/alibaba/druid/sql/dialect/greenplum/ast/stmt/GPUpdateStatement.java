package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An UPDATE of the Greenplum dialect: PostgreSQL's, which Greenplum visitors see as their own.
 */
public class GPUpdateStatement extends PGUpdateStatement {

    /**
     * The Greenplum UPDATE standing for one of Druid's PostgreSQL parser, in its parent: its parts are
     * moved over, not copied.
     */
    public static GPUpdateStatement of(PGUpdateStatement x) {
        return PGNodeUpgrader.move(x, new GPUpdateStatement());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            if (gpVisitor.visit(this)) {
                acceptChild(gpVisitor);
            }
            gpVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
