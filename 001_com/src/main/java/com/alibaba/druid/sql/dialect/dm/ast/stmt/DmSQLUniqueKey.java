/*
 * DM unique-key constraint that records clustered, unique and key keyword flags plus a tablespace
 * expression on top of SQLUnique. A DM visitor receives only the constraint name as a child. An
 * output visitor prints toString(), and other visitors get no callback.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLConstraint;
import com.alibaba.druid.sql.ast.statement.SQLPrimaryKey;
import com.alibaba.druid.sql.ast.statement.SQLTableConstraint;
import com.alibaba.druid.sql.ast.statement.SQLTableElement;
import com.alibaba.druid.sql.ast.statement.SQLUnique;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmSQLUniqueKey extends SQLUnique implements SQLConstraint, SQLPrimaryKey, SQLTableElement, SQLTableConstraint ,DMSQLObject{
    /**
     * Boxed flags that are null when unset, so an absent keyword can be told apart from an
     * explicit false.
     */
    protected Boolean clustered;
    protected Boolean unique;
    protected Boolean key;
    /**
     * Null until set. It is not passed to any visitor, so code that needs it reads it through the
     * getter.
     */
    private SQLExpr tablespacename;


    @Override
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            // Only the name is handed to the visitor. The inherited key columns and the DM fields
            // are not traversed here.
            this.acceptChild(visitor, this.getName());
        }

        visitor.endVisit(this);
    }

    public SQLExpr getTablespacename() {
        return tablespacename;
    }

    public void setTablespacename(SQLExpr tablespacename) {
        this.tablespacename = tablespacename;
    }

    public Boolean getClustered() {
        return clustered;
    }

    public void setClustered(Boolean clustered) {
        this.clustered = clustered;
    }

    public Boolean getUnique() {
        return unique;
    }

    public void setUnique(Boolean unique) {
        this.unique = unique;
    }

    public Boolean getKey() {
        return key;
    }

    public void setKey(Boolean key) {
        this.key = key;
    }
}
