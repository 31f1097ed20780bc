/*
 * DM dialect constraint built on the generic constraint node that adds only visitor dispatch. DM
 * visitors get the DM callbacks, an output visitor prints the node's toString text, and any other
 * visitor gets nothing.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmConstraint extends SQLConstraintImpl implements DMSQLObject {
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
        // No children are walked, and endVisit follows visit whatever it returns.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }
}
