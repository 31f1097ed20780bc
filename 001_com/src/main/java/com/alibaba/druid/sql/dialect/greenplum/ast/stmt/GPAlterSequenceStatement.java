/*
 * Holds a Greenplum ALTER SEQUENCE statement. Boolean flags mark which clauses are present, and
 * expressions hold the new owner, name and schema, a table, a column and an owned-by name. All of
 * it is plain get/set state, and no setter links a child to this node as parent. A Greenplum
 * visitor is sent only to the inherited sequence name, while other visitors get the base
 * alter-sequence walk.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterSequenceStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GPAlterSequenceStatement extends SQLAlterSequenceStatement implements GPSQLStatement, SQLAlterStatement {

    /**
     * Every flag starts false and is changed only by its own setter. No setter clears or checks
     * any other flag.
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
     * newOwner, newName and newSchema are stored as given, and accept0(GPASTVisitor) does not
     * visit them.
     */
    private SQLExpr newOwner;

    private SQLExpr newName;

    private SQLExpr newSchema;
    private boolean none;

    /**
     * table and column are kept apart from ownedByName. The Greenplum walk visits none of the
     * three.
     */
    private SQLExpr table;
    private SQLExpr column;

    private SQLExpr ownedByName;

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

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // A Greenplum visitor goes to the overload below; any other visitor gets the base
        // alter-sequence walk.
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    public void accept0(GPASTVisitor visitor){
        // Only the inherited sequence name is passed to the Greenplum visitor, and only when visit
        // returns true. endVisit follows in every case.
        if(visitor.visit(this)){
            acceptChild(visitor, this.getName());
        }
        visitor.endVisit(this);
    }
}
