/*
 * Tree node for changing a table's disk space setting, holding a numeric limit and an unlimited
 * flag.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterTableModifyDiskspace extends DmSQLObjectImpl implements SQLAlterTableItem {
    /**
     * Boxed types let null mean the value was never set, as distinct from zero or false.
     */
    private Integer spacelimit;
    private Boolean unlimited;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // No children are visited, and endVisit always follows visit.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public Integer getSpacelimit() {
        return spacelimit;
    }

    public void setSpacelimit(Integer spacelimit) {
        this.spacelimit = spacelimit;
    }

    public Boolean getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
    }
}
