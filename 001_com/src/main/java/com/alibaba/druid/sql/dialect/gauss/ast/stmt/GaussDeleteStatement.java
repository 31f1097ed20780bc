package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A DELETE of the Gauss dialect: PostgreSQL's, which Gauss visitors see as their own.
 */
public class GaussDeleteStatement extends PGDeleteStatement {

    /**
     * The Gauss DELETE standing for one of Druid's PostgreSQL parser: its parts, moved over, in the
     * same parent.
     */
    public static GaussDeleteStatement of(PGDeleteStatement x) {
        return PGNodeUpgrader.move(x, new GaussDeleteStatement());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            if (gaussVisitor.visit(this)) {
                acceptChild(gaussVisitor, with);
                acceptChild(gaussVisitor, tableSource);
                acceptChild(gaussVisitor, using);
                acceptChild(gaussVisitor, where);
            }
            gaussVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
