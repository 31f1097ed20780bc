/*
 * Makes the Oracle query block reachable by DM visitors: DmStatementParser puts one in place of
 * each OracleSelectQueryBlock, and accept0 sends a DM visitor to the DM walk below while other
 * Oracle visitors keep the inherited one.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * A query block of DM: Oracle's, which DM visitors see as their own. It prints as Oracle.
 */
public class DmSelectQueryBlock extends OracleSelectQueryBlock implements DMSQLObject {

    @Override
    public void accept0(OracleASTVisitor visitor) {
        if (visitor instanceof DmASTVisitor) {
            accept0((DmASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's Oracle block walks them.
     */
    @Override
    public void accept0(DmASTVisitor visitor) {
        // A false visit skips every child, yet endVisit below still runs.
        if (visitor.visit(this)) {
            acceptChild(visitor, hints);
            acceptChild(visitor, selectList);
            acceptChild(visitor, into);
            acceptChild(visitor, from);
            acceptChild(visitor, where);
            acceptChild(visitor, startWith);
            acceptChild(visitor, connectBy);
            acceptChild(visitor, groupBy);
            acceptChild(visitor, orderBy);
            acceptChild(visitor, waitTime);
            acceptChild(visitor, limit);
            // The model clause is read through its getter, the other parts straight from the
            // inherited fields.
            acceptChild(visitor, getModelClause());
            acceptChild(visitor, forUpdateOf);
        }
        visitor.endVisit(this);
    }
}
