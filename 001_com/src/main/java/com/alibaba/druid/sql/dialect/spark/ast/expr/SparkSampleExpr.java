/*
 * AST node for a Spark sample expression with four optional parts: percent, rows, bucket and
 * bucketOutOf. getChildren, accept0 and clone walk the parts in that order and ignore the null
 * ones. equals and hashCode cover all four through the Objects helper from
 * util.sqlparse.visitor.common.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class SparkSampleExpr extends SparkSqlExprImpl {
    private SQLExpr percent;
    private SQLExpr rows;
    private SQLExpr bucket;
    private SQLExpr bucketOutOf;

    public SQLExpr getPercent() {
        return percent;
    }

    public void setPercent(SQLExpr percent) {
        this.percent = percent;
    }

    public SQLExpr getRows() {
        return rows;
    }

    public void setRows(SQLExpr rows) {
        this.rows = rows;
    }

    public SQLExpr getBucket() {
        return bucket;
    }

    public void setBucket(SQLExpr bucket) {
        this.bucket = bucket;
    }

    public SQLExpr getBucketOutOf() {
        return bucketOutOf;
    }

    public void setBucketOutOf(SQLExpr bucketOutOf) {
        this.bucketOutOf = bucketOutOf;
    }

    @Override
    public List<SQLObject> getChildren() {
        // Only set parts are listed: with just bucket and bucketOutOf set, the result is [bucket,
        // bucketOutOf].
        List<SQLObject> list = new ArrayList<SQLObject>();
        if (percent != null) {
            list.add(percent);
        }
        if (rows != null) {
            list.add(rows);
        }
        if (bucket != null) {
            list.add(bucket);
        }
        if (bucketOutOf != null) {
            list.add(bucketOutOf);
        }
        return list;
    }

    @Override
    public void accept0(SparkVisitor v) {
        // When visit returns false the parts are skipped, but endVisit still runs.
        if (v.visit(this)) {
            acceptChild(v, percent);
            acceptChild(v, rows);
            acceptChild(v, bucket);
            acceptChild(v, bucketOutOf);
        }
        v.endVisit(this);
    }

    @Override
    public SparkSampleExpr clone() {
        // The copy starts with every part null and receives a clone of each part that this node
        // has set.
        SparkSampleExpr expr = new SparkSampleExpr();
        if (percent != null) {
            expr.percent = percent.clone();
        }
        if (rows != null) {
            expr.rows = rows.clone();
        }
        if (bucket != null) {
            expr.bucket = bucket.clone();
        }
        if (bucketOutOf != null) {
            expr.bucketOutOf = bucketOutOf.clone();
        }
        return expr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means instances of different classes are never equal, and that
        // includes subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SparkSampleExpr that = (SparkSampleExpr) o;
        return Objects.equals(percent, that.percent) &&
                Objects.equals(rows, that.rows) &&
                Objects.equals(bucket, that.bucket) &&
                Objects.equals(bucketOutOf, that.bucketOutOf);
    }

    @Override
    public int hashCode() {
        return Objects.hash(percent, rows, bucket, bucketOutOf);
    }
}
