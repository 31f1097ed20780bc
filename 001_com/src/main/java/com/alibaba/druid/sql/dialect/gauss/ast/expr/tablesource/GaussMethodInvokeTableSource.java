/*
 * Represents a table source built from an expression plus a list of argument expressions. It also
 * keeps optional column definitions next to the inherited expression, alias and column-alias list,
 * and carries the ONLY, WITH ORDINALITY and rows-from flags. A Gauss visitor walks the expression,
 * then each argument, then any sampling clause, while any other visitor gets the inherited walk.
 * Definitions added singly or through setDefines are parented to this node, and clone deep-copies
 * the arguments and definitions.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObject;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class GaussMethodInvokeTableSource extends SQLExprTableSource implements GaussSQLObject, GaussTableSource {
    protected boolean only;
    // 是否有WITH ORDINALITY
    protected boolean withOrdinality;

    protected boolean isRowsFrom;

    /**
     * Argument expressions, visited after expr and compared in equals; setParameters stores the
     * given list itself, so the caller keeps sharing it.
     */
    protected List<SQLExpr> parameters = new ArrayList<SQLExpr>();

    /**
     * Column definitions, filled by the GaussColumnSimpleDefinitionExpr overload of
     * addColumnAlias; the SQLName overload writes to the inherited columns list instead.
     */
    protected List<GaussColumnSimpleDefinitionExpr> defines = new ArrayList<GaussColumnSimpleDefinitionExpr>();

    public List<GaussColumnSimpleDefinitionExpr> getDefines() {
        return defines;
    }

    public void setDefines(List<GaussColumnSimpleDefinitionExpr> defines) {
        this.defines = defines;
        // A null or empty list is stored as is; otherwise each element is re-parented to this node
        // so upward lookups from a definition reach this table source.
        if (defines != null && defines.size() > 0) {
          for(GaussColumnSimpleDefinitionExpr define : defines){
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

    public int hashCode() {
        // Both inputs also feed equals, so two equal nodes get the same hash.
        return Objects.hash(super.hashCode(), parameters);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The inherited state is compared first; only if it matches are the three flags and the
        // argument lists checked.
        if (!super.equals(o)) {
            return false;
        }
        GaussMethodInvokeTableSource that = (GaussMethodInvokeTableSource) o;
        if (that.only != only) {
            return false;
        }
        if (that.withOrdinality != withOrdinality) {
            return false;
        }
        if (that.isRowsFrom != isRowsFrom) {
            return false;
        }
        return Objects.equals(parameters, that.parameters);
    }

    public void addColumnAlias(SQLName name) {
        // columns may be null, so the first alias added creates the list.
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    public void addColumnAlias(GaussColumnSimpleDefinitionExpr define) {
        // The parent is set before adding, so a definition added here is linked the same way as
        // one passed to setDefines.
        define.setParent(this);
        defines.add(define);
    }

    public boolean isRowsFrom() {
        return isRowsFrom;
    }

    public void setRowsFrom(boolean rowsFrom) {
        isRowsFrom = rowsFrom;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // A Gauss visitor gets the walk below, which includes the arguments; any other visitor
        // falls back to the inherited walk.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // Children are walked only when visit returns true, but endVisit always runs, so each
        // visit call is paired with an endVisit.
        if (visitor.visit(this)) {
            if (this.expr != null) {
                this.expr.accept(visitor);
            }
            if (parameters != null && parameters.size() > 0) {
                for (SQLExpr parameter : parameters) {
                    parameter.accept(visitor);
                }
            }
            if (this.sampling != null) {
                this.sampling.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    @Override
    public GaussMethodInvokeTableSource clone() {
        GaussMethodInvokeTableSource ts = new GaussMethodInvokeTableSource();
        // cloneTo copies the inherited state into the new node before the Gauss-specific lists and
        // flags are filled.
        cloneTo(ts);

        if (defines != null && defines.size() > 0) {
            for (GaussColumnSimpleDefinitionExpr define : defines) {
                ts.defines.add(define.clone());
            }
        }
        // Each argument copy is parented to the new node so it points at the copy and not at the
        // original.
        if (parameters != null) {
            for (SQLExpr parameter : parameters) {
                SQLExpr p2 = parameter.clone();
                p2.setParent(ts);
                ts.parameters.add(p2);
            }
        }
        ts.only = only;
        ts.withOrdinality = withOrdinality;
        ts.isRowsFrom = isRowsFrom;
        return ts;
    }

}
