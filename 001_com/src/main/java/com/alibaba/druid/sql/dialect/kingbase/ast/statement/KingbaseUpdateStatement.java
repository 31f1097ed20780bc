package com.alibaba.druid.sql.dialect.kingbase.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An UPDATE of Kingbase: PostgreSQL's, which Kingbase visitors see as their own.
 */
public class KingbaseUpdateStatement extends PGUpdateStatement {

    /**
     * The Kingbase UPDATE standing for one of Druid's PostgreSQL parser, in its parent: its parts
     * are moved over, not copied.
     */
    public static KingbaseUpdateStatement of(PGUpdateStatement x) {
        KingbaseUpdateStatement update = new KingbaseUpdateStatement();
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
        if (visitor instanceof KingbaseASTVisitor) {
            KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
            if (kingbaseVisitor.visit(this)) {
                acceptChild(kingbaseVisitor);
            }
            kingbaseVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
