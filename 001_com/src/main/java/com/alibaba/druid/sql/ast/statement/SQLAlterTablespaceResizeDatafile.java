package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER TABLESPACE artspace RESIZE datafile 'art.f' SIZE 520000M;
 */
public class SQLAlterTablespaceResizeDatafile  extends SQLObjectImpl implements SQLAlterTablespacleItem{
    /**
     * Both fields stay null until set. accept0 visits neither, so visitors read the path and size
     * through the getters.
     */
    private SQLName filepath;
    private SQLExpr filesize;

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public SQLName getFilepath() {
        return filepath;
    }

    public void setFilepath(SQLName filepath) {
        this.filepath = filepath;
    }

    public SQLExpr getFilesize() {
        return filesize;
    }

    public void setFilesize(SQLExpr filesize) {
        this.filesize = filesize;
    }
}
