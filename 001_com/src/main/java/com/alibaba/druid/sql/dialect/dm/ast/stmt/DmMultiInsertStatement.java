package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * INSERT ALL / INSERT FIRST of DM: Oracle's, which DM visitors see as their own. Its INTO and
 * WHEN clauses are Oracle's nested classes (DmMultiInsertStatement.InsertIntoClause is
 * OracleMultiInsertStatement.InsertIntoClause).
 */
public class DmMultiInsertStatement extends OracleMultiInsertStatement implements DmStatement {

    @Override
    public void accept0(OracleASTVisitor visitor) {
        if (visitor instanceof DmASTVisitor) {
            accept0((DmASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's Oracle multi-table insert walks them.
     */
    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getEntries());
            acceptChild(visitor, getSubQuery());
        }
        visitor.endVisit(this);
    }
}
