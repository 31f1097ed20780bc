/*
 * Models an interval as an ordered list of items, each wrapping one value expression. Items join
 * through addInterval, which makes this node their parent; walking, children, cloning, equality
 * and hashing all follow that list in order, so two intervals match only when their items match
 * pair by pair.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * INTERVAL 1 DAY 2 HOURS ...: one item for each value.
 */
public class SparkIntervalExpr extends SparkSqlExprImpl {

    /**
     * Never replaced, and its order is the order of adding, so getIntervals hands out this live
     * list.
     */
    private final List<SparkIntervalItem> intervals = new ArrayList<SparkIntervalItem>();

    public List<SparkIntervalItem> getIntervals() {
        return intervals;
    }

    public void addInterval(SparkIntervalItem item) {
        // The parent is set before the add; adding through getIntervals().add skips this link.
        item.setParent(this);
        intervals.add(item);
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, intervals);
        }
        visitor.endVisit(this);
    }

    @Override
    public List<SQLObject> getChildren() {
        // A copy, so changing the returned list leaves the interval's own items as they are.
        return new ArrayList<SQLObject>(intervals);
    }

    @Override
    public SparkIntervalExpr clone() {
        SparkIntervalExpr x = new SparkIntervalExpr();
        for (SparkIntervalItem item : intervals) {
            // Going through addInterval points each copied item at the new interval, not at this
            // one.
            x.addInterval(item.clone());
        }
        return x;
    }

    @Override
    public boolean equals(Object o) {
        // The class check comes first, so the cast cannot fail; list equality compares in order,
        // so items with values 1, 2 do not equal items with values 2, 1.
        return this == o || objectNullEquals(this, o) && intervals.equals(((SparkIntervalExpr) o).intervals);
    }

    @Override
    public int hashCode() {
        return intervals.hashCode();
    }

    /**
     * One value of the interval.
     */
    public static class SparkIntervalItem extends SparkSqlExprImpl {

        private SQLExpr value;

        public SQLExpr getValue() {
            return value;
        }

        public void setValue(SQLExpr value) {
            if (value != null) {
                value.setParent(this);
            }
            this.value = value;
        }

        @Override
        public void accept0(SparkVisitor visitor) {
            if (visitor.visit(this)) {
                acceptChild(visitor, value);
            }
            visitor.endVisit(this);
        }

        @Override
        public SparkIntervalItem clone() {
            SparkIntervalItem x = new SparkIntervalItem();
            x.setValue(value == null ? null : value.clone());
            return x;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || objectNullEquals(this, o) && objectEquals(value, ((SparkIntervalItem) o).value);
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, in line with equals treating two null values as equal.
            return value == null ? 0 : value.hashCode();
        }
    }
}
