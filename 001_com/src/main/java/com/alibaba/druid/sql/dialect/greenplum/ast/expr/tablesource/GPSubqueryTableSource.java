/*
 * Subquery FROM item that adds an ONLY flag to Druid's subquery table source. A Greenplum visitor
 * walks only the inner select, while other visitors get the inherited traversal.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObject;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

/**
 * 子查询的表
 */
public class GPSubqueryTableSource extends SQLSubqueryTableSource implements GPSQLObject, GPTableSource {
    //是否是only
    protected boolean only;

    /**
     * The inherited part is copied by cloneTo, and then the ONLY flag is set.
     */
    public GPSubqueryTableSource clone() {
        GPSubqueryTableSource x = new GPSubqueryTableSource();
        cloneTo(x);
        x.only = only;
        return x;
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        // Only select is visited; endVisit runs whether or not visit returned true.
        if (visitor.visit(this)) {
            if (select != null) {
                select.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    /**
     * 添加别名列
     *
     * @param name
     */
    @Override
    public void addColumnAlias(SQLName name) {
        // The inherited columns list may be null, so it is created on the first alias.
        if (columns == null) {
            columns = new ArrayList<>();
        }
        columns.add(name);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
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
