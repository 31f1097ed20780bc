/*
 * Holds the parts of a GaussDB alter-trigger statement node: the trigger name, the table name and
 * a new name paired with a renameTo flag. Values go in through setters and come out through
 * getters, and accept0 passes the node on only to Gauss visitors.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterTriggerStatement extends SQLStatementImpl implements GaussSQLStatement, SQLAlterStatement {
    private boolean renameTo;
    private SQLName name;
    private SQLName newName;
    private SQLName tableName;

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public SQLName getTableName() {
        return tableName;
    }

    public void setTableName(SQLName tableName) {
        this.tableName = tableName;
    }

    public boolean isRenameTo() {
        return renameTo;
    }

    public void setRenameTo(boolean renameTo) {
        this.renameTo = renameTo;
    }

    public SQLName getNewName() {
        return newName;
    }

    public void setNewName(SQLName newName) {
        this.newName = newName;
    }

    /**
     * Sets the dialect to gaussdb so the node is tagged for that dialect from creation.
     */
    public GaussAlterTriggerStatement() {
        dbType = DbType.gaussdb;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        // Any visitor that is not a GaussASTVisitor returns here without visiting this node.
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        visitor.visit(this);
    }
}
