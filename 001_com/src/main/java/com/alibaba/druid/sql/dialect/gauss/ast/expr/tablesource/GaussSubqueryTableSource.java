/*
 * Wraps a subquery table source with an ONLY flag so it fits the Gauss table-source interface. A
 * Gauss visitor walks only the select, and endVisit runs even when visit declines; any other
 * visitor uses the inherited traversal. clone copies the inherited state through cloneTo, then the
 * flag.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObject;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class GaussSubqueryTableSource extends SQLSubqueryTableSource implements GaussSQLObject, GaussTableSource {
    protected boolean only;

    @Override
    public GaussSubqueryTableSource clone() {
        GaussSubqueryTableSource x = new GaussSubqueryTableSource();
        super.cloneTo(x);
        x.only = this.only;
        return x;
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        if (visitor.visit(this)) {
            if (select != null) {
                select.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    @Override
    public void addColumnAlias(SQLName name) {
        // columns may be null, so the first alias added creates the list.
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Only a Gauss visitor reaches the walk above; others keep the inherited behaviour.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public boolean isOnly() {
        return only;
    }

    @Override
    public void setOnly(boolean only) {
        this.only = only;
    }
}
