/*
 * Holds a list of child nodes; getDatas returns the list field itself, so callers fill it
 * directly.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes of the Gauss dialect, walked as one child list.
 */
public class GaussSQLObjectCollection extends GaussSQLObjectImpl {

    protected List<SQLObject> datas = new ArrayList<SQLObject>();

    public List<SQLObject> getDatas() {
        return datas;
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The elements are walked only when visit returns true, but endVisit runs in either case.
        if (visitor.visit(this)) {
            acceptChild(visitor, datas);
        }
        visitor.endVisit(this);
    }
}
