/*
 * Gives CREATE VIEW its Spark walk: view name, then its column list, then the query behind it;
 * other visitors take the base statement's walk.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE VIEW: Druid's statement as a Spark node.
 */
public class SparkCreateViewStatement extends SQLCreateViewStatement implements SparkStatement {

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
            // Name and columns come before the query, so a visitor has the view's shape before it
            // meets the select.
            acceptChild(visitor, getTableSource());
            acceptChild(visitor, getColumns());
            acceptChild(visitor, getSubQuery());
        }
        visitor.endVisit(this);
    }
}
