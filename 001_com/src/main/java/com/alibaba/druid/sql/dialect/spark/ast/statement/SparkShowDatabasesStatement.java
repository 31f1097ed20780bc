/*
 * Represents a Spark show-databases statement with an optional LIKE pattern expression and a
 * boolean flag. A Spark visitor visits the pattern only. Other visitors use the generic statement
 * visit.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLShowStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SparkShowDatabasesStatement extends SQLStatementImpl implements SQLShowStatement, SparkStatement {
    /**
     * The field name starts with is, so its accessors are isDatabases and setDatabases.
     */
    private boolean isDatabases;

    private SQLExpr like;

    public SparkShowDatabasesStatement() {
        super(DbType.spark);
    }

    public SQLExpr getLike() {
        return like;
    }

    public void setLike(SQLExpr like) {
        // Stores the pattern as given, without a parent link.
        this.like = like;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, like);
        }
        v.endVisit(this);
    }

    public boolean isDatabases() {
        return isDatabases;
    }

    public void setDatabases(boolean databases) {
        isDatabases = databases;
    }
}
