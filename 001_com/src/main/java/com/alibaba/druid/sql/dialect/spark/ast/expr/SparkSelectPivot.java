/*
 * Walks a pivot through its pivotFor part only; each pivot item is a leaf that a SparkVisitor
 * visits and ends, and that any other visitor passes by.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObjectImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

/**
 * PIVOT (... FOR k IN (...)), walked through its FOR expressions.
 */
public class SparkSelectPivot extends SparkSelectPivotBase {

    @Override
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, pivotFor);
        }
        visitor.endVisit(this);
    }

    /**
     * One aggregate of a pivot.
     */
    public static class Item extends SparkSqlObjectImpl {

        @Override
        public void accept0(SparkVisitor visitor) {
            // No children to descend into, so the visit result is not checked.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }
}
