package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * An INSERT of DM: Oracle's, which DM visitors see as their own.
 */
public class DmInsertStatement extends OracleInsertStatement implements DmStatement {

    /**
     * The query of INSERT ... SELECT, null for INSERT ... VALUES.
     */
    public SQLSelect getSelect() {
        return getQuery();
    }

    @Override
    public void accept0(OracleASTVisitor visitor) {
        if (visitor instanceof DmASTVisitor) {
            accept0((DmASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's Oracle INSERT walks them.
     */
    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getTableSource());
            acceptChild(visitor, getColumns());
            acceptChild(visitor, getValues());
            acceptChild(visitor, getQuery());
            acceptChild(visitor, getReturning());
            acceptChild(visitor, getErrorLogging());
        }
        visitor.endVisit(this);
    }
}
