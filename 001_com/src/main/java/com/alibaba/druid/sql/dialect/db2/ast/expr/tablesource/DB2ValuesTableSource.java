/*
 * Models a DB2 VALUES clause used as a table source: a list of rows, each a ValueRow holding its
 * value expressions in order. A DB2 visitor walks each row and, through it, each value, while
 * other visitors see the inherited table source. Cloning deep-copies rows and values and keeps
 * null entries in place. Equality compares rows pairwise by position.
 */
package com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLObject;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2ExprImpl;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DB2ValuesTableSource extends SQLExprTableSource implements DB2SQLObject, DB2TableSource {

    /**
     * Rows in source order, stored as given by setRows.
     */
    private List<ValueRow> rows = new ArrayList<ValueRow>();

    protected boolean only;

    public List<ValueRow> getRows() {
        return rows;
    }

    public void setRows(List<ValueRow> rows) {
        this.rows = rows;
    }

    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            // Rows can be set to null through setRows, so the list is checked before the walk.
            if (rows != null) {
                for (ValueRow row : rows) {
                    row.accept(visitor);
                }
            }
        }
        visitor.endVisit(this);
    }

    @Override
    public void addColumnAlias(SQLName name) {
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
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
    public boolean isOnly() {
        return only;
    }

    @Override
    public void setOnly(boolean only) {
        this.only = only;
    }

    @Override
    public DB2ValuesTableSource clone() {
        DB2ValuesTableSource x = new DB2ValuesTableSource();
        super.cloneTo(x);
        x.only = only;

        // A null row stays null in the copy, so row positions line up with the source.
        for (ValueRow row : rows) {
            if (row != null) x.rows.add(row.clone());
            else x.rows.add(null);
        }
        return x;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o.getClass() != getClass()) {
            return false;
        }
        DB2ValuesTableSource row = (DB2ValuesTableSource) o;
        // Equality covers only the rows: the flag and the inherited fields are not compared, and
        // the same list object short-circuits to true.
        if (row.rows == this.rows) {
            return true;
        }
        if (row.rows.size() != this.rows.size()) {
            return false;
        }
        for (int i = 0; i < this.rows.size(); i++) {
            // Rows are compared pairwise by index with ValueRow.equals, so order matters.
            if (!row.rows.get(i).equals(this.rows.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the list's own hash, then folds in each row with 31; for one row of hash h,
        // the list hash is 31+h and the result is 31*(31+h)+h, that is 961+32h.
        int result = rows.hashCode();
        for (SQLExpr val : rows) {
            result = prime * result + val.hashCode();
        }
        return result;
    }

    public static class ValueRow extends DB2ExprImpl {

        /**
         * Values of one row in column order; entries may be null, and clone keeps them.
         */
        private List<SQLExpr> vals = new ArrayList<SQLExpr>();

        public List<SQLExpr> getVals() {
            return vals;
        }

        public void setVals(List<SQLExpr> vals) {
            this.vals = vals;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o.getClass() != getClass()) {
                return false;
            }
            ValueRow row = (ValueRow) o;
            if (row.vals == this.vals) {
                return true;
            }
            if (row.vals.size() != this.vals.size()) {
                return false;
            }
            // Same shape as the outer comparison: sizes must match, then each value is compared by
            // position.
            for (int i = 0; i < this.vals.size(); i++) {
                if (!row.vals.get(i).equals(this.vals.get(i))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = vals.hashCode();
            for (SQLExpr val : vals) {
                result = prime * result + val.hashCode();
            }
            return result;
        }

        public ValueRow clone() {
            ValueRow row = new ValueRow();
            // Only the values are copied, and a null value is kept as null in the same slot.
            for (SQLExpr val : vals) {
                if (val == null) {
                    row.vals.add(null);
                } else {
                    row.vals.add(val.clone());
                }
            }
            return row;
        }

        @Override
        public void accept0(DB2ASTVisitor visitor) {
            if (visitor.visit(this)) {
                // Values are visited in order, each through its own accept.
                if (vals != null && vals.size() > 0) {
                    for (SQLExpr val : vals) {
                        val.accept(visitor);
                    }
                }
            }
            visitor.endVisit(this);
        }
    }
}
