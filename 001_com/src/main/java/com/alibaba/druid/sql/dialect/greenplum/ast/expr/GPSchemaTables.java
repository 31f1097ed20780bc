/*
 * Collection node for schema tables: a Greenplum visitor walks the inherited datas elements
 * between visit and endVisit, and any other visitor passes the node by.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GPSchemaTables extends GPSQLObjectCollection {
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, datas);
        }
        visitor.endVisit(this);
    }
}
