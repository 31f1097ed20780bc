/*
 * Base class for Gauss expression nodes. Subclasses supply only the Gauss-visitor traversal, while
 * generic visitor dispatch and text output are handled here.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExprImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class GaussExprImpl extends SQLExprImpl implements GaussExpr {

    /**
     * Each subclass visits its own children here; this method is reached only through the generic
     * accept0 below.
     */
    @Override
    public abstract void accept0(GaussASTVisitor visitor);

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Only a Gauss visitor sees these nodes; other visitors pass them by.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    /**
     * The text form is printed in PostgreSQL syntax through SQLUtils.
     */
    @Override
    public String toString() {
        return SQLUtils.toPGString(this);
    }
}
