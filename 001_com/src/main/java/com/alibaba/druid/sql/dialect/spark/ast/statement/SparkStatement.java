/*
 * Marks a node as both a SQL statement and a Spark-dialect object that Spark visitors can dispatch
 * on.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;

public interface SparkStatement extends SQLStatement, SparkSqlObject {
}
