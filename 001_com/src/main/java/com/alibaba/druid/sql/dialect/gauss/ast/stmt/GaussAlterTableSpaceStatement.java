/*
 * Holds the parts of a GaussDB alter-tablespace statement node as plain fields: the target name, a
 * new name with a rename flag, an owner name with an owner flag, a resize flag with a size name
 * and an unlimited flag, and a list of name-value set items. Callers fill it through setters and
 * read it through getters. Visiting goes through accept0, which passes the node on only to a
 * GaussASTVisitor.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussAlterTableSpaceStatement extends SQLStatementImpl implements SQLAlterStatement {
    private SQLName tableSpaceName;

    /**
     * Each flag and its value are stored on their own, so setting renameTo does not clear ownerTo
     * or resizeMaxsize.
     */
    private SQLName newTableSpaceName;
    private boolean ownerTo;
    private boolean renameTo;
    private SQLName ownerName;

    private boolean resizeMaxsize;
    private boolean unlimited;
    private SQLName spaceSize;
    /**
     * Starts as an empty list, so getParameterList returns a usable list unless setParameterList
     * was given null. The setter stores the caller's list reference without copying it.
     */
    private List<SQLUpdateSetItem> parameterList = new ArrayList<SQLUpdateSetItem>();
    /**
     * Tags the node with the gaussdb dialect when it is created.
     */
    public GaussAlterTableSpaceStatement() {
        dbType = DbType.gaussdb;
    }

    public SQLName getNewTableSpaceName() {
        return newTableSpaceName;
    }

    public void setNewTableSpaceName(SQLName newTableSpaceName) {
        this.newTableSpaceName = newTableSpaceName;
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

    public boolean isResizeMaxsize() {
        return resizeMaxsize;
    }

    public void setResizeMaxsize(boolean resizeMaxsize) {
        this.resizeMaxsize = resizeMaxsize;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public SQLName getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(SQLName spaceSize) {
        this.spaceSize = spaceSize;
    }

    public SQLName getTableSpaceName() {
        return tableSpaceName;
    }

    public void setTableSpaceName(SQLName tableSpaceName) {
        this.tableSpaceName = tableSpaceName;
    }

    public SQLName getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(SQLName ownerName) {
        this.ownerName = ownerName;
    }

    public List<SQLUpdateSetItem> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<SQLUpdateSetItem> parameterList) {
        this.parameterList = parameterList;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        }
    }

    /**
     * Reached through the cast above. That cast makes Java pick this overload at compile time, so
     * the Gauss visitor's visit method for this type runs.
     */
    public void accept0(GaussASTVisitor v) {
        v.visit(this);
    }
}
