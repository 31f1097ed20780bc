/*
 * Models a DB2 table source that combines several call-based table sources, kept in invokers,
 * together with parameters, column definitions and the same three flags as a single call source.
 * addTableSource and addColumnAlias attach children and make this node their parent, while the
 * plain setters store lists as given. A DB2 visitor walks the inherited expression, the
 * parameters, each invoker and then sampling. Equality and hashing cover the flags and invokers on
 * top of the inherited state.
 */
package com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLObject;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2ColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class DB2RowsFromTableSource extends SQLExprTableSource implements DB2SQLObject, DB2TableSource {

    protected boolean only;
    protected boolean withOrdinality;
    protected boolean isRowsFrom;
    /**
     * Nested call sources; addTableSource is the path that sets their parent to this node.
     */
    protected List<DB2MethodInvokeTableSource> invokers = new ArrayList<DB2MethodInvokeTableSource>();
    protected List<SQLExpr> parameters = new ArrayList<SQLExpr>();
    protected List<DB2ColumnSimpleDefinitionExpr> defines = new ArrayList<DB2ColumnSimpleDefinitionExpr>();

    public List<DB2ColumnSimpleDefinitionExpr> getDefines() {
        return defines;
    }

    public void setDefines(List<DB2ColumnSimpleDefinitionExpr> defines) {
        // Stores the list as given without reparenting its elements, so addColumnAlias is the way
        // to attach a single definition.
        this.defines = defines;
    }

    public boolean isRowsFrom() {
        return isRowsFrom;
    }

    public void setRowsFrom(boolean rowsFrom) {
        isRowsFrom = rowsFrom;
    }

    public List<DB2MethodInvokeTableSource> getInvokers() {
        return invokers;
    }

    public void setInvokers(List<DB2MethodInvokeTableSource> invokers) {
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

    public void addTableSource(DB2MethodInvokeTableSource ts) {
        ts.setParent(this);
        invokers.add(ts);
    }

    @Override
    public void addColumnAlias(SQLName name) {
        // The inherited columns list may be null until the first alias name is added.
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    /**
     * Goes to defines, not the inherited columns list, and takes this node as parent.
     */
    public void addColumnAlias(DB2ColumnSimpleDefinitionExpr define) {
        define.setParent(this);
        defines.add(define);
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
        DB2RowsFromTableSource that = (DB2RowsFromTableSource) o;
        // Parameters and defines are left out, so sources that differ only there compare equal;
        // hashCode uses the same fields, which keeps the two consistent.
        return only == that.only &&
                withOrdinality == that.withOrdinality &&
                isRowsFrom == that.isRowsFrom &&
                Objects.equals(invokers, that.invokers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), only, withOrdinality, isRowsFrom, invokers);
    }

    /**
     * A visitor that is not a DB2ASTVisitor sees the plain table source.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            this.accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            if (expr != null) {
                expr.accept(visitor);
            }
            if (parameters != null && parameters.size() > 0) {
                for (SQLExpr parameter : parameters) {
                    parameter.accept(visitor);
                }
            }
            // Invokers are visited after the parameters, each through its own accept, so a DB2
            // visitor also enters every nested call source and its parameters.
            if (invokers != null && invokers.size() > 0) {
                for (DB2MethodInvokeTableSource parameter : invokers) {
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
    public DB2RowsFromTableSource clone() {
        DB2RowsFromTableSource x = new DB2RowsFromTableSource();
        // cloneTo fills the inherited fields first; the new object's own lists start empty, so the
        // loops below append without clearing.
        cloneTo(x);
        x.only = only;
        x.withOrdinality = withOrdinality;
        x.isRowsFrom = isRowsFrom;
        for (DB2MethodInvokeTableSource invoker : invokers) {
            x.addTableSource(invoker.clone());
        }
        // Parameters have no add helper, so the parent is set by hand before the clone is stored.
        for (SQLExpr parameter : parameters) {
            SQLExpr p = parameter.clone();
            p.setParent(x);
            x.parameters.add(p);
        }
        for (DB2ColumnSimpleDefinitionExpr define : defines) {
            x.addColumnAlias(define.clone());
        }
        return x;
    }
}
