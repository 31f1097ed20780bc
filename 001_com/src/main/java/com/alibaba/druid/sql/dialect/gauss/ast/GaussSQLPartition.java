/*
 * Mutable AST node for one gauss-dialect partition. It extends the generic SQLPartition with its
 * own name, a DEFAULT flag, a value list, start, end and every bounds, WITH items, column storage
 * directives, a tablespace and a sub-partition flag. The class only stores what a parser or
 * builder sets: flags and values are independent, and nothing checks that they agree. accept0
 * sends Gauss visitors to their visit overload for this node and lets any other visitor fall back
 * to SQLPartition's handling. toString renders the node through SQLUtils.
 */
package com.alibaba.druid.sql.dialect.gauss.ast;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLPartition;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussSQLPartition extends SQLPartition {
    private SQLName name;
    /**
     * Set independently of valueList; a true flag is accepted even when the list also holds
     * values.
     */
    private boolean ifDefault;
    /**
     * Declared as ArrayList, so setValueList must be given an ArrayList. The getter returns this
     * same list, so callers that add to it change the node.
     */
    private ArrayList<SQLExpr> valueList = new ArrayList<SQLExpr>();

    /**
     * The start, end and every groups each pair a presence flag with a value and a data-type
     * expression. The flags are plain booleans, so startInclusive and startExclusive can both be
     * true unless the caller prevents it.
     */
    private boolean start;
    private boolean startInclusive;
    private boolean startExclusive;

    private boolean end;
    private boolean endInclusive;
    private boolean endExclusive;

    private boolean every;
    private boolean everyInterval;

    /**
     * Protected, unlike the flags, so subclasses can read the bound expressions directly.
     */
    protected SQLExpr startValue;

    // for (value)
    protected SQLExpr startDataType;

    protected SQLExpr endValue;

    // for (value)
    protected SQLExpr endDataType;
    protected SQLExpr everyValue;

    // for (value)
    protected SQLExpr everyDataType;

    /**
     * The with flag and withList are kept apart: emptying the list leaves the flag as it was set.
     */
    private boolean with;
    private List<SQLUpdateSetItem> withList = new ArrayList<SQLUpdateSetItem>();

    /**
     * Starts empty; the getter returns this list itself, so edits made through it change the node.
     */
    private List<SQLExpr> columnStorageDirectiveList = new ArrayList<SQLExpr>();

    private SQLName tableSpace;

    private boolean subPartition;

    public SQLExpr getStartDataType() {
        return startDataType;
    }

    public void setStartDataType(SQLExpr startDataType) {
        this.startDataType = startDataType;
    }

    public SQLExpr getEndDataType() {
        return endDataType;
    }

    public void setEndDataType(SQLExpr endDataType) {
        this.endDataType = endDataType;
    }

    public SQLExpr getEveryDataType() {
        return everyDataType;
    }

    public void setEveryDataType(SQLExpr everyDataType) {
        this.everyDataType = everyDataType;
    }

    public SQLName getName() {
        return this.name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public boolean isIfDefault() {
        return ifDefault;
    }

    public void setIfDefault(boolean ifDefault) {
        this.ifDefault = ifDefault;
    }

    public ArrayList<SQLExpr> getValueList() {
        return valueList;
    }

    public void setValueList(ArrayList<SQLExpr> valueList) {
        this.valueList = valueList;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isStartInclusive() {
        return startInclusive;
    }

    public void setStartInclusive(boolean startInclusive) {
        this.startInclusive = startInclusive;
    }

    public boolean isStartExclusive() {
        return startExclusive;
    }

    public void setStartExclusive(boolean startExclusive) {
        this.startExclusive = startExclusive;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isEndInclusive() {
        return endInclusive;
    }

    public void setEndInclusive(boolean endInclusive) {
        this.endInclusive = endInclusive;
    }

    public boolean isEndExclusive() {
        return endExclusive;
    }

    public void setEndExclusive(boolean endExclusive) {
        this.endExclusive = endExclusive;
    }

    public boolean isEvery() {
        return every;
    }

    public void setEvery(boolean every) {
        this.every = every;
    }

    public boolean isEveryInterval() {
        return everyInterval;
    }

    public void setEveryInterval(boolean everyInterval) {
        this.everyInterval = everyInterval;
    }

    public SQLExpr getStartValue() {
        return startValue;
    }

    public void setStartValue(SQLExpr startValue) {
        this.startValue = startValue;
    }

    public SQLExpr getEndValue() {
        return endValue;
    }

    public void setEndValue(SQLExpr endValue) {
        this.endValue = endValue;
    }

    public SQLExpr getEveryValue() {
        return everyValue;
    }

    public void setEveryValue(SQLExpr everyValue) {
        this.everyValue = everyValue;
    }

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }

    public List<SQLUpdateSetItem> getWithList() {
        return withList;
    }

    public void setWithList(List<SQLUpdateSetItem> withList) {
        this.withList = withList;
    }

    public List<SQLExpr> getColumnStorageDirectiveList() {
        return columnStorageDirectiveList;
    }

    public void setColumnStorageDirectiveList(List<SQLExpr> columnStorageDirectiveList) {
        this.columnStorageDirectiveList = columnStorageDirectiveList;
    }

    public SQLName getTableSpace() {
        return tableSpace;
    }

    public void setTableSpace(SQLName tableSpace) {
        this.tableSpace = tableSpace;
    }

    public boolean isSubPartition() {
        return subPartition;
    }

    public void setSubPartition(boolean subPartition) {
        this.subPartition = subPartition;
    }

    /**
     * Non-Gauss visitors go to SQLPartition's accept0, so generic visitors still handle the node.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * This method makes only the visit call; no endVisit follows, and it visits no children
     * itself.
     */
    public void accept0(GaussASTVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Rendering goes through SQLUtils with DbType.greenplum.
        return SQLUtils.toSQLString(this, DbType.greenplum);
    }
}
