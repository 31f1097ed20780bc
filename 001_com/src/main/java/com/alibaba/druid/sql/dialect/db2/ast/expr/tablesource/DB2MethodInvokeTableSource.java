/*
 * Models a DB2 table source built from a call, holding the call's argument expressions, column
 * definitions and three flags on top of the inherited expression, alias and sampling. Setting or
 * adding definitions makes this node their parent. A DB2 visitor walks the inherited expression,
 * then each parameter, then the sampling clause. Equality and cloning extend the inherited
 * versions, so super.equals and cloneTo handle the shared fields before the local ones are
 * compared or copied.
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

public class DB2MethodInvokeTableSource extends SQLExprTableSource implements DB2SQLObject, DB2TableSource {

    protected boolean only;
    protected boolean withOrdinality;
    protected boolean isRowsFrom;
    protected List<SQLExpr> parameters = new ArrayList<SQLExpr>();
    /**
     * Column definitions, kept apart from the inherited columns list, which holds plain alias
     * names.
     */
    protected List<DB2ColumnSimpleDefinitionExpr> defines = new ArrayList<DB2ColumnSimpleDefinitionExpr>();

    public List<DB2ColumnSimpleDefinitionExpr> getDefines() {
        return defines;
    }

    public void setDefines(List<DB2ColumnSimpleDefinitionExpr> defines) {
        this.defines = defines;
        // A null or empty list is stored as is, and only the elements of a non-empty list are
        // reparented to this node.
        if (defines != null && defines.size() > 0) {
            for (DB2ColumnSimpleDefinitionExpr define : defines) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass is never equal to this
        // type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DB2MethodInvokeTableSource that = (DB2MethodInvokeTableSource) o;
        if (that.only != only) {
            return false;
        }
        if (that.withOrdinality != withOrdinality) {
            return false;
        }
        if (that.isRowsFrom != isRowsFrom) {
            return false;
        }
        // Defines are not compared, so two sources that differ only in their column definitions
        // are equal.
        return Objects.equals(parameters, that.parameters);
    }

    @Override
    public int hashCode() {
        // Mixes only the inherited hash and the parameters, which keeps it consistent with equals
        // because every field hashed here is also compared there.
        return Objects.hash(super.hashCode(), parameters);
    }

    @Override
    public void addColumnAlias(SQLName name) {
        // The inherited columns list may be null, so it is created when the first alias is added.
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    /**
     * This overload takes a full column definition, which goes to defines rather than columns and
     * takes this node as parent.
     */
    public void addColumnAlias(DB2ColumnSimpleDefinitionExpr define) {
        define.setParent(this);
        defines.add(define);
    }

    public boolean isRowsFrom() {
        return isRowsFrom;
    }

    public void setRowsFrom(boolean rowsFrom) {
        isRowsFrom = rowsFrom;
    }

    /**
     * A visitor that is not a DB2ASTVisitor sees the plain table source.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            this.accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            // Children are visited in source order: the called expression, each parameter, then
            // sampling; definitions are not walked.
            if (expr != null) {
                expr.accept(visitor);
            }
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

    @Override
    public DB2MethodInvokeTableSource clone() {
        DB2MethodInvokeTableSource ts = new DB2MethodInvokeTableSource();
        // cloneTo copies the inherited fields, and the lists below are deep-copied element by
        // element into the fresh, empty lists of the copy.
        this.cloneTo(ts);
        if (defines != null && defines.size() > 0) {
            for (DB2ColumnSimpleDefinitionExpr define : defines) {
                ts.defines.add(define.clone());
            }
        }
        if (parameters != null && parameters.size() > 0) {
            for (SQLExpr parameter : parameters) {
                ts.parameters.add(parameter.clone());
            }
        }
        ts.only = this.only;
        ts.withOrdinality = this.withOrdinality;
        ts.isRowsFrom = this.isRowsFrom;
        return ts;
    }
}
