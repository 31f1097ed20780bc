package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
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
        GPUpdateStatement update = new GPUpdateStatement();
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
