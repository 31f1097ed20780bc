package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

/**
 * ALTER TABLESPACE sales ADD DATAFILE 'sales_desk.f' SIZE 500M;
 */
public class SQLAlterTablespaceAddDatafile extends SQLObjectImpl implements SQLAlterTablespacleItem {

    /**
     * Starts as an empty list. The setter replaces the reference without copying, and accept0 does
     * not visit these items.
     */
    protected ArrayList<SQLCreateTablespaceStatement.FileItem> fileItems = new ArrayList<>();

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public ArrayList<SQLCreateTablespaceStatement.FileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(ArrayList<SQLCreateTablespaceStatement.FileItem> fileItems) {
        this.fileItems = fileItems;
    }
}
