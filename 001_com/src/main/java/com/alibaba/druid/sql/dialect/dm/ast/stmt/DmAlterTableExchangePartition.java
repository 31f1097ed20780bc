/*
 * Tree node for exchanging a partition with another table. It keeps the partition name, a
 * partition type, and the table source to swap with. A DM visitor walking it descends only into
 * the table source and reads the name and type through the getters.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterTableExchangePartition extends DmSQLObjectImpl implements SQLAlterTableItem {
    private SQLName name;
    /**
     * Reuses the Type nested in DmAlterTableModifyPartition, so this node and the move-partition
     * node share the same type.
     */
    private DmAlterTableModifyPartition.Type type;
    private SQLExprTableSource tableSource;

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            // The table source is the only child passed to the visitor, and only when visit
            // returns true.
            acceptChild(visitor, this.tableSource);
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

    public SQLExprTableSource getTableSource() {
        return tableSource;
    }

    public void setTableSource(SQLExprTableSource tableSource) {
        this.tableSource = tableSource;
    }
}
