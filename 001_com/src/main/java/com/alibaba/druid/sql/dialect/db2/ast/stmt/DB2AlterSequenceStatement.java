/*
 * Extends the generic ALTER SEQUENCE node with DB2 clause state. It adds flags for IF EXISTS, BY,
 * START, WITH, cycleNo, OWNED BY, OWNER TO, RENAME TO, SET SCHEMA, none and large, plus
 * expressions for the new owner, new name, new schema, table, column and owned-by name. A
 * DB2ASTVisitor walks only the inherited name between visit and endVisit, and other visitors go to
 * SQLAlterSequenceStatement.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterSequenceStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DB2AlterSequenceStatement extends SQLAlterSequenceStatement implements DB2SQLStatement, SQLAlterStatement {
    /**
     * Each flag is a plain field that starts false and is written only through its setter. Nothing
     * here checks one flag against another or against the matching expression.
     */
    private boolean ifExists;
    private boolean by;
    private boolean start;
    private boolean with;
    private boolean cycleNo;
    private boolean ownedBy;
    private boolean ownerTo;
    private boolean renameTo;
    private boolean setSchema;
    /**
     * These expressions are stored as given, with no parent link back to this statement, and
     * accept0 never passes them to a visitor.
     */
    private SQLExpr newOwner;
    private SQLExpr newName;
    private SQLExpr newSchema;
    private boolean none;
    private SQLExpr table;
    private SQLExpr column;
    private boolean large;
    private SQLExpr ownedByName;

    public boolean isLarge() {
        return large;
    }

    public void setLarge(boolean large) {
        this.large = large;
    }

    public SQLExpr getOwnedByName() {
        return ownedByName;
    }

    public void setOwnedByName(SQLExpr ownedByName) {
        this.ownedByName = ownedByName;
    }

    public boolean isIfExists() {
        return ifExists;
    }

    public void setIfExists(boolean ifExists) {
        this.ifExists = ifExists;
    }

    public boolean isBy() {
        return by;
    }

    public void setBy(boolean by) {
        this.by = by;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }

    public boolean isCycleNo() {
        return cycleNo;
    }

    public void setCycleNo(boolean cycleNo) {
        this.cycleNo = cycleNo;
    }

    public boolean isOwnedBy() {
        return ownedBy;
    }

    public void setOwnedBy(boolean ownedBy) {
        this.ownedBy = ownedBy;
    }

    public boolean isOwnerTo() {
        return ownerTo;
    }

    public void setOwnerTo(boolean ownerTo) {
        this.ownerTo = ownerTo;
    }

    public boolean isRenameTo() {
        return renameTo;
    }

    public void setRenameTo(boolean renameTo) {
        this.renameTo = renameTo;
    }

    public boolean isSetSchema() {
        return setSchema;
    }

    public void setSetSchema(boolean setSchema) {
        this.setSchema = setSchema;
    }

    public SQLExpr getNewOwner() {
        return newOwner;
    }

    public void setNewOwner(SQLExpr newOwner) {
        this.newOwner = newOwner;
    }

    public SQLExpr getNewName() {
        return newName;
    }

    public void setNewName(SQLExpr newName) {
        this.newName = newName;
    }

    public SQLExpr getNewSchema() {
        return newSchema;
    }

    public void setNewSchema(SQLExpr newSchema) {
        this.newSchema = newSchema;
    }

    public boolean isNone() {
        return none;
    }

    public void setNone(boolean none) {
        this.none = none;
    }

    public SQLExpr getTable() {
        return table;
    }

    public void setTable(SQLExpr table) {
        this.table = table;
    }

    public SQLExpr getColumn() {
        return column;
    }

    public void setColumn(SQLExpr column) {
        this.column = column;
    }

    /**
     * A DB2ASTVisitor takes the dialect path below. Every other visitor gets the base class's
     * handling of the node.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Any other visitor falls back to the generic ALTER SEQUENCE handling.
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            // Runs only when visit returns true. endVisit below is called in both cases.
            acceptChild(visitor, getName());
        }
        visitor.endVisit(this);
    }
}
