/*
 * Base class for Greenplum expressions: subclasses supply the Greenplum accept0, and generic
 * dispatch forwards only Greenplum visitors to it.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExprImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class GPExprImpl extends SQLExprImpl implements GPExpr {

    @Override
    public abstract void accept0(GPASTVisitor visitor);

    /**
     * Routes generic dispatch to the Greenplum overload; other visitors pass these nodes by.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    @Override
    public String toString() {
        // Prints with the PostgreSQL printer from SQLUtils rather than a Greenplum-specific one.
        return SQLUtils.toPGString(this);
    }
}
