/*
 * Models a Gauss ALTER INDEX statement as a syntax-tree node, adding the following to Druid's
 * ALTER INDEX node: a new name, parameter items, a target tablespace, a role list, extra value
 * expressions and flags for the clauses seen. Setters fill the node, and a Gauss visitor then
 * walks it through accept0, which visits the index name and the stored children in a fixed order
 * before endVisit. Any other visitor is handed to the inherited traversal. equals and hashCode
 * cover the fields declared above them in the class.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class GaussAlterIndexStatement extends SQLAlterIndexStatement implements GaussSQLStatement, SQLAlterStatement {
    private SQLName newName;
    /**
     * Created empty in the constructor rather than at the declaration; setParameterList can later
     * replace it with another list.
     */
    private List<SQLUpdateSetItem> parameterList;
    private SQLExpr newTableSpace;
    private List<SQLExpr> roleList = new ArrayList<>();
    private boolean setNowait;
    private boolean setTableSpace;
    private boolean setAllIn;
    private boolean setOwnedBy;
    /**
     * Starts as None; the SetType enum at the end of the class lists the three states.
     */
    private SetType type = SetType.None;
    /**
     * Extra expressions collected by addValue, which also makes this node their parent.
     */
    private List<SQLExpr> values = new ArrayList<>();

    public GaussAlterIndexStatement() {
        parameterList = new ArrayList<>();
        this.dbType = DbType.gaussdb;
    }

    public SQLName getNewName() {
        return this.newName;
    }

    public void setNewName(SQLName newName) {
        this.newName = newName;
        // The null check lets a caller clear the new name without a NullPointerException. A
        // non-null name is re-parented to this statement, so walking upward from it reaches the
        // index statement.
        if (newName != null) {
            newName.setParent(this);
        }
    }

    public List<SQLExpr> getValues() {
        return this.values;
    }

    /**
     * Unlike addValue, this replaces the list as given and does not set the parent of its
     * elements.
     */
    public void setValues(List<SQLExpr> values) {
        this.values = values;
    }

    public void addValue(SQLExpr value) {
        // value must be non-null, since setParent is called on it right after it joins the list.
        this.values.add(value);
        value.setParent(this);
    }

    public GaussAlterIndexStatement.SetType getType() {
        return this.type;
    }

    public void setType(GaussAlterIndexStatement.SetType type) {
        this.type = type;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // A Gauss visitor gets the traversal below; any other visitor falls back to the inherited
        // accept0.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // Children are visited only when visit returns true, in this order: index name, new name,
        // parameter items, roles, tablespace, then values. endVisit runs either way. setIfExists
        // and itemList are not traversed.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GaussAlterIndexStatement that = (GaussAlterIndexStatement) o;
        // Two statements are equal when they are of the exact same class and their four clause
        // flags, type and the five child fields match. The inherited index name, setIfExists and
        // itemList take no part in the comparison.
        return setNowait == that.setNowait && setTableSpace == that.setTableSpace && setAllIn == that.setAllIn && setOwnedBy == that.setOwnedBy && Objects.equals(newName,
                that.newName) && Objects.equals(parameterList, that.parameterList) && Objects.equals(newTableSpace, that.newTableSpace) && Objects.equals(roleList,
                that.roleList) && type == that.type && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so statements that are equal give equal
        // hash codes.
        return Objects.hash(newName,
                parameterList,
                newTableSpace,
                roleList,
                setNowait,
                setTableSpace,
                setAllIn,
                setOwnedBy,
                type,
                values);
    }

    private boolean setIfExists;

    public boolean isSetIfExists() {
        return setIfExists;
    }

    public void setSetIfExists(boolean setIfExists) {
        this.setIfExists = setIfExists;
    }

    private List<SQLExpr> itemList = new ArrayList<>();

    public List<SQLExpr> getItemList() {
        return itemList;
    }

    public void setItemList(List<SQLExpr> itemList) {
        this.itemList = itemList;
    }


    /**
     * None is the default held by type; Reset and Set tell the two clause forms apart.
     */
    public enum SetType {
        None, Reset, Set
    }

}
