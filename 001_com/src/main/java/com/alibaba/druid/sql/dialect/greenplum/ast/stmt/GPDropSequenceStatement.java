package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLDropSequenceStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * DROP SEQUENCE of the Greenplum dialect.
 * The Greenplum parser makes no such node, so only the visitors name this one.
 */
public class GPDropSequenceStatement extends SQLDropSequenceStatement {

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
