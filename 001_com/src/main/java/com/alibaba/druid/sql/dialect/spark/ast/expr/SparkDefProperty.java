/*
 * Holds one key and value pair as a Spark node: the key is stored as the assign item's target, a
 * SparkVisitor walks key then value, and clone builds a new pair from deep copies of both.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLAssignItem;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A key = value property, as in PARTITION (p = 1) or TBLPROPERTIES ('k' = 'v'): Druid's assign
 * item as a Spark node.
 */
public class SparkDefProperty extends SQLAssignItem implements SparkSqlExpr, SparkSqlObject {

    public SparkDefProperty(SQLExpr key, SQLExpr value) {
        super(key, value);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            // Key first, so in p = 1 a visitor sees p before 1.
            acceptChild(visitor, getTarget());
            acceptChild(visitor, getValue());
        }
        visitor.endVisit(this);
    }

    @Override
    public SparkDefProperty clone() {
        // Each side is cloned on its own; a null side stays null on the copy instead of failing.
        return new SparkDefProperty(getTarget() == null ? null : getTarget().clone(), getValue() == null ? null : getValue().clone());
    }
}
