/*
 * Extends the generic ALTER TABLE node with Greenplum only and all-in-tablespace flags, and tags
 * it with the greenplum db type. A Greenplum visitor walks the table source and then the alter
 * items, and other visitors get the base walk.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GPAlterTableStatement extends SQLAlterTableStatement implements GPSQLStatement, SQLAlterStatement {
    /**
     * Both flags start false and are read only through their getters. accept0 does not look at
     * them.
     */
    private boolean only = false;

    private boolean allInTableSpace = false;

    public boolean isAllInTableSpace() {
        return allInTableSpace;
    }

    public void setAllInTableSpace(boolean allInTableSpace) {
        this.allInTableSpace = allInTableSpace;
    }

    public boolean isOnly() {
        return only;
    }

    public void setOnly(boolean only) {
        this.only = only;
    }

    public GPAlterTableStatement() {
        this.dbType = DbType.greenplum;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    public void accept0(GPASTVisitor visitor) {
        // The table source is visited before the items, so a visitor sees the target before the
        // changes. endVisit runs even when visit returns false.
        if (visitor.visit(this)) {
            acceptChild(visitor, this.getTableSource());
            acceptChild(visitor, this.getItems());
        }
        visitor.endVisit(this);
    }
}
