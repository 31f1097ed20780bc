/*
 * AST node for a Spark column specification with four optional parts: name, type, comment and
 * position. getChildren, accept0 and clone all handle the parts in that order and skip the ones
 * left null. equals and hashCode are written out by hand over the same four fields.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.ArrayList;
import java.util.List;

public class SparkColumnSpecExpr extends SparkSqlExprImpl {
    private SQLExpr name;
    private SQLExpr type;
    private SQLExpr comment;
    private SQLExpr position;

    public SQLExpr getName() {
        return name;
    }

    public void setName(SQLExpr name) {
        this.name = name;
    }

    public SQLExpr getType() {
        return type;
    }

    public void setType(SQLExpr type) {
        this.type = type;
    }

    public SQLExpr getComment() {
        return comment;
    }

    public void setComment(SQLExpr comment) {
        this.comment = comment;
    }

    public SQLExpr getPosition() {
        return position;
    }

    public void setPosition(SQLExpr position) {
        this.position = position;
    }

    @Override
    public List<SQLObject> getChildren() {
        List<SQLObject> children = new ArrayList<SQLObject>();
        if (name != null) {
            children.add(name);
        }
        if (type != null) {
            children.add(type);
        }
        if (comment != null) {
            children.add(comment);
        }
        if (position != null) {
            children.add(position);
        }
        return children;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, name);
            acceptChild(v, type);
            acceptChild(v, comment);
            acceptChild(v, position);
        }
        v.endVisit(this);
    }

    @Override
    public SparkColumnSpecExpr clone() {
        SparkColumnSpecExpr e = new SparkColumnSpecExpr();
        if (name != null) {
            e.name = name.clone();
        }
        if (type != null) {
            e.type = type.clone();
        }
        if (comment != null) {
            e.comment = comment.clone();
        }
        if (position != null) {
            e.position = position.clone();
        }
        return e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The cast below runs only after objectNullEquals has accepted o.
        if (!objectNullEquals(this, o)) {
            return false;
        }
        SparkColumnSpecExpr that = (SparkColumnSpecExpr) o;
        // Fields are compared one at a time, and the method returns false at the first mismatch.
        if (!objectEquals(that.name, name)) {
            return false;
        }
        if (!objectEquals(that.type, type)) {
            return false;
        }
        if (!objectEquals(that.comment, comment)) {
            return false;
        }
        return objectEquals(that.position, position);
    }

    @Override
    public int hashCode() {
        // Worked example: a name hash of 2 gives 62, and a type hash of 3 then gives 31*62+3 =
        // 1925; a null comment and a null position leave that unchanged. A null field adds no
        // factor of 31, so the result depends on which fields are set.
        int hashCode = name == null ? 0 : 31 * name.hashCode();
        if (type != null) {
            hashCode = 31 * hashCode + type.hashCode();
        }
        if (comment != null) {
            hashCode = 31 * hashCode + comment.hashCode();
        }
        if (position != null) {
            hashCode = 31 * hashCode + position.hashCode();
        }
        return hashCode;
    }
}
