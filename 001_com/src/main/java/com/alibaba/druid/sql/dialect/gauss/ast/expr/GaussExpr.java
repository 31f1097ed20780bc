/*
 * Marks a Gauss-dialect node that is both a generic SQL expression and a Gauss object.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObject;

public interface GaussExpr extends SQLExpr, GaussSQLObject {
}
