package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * ALTER TABLE ... MODIFY PARTITION of DM. Only the DM visitors name it; its Type tells a partition
 * from a subpartition, here and in the exchange and move items.
 */
public class DmAlterTableModifyPartition extends DmSQLObjectImpl implements SQLAlterTableItem {

    public enum Type {
        PARTITION, SUBPARTITION
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
