package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGConnectToStatement;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CONNECT TO of the Greenplum dialect.
 * The Greenplum parser makes no such node, so only the visitors name this one.
 */
public class GPConnectToStatement extends PGConnectToStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            gpVisitor.visit(this);
            gpVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
