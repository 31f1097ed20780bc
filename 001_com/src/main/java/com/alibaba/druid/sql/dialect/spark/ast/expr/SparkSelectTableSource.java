package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;

/**
 * Spark table source that carries a pivot clause through a getter and a setter. Their names
 * differ from SQLTableSource's getPivot/setPivot, which take Druid's SQLPivot.
 */
public interface SparkSelectTableSource extends SQLTableSource, SparkSqlObject {
    SparkSelectPivotBase getSparkPivot();

    void setSparkPivot(SparkSelectPivotBase pivot);
}
