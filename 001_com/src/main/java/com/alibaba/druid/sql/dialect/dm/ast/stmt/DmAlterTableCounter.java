/*
 * Tree node for ALTER TABLE COUNTER that carries a single with flag and has no child nodes.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * ALTER TABLE COUNTER
 */
public class DmAlterTableCounter extends DmSQLObjectImpl implements SQLAlterTableItem {
    private boolean with;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // With no children there is nothing to descend into, and endVisit runs whatever visit
        // returns.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }
}
