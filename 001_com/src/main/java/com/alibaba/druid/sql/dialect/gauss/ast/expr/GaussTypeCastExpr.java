/*
 * A cast expression in Gauss syntax that keeps every field of the generic cast node and adds
 * dispatch to Gauss visitors and PostgreSQL-style printing.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.expr.SQLCastExpr;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussTypeCastExpr  extends SQLCastExpr implements GaussExpr {

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The operand is visited before the target data type.
        if (visitor.visit(this)) {
            acceptChild(visitor, expr);
            acceptChild(visitor, dataType);
        }
        visitor.endVisit(this);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Unlike the other Gauss nodes here, a non-Gauss visitor is not ignored: it falls back to
        // the generic cast traversal, so such visitors still see an ordinary cast.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public String toString() {
        return SQLUtils.toPGString(this);
    }
}
