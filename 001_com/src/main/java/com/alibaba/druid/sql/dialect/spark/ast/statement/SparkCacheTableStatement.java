/*
 * Stores a Spark cache-table statement: a lazy flag, a table expression, an ordered list of option
 * properties and an optional query wrapper. accept0 visits the table, the options and the query in
 * that order. clone, equals and hashCode cover the same four values and allow table and query to
 * be null. The nested SparkCacheTableStatementQuery keeps the query in three nullable slots: a
 * select, a fromQuery expression and a tableQuery expression.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDefProperty;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

public class SparkCacheTableStatement extends SparkStatementImpl {
    private boolean lazy;
    private SQLExpr table;
    /**
     * Starts empty, so clone can append copies without creating a list.
     */
    private List<SparkDefProperty> options = new ArrayList<SparkDefProperty>();

    // cacheQuery: AS? query
    private SparkCacheTableStatementQuery query;


    public SparkCacheTableStatement() {
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public SQLExpr getTable() {
        return table;
    }

    public void setTable(SQLExpr table) {
        this.table = table;
    }

    public List<SparkDefProperty> getOptions() {
        return options;
    }

    public void setOptions(List<SparkDefProperty> options) {
        this.options = options;
    }

    public SparkCacheTableStatementQuery getQuery() {
        return query;
    }

    public void setQuery(SparkCacheTableStatementQuery query) {
        this.query = query;
    }

    @Override
    public SparkCacheTableStatement clone() {
        // Deep copy: table and query are cloned when present, and each option is cloned in order
        // into the new instance's list.
        SparkCacheTableStatement x = new SparkCacheTableStatement();
        x.lazy = this.lazy;
        x.table = this.table == null ? null : this.table.clone();
        x.query = this.query == null ? null : this.query.clone();
        for (SparkDefProperty option : options) {
            x.options.add(option.clone());
        }

        return x;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!objectNullEquals(this, o))
            return false;

        SparkCacheTableStatement that = (SparkCacheTableStatement) o;
        if (lazy != that.lazy)
            return false;
        if (!objectEquals(table, that.table))
            return false;
        if (!objectEquals(query, that.query))
            return false;
        // The options must match in count and then position by position, so reordered options make
        // two statements unequal.
        if (options.size() != that.options.size()) {
            return false;
        }
        for (int i = 0; i < options.size(); i++) {
            if (!objectEquals(options.get(i), that.options.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Example: lazy false, no table, empty options and no query give 0, then 0, then 31 * 0 +
        // 32 = 32 from Guava's hash of the empty list, then 31 * 32 + 0 = 992.
        int hash = lazy? 1 : 0;
        hash = 31 * hash + ((table == null) ? 0 : table.hashCode());
        hash = 31 * hash + Objects.hashCode(options);
        hash = 31 * hash + ((query == null) ? 0 : query.hashCode());
        return hash;
    }

    @Override
    public void accept0(SparkVisitor v) {
        // Children are walked only when visit returns true; endVisit always follows.
        if (v.visit(this)) {
            acceptChild(v, table);
            acceptChild(v, options);
            acceptChild(v, query);
        }
        v.endVisit(this);
    }

    /**
     * Holds the cached query in three nullable slots, each of which is cloned, compared and hashed
     * with a null check.
     */
    public static class SparkCacheTableStatementQuery extends SparkStatementImpl {
        private SQLSelect query; //query
        private SQLExpr fromQuery; // from xxx.p select col1, col2
        private SQLExpr tableQuery; // TABLE xxx.t1, VALUES (0.7, 0.28), (0.81, 0.12), (0.83, 1.01);

        public SQLSelect getQuery() {
            return query;
        }

        public void setQuery(SQLSelect query) {
            this.query = query;
        }

        public SQLExpr getFromQuery() {
            return fromQuery;
        }

        public void setFromQuery(SQLExpr fromQuery) {
            this.fromQuery = fromQuery;
        }

        public SQLExpr getTableQuery() {
            return tableQuery;
        }

        public void setTableQuery(SQLExpr tableQuery) {
            this.tableQuery = tableQuery;
        }

        @Override
        public SparkCacheTableStatementQuery clone() {
            SparkCacheTableStatementQuery x = new SparkCacheTableStatementQuery();
            // Each slot is cloned only when present, so an absent slot stays null in the copy.
            x.query = this.query == null ? null : this.query.clone();
            x.fromQuery = this.fromQuery == null ? null : this.fromQuery.clone();
            x.tableQuery = this.tableQuery == null ? null : this.tableQuery.clone();
            return x;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!objectNullEquals(this, o))
                return false;

            SparkCacheTableStatementQuery that = (SparkCacheTableStatementQuery) o;

            // The slots are compared one by one through the inherited objectEquals, and the
            // comparison stops at the first mismatch.
            if (!objectEquals(query, that.query))
                return false;
            if (!objectEquals(fromQuery, that.fromQuery))
                return false;
            if (!objectEquals(tableQuery, that.tableQuery))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-by-31 scheme as the outer class, with each null slot adding
            // 0. A query hash of 1 with the other slots null gives 31 * (31 * 1) = 961.
            int hash = query == null ? 0 : query.hashCode() ;
            hash = 31 * hash + (fromQuery == null ? 0 : fromQuery.hashCode()) ;
            hash = 31 * hash + (tableQuery == null ? 0 : tableQuery.hashCode()) ;
            return hash;
        }

        @Override
        public void accept0(SparkVisitor v) {
            if (v.visit(this)) {
                // The slots are visited in declaration order: query, fromQuery, then tableQuery.
                acceptChild(v, query);
                acceptChild(v, fromQuery);
                acceptChild(v, tableQuery);
            }
            v.endVisit(this);
        }
    }


}
