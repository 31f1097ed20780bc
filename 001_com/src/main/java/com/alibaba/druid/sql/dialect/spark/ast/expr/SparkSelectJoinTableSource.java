/*
 * Gives a join its Spark walk: a SparkVisitor goes through the left source, the right source, the
 * join condition and the USING list in that order, and other visitors take the base join's walk.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A join of two table sources: Druid's join as a Spark node.
 */
public class SparkSelectJoinTableSource extends SQLJoinTableSource implements SparkSqlObject {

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
            acceptChild(visitor, getLeft());
            acceptChild(visitor, getRight());
            // Both sides come before the condition, so a visitor has met both of them before the
            // ON expression.
            acceptChild(visitor, getCondition());
            acceptChild(visitor, getUsing());
        }
        visitor.endVisit(this);
    }
}
