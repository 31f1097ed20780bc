/*
 * Tree node that sets a subpartition template for a table. It holds a list of subpartition
 * definitions, a count expression and a list of storage names. Only the template list is walked by
 * DM visitors, while the count and the store-in names are read through getters.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLSubPartition;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DmAlterTableSetPartitionTemplate extends DmSQLObjectImpl implements SQLAlterTableItem {
    /**
     * Starts as an empty list but is replaced wholesale by the setter, so code holding the old
     * list will not see later assignments.
     */
    protected List<SQLSubPartition> subPartitionTemplate = new ArrayList<SQLSubPartition>();
    /**
     * Null until setSubPartitionsCount is called.
     */
    protected SQLExpr subPartitionsCount;
    /**
     * Follows the same rule as the template: it starts empty and the setter swaps in a new list.
     */
    protected List<SQLName> storeIn = new ArrayList<SQLName>();

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            // Each template entry is passed to the visitor in list order, and only when visit
            // accepts this node.
            acceptChild(visitor, this.subPartitionTemplate);
        }
        visitor.endVisit(this);
    }

    public List<SQLSubPartition> getSubPartitionTemplate() {
        return subPartitionTemplate;
    }

    public void setSubPartitionTemplate(List<SQLSubPartition> subPartitionTemplate) {
        this.subPartitionTemplate = subPartitionTemplate;
    }

    public SQLExpr getSubPartitionsCount() {
        return subPartitionsCount;
    }

    public void setSubPartitionsCount(SQLExpr subPartitionsCount) {
        this.subPartitionsCount = subPartitionsCount;
    }

    public List<SQLName> getStoreIn() {
        return storeIn;
    }

    public void setStoreIn(List<SQLName> storeIn) {
        this.storeIn = storeIn;
    }
}
