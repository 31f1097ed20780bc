/*
 * Holds a column given as a name plus an optional type expression, as a node of the Gauss syntax
 * tree. Setters link each stored child back to this node as its parent. Traversal, clone, equals
 * and hashCode all work from the same two fields, and type may be null.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;

import util.sqlparse.visitor.common.Objects;

public class GaussColumnSimpleDefinitionExpr extends GaussSQLObjectImpl {
    private SQLName name;
    private SQLExpr type;

    public SQLName getName() {
        return name;
    }

    /**
     * The name must not be null, because its parent is set without a check and a null argument
     * throws NullPointerException.
     */
    public void setName(SQLName name) {
        this.name = name;
        name.setParent( this );
    }

    public SQLExpr getType() {
        return type;
    }

    /**
     * Unlike setName, a null type is accepted and simply leaves no child to link.
     */
    public void setType(SQLExpr type) {
        this.type = type;
        if(null != type) {
            type.setParent( this );
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        if(visitor.visit( this )) {
            acceptChild( visitor,name );
            acceptChild( visitor, type );
        }
        visitor.endVisit( this );
    }

    @Override
    public GaussColumnSimpleDefinitionExpr clone() {
        GaussColumnSimpleDefinitionExpr e = new GaussColumnSimpleDefinitionExpr();
        e.name = name.clone();
        if(null != type) {
            e.type = type.clone();
        }
        return e;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(null == o || getClass() != o.getClass()) {
            return false;
        }
        GaussColumnSimpleDefinitionExpr that = (GaussColumnSimpleDefinitionExpr) o;
        if(name != null || that.name == null) {
            if(type != null || that.type == null) {
                return Objects.equals( name, that.name ) && Objects.equals( type, that.type );
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Type adds a term only when it is present; for a name hash of 2 and a type hash of 5 this
        // gives 31*2 = 62, then 62*31 + 5 = 1927.
        int prime = 31;
        int result = prime * name.hashCode();
        if(null != type) {
            result = prime * result + type.hashCode();
        }
        return result;
    }
}
