/*
 * Lets a SparkVisitor visit a date literal as a Spark node, while every other visitor falls back
 * to the literal's own walk in the base class.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.expr.SQLDateExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A DATE 'yyyy-MM-dd' literal: Druid's date literal as a Spark node.
 */
public class SparkDateExpr extends SQLDateExpr implements SparkSqlExpr, SparkSqlObject {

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
        // The result of visit is not checked: the literal has no children to skip, so endVisit
        // follows every visit.
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
