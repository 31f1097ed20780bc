/*
 * Wraps one SQL statement as a Spark expression node, so a SparkVisitor reaches that statement
 * through accept0 when visit returns true.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.List;

public class SparkWithExpr extends SparkSqlExprImpl {

    /**
     * The only child; accept0 hands it to the visitor.
     */
    SQLStatement statement;

    public SQLStatement getStatement() {
        return statement;
    }

    public void setStatement(SQLStatement statement) {
        this.statement = statement;
    }

    @Override
    public List<SQLObject> getChildren() {
        return null;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, statement);
        }
    }
}
