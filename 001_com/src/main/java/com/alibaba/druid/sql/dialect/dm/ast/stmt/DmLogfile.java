/*
 * Describes one log file entry as a path name and a size expression, both null until set. Visiting
 * reports the node but traverses neither field.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmLogfile extends DmSQLObjectImpl {
    protected SQLName filepath;
    protected SQLExpr filesize;

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {

        }
        visitor.endVisit(this);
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
