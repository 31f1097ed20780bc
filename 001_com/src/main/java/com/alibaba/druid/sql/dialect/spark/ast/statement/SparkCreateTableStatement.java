/*
 * Puts Druid's Spark create-table statement under the project's Spark visitors; every other
 * visitor gets the base statement's walk.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE TABLE: Druid's Spark create-table statement as a node of the project's Spark visitors.
 */
public class SparkCreateTableStatement extends com.alibaba.druid.sql.dialect.spark.ast.SparkCreateTableStatement implements SparkStatement {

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
            // The one-argument acceptChild inherited from the base statement walks the statement's
            // parts with this visitor.
            acceptChild(visitor);
        }
        visitor.endVisit(this);
    }
}
