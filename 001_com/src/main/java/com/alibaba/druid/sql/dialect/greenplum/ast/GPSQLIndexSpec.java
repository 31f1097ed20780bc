package com.alibaba.druid.sql.dialect.greenplum.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An index column spec of the Greenplum dialect's CREATE INDEX.
 * The Greenplum parser makes no such node, so only the visitors name this one.
 */
public class GPSQLIndexSpec extends SQLObjectImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            gpVisitor.visit(this);
        }
    }
}
