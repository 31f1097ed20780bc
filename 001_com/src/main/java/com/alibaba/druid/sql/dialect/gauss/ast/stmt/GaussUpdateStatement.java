package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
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
        GaussUpdateStatement update = new GaussUpdateStatement();
        update.setDbType(x.getDbType());
        update.setOnly(x.isOnly());
        update.setWith(x.getWith());
        update.setTableSource(x.getTableSource());
        for (SQLUpdateSetItem item : x.getItems()) {
            update.addItem(item);
        }
        update.setFrom(x.getFrom());
        update.setWhere(x.getWhere());
        update.setOrderBy(x.getOrderBy());
        for (SQLExpr returning : x.getReturning()) {
            update.getReturning().add(returning);
            returning.setParent(update);
        }
        update.setParent(x.getParent());
        return update;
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
