/*
 * Lets a SparkVisitor visit a numeric literal as a Spark node; every other visitor takes the
 * literal's own walk in the base class.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.expr.SQLNumberExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A numeric literal: Druid's number literal as a Spark node.
 */
public class SparkNumberExpr extends SQLNumberExpr implements SparkSqlExpr, SparkSqlObject {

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
        // No children, so the visit result is ignored and endVisit always follows.
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
