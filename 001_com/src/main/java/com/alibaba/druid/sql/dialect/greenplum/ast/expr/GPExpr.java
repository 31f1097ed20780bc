/*
 * Joins the generic expression contract with Greenplum visitor dispatch for Greenplum expressions.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObject;

public interface GPExpr extends SQLExpr, GPSQLObject {

}
