/*
 * Holds the parsed state of an alter-view statement node, which can be flagged as materialized.
 * The state is a flat set of boolean flags next to the names, expressions and lists they relate
 * to: a column name and default value, a new owner, a new schema, new view and column names,
 * parameter items and an expression list. Each flag is stored on its own and no setter clears
 * another. The combination the node describes therefore depends entirely on which setters the
 * caller used. Visiting passes the node only to a GaussASTVisitor.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussAlterViewStatement extends SQLStatementImpl  implements SQLAlterStatement {
    private boolean ifExists;
    private boolean alter;
    private boolean column;
    private boolean setDefault;
    private boolean dropDefault;
    private boolean ownerTo;
    private boolean renameTo;
    /**
     * rename and renameTo are two distinct flags with separate accessors; setting one leaves the
     * other unchanged.
     */
    private boolean rename;
    private boolean setSchema;
    private boolean set;
    private boolean reset;
    private SQLName viewName;
    private SQLName newViewName;
    private SQLName columnName;
    /**
     * defaultValue, newOwner and newSchema are typed SQLExpr rather than SQLName, so they can hold
     * any expression node, not only an identifier.
     */
    private SQLExpr defaultValue;
    private SQLExpr newOwner;
    private SQLExpr newSchema;
    private boolean materialized;
    private boolean columnTo;
    private SQLName newColumnName;

    /**
     * Both lists start empty so their getters return a usable list. The setters store the given
     * reference without copying, and passing null makes the matching getter return null.
     */
    private List<SQLUpdateSetItem> parameterList = new ArrayList<SQLUpdateSetItem>();
    private List<SQLExpr> itemList = new ArrayList<SQLExpr>();

    public SQLName getNewColumnName() {
        return newColumnName;
    }

    public void setNewColumnName(SQLName newColumnName) {
        this.newColumnName = newColumnName;
    }

    public boolean isColumnTo() {
        return columnTo;
    }

    public void setColumnTo(boolean columnTo) {
        this.columnTo = columnTo;
    }

    public boolean isMaterialized() {
        return materialized;
    }

    public boolean isRename() {
        return rename;
    }

    public void setRename(boolean rename) {
        this.rename = rename;
    }

    public void setMaterialized(boolean materialized) {
        this.materialized = materialized;
    }

    /**
     * Returns the live list, so items added through the returned reference change this node
     * directly.
     */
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
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        }
    }

    /**
     * Reached from the cast above. The static type GaussASTVisitor selects the visit overload for
     * this class.
     */
    public void accept0(GaussASTVisitor v) {
        v.visit(this);
    }
}
