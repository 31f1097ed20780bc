/*
 * DM form of a column REFERENCES clause that adds two optional Boolean options, pendant and
 * withIndex. A DM visitor receives only the name child, and an output visitor prints the text.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLColumnReference;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmSQLColumnReference extends SQLColumnReference implements DMSQLObject {

/**
 * Boxed, so null marks an option that was never set, as distinct from an explicit false.
 */
private Boolean pendant;
private Boolean withIndex;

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
            // The DM traversal hands only getName() to the visitor. The other inherited parts of
            // the reference are not visited here.
            this.acceptChild(visitor, this.getName());
        }

        visitor.endVisit(this);
    }
    public Boolean getPendant() {
        return pendant;
    }

    public void setPendant(Boolean pendant) {
        this.pendant = pendant;
    }

    public Boolean getWithIndex() {
        return withIndex;
    }

    public void setWithIndex(Boolean withIndex) {
        this.withIndex = withIndex;
    }
}
