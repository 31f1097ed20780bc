/*
 * Tree node for ALTER TABLE DEFAULT DIRECTORY, storing the directory name set by the parser.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * ALTER TABLE DEFAULT DIRECTORY
 */
public class DmAlterTableDefaultDirectory extends DmSQLObjectImpl implements SQLAlterTableItem {
    /**
     * Protected, so subclasses can assign it directly as well as through setDirectory.
     */
    protected SQLName directory;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The directory name is not handed to the visitor, which reads it through getDirectory,
        // and endVisit follows visit unconditionally.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public SQLName getDirectory() {
        return directory;
    }

    public void setDirectory(SQLName directory) {
        this.directory = directory;
    }
}
