package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLCreateTablespaceStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE TABLESPACE of the Greenplum dialect.
 * The Greenplum parser makes no such node, so only the visitors name this one.
 */
public class GPCreateTableSpaceStatement extends SQLCreateTablespaceStatement {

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
