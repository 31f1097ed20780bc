/*
 * Gives a named table source its Spark walk, which descends only into the table's expression, and
 * a clone that keeps this Spark type.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A table named in FROM, INTO or LOAD: Druid's named table source as a Spark node.
 */
public class SparkSelectTableReference extends SQLExprTableSource implements SparkSqlObject {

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
            acceptChild(visitor, getExpr());
        }
        visitor.endVisit(this);
    }

    @Override
    public SparkSelectTableReference clone() {
        SparkSelectTableReference x = new SparkSelectTableReference();
        // cloneTo fills the new instance from this one, so the copy stays a
        // SparkSelectTableReference rather than the base type.
        cloneTo(x);
        return x;
    }
}
