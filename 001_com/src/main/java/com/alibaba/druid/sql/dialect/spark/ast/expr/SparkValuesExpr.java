/*
 * Holds a type expression and an ordered list of value expressions. A SparkVisitor that accepts
 * the node walks the type expression first and then each value in list order.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.ArrayList;
import java.util.List;

public class SparkValuesExpr extends SparkSqlExprImpl {
    SQLExpr typeExpr;
    List<SQLExpr> values = new ArrayList<SQLExpr>();

    public List<SQLExpr> getValues() {
        return values;
    }

    public void setValues(List<SQLExpr> values) {
        this.values = values;
    }

    /**
     * Appends to whichever list is current, including a list installed through setValues.
     */
    public void addValue(SQLExpr expr) {
        this.values.add(expr);
    }

    public SQLExpr getTypeExpr() {
        return typeExpr;
    }

    public void setTypeExpr(SQLExpr typeExpr) {
        this.typeExpr = typeExpr;
    }


    @Override
    public List<SQLObject> getChildren() {
        return null;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, typeExpr);
            acceptChild(v, values);
        }
    }
}
