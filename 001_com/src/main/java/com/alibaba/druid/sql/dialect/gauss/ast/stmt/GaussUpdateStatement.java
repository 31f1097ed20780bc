package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An UPDATE of the Gauss dialect: PostgreSQL's, which Gauss visitors see as their own.
 */
public class GaussUpdateStatement extends PGUpdateStatement {

    /**
     * The Gauss UPDATE standing for one of Druid's PostgreSQL parser, in its parent: its parts are
     * moved over, not copied.
     */
    public static GaussUpdateStatement of(PGUpdateStatement x) {
        return PGNodeUpgrader.move(x, new GaussUpdateStatement());
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            if (gaussVisitor.visit(this)) {
                acceptChild(gaussVisitor);
            }
            gaussVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
