/*
 * Holds a list of nodes that a Greenplum visitor walks as one child list; callers add to it
 * through getDatas, which returns the live list.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes of the Greenplum dialect, walked as one child list.
 */
public class GPSQLObjectCollection extends GPSQLObjectImpl {

    protected List<SQLObject> datas = new ArrayList<SQLObject>();

    public List<SQLObject> getDatas() {
        return datas;
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        // A false visit skips the elements; endVisit still runs.
        if (visitor.visit(this)) {
            acceptChild(visitor, datas);
        }
        visitor.endVisit(this);
    }
}
