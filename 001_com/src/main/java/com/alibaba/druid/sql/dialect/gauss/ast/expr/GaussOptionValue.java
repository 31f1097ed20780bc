/*
 * Pairs an option expression with an optional value and a boolean flag, as a syntax tree node that
 * the storage parameter and directive classes reuse. Traversal, getChildren and cloning all treat
 * option as present and value as optional. The flag is copied by clone, but it is not a child and
 * is never visited.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussOptionValue extends GaussSQLObjectImpl implements SQLExpr{
    protected SQLExpr option;
    protected SQLExpr value;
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
     * These setters only assign the field and, unlike the add and set methods in the constraint
     * classes, do not set the child's parent.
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

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Only a Gauss visitor sees this node; other visitors pass it by.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        if(visitor.visit(this)){
            acceptChild(visitor, option);
            if(null != value) {
                acceptChild(visitor,value);
            }
        }
        visitor.endVisit(this);
    }

    /**
     * Fills an instance that the caller supplies, so subclasses can clone into their own type.
     * Option must not be null, since it is cloned without a check.
     */
    public void cloneTo(GaussOptionValue c){
        c.setOption(option.clone());
        c.setEq(eq);
        if(null != value) {
            c.setValue(value.clone());
        }
    }

    @Override
    public GaussOptionValue clone(){
        GaussOptionValue c = new GaussOptionValue();
        cloneTo(c);
        return c;
    }

    @Override
    public List<SQLObject> getChildren() {
        List<SQLObject> c = new ArrayList<>();
        c.add(option);
        if(null != value) {
            c.add(value);
        }
        return c;
    }
}
