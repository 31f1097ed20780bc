/*
 * Marker type for Spark expression nodes; it adds nothing to SQLExpr.
 */
package com.alibaba.druid.sql.dialect.spark.ast;

import com.alibaba.druid.sql.ast.SQLExpr;

public interface SparkSqlExpr
        extends SQLExpr {
}
