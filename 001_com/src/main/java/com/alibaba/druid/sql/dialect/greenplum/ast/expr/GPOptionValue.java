/*
 * Models an option that may carry a value, plus an eq flag, as a node usable wherever an
 * expression is expected. A Greenplum visitor walks the option and then the value when present.
 * cloneTo, clone and getChildren follow the same rule: the option is required and the value is
 * optional.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GPOptionValue extends GPSQLObjectImpl implements SQLExpr {
    protected SQLExpr option;
    protected SQLExpr value;

    /**
     * Copied by cloneTo but never walked, since it is a flag and not a child node.
     */
    private boolean eq = false;

    public boolean isEq() {
        return eq;
    }

    public void setEq(boolean eq) {
        this.eq = eq;
    }

    public SQLExpr getOption() {
        return option;
    }

    /**
     * Setters store the reference only and do not set this node as parent.
     */
    public void setOption(SQLExpr option) {
        this.option = option;
    }

    public SQLExpr getValue() {
        return value;
    }

    public void setValue(SQLExpr value) {
        this.value = value;
    }

    /**
     * Only a Greenplum visitor sees this node; other visitors pass it by.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, option);
            // A null value is skipped, so an option written without a value is still visited.
            if(value != null) {
                acceptChild(visitor, value);
            }
        }
        visitor.endVisit(this);
    }

    /**
     * Clones into an existing instance so a subclass can reuse it; the option is cloned
     * unconditionally, so a missing option throws a NullPointerException here.
     */
    public void cloneTo(GPOptionValue c) {
        c.setOption(option.clone());
        c.setEq(eq);
        if (value != null) {
            c.setValue(value.clone());
        }
    }

    public GPOptionValue clone() {
        GPOptionValue c = new GPOptionValue();
        cloneTo(c);
        return c;
    }

    /**
     * Builds a new list on each call, with the option first, so changes to it do not alter the
     * node.
     */
    public List<SQLObject> getChildren() {
        List<SQLObject> c = new ArrayList<SQLObject>();
        c.add(option);
        if (value != null) {
            c.add(value);
        }
        return c;
    }
}
