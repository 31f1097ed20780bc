/*
 * Cast expression in the Greenplum tree. A Greenplum visitor walks the cast operand and then the
 * target data type. Any other visitor falls back to the SQLCastExpr dispatch, and toString prints
 * with the PostgreSQL printer.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.expr.SQLCastExpr;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GPTypeCastExpr extends SQLCastExpr implements GPExpr {
    @Override
    public void accept0(GPASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, expr);
            acceptChild(visitor, dataType);
        }
        // endVisit runs even when visit returns false and the children are skipped.
        visitor.endVisit(this);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public String toString() {
        return SQLUtils.toPGString(this);
    }
}
