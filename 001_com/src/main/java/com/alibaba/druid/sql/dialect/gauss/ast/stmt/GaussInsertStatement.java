package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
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
        GaussInsertStatement insert = new GaussInsertStatement();
        insert.setDbType(x.getDbType());
        insert.setWith(x.getWith());
        insert.setTableSource(x.getTableSource());
        for (SQLExpr column : x.getColumns()) {
            insert.addColumn(column);
        }
        for (SQLInsertStatement.ValuesClause values : x.getValuesList()) {
            insert.addValueCause(values);
            values.setParent(insert);
        }
        insert.setQuery(x.getQuery());
        insert.setReturning(x.getReturning());
        insert.setDefaultValues(x.isDefaultValues());
        insert.setOnConflictTarget(x.getOnConflictTarget());
        insert.setOnConflictConstraint(x.getOnConflictConstraint());
        insert.setOnConflictWhere(x.getOnConflictWhere());
        insert.setOnConflictUpdateWhere(x.getOnConflictUpdateWhere());
        insert.setOnConflictDoNothing(x.isOnConflictDoNothing());
        if (x.getOnConflictUpdateSetItems() != null) {
            for (SQLUpdateSetItem item : x.getOnConflictUpdateSetItems()) {
                insert.addConflicUpdateItem(item);
                item.setParent(insert);
            }
        }
        insert.setParent(x.getParent());
        return insert;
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
