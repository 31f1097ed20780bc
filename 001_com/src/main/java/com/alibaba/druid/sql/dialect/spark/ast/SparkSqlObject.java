/*
 * Spark AST node contract whose accept0 takes a SparkVisitor instead of the generic visitor.
 */
package com.alibaba.druid.sql.dialect.spark.ast;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

public interface SparkSqlObject extends SQLObject {
    void accept0(SparkVisitor visitor);
}
