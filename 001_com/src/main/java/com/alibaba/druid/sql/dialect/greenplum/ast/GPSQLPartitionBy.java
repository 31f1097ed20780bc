/*
 * Describes a Greenplum PARTITION BY clause: the partition column, the partition type, the
 * partitions defined under it, and nested sub-partition clauses of the same type. A tree forms
 * because each sub-partition entry is itself a GPSQLPartitionBy with its own lists. Only a
 * Greenplum visitor sees this node, and it receives one visit call with no children walked, so
 * output code reads the lists directly.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLPartitionBy;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class GPSQLPartitionBy extends SQLPartitionBy {
    private SQLName column;
    private SQLName partitionType;

    /**
     * Each entry can hold its own sub-partition list, so nesting has no fixed depth.
     */
    private ArrayList<GPSQLPartitionBy> subPartitionByList = new ArrayList<GPSQLPartitionBy>();

    private ArrayList<GPSQLPartition> partitionList = new ArrayList<GPSQLPartition>();

    /**
     * Set independently of ifSubPartitionBy; no method ties the two together.
     */
    private boolean ifUseTemplate;

    private boolean ifSubPartitionBy;

    public boolean isIfUseTemplate() {
        return ifUseTemplate;
    }

    public void setIfUseTemplate(boolean ifUseTemplate) {
        this.ifUseTemplate = ifUseTemplate;
    }

    public boolean isIfSubPartitionBy() {
        return ifSubPartitionBy;
    }

    public void setIfSubPartitionBy(boolean ifSubPartitionBy) {
        this.ifSubPartitionBy = ifSubPartitionBy;
    }

    public SQLName getColumn() {
        return column;
    }

    public void setColumn(SQLName column) {
        this.column = column;
    }

    public SQLName getPartitionType() {
        return partitionType;
    }

    public void setPartitionType(SQLName partitionType) {
        this.partitionType = partitionType;
    }

    public ArrayList<GPSQLPartitionBy> getSubPartitionByList() {
        return subPartitionByList;
    }

    public void setSubPartitionByList(ArrayList<GPSQLPartitionBy> subPartitionByList) {
        this.subPartitionByList = subPartitionByList;
    }

    public ArrayList<GPSQLPartition> getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(ArrayList<GPSQLPartition> partitionList) {
        this.partitionList = partitionList;
    }

    /**
     * Unlike GPSQLPartition, a non-Greenplum visitor gets no fallback to the superclass and passes
     * this node by.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    public void accept0(GPASTVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public SQLPartitionBy clone() {
        return null;
    }
}
