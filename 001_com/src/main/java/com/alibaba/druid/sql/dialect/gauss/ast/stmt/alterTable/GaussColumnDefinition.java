/*
 * A column of the Gauss dialect's CREATE TABLE: Druid's column node plus a WITH OPTIONS flag,
 * ENCODING expressions, one table-level constraint, a LIKE source with its INCLUDING/EXCLUDING
 * options, and REFERENCES clauses. Every setter and adder here first makes this column the parent
 * of the node it gets, so a null argument throws NullPointerException before any field changes.
 * The lists are final and start empty, so their getters never return null. Each getter hands back
 * the field itself, and items added to it directly get no parent link. accept0 walks these parts
 * for a Gauss visitor and otherwise falls back to the inherited walk.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLColumnDefinition;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of the Gauss dialect's CREATE TABLE, as GaussCreateTableParser reads it: Druid's name,
 * type, COLLATE and constraints, then ENCODING (...), a table-level constraint, LIKE source with its
 * options and REFERENCES clauses.
 */
public class GaussColumnDefinition extends SQLColumnDefinition {

    /**
     * WITH OPTIONS: the column has no data type.
     */
    private boolean with;
    /**
     * Null until setTableConstraint is called. GaussOutputVisitor prints it after the encodings
     * and before LIKE.
     */
    private GaussConstraint tableConstraint;
    /**
     * GaussOutputVisitor prints these as " ENCODING (a, b)" only when the list is non-empty.
     */
    private final List<SQLExpr> encodings = new ArrayList<SQLExpr>();
    private GaussExprTableSource like;
    /**
     * These are printed only when like is set. Options added without a LIKE source stay in the
     * node but never reach the output.
     */
    private final List<ColumnLikeOption> options = new ArrayList<ColumnLikeOption>();
    /**
     * These are filled only through addColumnReferenceStorageDirective. They are printed last,
     * each after a space.
     */
    private final List<GaussConstraint.GaussReference> references = new ArrayList<GaussConstraint.GaussReference>();

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }

    public GaussConstraint getTableConstraint() {
        return tableConstraint;
    }

    public void setTableConstraint(GaussConstraint tableConstraint) {
        // The parent is set before the field is assigned, so setTableConstraint(null) fails and
        // leaves the old constraint in place.
        tableConstraint.setParent(this);
        this.tableConstraint = tableConstraint;
    }

    public List<SQLExpr> getEncodings() {
        return encodings;
    }

    public void addEncoding(SQLExpr encoding) {
        encoding.setParent(this);
        encodings.add(encoding);
    }

    public GaussExprTableSource getLike() {
        return like;
    }

    public void setLike(GaussExprTableSource like) {
        like.setParent(this);
        this.like = like;
    }

    public List<ColumnLikeOption> getOptions() {
        return options;
    }

    /**
     * Duplicates are kept. Two INCLUDING ALL options print twice.
     */
    public void addOption(ColumnLikeOption option) {
        option.setParent(this);
        options.add(option);
    }

    public List<GaussConstraint.GaussReference> getReferences() {
        return references;
    }

    public void addColumnReferenceStorageDirective(GaussConstraint.GaussReference reference) {
        reference.setParent(this);
        references.add(reference);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            // If visit returns false, no child is walked, but endVisit below still runs.
            if (gaussVisitor.visit(this)) {
                // The children are walked in the order GaussOutputVisitor prints them: inherited
                // name, type, collation and constraints first, then the Gauss parts.
                acceptChild(gaussVisitor, name);
                acceptChild(gaussVisitor, dataType);
                acceptChild(gaussVisitor, collateExpr);
                acceptChild(gaussVisitor, constraints);
                acceptChild(gaussVisitor, encodings);
                acceptChild(gaussVisitor, tableConstraint);
                acceptChild(gaussVisitor, like);
                acceptChild(gaussVisitor, options);
                acceptChild(gaussVisitor, references);
            }
            gaussVisitor.endVisit(this);
        } else {
            // A non-Gauss visitor gets the walk the superclass defines.
            super.accept0(visitor);
        }
    }

    /**
     * INCLUDING or EXCLUDING one kind of what LIKE copies.
     */
    public static class ColumnLikeOption extends SQLObjectImpl {

        /**
         * GaussOutputVisitor prints the constant's name in upper case, so including gives
         * INCLUDING.
         */
        public enum IncludeType {
            including,
            excluding
        }

        /**
         * These are printed upper-cased after the include type. For example, excluding with
         * indexes gives " EXCLUDING INDEXES".
         */
        public enum OptionType {
            defaults,
            constraints,
            indexes,
            storage,
            comments,
            all
        }

        private IncludeType includeType;
        private OptionType option;

        public IncludeType getIncludeType() {
            return includeType;
        }

        public void setIncludeType(IncludeType includeType) {
            this.includeType = includeType;
        }

        public OptionType getOption() {
            return option;
        }

        public void setOption(OptionType option) {
            this.option = option;
        }

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // No visitor has a method for it; the output visitor prints it with its column.
        }
    }
}
