/*
 * Tree node for an ALTER TABLE item that adds one partition, holding the partition definition set
 * by the parser and exposing it to DM visitors.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLPartition;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterTableAddPartition extends DmSQLObjectImpl implements SQLAlterTableItem {
    private SQLPartition partition;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The partition is passed to the visitor only if visit accepts this node, and endVisit
        // always follows.
        if (visitor.visit(this)) {
            acceptChild(visitor, partition);
        }
        visitor.endVisit(this);
    }

    public SQLPartition getPartition() {
        return partition;
    }

    public void setPartition(SQLPartition partition) {
        this.partition = partition;
    }
}
