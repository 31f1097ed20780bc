package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterViewStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * ALTER VIEW of DM, as Oracle writes it: Oracle's node, which DM visitors see as their own.
 */
public class DmAlterViewStatment extends OracleAlterViewStatement implements DmStatement {

    @Override
    public void accept0(OracleASTVisitor visitor) {
        if (visitor instanceof DmASTVisitor) {
            accept0((DmASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getName());
        }
        visitor.endVisit(this);
    }
}
