/*
 * Represents ROWS FROM (f1(...) [AS (...)], f2(...), ...) [WITH ORDINALITY] as one table-source
 * node whose function calls are kept, in order, as GPMethodInvokeTableSource children in invokers.
 * The flags, parameters and defines mirror those of GPMethodInvokeTableSource. addTableSource and
 * addColumnAlias(define) attach children by setting their parent to this node. A Greenplum visitor
 * walks expr, the parameters, each invoker and then sampling, while other visitors get the
 * SQLExprTableSource traversal. clone deep-copies every list and re-parents each copy.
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
 * gp中支持表函数rows from
 * rows from(method()[as xxx],method()[as xxx])  [with ordinality]
 * <p>
 * 多个方法关联在一起 每次调用根据方法的执行顺序进行关联
 * <p>
 * 对应的解析条目有:
 * <p>
 * from ROWS FROM ( func1() as ( a dataType [,...], b dataType [,...]), func2()) with ordinality
 * from ROWS FROM ( func1() as ( a dataType [,...]), func2()) with ordinality
 * from ROWS FROM ( func1(), func2() as ( a dataType [,...]) ) with ordinality
 * from ROWS FROM ( func1(), func2()) with ordinality
 */
public class GPRowsFromTableSource extends SQLExprTableSource implements GPSQLObject, GPTableSource {
    //是否只是当前表
    protected boolean only;
    //是否需要ordinality
    protected boolean withOrdinality;
    //是否是表函数的形式(与多个表函数对应的表关联)
    protected boolean isRowsFrom;

    //方法对应的表源 (rows from专用于rows from的场景里)
    protected List<GPMethodInvokeTableSource> invokers = new ArrayList<>();
    //方法的参数
    protected List<SQLExpr> parameters = new ArrayList<>();
    //method as alias
    protected List<GPColumnSimpleDefinitionExpr> defines = new ArrayList<>();

    public List<GPColumnSimpleDefinitionExpr> getDefines() {
        return defines;
    }

    public void setDefines(List<GPColumnSimpleDefinitionExpr> defines) {
        this.defines = defines;
    }

    public boolean isRowsFrom() {
        return isRowsFrom;
    }

    public void setRowsFrom(boolean rowsFrom) {
        isRowsFrom = rowsFrom;
    }

    public List<GPMethodInvokeTableSource> getInvokers() {
        return invokers;
    }

    public void setInvokers(List<GPMethodInvokeTableSource> invokers) {
        this.invokers = invokers;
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

    /**
     * Parents the call before appending it. Invokers are visited and cloned in this order, so ROWS
     * FROM (func1(), func2()) handles func1 before func2.
     */
    public void addTableSource(GPMethodInvokeTableSource ts) {
        ts.setParent(this);
        this.invokers.add(ts);
    }

    /**
     * 添加别名列
     *
     * @param name
     */
    @Override
    public void addColumnAlias(SQLName name) {
        // The inherited columns list may be null, so it is created on the first plain alias.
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
        // Typed definitions go into defines rather than the inherited columns list.
        define.setParent(this);
        this.defines.add(define);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GPRowsFromTableSource that = (GPRowsFromTableSource) o;
        // Equality adds the three flags and the ordered invoker list to the inherited comparison;
        // parameters and defines are not compared.
        return only == that.only &&
                withOrdinality == that.withOrdinality &&
                isRowsFrom == that.isRowsFrom &&
                Objects.equals(invokers, that.invokers);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects always produce the same
        // hash.
        return Objects.hash(super.hashCode(), only, withOrdinality, isRowsFrom, invokers);
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Non-Greenplum visitors fall back to the inherited table-source traversal.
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
            if (parameters != null && parameters.size() > 0) {
                for (SQLExpr parameter : parameters) {
                    parameter.accept(visitor);
                }
            }

            // Each invoker runs its own accept0, so its expr and arguments are walked beneath this
            // node.
            if (invokers != null && invokers.size() > 0) {
                for (GPMethodInvokeTableSource parameter : invokers) {
                    parameter.accept(visitor);
                }
            }

            if (sampling != null) {
                sampling.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    /**
     * The inherited clone would give a plain SQLExprTableSource: the flags, invokers, parameters
     * and definitions are copied here, each child parented to the copy.
     */
    @Override
    public GPRowsFromTableSource clone() {
        GPRowsFromTableSource x = new GPRowsFromTableSource();
        cloneTo(x);
        x.only = only;
        x.withOrdinality = withOrdinality;
        x.isRowsFrom = isRowsFrom;
        // The loops have no null check, so invokers, parameters and defines must be non-null lists
        // when clone runs; each defaults to an empty list.
        for (GPMethodInvokeTableSource invoker : invokers) {
            x.addTableSource(invoker.clone());
        }
        for (SQLExpr parameter : parameters) {
            SQLExpr p = parameter.clone();
            p.setParent(x);
            x.parameters.add(p);
        }
        for (GPColumnSimpleDefinitionExpr define : defines) {
            x.addColumnAlias(define.clone());
        }
        return x;
    }
}
