package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A DELETE of the Greenplum dialect: PostgreSQL's, which Greenplum visitors see as their own.
 */
public class GPDeleteStatement extends PGDeleteStatement {

    /**
     * The Greenplum DELETE standing for one of Druid's PostgreSQL parser: its parts, moved over, in the
     * same parent.
     */
    public static GPDeleteStatement of(PGDeleteStatement x) {
        return PGNodeUpgrader.move(x, new GPDeleteStatement());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            if (gpVisitor.visit(this)) {
                acceptChild(gpVisitor, with);
                acceptChild(gpVisitor, tableSource);
                acceptChild(gpVisitor, using);
                acceptChild(gpVisitor, where);
            }
            gpVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
