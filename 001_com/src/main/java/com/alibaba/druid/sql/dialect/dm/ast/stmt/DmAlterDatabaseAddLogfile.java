/*
 * ALTER DATABASE item in the DM dialect that holds a list of DmLogfile entries and a boxed node
 * flag, where null means unset.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterDatabaseItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DmAlterDatabaseAddLogfile extends DmSQLObjectImpl implements SQLAlterDatabaseItem {
    protected Boolean node;
    /**
     * Starts empty so callers can add to it directly; setFileItems replaces the list object
     * itself.
     */
    protected List<DmLogfile> fileItems = new ArrayList<DmLogfile>();

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The visit result is ignored and no file item is walked as a child; visitors read them
        // through getFileItems.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public List<DmLogfile> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<DmLogfile> fileItems) {
        this.fileItems = fileItems;
    }

    public Boolean getNode() {
        return node;
    }

    public void setNode(Boolean node) {
        this.node = node;
    }
}
