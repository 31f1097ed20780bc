/*
 * Represents Spark's show-create-table statement with its own table source and a serde flag, kept
 * beside the fields of the generic show-create-table node. A Spark visitor visits only this
 * class's table. Other visitors take the parent statement's path.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLShowCreateTableStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SparkShowCreateTableStatement extends SQLShowCreateTableStatement implements SparkStatement {

    /**
     * Read by the Spark visit; setTable stores it without a parent link.
     */
    private SQLExprTableSource table;

    private boolean serde;

    public SparkShowCreateTableStatement() {
        // dbType is assigned after the parent constructor runs, so it ends as Spark.
        super();
        this.dbType = DbType.spark;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, table);
        }
        v.endVisit(this);
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // A SparkVisitor gets the Spark-specific visit; any other visitor falls back
        // to the parent statement's generic visit.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    public SQLExprTableSource getTable() {
        return table;
    }

    public void setTable(SQLExprTableSource table) {
        this.table = table;
    }

    public boolean isSerde() {
        return serde;
    }

    public void setSerde(boolean serde) {
        this.serde = serde;
    }
}
