package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGBoxExpr;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A box literal of the Greenplum dialect, on PostgreSQL's.
 * The Greenplum parser makes no such node, so only the visitors name this one.
 */
public class GPBoxExpr extends PGBoxExpr {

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
