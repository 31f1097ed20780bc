/*
 * Holds a Greenplum ALTER VIEW statement as plain state. Boolean flags mark which action is
 * present, and fields hold the view and column names, a new view name, an owner, a schema, a
 * default value, and two lists of parameter items and expressions. The class extends
 * SQLStatementImpl directly and does not implement GPSQLStatement. Setters store values as given
 * and link no parents. Accepting a visitor only tells a Greenplum visitor about the node itself;
 * no child is walked.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GPAlterViewStatement extends SQLStatementImpl implements SQLAlterStatement {
    /**
     * The flags start false and are independent: setting one does not clear or check another.
     */
    private boolean    ifExists;
    private boolean    alter;
    private boolean    column;

    // change column default
    private boolean    setDefault;
    private boolean    dropDefault;
    private boolean ownerTo;
    private boolean    renameTo;
    private boolean    setSchema;
    private boolean    set;
    private boolean    reset;
    /**
     * None of the name or expression fields below is passed to a visitor, so code that needs them
     * must read them through the getters.
     */
    private SQLName           viewName;
    private SQLName           newViewName;
    private SQLName           columnName;
    private SQLExpr                  newOwner;
    private SQLExpr newSchema;

    private SQLExpr                  defaultValue;

    /**
     * Both lists start empty. Their setters replace them with the caller's list without copying
     * it.
     */
    private List<SQLUpdateSetItem>   parameterList = new ArrayList<SQLUpdateSetItem>();
    private List<SQLExpr> itemList = new ArrayList<>();

    public List<SQLExpr> getItemList() {
        return itemList;
    }

    public void setItemList(List<SQLExpr> itemList) {
        this.itemList = itemList;
    }

    public List<SQLUpdateSetItem> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<SQLUpdateSetItem> parameterList) {
        this.parameterList = parameterList;
    }

    public SQLExpr getNewSchema() {
        return newSchema;
    }

    public void setNewSchema(SQLExpr newSchema) {
        this.newSchema = newSchema;
    }

    public SQLExpr getNewOwner() {
        return newOwner;
    }

    public void setNewOwner(SQLExpr newOwner) {
        this.newOwner = newOwner;
    }

    public boolean isColumn() {
        return column;
    }

    public void setColumn(boolean column) {
        this.column = column;
    }

    public boolean isOwnerTo() {
        return ownerTo;
    }

    public void setOwnerTo(boolean ownerTo) {
        this.ownerTo = ownerTo;
    }

    public boolean isSetSchema() {
        return setSchema;
    }

    public void setSetSchema(boolean setSchema) {
        this.setSchema = setSchema;
    }

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public boolean isSetDefault() {
        return setDefault;
    }

    public void setSetDefault(boolean setDefault) {
        this.setDefault = setDefault;
    }

    public boolean isDropDefault() {
        return dropDefault;
    }

    public void setDropDefault(boolean dropDefault) {
        this.dropDefault = dropDefault;
    }

    public boolean isRenameTo() {
        return renameTo;
    }

    public void setRenameTo(boolean renameTo) {
        this.renameTo = renameTo;
    }

    public boolean isAlter() {
        return alter;
    }

    public void setAlter(boolean alter) {
        this.alter = alter;
    }

    public boolean isIfExists() {
        return ifExists;
    }

    public void setIfExists(boolean ifExists) {
        this.ifExists = ifExists;
    }

    public SQLName getViewName() {
        return viewName;
    }

    /**
     * Stores the name without setting this node as its parent. The same holds for every other
     * setter in this class.
     */
    public void setViewName(SQLName viewName) {
        this.viewName = viewName;
    }
    
    public SQLName getNewViewName() {
		return newViewName;
	}

	public void setNewViewName(SQLName newViewName) {
		this.newViewName = newViewName;
	}

	public SQLName getColumnName() {
        return columnName;
    }

    public void setColumnName(SQLName columnName) {
        this.columnName = columnName;
    }

    public SQLExpr getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(SQLExpr defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Only a Greenplum visitor sees this node; other visitors pass it by.
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    /**
     * Only visit is called, and its result is not used. No child is passed to the visitor.
     */
    public void accept0(GPASTVisitor visitor) {
        visitor.visit(this);
    }


}
