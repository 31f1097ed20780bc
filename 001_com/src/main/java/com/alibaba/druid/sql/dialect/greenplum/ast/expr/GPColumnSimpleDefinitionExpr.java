/*
 * Pairs a column name with an optional type expression, taking ownership of both by setting this
 * node as their parent. A Greenplum visitor walks the name and then the type. Cloning, equality
 * and hashing all treat the name as required and the type as optional.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;

import util.sqlparse.visitor.common.Objects;

public class GPColumnSimpleDefinitionExpr extends GPSQLObjectImpl {
    private SQLName name;
    private SQLExpr type;

    public SQLName getName() {
        return name;
    }

    /**
     * The name is required: a null argument throws a NullPointerException at setParent.
     */
    public void setName(SQLName name) {
        this.name = name;
        name.setParent(this);
    }

    public SQLExpr getType() {
        return type;
    }

    /**
     * The type may be null; the parent is set only when one is given.
     */
    public void setType(SQLExpr type) {
        this.type = type;
        if (type != null) {
            type.setParent(this);
        }
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        // Children are walked only when visit returns true, but endVisit is always called.
        if (visitor.visit(this)) {
            acceptChild(visitor, name);
            acceptChild(visitor, type);
        }
        visitor.endVisit(this);
    }

    /**
     * The name is cloned unconditionally, so cloning a node without a name throws; a missing type
     * stays null in the copy.
     */
    public GPColumnSimpleDefinitionExpr clone() {
        GPColumnSimpleDefinitionExpr e = new GPColumnSimpleDefinitionExpr();
        e.name = name.clone();
        if (type != null) {
            e.type = type.clone();
        }
        return e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GPColumnSimpleDefinitionExpr that = (GPColumnSimpleDefinitionExpr) o;
        if (this.name == null && that.name != null) {
            return false;
        }
        if (this.type == null && that.type != null) {
            return false;
        }
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.type, that.type);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // For example, a name hash of 2 and a type hash of 5 give 31*2 = 62, then 31*62 + 5 =
        // 1927; with no type the result stays 62.
        int result = prime * name.hashCode();
        if (this.type != null) {
            result = prime * result + type.hashCode();
        }
        return result;
    }
}
