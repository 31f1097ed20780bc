/*
 * Column-alteration item for the DM dialect that extends the generic ALTER COLUMN node with three
 * flags and a new column name. Its generic accept0 sends DM visitors to the DM-specific walk and
 * lets an output visitor print the node's toString text. The DM walk descends only into the
 * inherited column.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmAlterTableAlterColumn extends SQLAlterTableAlterColumn implements DMSQLObject {
    private boolean setNull;
    private boolean setVisible;
    private boolean setNotVisible;
    private SQLName newColumnname;

    @Override
    protected void accept0(SQLASTVisitor v) {
        // A visitor that is neither a DmASTVisitor nor an SQLASTOutputVisitor gets no callbacks at
        // all for this node.
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            // getColumn comes from the generic base class, so the DM walk reaches the column
            // definition, while the flags and the new name are read through getters rather than
            // visited.
            acceptChild(visitor, this.getColumn());
        }
        visitor.endVisit(this);
    }

    public boolean isSetNull() {
        return setNull;
    }

    public void setSetNull(boolean setNull) {
        this.setNull = setNull;
    }

    public boolean isSetVisible() {
        return setVisible;
    }

    public void setSetVisible(boolean setVisible) {
        this.setVisible = setVisible;
    }

    public boolean isSetNotVisible() {
        return setNotVisible;
    }

    public void setSetNotVisible(boolean setNotVisible) {
        this.setNotVisible = setNotVisible;
    }

    public SQLName getNewColumnname() {
        return newColumnname;
    }

    public void setNewColumnname(SQLName newColumnname) {
        this.newColumnname = newColumnname;
    }
}
