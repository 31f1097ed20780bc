/*
 * Wraps one ordering expression as a Spark node; setExpr links it back to this node, and clone,
 * equals and hashCode all go by that single expression.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.Collections;
import java.util.List;

/**
 * An ordering expression with its NULLS FIRST or NULLS LAST.
 */
public class SparkNullsExpr extends SparkSqlExprImpl {

    private SQLExpr expr;

    public SQLExpr getExpr() {
        return expr;
    }

    public void setExpr(SQLExpr expr) {
        // Null is accepted and simply leaves no parent to set.
        if (expr != null) {
            expr.setParent(this);
        }
        this.expr = expr;
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, expr);
        }
        visitor.endVisit(this);
    }

    @Override
    public List<SQLObject> getChildren() {
        // Always a one-element list; when expr is null that one element is null.
        return Collections.<SQLObject>singletonList(expr);
    }

    @Override
    public SparkNullsExpr clone() {
        SparkNullsExpr x = new SparkNullsExpr();
        x.setExpr(expr == null ? null : expr.clone());
        return x;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when of the same class and both expressions are null or equal; the class check
        // lets the cast hold.
        return this == o || objectNullEquals(this, o) && objectEquals(expr, ((SparkNullsExpr) o).expr);
    }

    @Override
    public int hashCode() {
        return expr == null ? 0 : expr.hashCode();
    }
}
