/*
 * ALTER DATABASE item in the DM dialect that holds the current and new log file paths as two name
 * lists.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterDatabaseItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DmAlterDatabaseRenameLogfile extends DmSQLObjectImpl implements SQLAlterDatabaseItem {
    /**
     * Both lists start empty, and each setter swaps in a new list object; nothing in this class
     * ties the two lists' lengths together.
     */
    protected List<SQLName> filepathItems = new ArrayList<SQLName>();
    protected List<SQLName> newFilepathItems = new ArrayList<SQLName>();

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The names are not walked as children, and endVisit runs regardless of what visit
        // returns.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public List<SQLName> getFilepathItems() {
        return filepathItems;
    }

    public void setFilepathItems(List<SQLName> filepathItems) {
        this.filepathItems = filepathItems;
    }

    public List<SQLName> getNewFilepathItems() {
        return newFilepathItems;
    }

    public void setNewFilepathItems(List<SQLName> newFilepathItems) {
        this.newFilepathItems = newFilepathItems;
    }
}
