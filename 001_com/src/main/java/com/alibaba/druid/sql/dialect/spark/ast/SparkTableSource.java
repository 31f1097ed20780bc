/*
 * Abstract base for Spark table sources that routes generic visitor dispatch to a Spark-specific
 * accept0 overload, which each subclass implements.
 */
package com.alibaba.druid.sql.dialect.spark.ast;

import com.alibaba.druid.sql.ast.statement.SQLTableSourceImpl;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectTableSource;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class SparkTableSource extends SQLTableSourceImpl implements SparkSelectTableSource {

    public SparkTableSource() {
    }

    public SparkTableSource(String alias) {
        this.alias = alias;
    }

    protected void accept0(SQLASTVisitor visitor) {
        // Only a Spark visitor sees this table source; other visitors pass it by.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        }
    }

    /**
     * Subclasses walk their own children here; it is reached through the instanceof check above or
     * by a direct call with a SparkVisitor.
     */
    public abstract void accept0(SparkVisitor visitor);

}
