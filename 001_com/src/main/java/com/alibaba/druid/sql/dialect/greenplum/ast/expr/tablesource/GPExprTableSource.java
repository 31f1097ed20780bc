package com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A table of the Greenplum dialect named by an expression: Druid's, which Greenplum visitors see as their
 * own.
 */
public class GPExprTableSource extends SQLExprTableSource {

    /**
     * A copy of a table of Druid's PostgreSQL parser, in the same parent.
     */
    public static GPExprTableSource of(SQLExprTableSource x) {
        GPExprTableSource table = new GPExprTableSource();
        x.cloneTo(table);
        table.setParent(x.getParent());
        return table;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            if (gpVisitor.visit(this)) {
                acceptChild(gpVisitor, expr);
                acceptChild(gpVisitor, sampling);
                acceptChild(gpVisitor, partitions);
                acceptChild(gpVisitor, columns);
            }
            gpVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public GPExprTableSource clone() {
        GPExprTableSource x = new GPExprTableSource();
        cloneTo(x);
        return x;
    }
}
