/*
 * Models a Gauss CREATE TABLE by keeping the table kind, OF type, parent tables, ON COMMIT, the AS
 * and WITH [NO] DATA flags and a DISTRIBUTED clause beside the parts inherited from
 * SQLCreateTableStatement. Setters that take child nodes set this statement as their parent. In
 * accept0, a Gauss visitor gets this class's own walk of the children, and any other visitor gets
 * the superclass walk. toString renders the statement through a fresh GaussOutputVisitor. The
 * nested GaussTableDistributedBy holds the distribution option and its column list, and it reacts
 * only to Gauss visitors.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.SQLPartitionBy;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * CREATE TABLE of the Gauss dialect, as GaussCreateTableParser reads it: the table kind, OF type,
 * INHERITS, ON COMMIT, AS query WITH [NO] DATA and DISTRIBUTED BY beside Druid's parts. It prints
 * through GaussOutputVisitor, which knows these parts.
 */
public class GaussCreateTableStatement extends SQLCreateTableStatement implements GaussSQLStatement {

    /**
     * Each constant keeps its SQL words in text, with a space wherever the constant name has an
     * underscore, so GLOBAL_TEMPORARY carries "GLOBAL TEMPORARY".
     */
    public enum TableType {
        TEMPORARY("TEMPORARY"),
        TEMP("TEMP"),
        GLOBAL_TEMPORARY("GLOBAL TEMPORARY"),
        LOCAL_TEMPORARY("LOCAL TEMPORARY"),
        GLOBAL_TEMP("GLOBAL TEMP"),
        LOCAL_TEMP("LOCAL TEMP"),
        UNLOGGED("UNLOGGED"),
        GLOBAL_UNLOGGED("GLOBAL UNLOGGED"),
        LOCAL_UNLOGGED("LOCAL UNLOGGED");

        public final String text;

        TableType(String text) {
            this.text = text;
        }
    }

    /**
     * text holds the words that follow ON COMMIT, for example "DELETE ROWS" for deleteRows.
     */
    public enum OnCommit {
        deleteRows("DELETE ROWS"),
        drop("DROP"),
        preserveRows("PRESERVE ROWS");

        public final String text;

        OnCommit(String text) {
            this.text = text;
        }
    }

    private TableType tableType;
    private SQLName ofType;
    /**
     * Created empty and never replaced, so it is empty rather than null when there is no INHERITS;
     * the getter returns this live list itself.
     */
    private final List<SQLName> parentTables = new ArrayList<SQLName>();
    private OnCommit onCommit;
    /**
     * as, withNoData and withData are three separate flags, and nothing in this class sets one of
     * them from another.
     */
    private boolean as;
    private boolean withNoData;
    private boolean withData;
    /**
     * Null when the statement has no DISTRIBUTED clause.
     */
    private GaussTableDistributedBy distributedBy;

    public GaussCreateTableStatement() {
        super(DbType.gaussdb);
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    /**
     * IF NOT EXISTS, under the name the parser uses.
     */
    public void setIfNotExiists(boolean ifNotExists) {
        setIfNotExists(ifNotExists);
    }

    public SQLName getOfType() {
        return ofType;
    }

    public void setOfType(SQLName ofType) {
        // The null check lets a caller clear the OF type without a NullPointerException.
        if (ofType != null) {
            ofType.setParent(this);
        }
        this.ofType = ofType;
    }

    public List<SQLName> getParentTables() {
        return parentTables;
    }

    public void addParentTable(SQLName parent) {
        // The parent is set before the add, so a null argument throws here and is never stored.
        parent.setParent(this);
        parentTables.add(parent);
    }

    public OnCommit getOnCommit() {
        return onCommit;
    }

    public void setOnCommit(OnCommit onCommit) {
        this.onCommit = onCommit;
    }

    public boolean isAs() {
        return as;
    }

    public void setAs(boolean as) {
        this.as = as;
    }

    public boolean getWithNoData() {
        return withNoData;
    }

    public void setWithNoData(boolean withNoData) {
        this.withNoData = withNoData;
    }

    public boolean isWithData() {
        return withData;
    }

    public void setWithData(boolean withData) {
        this.withData = withData;
    }

    public GaussTableDistributedBy getDistributedBy() {
        return distributedBy;
    }

    public void setDistributedBy(GaussTableDistributedBy distributedBy) {
        // As with setOfType, null clears the clause.
        if (distributedBy != null) {
            distributedBy.setParent(this);
        }
        this.distributedBy = distributedBy;
    }

    /**
     * PARTITION BY, kept where Druid keeps it.
     */
    public void setPartitioning(SQLPartitionBy partitioning) {
        setPartitionBy(partitioning);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Gauss visitors go to the overload below, which also walks parentTables and
        // distributedBy.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The table, its elements, the parents, the query and the distribution.
     */
    @Override
    public void accept0(GaussASTVisitor visitor) {
        // If visit returns false, the children are skipped but endVisit still runs; when it
        // returns true, children are visited in this order, from the table name through to
        // DISTRIBUTED.
        if (visitor.visit(this)) {
            acceptChild(visitor, tableSource);
            acceptChild(visitor, tableElementList);
            acceptChild(visitor, parentTables);
            acceptChild(visitor, select);
            acceptChild(visitor, distributedBy);
        }
        visitor.endVisit(this);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        // Each call builds a new output visitor and buffer, so calls share no state.
        accept(new GaussOutputVisitor(out));
        return out.toString();
    }

    /**
     * DISTRIBUTED BY (columns), DISTRIBUTED RANDOMLY or DISTRIBUTED REPLICATED.
     */
    public static class GaussTableDistributedBy extends SQLObjectImpl {

        /**
         * by goes with the columns list, while randomly and replicated name the other two forms in
         * the class comment.
         */
        public enum Option {
            by,
            randomly,
            replicated
        }

        private Option option;
        private final List<GaussOptionValue> columns = new ArrayList<GaussOptionValue>();

        public Option getOption() {
            return option;
        }

        public void setOption(Option option) {
            this.option = option;
        }

        public List<GaussOptionValue> getColumns() {
            return columns;
        }

        /**
         * Sets this clause as the column's parent before adding it, so a null column throws.
         */
        public void addColum(GaussOptionValue column) {
            column.setParent(this);
            columns.add(column);
        }

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // Visitors that are not Gauss visitors get no visit and no endVisit call, so they see
            // nothing of this clause or its columns.
            if (visitor instanceof GaussASTVisitor) {
                GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
                if (gaussVisitor.visit(this)) {
                    acceptChild(gaussVisitor, columns);
                }
                gaussVisitor.endVisit(this);
            }
        }
    }
}
