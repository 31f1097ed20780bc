package com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A table of the Gauss dialect named by an expression: Druid's, which Gauss visitors see as their
 * own.
 */
public class GaussExprTableSource extends SQLExprTableSource {

    /**
     * A copy of a table of Druid's PostgreSQL parser, in the same parent.
     */
    public static GaussExprTableSource of(SQLExprTableSource x) {
        GaussExprTableSource table = new GaussExprTableSource();
        x.cloneTo(table);
        table.setParent(x.getParent());
        return table;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            if (gaussVisitor.visit(this)) {
                acceptChild(gaussVisitor, expr);
                acceptChild(gaussVisitor, sampling);
                acceptChild(gaussVisitor, partitions);
                acceptChild(gaussVisitor, columns);
            }
            gaussVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public GaussExprTableSource clone() {
        GaussExprTableSource x = new GaussExprTableSource();
        cloneTo(x);
        return x;
    }
}
