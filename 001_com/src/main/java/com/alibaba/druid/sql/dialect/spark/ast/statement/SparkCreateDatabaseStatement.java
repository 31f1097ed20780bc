/*
 * Holds a parsed Spark create-database statement: an optional type expression, an exists flag, the
 * name, comment, location and a list of property definitions. Visitors walk the expression
 * children in the order type, name, comment, location, props. getChildren returns them in that
 * same order and skips nulls. Cloning, equality and hashing cover the expression fields and each
 * property in list order.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDefProperty;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

public class SparkCreateDatabaseStatement extends SparkStatementImpl {

    /**
     * Optional expression for the kind of object created; when null it is left out of children and
     * of the copy made by clone.
     */
    private SQLExpr type;
    /**
     * Flag for the exists clause; equals compares it and hashCode seeds from it, but it is not a
     * tree child.
     */
    private boolean exists;
    private SQLExpr name;
    private SQLExpr comment;
    private SQLExpr location;
    /**
     * Starts as an empty list so the clone loop and equals can read it before any property is set;
     * setProps replaces the list itself rather than copying its entries.
     */
    private List<SparkDefProperty> props = new ArrayList<>();

    public SparkCreateDatabaseStatement() {}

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

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public SQLExpr getComment() {
        return comment;
    }

    public void setComment(SQLExpr comment) {
        this.comment = comment;
    }

    public SQLExpr getLocation() {
        return location;
    }

    public void setLocation(SQLExpr location) {
        this.location = location;
    }

    public List<SparkDefProperty> getProps() {
        return props;
    }

    public void setProps(List<SparkDefProperty> props) {
        this.props = props;
    }

    @Override
    public List<SQLObject> getChildren() {
        // A fresh list is built on each call, so changing the returned list does not touch the
        // statement; a null props list adds nothing.
        List<SQLObject> children = new ArrayList<>();
        if (type != null) {
            children.add(type);
        }
        if (name != null) {
            children.add(name);
        }
        if (comment != null) {
            children.add(comment);
        }
        if (location != null) {
            children.add(location);
        }
        if (props != null) {
            children.addAll(props);
        }

        return children;
    }

    @Override
    public void accept0(SparkVisitor v) {
        // Children are visited only when visit returns true, but endVisit runs in either case.
        if (v.visit(this)) {
            acceptChild(v, type);
            acceptChild(v, name);
            acceptChild(v, comment);
            acceptChild(v, location);
            acceptChild(v, props);
        }
        v.endVisit(this);
    }

    @Override
    public SparkCreateDatabaseStatement clone() {
        // Each non-null expression and every property is cloned, so the copy shares no nodes with
        // this statement.
        SparkCreateDatabaseStatement stmt = new SparkCreateDatabaseStatement();
        stmt.type = (type == null) ? null : type.clone();
        stmt.name = (name == null) ? null : name.clone();
        stmt.comment = (comment == null) ? null : comment.clone();
        stmt.location = (location == null) ? null : location.clone();
        for (SparkDefProperty prop : props) {
            stmt.props.add(prop.clone());
        }
        return stmt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The objectNullEquals check has to pass before the cast below.
        if (!objectNullEquals(this, o)) {
            return false;
        }
        SparkCreateDatabaseStatement that = (SparkCreateDatabaseStatement) o;
        if (exists != that.exists) {
            return false;
        }
        if (!objectEquals(type, that.type)) {
            return false;
        }
        if (!objectEquals(name, that.name)) {
            return false;
        }
        if (!objectEquals(comment, that.comment)) {
            return false;
        }
        if (!objectEquals(location, that.location)) {
            return false;
        }
        // Property lists match only when they have equal size and equal entries position by
        // position, so the same properties in a different order are unequal.
        if (props.size() != that.props.size()) {
            return false;
        }
        for (int i = 0; i < props.size(); i++) {
            if (!objectEquals(props.get(i), that.props.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 or 0 from the flag and folds in each field with the multiplier 31, a null
        // field adding 0; with exists true and all four expressions null the value runs 1, 31,
        // 961, 29791, 923521, then 28629151 plus the props term.
        int hash = (exists ? 1 : 0);
        hash = 31 * hash + (type == null ? 0 : type.hashCode());
        hash = 31 * hash + (name == null ? 0 : name.hashCode());
        hash = 31 * hash + (comment == null ? 0 : comment.hashCode());
        hash = 31 * hash + (location == null ? 0 : location.hashCode());
        // Guava's Objects.hashCode wraps props in a one-element array, so this term is 31 plus the
        // list's own hash, or 31 when props is null.
        hash = 31 * hash + Objects.hashCode(props);
        return hash;
    }
}
