/*
 * Syntax-tree node for a Gauss ALTER SEQUENCE statement that extends Druid's ALTER SEQUENCE node
 * with more clauses. Each clause is marked by a boolean flag. Its operand, if it has one, goes in
 * a separate expression field: a new owner, name or schema, a table and column, or an owned-by
 * name. A Gauss visitor goes through the Gauss traversal, which passes it only the sequence name,
 * while any other visitor gets the inherited traversal. No constructor is declared, so nothing in
 * this class sets dbType.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterSequenceStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterSequenceStatement extends SQLAlterSequenceStatement implements GaussSQLStatement, SQLAlterStatement {

    /**
     * Every flag below defaults to false and changes only through its setter; the class keeps no
     * rule about which flags may be set together.
     */
    private boolean ifExists;
    //alter sequence: increment by X
    private boolean by;
    //alter sequence: restart with X
    private boolean start;
    //alter sequence: start with X
    private boolean with;
    //alter sequence: cycle
    private boolean cycleNo;
    //alter sequence: owned by
    private boolean ownedBy;
    /**
     * These three flags sit beside the operand fields newOwner, newName and newSchema. The class
     * does not link them, so a reader checks the flag before trusting the operand.
     */
    private boolean ownerTo;
    private boolean renameTo;
    private boolean setSchema;
    private SQLExpr newOwner;
    private SQLExpr newName;
    private SQLExpr newSchema;
    /**
     * none, table and column are plain fields set one at a time; nothing here ties them to ownedBy
     * or to each other.
     */
    private boolean none;
    private SQLExpr table;
    private SQLExpr column;

    /**
     * large and ownedByName follow the same getter and setter pattern as the earlier fields and
     * are not used by accept0.
     */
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
        // Held as an SQLExpr rather than an SQLName, and stored without setting its parent.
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
     * A Gauss visitor sees this node; other visitors see Druid's ALTER SEQUENCE.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The inherited sequence name is the only child visited, and only when visit returns true.
        // The operand expressions held in this class are not passed to the visitor. endVisit
        // always follows.
        if (visitor.visit(this)) {
            acceptChild(visitor, this.getName());
        }
        visitor.endVisit(this);
    }

}
