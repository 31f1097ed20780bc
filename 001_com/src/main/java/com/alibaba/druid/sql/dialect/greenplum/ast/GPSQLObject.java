/*
 * Marks Greenplum AST nodes that accept a Greenplum visitor through their own accept0 overload.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;

public interface GPSQLObject extends SQLObject {
    void accept0(GPASTVisitor visitor);
}
