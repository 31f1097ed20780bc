/*
 * Models a Greenplum VALUES list used as a table source. Each ValueRow holds the value expressions
 * of one row, and the outer node holds the rows, an only flag and the column aliases inherited
 * from SQLExprTableSource. Visiting depends on the visitor type: a Greenplum visitor walks every
 * row and, inside each row, every value, while any other visitor gets the base table-source walk.
 * clone, equals and hashCode descend the same way, from the rows into their values.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObject;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPExprImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GPValuesTableSource extends SQLExprTableSource
        implements GPSQLObject, GPTableSource {
    /**
     * The only flag is copied by clone, but equals and hashCode do not compare or hash it.
     */
    private boolean only;
    /**
     * Starts as an empty list. setRows stores the caller's list as given, and may store null,
     * which accept0 tolerates.
     */
    private List<ValueRow> rows = new ArrayList<>();

    public List<ValueRow> getRows() {
        return rows;
    }

    public void setRows(List<ValueRow> rows) {
        this.rows = rows;
    }

    /**
     * Rows are walked in list order only when visit returns true. endVisit is called in both
     * cases, so a visitor that skips the children still gets the closing callback.
     */
    public void accept0(GPASTVisitor visitor) {
        if (visitor.visit(this)) {
            if (rows != null) {
                for (ValueRow row : rows) {
                    row.accept(visitor);
                }
            }
        }
        visitor.endVisit(this);
    }

    /**
     * Creates the inherited columns list on the first alias, so aliases build up in call order:
     * two calls with a and then b give [a, b].
     */
    @Override
    public void addColumnAlias(SQLName name) {
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // A Greenplum visitor goes to the overload that walks the rows; without this check it
        // would only see the base table source.
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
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

    /**
     * Copies the base fields with cloneTo and then clones each row. A null entry stays null in the
     * copy, so row positions match the original.
     */
    @Override
    public GPValuesTableSource clone() {
        GPValuesTableSource x = new GPValuesTableSource();
        cloneTo(x);
        x.only = only;
        for (ValueRow row : rows) {
            if (row == null) {
                x.rows.add(null);
            } else {
                x.rows.add(row.clone());
            }
        }
        return x;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o.getClass() != this.getClass()) {
            return false;
        }
        GPValuesTableSource row = (GPValuesTableSource) o;
        // The same list instance counts as equal without a walk. Otherwise the sizes must match
        // and then each pair in index order, with the other object's row calling equals. Only the
        // rows are compared.
        if (row.rows == rows) {
            return true;
        }
        if (row.rows.size() != rows.size()) {
            return false;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (!row.rows.get(i).equals(rows.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the list's own hash and folds in each row's hash with 31. For rows r1 and r2
        // the result is (h*31 + hash(r1))*31 + hash(r2), where h is rows.hashCode().
        int result = rows.hashCode();
        for (SQLExpr val : rows) {
            result = prime * result + (val.hashCode());
        }

        return result;
    }

    /**
     * One row of the VALUES list: its value expressions in order. equals, hashCode and clone
     * follow the same pattern as the outer node.
     */
    public static class ValueRow extends GPExprImpl {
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
            if (o.getClass() != this.getClass()) {
                return false;
            }
            ValueRow row = (ValueRow) o;
            if (row.vals == vals) {
                return true;
            }
            if (row.vals.size() != vals.size()) {
                return false;
            }
            for (int i = 0; i < vals.size(); i++) {
                if (!row.vals.get(i).equals(vals.get(i))) {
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
                result = prime * result + (val.hashCode());
            }

            return result;
        }

        /**
         * Each non-null value is cloned, and a null value stays null at the same index.
         */
        @Override
        public ValueRow clone() {
            ValueRow row = new ValueRow();
            for (SQLExpr val : vals) {
                if (val == null) {
                    row.vals.add(null);
                    continue;
                }
                row.vals.add(val.clone());
            }
            return row;
        }

        @Override
        public void accept0(GPASTVisitor visitor) {
            if (visitor.visit(this)) {
                // A null or empty vals list is skipped. Otherwise each value is visited in order,
                // and endVisit follows in every case.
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
