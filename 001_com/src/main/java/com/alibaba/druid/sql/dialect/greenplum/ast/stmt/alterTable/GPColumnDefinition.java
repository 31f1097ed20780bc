/*
 * Keeps a Greenplum column's own parts beside Druid's column fields. Each setter and adder makes
 * this column the parent of the node it is given before storing it. For a Greenplum visitor,
 * accept0 walks Druid's parts first and then the Greenplum ones; any other visitor gets Druid's
 * walk instead.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLColumnDefinition;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint.GPConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of the Greenplum dialect's CREATE TABLE, as GPCreateTableParser reads it: Druid's name,
 * type, COLLATE and constraints, then ENCODING (...), a table-level constraint, LIKE source with its
 * options and REFERENCES clauses.
 */
public class GPColumnDefinition extends SQLColumnDefinition {

    /**
     * WITH OPTIONS: the column has no data type.
     */
    private boolean with;
    /**
     * Stays null until setTableConstraint is called; acceptChild is then handed a null child.
     */
    private GPConstraint tableConstraint;
    /**
     * The getters hand out these live lists, so adding through them skips the setParent call that
     * addEncoding, addOption and addColumnReferenceStorageDirective make.
     */
    private final List<SQLExpr> encodings = new ArrayList<SQLExpr>();
    private GPExprTableSource like;
    private final List<ColumnLikeOption> options = new ArrayList<ColumnLikeOption>();
    private final List<GPConstraint.GPReference> references = new ArrayList<GPConstraint.GPReference>();

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }

    public GPConstraint getTableConstraint() {
        return tableConstraint;
    }

    public void setTableConstraint(GPConstraint tableConstraint) {
        // setParent runs before the assignment, so a null argument throws NullPointerException and
        // leaves the old constraint in place.
        tableConstraint.setParent(this);
        this.tableConstraint = tableConstraint;
    }

    public List<SQLExpr> getEncodings() {
        return encodings;
    }

    public void addEncoding(SQLExpr encoding) {
        // A null encoding throws here before the add, so the list never gains a null through this
        // method.
        encoding.setParent(this);
        encodings.add(encoding);
    }

    public GPExprTableSource getLike() {
        return like;
    }

    public void setLike(GPExprTableSource like) {
        // As with the table constraint, a null source throws before the field changes.
        like.setParent(this);
        this.like = like;
    }

    public List<ColumnLikeOption> getOptions() {
        return options;
    }

    public void addOption(ColumnLikeOption option) {
        option.setParent(this);
        options.add(option);
    }

    public List<GPConstraint.GPReference> getReferences() {
        return references;
    }

    /**
     * Fills the references list that accept0 walks last.
     */
    public void addColumnReferenceStorageDirective(GPConstraint.GPReference reference) {
        reference.setParent(this);
        references.add(reference);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            GPASTVisitor gpVisitor = (GPASTVisitor) visitor;
            // If visit returns false, no child is walked, but endVisit below still runs, so visit
            // and endVisit always come in pairs.
            if (gpVisitor.visit(this)) {
                // The visiting order follows the order of the clauses: Druid's name, type, COLLATE
                // and constraints come before ENCODING, the table constraint, LIKE, its options
                // and REFERENCES.
                acceptChild(gpVisitor, name);
                acceptChild(gpVisitor, dataType);
                acceptChild(gpVisitor, collateExpr);
                acceptChild(gpVisitor, constraints);
                acceptChild(gpVisitor, encodings);
                acceptChild(gpVisitor, tableConstraint);
                acceptChild(gpVisitor, like);
                acceptChild(gpVisitor, options);
                acceptChild(gpVisitor, references);
            }
            gpVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * INCLUDING or EXCLUDING one kind of what LIKE copies.
     */
    public static class ColumnLikeOption extends SQLObjectImpl {

        public enum IncludeType {
            including,
            excluding
        }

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

        /**
         * The body is empty, so walking the options list calls neither visit nor endVisit for any
         * option.
         */
        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // No visitor has a method for it; the output visitor prints it with its column.
        }
    }
}
