/*
 * AST node for a partition spec, held as an ordered list of column/value SparkDefProperty pairs.
 * Pairs are added through addDef, either as two expressions or split from a binary expression.
 * getChildren, accept0, clone and equals all work over that one list.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class SparkTablePartition extends SparkSqlExprImpl {
    private List<SparkDefProperty> cols = new ArrayList();

    public void addDef(SQLExpr col, SQLExpr value) {
        cols.add(new SparkDefProperty(col, value));
    }

    /**
     * Keeps only the two operands: for a = 1 the pair is (a, 1), and the operator itself is not
     * stored.
     */
    public void addDef(SQLBinaryOpExpr e) {
        cols.add(new SparkDefProperty(e.getLeft(), e.getRight()));
    }

    public List<SparkDefProperty> getCols() {
        return cols;
    }

    public void setCols(List<SparkDefProperty> cols) {
        this.cols = cols;
    }

    @Override
    public List<SQLObject> getChildren() {
        // Copies the pairs into a new list, so changing the result leaves cols unchanged.
        ArrayList<SQLObject> sqlExprs = new ArrayList<SQLObject>();
        for (SparkDefProperty col : cols) {
            sqlExprs.add(col);
        }
        return sqlExprs;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, cols);
        }
        v.endVisit(this);
    }

    @Override
    public SparkTablePartition clone() {
        SparkTablePartition e = new SparkTablePartition();
        // Each pair is cloned into the copy's own list, keeping the original order.
        for (SparkDefProperty col : this.cols) {
            e.cols.add(col.clone());
        }
        return e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SparkTablePartition that = (SparkTablePartition) o;
        return Objects.equals(cols, that.cols);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cols);
    }
}
