/*
 * A table source that extends SQLExprTableSource with an index list, a partition list and flag, an
 * index-or-key expression, and the ignoreLeaves and all flags, all plain fields behind getters and
 * setters. Both lists start empty and their setters replace them outright. The name and expression
 * constructors each end in the two-argument one, which sets the table expression and alias on the
 * superclass.
 */
package com.alibaba.druid.sql.dialect.mysql.ast.clause;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;

import java.util.ArrayList;
import java.util.List;

public class MySqlTableTableSource extends SQLExprTableSource {

    private List<SQLExpr> indexList = new ArrayList<SQLExpr>();

    private List<SQLExpr> partitionList = new ArrayList<SQLExpr>();

    private boolean partition;

    private SQLExpr indexOrKey;

    private boolean ignoreLeaves;

    private boolean all;

    public List<SQLExpr> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<SQLExpr> indexList) {
        this.indexList = indexList;
    }

    public boolean isPartition() {
        return partition;
    }

    public void setPartition(boolean partition) {
        this.partition = partition;
    }

    public SQLExpr getIndexOrKey() {
        return indexOrKey;
    }

    public void setIndexOrKey(SQLExpr indexOrKey) {
        this.indexOrKey = indexOrKey;
    }

    public boolean isIgnoreLeaves() {
        return ignoreLeaves;
    }

    public void setIgnoreLeaves(boolean ignoreLeaves) {
        this.ignoreLeaves = ignoreLeaves;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public List<SQLExpr> getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(List<SQLExpr> partitionList) {
        this.partitionList = partitionList;
    }

    /**
     * Leaves the expression and alias at the superclass defaults.
     */
    public MySqlTableTableSource() {

    }

    public MySqlTableTableSource(String tableName) {
        // The name is turned into an expression by SQLUtils.toSQLExpr, then given no alias.
        this(SQLUtils.toSQLExpr(tableName));
    }

    public MySqlTableTableSource(SQLExpr expr) {
        this(expr, null);
    }

    public MySqlTableTableSource(SQLExpr expr, String alias) {
        this.setExpr(expr);
        this.setAlias(alias);
    }

}
