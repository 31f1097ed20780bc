/*
 * Mutable gauss-dialect partition-by node. It holds a column, a partition type name, a list of
 * partitions and a list of nested GaussSQLPartitionBy nodes, plus template and sub-partition-by
 * flags. accept0 reacts only to a GaussASTVisitor.
 */
package com.alibaba.druid.sql.dialect.gauss.ast;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLPartitionBy;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class GaussSQLPartitionBy extends SQLPartitionBy {
    private SQLName column;
    private SQLName partitionType;
    /**
     * Nested partition-by nodes of this same class. Like partitionList, the getter returns the
     * list itself and the setter needs an ArrayList.
     */
    private ArrayList<GaussSQLPartitionBy> subPartitionByList=new ArrayList<GaussSQLPartitionBy>();
    private ArrayList<GaussSQLPartition> partitionList = new ArrayList<GaussSQLPartition>();
    /**
     * Both flags are plain booleans set by the builder; nothing ties ifSubPartitionBy to whether
     * subPartitionByList has entries.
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

    public ArrayList<GaussSQLPartitionBy> getSubPartitionByList() {
        return subPartitionByList;
    }

    public void setSubPartitionByList(ArrayList<GaussSQLPartitionBy> subPartitionByList) {
        this.subPartitionByList = subPartitionByList;
    }

    public ArrayList<GaussSQLPartition> getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(ArrayList<GaussSQLPartition> partitionList) {
        this.partitionList = partitionList;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Unlike GaussSQLPartition, there is no else branch, so a non-Gauss visitor gets no
        // callback from this node and does not traverse it.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    public void accept0(GaussASTVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public SQLPartitionBy clone() {
        return null;
    }
}
