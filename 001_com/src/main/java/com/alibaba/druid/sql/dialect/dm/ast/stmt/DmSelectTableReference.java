package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * A table named in FROM, DM's: Oracle's, which DM visitors see as their own.
 */
public class DmSelectTableReference extends OracleSelectTableReference implements DMSQLObject {

    @Override
    protected void accept0(OracleASTVisitor visitor) {
        if (visitor instanceof DmASTVisitor) {
            accept0((DmASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's Oracle table reference walks them.
     */
    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, expr);
            acceptChild(visitor, partition);
            acceptChild(visitor, sampleClause);
            acceptChild(visitor, pivot);
            acceptChild(visitor, unpivot);
        }
        visitor.endVisit(this);
    }
}
