/*
 * Models a Greenplum ALTER INDEX statement on top of the generic alter-index node. It adds a
 * rename target, parameter items, a new tablespace, a role list, a SetType mode with a value list,
 * and flags for which options the statement carries. The constructor tags the node with the
 * greenplum db type. A Greenplum visitor walks the inherited name, then the rename target,
 * parameters, roles, tablespace and values in that fixed order, and other visitors get the base
 * walk. equals and hashCode are built only from fields declared in this class.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class GPAlterIndexStatement extends SQLAlterIndexStatement implements GPSQLStatement, SQLAlterStatement {
    // rename
    private SQLName        newName;

    /**
     * Exposed through its getter and setter, but accept0 does not walk it and equals and hashCode
     * leave it out.
     */
    private List<SQLExpr> itemList = new ArrayList<>();

    /**
     * The parameter items are walked right after newName. setParameterList stores the list as
     * given and sets no parents.
     */
    private List<SQLUpdateSetItem> parameterList = new ArrayList<SQLUpdateSetItem>();
    private SQLExpr                newTableSpace;
    private List<SQLExpr>          roleList      = new ArrayList<SQLExpr>();
    private boolean setIfExists;
    private boolean setNowait;
    private boolean setTableSpace;
    private boolean setAllIn;

    private boolean setOwnedBy;
    /**
     * Stays None until setType is called. It takes part in equals and hashCode.
     */
    private SetType type      = SetType.None;

    /**
     * Filled through addValue, which links each value to this node, or replaced wholesale by
     * setValues, which does not.
     */
    private List<SQLExpr>            values      = new ArrayList<SQLExpr>();

    public enum SetType {
        None, Reset, Set
    }

    public GPAlterIndexStatement(){
        super();
        // Sets the db type after the base constructor runs, so code that checks the dialect sees
        // greenplum.
        dbType = DbType.greenplum;
    }

    public SQLName getNewName() {
        return newName;
    }

    /**
     * Only this setter and addValue set this node as the parent of a child. The other setters
     * store the value as given.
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
     * value must not be null, since setParent is called on it after it is added.
     */
    public void addValue(SQLExpr value) {
        values.add(value);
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
        // A Greenplum visitor goes to the overload that walks the Greenplum-specific children;
        // other visitors get the base alter-index walk.
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(GPASTVisitor visitor) {
        // Children are visited only when visit returns true, in the order name, newName,
        // parameterList, roleList, newTableSpace, values. itemList and the flags are not walked.
        // endVisit runs in both cases.
        if (visitor.visit(this)) {
            acceptChild(visitor, this.getName());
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

    /**
     * Compares setNowait, setTableSpace, setAllIn and setOwnedBy, the type, and newName,
     * parameterList, newTableSpace, roleList and values. The inherited name, setIfExists and
     * itemList are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GPAlterIndexStatement that = (GPAlterIndexStatement) o;
        return setNowait == that.setNowait && setTableSpace == that.setTableSpace && setAllIn == that.setAllIn && setOwnedBy == that.setOwnedBy && Objects.equals(newName, that.newName) && Objects.equals(parameterList, that.parameterList) && Objects
                .equals(newTableSpace, that.newTableSpace) && Objects.equals(roleList, that.roleList) && type == that.type && Objects.equals(values,
                                                                                                                                             that.values);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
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
