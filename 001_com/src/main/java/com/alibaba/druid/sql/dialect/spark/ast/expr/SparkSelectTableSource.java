package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;

/**
 * Spark table source that carries a pivot clause through a getter and a setter.
 */
public interface SparkSelectTableSource extends SQLTableSource, SparkSqlObject {
    SparkSelectPivotBase getPivot();

    void setPivot(SparkSelectPivotBase pivot);
}
