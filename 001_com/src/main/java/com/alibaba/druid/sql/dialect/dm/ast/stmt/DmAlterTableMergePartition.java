/*
 * Tree node for merging partitions, where nameList holds the partitions named in the statement and
 * into names the target.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DmAlterTableMergePartition extends DmSQLObjectImpl implements SQLAlterTableItem {
    /**
     * Final and created empty, so it is never null, and callers add names through the list
     * returned by getNameList rather than replacing it.
     */
    protected final List<SQLExpr> nameList = new ArrayList<SQLExpr>();
    protected SQLName into;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // Neither the names nor the target are handed to the visitor, so only visit and endVisit
        // fire.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public List<SQLExpr> getNameList() {
        return nameList;
    }

    public SQLName getInto() {
        return into;
    }

    public void setInto(SQLName into) {
        this.into = into;
    }
}
