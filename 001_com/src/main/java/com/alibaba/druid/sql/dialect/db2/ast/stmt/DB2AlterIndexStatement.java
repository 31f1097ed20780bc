/*
 * Models a DB2 ALTER INDEX statement as an AST node on top of SQLAlterIndexStatement. It adds a
 * rename target, item, parameter, role and value lists, a new tablespace, a table name, a SetType
 * and several SET, REORGANIZE and ON flags. A DB2ASTVisitor walks the inherited name, newName,
 * parameterList, roleList, newTableSpace and values in that order, and other visitors use the base
 * handling. equals and hashCode cover only a subset of these fields, so two nodes that differ only
 * in fields left out compare equal.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class DB2AlterIndexStatement extends SQLAlterIndexStatement implements DB2SQLStatement, SQLAlterStatement {

    public enum SetType {
        None,
        Reset,
        Set
    }

    private SQLName newName;
    /**
     * The lists are created eagerly so their getters return a usable list until a setter replaces
     * it. The setters store the caller's list as given.
     */
    private List<SQLExpr> itemList = new ArrayList<SQLExpr>();
    private List<SQLUpdateSetItem> parameterList = new ArrayList<SQLUpdateSetItem>();
    private SQLExpr newTableSpace;
    private List<SQLExpr> roleList = new ArrayList<SQLExpr>();
    /**
     * These flags and tableName are stored only. accept0 never visits tableName or itemList, and
     * equals ignores setIfExists, reorganize, on, tableName and itemList.
     */
    private boolean setIfExists;
    private boolean setNowait;

    private boolean setTableSpace;
    private boolean setAllIn;
    private boolean setOwnedBy;
    private boolean reorganize;
    private boolean on;
    private SQLExpr tableName;

    /**
     * Defaults to None so a node built without a SET or RESET clause reports None rather than
     * null.
     */
    private SetType type = SetType.None;

    private List<SQLExpr> values = new ArrayList<SQLExpr>();

    public boolean isReorganize() {
        return reorganize;
    }

    public void setReorganize(boolean reorganize) {
        this.reorganize = reorganize;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public SQLExpr getTableName() {
        return tableName;
    }

    public void setTableName(SQLExpr tableName) {
        this.tableName = tableName;
    }

    /**
     * Records DB2 as the dialect in the inherited dbType field.
     */
    public DB2AlterIndexStatement() {
        super.dbType = DbType.db2;
    }

    public SQLName getNewName() {
        return newName;
    }

    /**
     * Links a non-null new name back to this statement as its parent. A null argument simply
     * clears the field.
     */
    public void setNewName(SQLName newName) {
        this.newName = newName;
        if (newName != null) {
            newName.setParent(this);
        }
    }

    public List<SQLExpr> getValues() {
        return values;
    }

    public void setValues(List<SQLExpr> values) {
        this.values = values;
    }

    /**
     * Calls setParent on the argument unconditionally, so value must not be null.
     */
    public void addValue(SQLExpr value) {
        this.values.add(value);
        value.setParent(this);
    }

    public SetType getType() {
        return type;
    }

    public void setType(SetType type) {
        this.type = type;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Any other visitor falls back to the generic ALTER INDEX handling.
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        // endVisit runs whether or not visit returned true. Children are walked only on true.
        if (visitor.visit(this)) {
            acceptChild(visitor, getName());
            acceptChild(visitor, this.newName);
            acceptChild(visitor, this.parameterList);
            acceptChild(visitor, this.roleList);
            acceptChild(visitor, this.newTableSpace);
            acceptChild(visitor, this.values);
        }
        visitor.endVisit(this);
    }

    public List<SQLUpdateSetItem> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<SQLUpdateSetItem> parameterList) {
        this.parameterList = parameterList;
    }

    public SQLExpr getNewTableSpace() {
        return newTableSpace;
    }

    public void setNewTableSpace(SQLExpr newTableSpace) {
        this.newTableSpace = newTableSpace;
    }

    public List<SQLExpr> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<SQLExpr> roleList) {
        this.roleList = roleList;
    }

    public boolean isSetNowait() {
        return setNowait;
    }

    public void setSetNowait(boolean setNowait) {
        this.setNowait = setNowait;
    }

    public boolean isSetTableSpace() {
        return setTableSpace;
    }

    public void setSetTableSpace(boolean setTableSpace) {
        this.setTableSpace = setTableSpace;
    }

    public boolean isSetAllIn() {
        return setAllIn;
    }

    public void setSetAllIn(boolean setAllIn) {
        this.setAllIn = setAllIn;
    }

    public boolean isSetOwnedBy() {
        return setOwnedBy;
    }

    public void setSetOwnedBy(boolean setOwnedBy) {
        this.setOwnedBy = setOwnedBy;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DB2AlterIndexStatement that = (DB2AlterIndexStatement) o;
        return setNowait == that.setNowait && setTableSpace == that.setTableSpace && setAllIn == that.setAllIn &&
                setOwnedBy == that.setOwnedBy && Objects.equals(newName, that.newName) && Objects.equals(parameterList, that.parameterList) && Objects.equals(newTableSpace, that.newTableSpace) && Objects.equals(roleList, that.roleList) && type == that.type && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(newName, parameterList, newTableSpace, roleList, setNowait, setTableSpace, setAllIn, setOwnedBy, type, values);
    }

    public boolean isSetIfExists() {
        return setIfExists;
    }

    public void setSetIfExists(boolean setIfExists) {
        this.setIfExists = setIfExists;
    }

    public List<SQLExpr> getItemList() {
        return itemList;
    }

    public void setItemList(List<SQLExpr> itemList) {
        this.itemList = itemList;
    }
}
