/*
 * Represents a table source that groups several expression-with-arguments table sources (invokers)
 * and adds its own argument list, column definitions and the ONLY, WITH ORDINALITY and rows-from
 * flags. addTableSource and addColumnAlias attach a child and set its parent, while the plain
 * setters store lists as given. A Gauss visitor walks the expression, the arguments, each invoker
 * and then sampling; other visitors use the inherited walk. equals and hashCode use the flags and
 * invokers on top of the inherited state.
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

public class GaussRowsFromTableSource extends SQLExprTableSource implements GaussSQLObject, GaussTableSource {
    /**
     * The three flags are copied by clone and take part in both equals and hashCode.
     */
    protected boolean only;
    // 是否有WITH ORDINALITY
    protected boolean withOrdinality;

    protected boolean isRowsFrom;

    /**
     * Nested table sources; addTableSource parents each one to this node, while setInvokers keeps
     * the passed list as is.
     */
    protected List<GaussMethodInvokeTableSource> invokers = new ArrayList<GaussMethodInvokeTableSource>();

    /**
     * Argument expressions, walked before the invokers; they are not part of equals or hashCode
     * here.
     */
    protected List<SQLExpr> parameters = new ArrayList<SQLExpr>();

    protected List<GaussColumnSimpleDefinitionExpr> defines = new ArrayList<GaussColumnSimpleDefinitionExpr>();


    public List<GaussColumnSimpleDefinitionExpr> getDefines() {
        return defines;
    }

    /**
     * Stores the list itself; unlike addColumnAlias with a definition, its elements are not
     * re-parented.
     */
    public void setDefines(List<GaussColumnSimpleDefinitionExpr> defines) {
        this.defines = defines;
    }

    public boolean isRowsFrom() {
        return isRowsFrom;
    }

    public void setRowsFrom(boolean rowsFrom) {
        isRowsFrom = rowsFrom;
    }

    public List<GaussMethodInvokeTableSource> getInvokers() {
        return invokers;
    }

    public void setInvokers(List<GaussMethodInvokeTableSource> invokers) {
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

    public void addTableSource(GaussMethodInvokeTableSource ts){
        // Linking the parent first means an upward walk from an invoker reaches this node, and
        // clone relies on this to parent each copied invoker.
        ts.setParent(this);
        invokers.add(ts);
    }

    public void addColumnAlias(SQLName name) {
        // columns may be null, so the first SQLName alias creates the list.
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    public void addColumnAlias(GaussColumnSimpleDefinitionExpr define) {
        define.setParent(this);
        defines.add(define);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GaussRowsFromTableSource that = (GaussRowsFromTableSource) obj;
        // Invoker lists are compared through List.equals, which checks elements pairwise in order,
        // so the same invokers in a different order are not equal.
        return only == that.only &&
                withOrdinality == that.withOrdinality &&
                isRowsFrom == that.isRowsFrom &&
                Objects.equals(invokers, that.invokers);
    }

    public int hashCode() {
        // Hashes the same fields that equals compares, keeping equal nodes on equal hashes.
        return Objects.hash(super.hashCode(), only, withOrdinality, isRowsFrom, invokers);
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Routes Gauss visitors to the traversal that also covers arguments and invokers; others
        // get the inherited walk.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // endVisit runs even when visit returns false, so visitors always see a closing call.
        if (visitor.visit(this)) {
            if (this.expr != null) {
                this.expr.accept(visitor);
            }
            if (parameters != null && parameters.size() > 0) {
                for (SQLExpr parameter : parameters) {
                    parameter.accept(visitor);
                }
            }
            // Each invoker runs its own accept, so its expression and arguments are visited
            // beneath it, after this node's arguments and before sampling.
            if (invokers != null && invokers.size() > 0) {
                for (GaussMethodInvokeTableSource parameter : invokers) {
                    parameter.accept(visitor);
                }
            }
            if (this.sampling != null) {
                this.sampling.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    /**
     * The inherited clone would give a plain SQLExprTableSource: the flags, invokers, parameters
     * and definitions are copied here, each child parented to the copy.
     */
    @Override
    public GaussRowsFromTableSource clone() {
        GaussRowsFromTableSource x = new GaussRowsFromTableSource();
        cloneTo(x);
        x.only = only;
        x.withOrdinality = withOrdinality;
        x.isRowsFrom = isRowsFrom;
        // The lists of x start empty, so only copies land in them; each invoker clone also
        // deep-copies its own arguments and definitions.
        for (GaussMethodInvokeTableSource invoker : invokers) {
            x.addTableSource(invoker.clone());
        }
        for (SQLExpr parameter : parameters) {
            SQLExpr p = parameter.clone();
            p.setParent(x);
            x.parameters.add(p);
        }
        for (GaussColumnSimpleDefinitionExpr define : defines) {
            x.addColumnAlias(define.clone());
        }
        return x;
    }
}
