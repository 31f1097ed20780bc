/*
 * Tree node for moving a partition to a tablespace, identified by partition name and a partition
 * type shared with DmAlterTableModifyPartition.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterTableMovePartition extends DmSQLObjectImpl implements SQLAlterTableItem {
    private SQLName name;
    private SQLName tablespace;
    private DmAlterTableModifyPartition.Type type;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // None of name, tablespace or type is handed to the visitor, which must read them through
        // the getters, and endVisit always follows visit.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public DmAlterTableModifyPartition.Type getType() {
        return type;
    }

    public void setType(DmAlterTableModifyPartition.Type type) {
        this.type = type;
    }

    public SQLName getTablespace() {
        return tablespace;
    }

    public void setTablespace(SQLName tablespace) {
        this.tablespace = tablespace;
    }
}
