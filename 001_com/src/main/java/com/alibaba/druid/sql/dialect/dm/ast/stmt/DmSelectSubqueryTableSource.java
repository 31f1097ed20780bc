/*
 * Lets DM visitors reach a subquery in FROM: DmStatementParser swaps one in for each
 * OracleSelectSubqueryTableSource, and accept0 routes a DM visitor to the DM walk of hints, query,
 * pivot, unpivot and flashback, leaving other Oracle visitors on the inherited walk.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * A subquery in FROM, DM's: Oracle's, which DM visitors see as their own.
 */
public class DmSelectSubqueryTableSource extends OracleSelectSubqueryTableSource implements DMSQLObject {

    /**
     * The parser's swap creates it empty through this constructor and then copies every field in.
     */
    public DmSelectSubqueryTableSource() {
    }

    public DmSelectSubqueryTableSource(SQLSelect select, String alias) {
        super(select, alias);
    }

    /**
     * Stays protected as the overridden method is; the public overload below takes DM visitors.
     */
    @Override
    protected void accept0(OracleASTVisitor visitor) {
        if (visitor instanceof DmASTVisitor) {
            accept0((DmASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's Oracle subquery source walks them.
     */
    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getHints());
            acceptChild(visitor, select);
            acceptChild(visitor, pivot);
            acceptChild(visitor, unpivot);
            acceptChild(visitor, flashback);
        }
        visitor.endVisit(this);
    }
}
