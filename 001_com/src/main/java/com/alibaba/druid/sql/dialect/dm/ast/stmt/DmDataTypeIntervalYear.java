/*
 * Models the DM INTERVAL YEAR data type, with the isToMonth flag recording the TO MONTH form. The
 * constructor fixes the type name. A DM visitor walks the argument list, and clone copies the
 * inherited state before copying the flag.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLDataTypeImpl;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmDataTypeIntervalYear extends SQLDataTypeImpl implements DMSQLObject {
    private boolean isToMonth = false;
    public DmDataTypeIntervalYear() {
        this.setName("INTERVAL YEAR");

    }

    @Override
    protected void accept0(SQLASTVisitor v) {
        // Any visitor that is neither a DM visitor nor an output visitor gets no callback.
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getArguments());
        }
        visitor.endVisit(this);
    }

    @Override
    public DmDataTypeIntervalYear clone() {
        DmDataTypeIntervalYear x = new DmDataTypeIntervalYear();
        // cloneTo copies the inherited data-type state. The flag lives only in this subclass, so
        // without the next line a TO MONTH type would clone as plain INTERVAL YEAR.
        this.cloneTo(x);
        x.isToMonth = isToMonth;
        return x;
    }

    public boolean isToMonth() {
        return isToMonth;
    }

    public void setToMonth(boolean toMonth) {
        isToMonth = toMonth;
    }
}
