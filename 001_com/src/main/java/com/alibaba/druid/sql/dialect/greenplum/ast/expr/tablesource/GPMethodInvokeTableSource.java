/*
 * Represents a FROM item built from a function call as a Druid table-source node, with optional
 * ONLY, WITH ORDINALITY, call arguments and an AS (name type, ...) definition list. Arguments live
 * in parameters and typed definitions in defines, while plain column aliases go into the inherited
 * columns list. A Greenplum visitor walks the inherited expr, then the arguments and then
 * sampling; any other visitor falls back to the SQLExprTableSource traversal. clone copies every
 * field declared here, and equals compares the three flags and the arguments on top of the
 * inherited comparison.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObject;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

/**
 * 方法调用的表达式对应的表
 * 可带方法参数 可带别名
 * only 是否限定调用表当前的数据
 * withOrdinality 调用返回的数据包括ordinality列 这个列按调用的顺序编号
 * <p>
 * from method(0,"aa")
 * from table_name
 * from only method(0,"aa")
 * from only method(0,"aa")
 * from method(0,"aa") ordinality
 * from method(0,"aa")
 * from only method(0,"aa")
 * from table_name
 * from table_name
 * from only method(0,"aa")
 * from table_name
 * from table_name
 * from only method(0,"aa")
 * from only method(0,"aa")
 * from method(0,"aa") as (a type [,..]) ordinality
 * from table_name
 * from method(0,"aa") as (a type [,..])
 * from only method(0,"aa")
 * from ROWS FROM ( method (...) [AS [(]column_definition [, ... ][)]] [, ...] ) with ordinality
 * from ROWS FROM ( method (...) [AS [(]column_definition [, ... ][)] ] [, ...] ) with ordinality
 * from ROWS FROM ( method (...) [AS ([()] column_definition [,... ])[)]] [, ...] ) with ordinality
 */
public class GPMethodInvokeTableSource extends SQLExprTableSource implements GPSQLObject, GPTableSource {
    //是否只是当前表
    protected boolean only;
    //是否需要ordinality
    protected boolean withOrdinality;
    //是否是表函数的形式(与多个表函数对应的表关联)
    protected boolean isRowsFrom;
    //方法的参数
    protected List<SQLExpr> parameters = new ArrayList<SQLExpr>();
    //method as alias
    protected List<GPColumnSimpleDefinitionExpr> defines = new ArrayList<>();

    public List<GPColumnSimpleDefinitionExpr> getDefines() {
        return defines;
    }

    /**
     * Stores the given list and parents each element to this node; a null or empty list is
     * accepted and nothing is parented.
     */
    public void setDefines(List<GPColumnSimpleDefinitionExpr> defines) {
        this.defines = defines;
        if(defines != null&&defines.size()>0){
            for(GPColumnSimpleDefinitionExpr define:defines){
                define.setParent(this);
            }
        }
    }

    public List<SQLExpr> getParameters() {
        return parameters;
    }

    public void setParameters(List<SQLExpr> parameters) {
        this.parameters = parameters;
    }

    public boolean isOnly() {
        return only;
    }

    public void setOnly(boolean only) {
        this.only = only;
    }

    public boolean isWithOrdinality() {
        return withOrdinality;
    }

    public void setWithOrdinality(boolean withOrdinality) {
        this.withOrdinality = withOrdinality;
    }

    //equals hashCode 函数
    @Override
    public boolean equals(Object o) {
        // Checks run cheapest first: identity, exact class, the inherited fields, the three flags
        // and finally the arguments.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GPMethodInvokeTableSource that = (GPMethodInvokeTableSource) o;
        if (that.only != only) {
            return false;
        }
        if (that.withOrdinality != withOrdinality) {
            return false;
        }
        if (that.isRowsFrom != isRowsFrom) {
            return false;
        }
        // defines take no part in equality, so two sources that differ only in their column
        // definitions compare equal.
        return Objects.equals(parameters, that.parameters);
    }

    @Override
    public int hashCode() {
        // Hashes only the inherited hash and the arguments. Any pair that equals accepts has both
        // of these equal, so equal objects hash alike.
        return Objects.hash(super.hashCode(), parameters);
    }
    /**
     * 添加别名列
     *
     * @param name
     */
    @Override
    public void addColumnAlias(SQLName name) {
        // The inherited columns list may be null, so it is created on the first alias.
        if (columns == null) {
            columns = new ArrayList<>();
        }
        columns.add(name);
    }

    /**
     * 添加别名列
     *
     * @param define
     */
    public void addColumnAlias(GPColumnSimpleDefinitionExpr define) {
        // Typed definitions go into defines, not columns; the definition is parented before it is
        // stored.
        define.setParent(this);
        this.defines.add(define);
    }

    public boolean isRowsFrom() {
        return isRowsFrom;
    }

    public void setRowsFrom(boolean rowsFrom) {
        isRowsFrom = rowsFrom;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Non-Greenplum visitors still see the inherited parts through the base traversal.
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        if (visitor.visit(this)) {
            if (expr != null) {
                expr.accept(visitor);
            }

            // Arguments are visited in call order after expr, e.g. method(0,"aa") visits 0 and
            // then "aa".
            if (parameters != null && parameters.size() > 0) {
                for (SQLExpr parameter : parameters) {
                    parameter.accept(visitor);
                }
            }
            if (sampling != null) {
                sampling.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    public GPMethodInvokeTableSource clone() {
        // cloneTo handles the state declared in the superclass; the definitions, flags and
        // arguments declared here are copied after it.
        GPMethodInvokeTableSource ts = new GPMethodInvokeTableSource();
        cloneTo(ts);
        if(defines != null&&defines.size()>0){
            for(GPColumnSimpleDefinitionExpr define:defines){
                ts.defines.add(define.clone());
            }
        }
        ts.isRowsFrom = isRowsFrom;
        ts.only = only;
        ts.withOrdinality = withOrdinality;
        // A null argument list stays null in the copy; otherwise each argument is cloned and
        // parented to the copy. For example, method(0,"aa") yields two new nodes under ts.
        if (parameters == null) {
            ts.parameters = null;
        } else {
            for (SQLExpr parameter : parameters) {
                SQLExpr p = parameter.clone();
                p.setParent(ts);
                ts.parameters.add(p);
            }
        }
        return ts;
    }

}
