/*
 * Abstract base for Spark pivot nodes, holding a final, initially empty list of pivot-for
 * expressions that callers fill through the getter.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObjectImpl;

import java.util.ArrayList;
import java.util.List;

public abstract class SparkSelectPivotBase extends SparkSqlObjectImpl {

    protected final List<SQLExpr> pivotFor = new ArrayList<SQLExpr>();

    public List<SQLExpr> getPivotFor() {
        return pivotFor;
    }

    /**
     * Always throws, so cloning any subclass that does not override this method fails.
     */
    public SparkSelectPivotBase clone() {
        throw new UnsupportedOperationException();
    }
}
