/*
 * Holds one Greenplum partition definition as a bag of flags and expressions: a name, a DEFAULT
 * marker, a value list, START/END/EVERY bounds with their value and data-type expressions, WITH
 * options, column storage directives, a tablespace and a sub-partition marker. The class checks no
 * combination of flags; a parser sets them and an output visitor reads them back. Dispatch sends a
 * Greenplum visitor to a visit call on this node, while any other visitor falls back to the
 * SQLPartition handling in the superclass. toString renders the node through that same path with
 * the Greenplum dialect.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLPartition;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GPSQLPartition extends SQLPartition {
    private SQLName name;

    private boolean ifDefault;

    /**
     * Starts empty and the getter returns this same list, so callers add values to it directly
     * instead of calling the setter.
     */
    private ArrayList<SQLExpr> valueList = new ArrayList<SQLExpr>();

    /**
     * The start flag and its two qualifiers are independent booleans; setting one never clears or
     * sets another.
     */
    private boolean start;

    private boolean startInclusive;

    private boolean startExclusive;

    /**
     * Same pattern as the start flags, for the END bound.
     */
    private boolean end;

    private boolean endInclusive;

    private boolean endExclusive;

    /**
     * Same pattern for EVERY, with everyInterval as its own separate marker.
     */
    private boolean every;

    private boolean everyInterval;

    /**
     * The value and data-type expressions are plain references; their setters do not set the
     * parent of the expression.
     */
    protected SQLExpr startValue;
    protected SQLExpr startDataType;

    protected SQLExpr endValue;
    protected SQLExpr endDataType;

    protected SQLExpr everyValue;
    protected SQLExpr everyDataType;

    private boolean with;
    /**
     * Both lists start empty, so they are only null if a caller passes null to a setter.
     */
    private List<SQLUpdateSetItem> withList = new ArrayList<SQLUpdateSetItem>();
    private List<SQLExpr> columnStorageDirectiveList = new ArrayList<SQLExpr>();

    private SQLName tableSpace;

    /**
     * Set independently of the owning PARTITION BY node's own sub-partition marker.
     */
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
        return name;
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
     * The check is needed because this class extends the generic SQLPartition rather than a
     * Greenplum base type.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * Calls only visit: no endVisit follows and no child is walked here, so a visitor reads the
     * bounds and lists from the node itself.
     */
    public void accept0(GPASTVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Goes through SQLUtils with the Greenplum dialect, which reaches the Greenplum dispatch
     * above.
     */
    public String toString() {
        return SQLUtils.toSQLString(this, DbType.greenplum);
    }
}
