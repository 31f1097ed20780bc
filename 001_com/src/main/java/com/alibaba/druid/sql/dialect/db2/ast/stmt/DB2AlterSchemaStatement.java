/*
 * Holds a DB2 ALTER SCHEMA statement as an AST node derived directly from SQLStatementImpl. It
 * stores the schema name, a new name and a new owner as identifiers, plus a path flag and a
 * data-version-retention flag, each with an optional expression. Only a DB2ASTVisitor is
 * dispatched. It walks schemaName, newName and newOwner between visit and endVisit, while
 * schemaPath and dataVersionRetentionTimeNum are stored but not visited.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DB2AlterSchemaStatement extends SQLStatementImpl implements DB2SQLStatement, SQLAlterStatement {
    /**
     * Setters store each reference as given and do not set the child's parent.
     */
    private SQLExpr schemaName;
    private SQLIdentifierExpr newName;
    private SQLIdentifierExpr newOwner;
    private boolean path;
    private SQLExpr schemaPath;
    private boolean dataVersionRetentionTime;
    private SQLExpr dataVersionRetentionTimeNum;

    /**
     * Records DB2 as the dialect in the inherited dbType field.
     */
    public DB2AlterSchemaStatement() {
        super.dbType = DbType.db2;
    }

    public SQLExpr getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(SQLExpr schemaName) {
        this.schemaName = schemaName;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        }
    }

    public SQLIdentifierExpr getNewName() {
        return newName;
    }

    public void setNewName(SQLIdentifierExpr newName) {
        this.newName = newName;
    }

    public SQLIdentifierExpr getNewOwner() {
        return newOwner;
    }

    public void setNewOwner(SQLIdentifierExpr newOwner) {
        this.newOwner = newOwner;
    }

    public boolean isPath() {
        return path;
    }

    public void setPath(boolean path) {
        this.path = path;
    }

    public SQLExpr getSchemaPath() {
        return schemaPath;
    }

    public void setSchemaPath(SQLExpr schemaPath) {
        this.schemaPath = schemaPath;
    }

    public boolean isDataVersionRetentionTime() {
        return dataVersionRetentionTime;
    }

    public void setDataVersionRetentionTime(boolean dataVersionRetentionTime) {
        this.dataVersionRetentionTime = dataVersionRetentionTime;
    }

    public SQLExpr getDataVersionRetentionTimeNum() {
        return dataVersionRetentionTimeNum;
    }

    public void setDataVersionRetentionTimeNum(SQLExpr dataVersionRetentionTimeNum) {
        this.dataVersionRetentionTimeNum = dataVersionRetentionTimeNum;
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, this.schemaName);
            acceptChild(visitor, this.newName);
            acceptChild(visitor, this.newOwner);
        }
        visitor.endVisit(this);
    }

}
