/*
 * Column constraint in the DM dialect that carries a tablespace name and an optional enable flag.
 * It plugs into both generic and DM visitors.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLColumnConstraint;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DMIndexTablespacleConstraint extends SQLConstraintImpl implements SQLColumnConstraint, DMSQLObject {
    private SQLExpr tablespacename;

    /**
     * Boxed, so null can mean the flag was never set, as distinct from true or false.
     */
    private Boolean enable;

    @Override
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public DMIndexTablespacleConstraint clone() {
        DMIndexTablespacleConstraint x = new DMIndexTablespacleConstraint();
        // cloneTo copies the state held by the base constraint before this class's own fields. The
        // tablespace expression is cloned, while the Boolean is shared because it is immutable.
        super.cloneTo(x);
        if (tablespacename != null) {
            x.setTablespacename(tablespacename.clone());
        }
        x.setEnable(enable);
        return x;
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The tablespace expression is walked only when visit returns true; endVisit runs either
        // way.
        if (visitor.visit(this)) {
            acceptChild(visitor, this.getTablespacename());
        }
        visitor.endVisit(this);
    }

    public SQLExpr getTablespacename() {
        return tablespacename;
    }

    public void setTablespacename(SQLExpr tablespacename) {
        this.tablespacename = tablespacename;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
