package com.alibaba.druid.sql.dialect.spark.ast;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Base of the Spark expression nodes, as SparkSqlObjectImpl.
 */
public abstract class SparkSqlExprImpl extends SQLExprImpl implements SparkSqlExpr, SparkSqlObject {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        }
    }

    public abstract void accept0(SparkVisitor visitor);

    /**
     * A node that declares no equality of its own is equal only to itself.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /**
     * A node that declares no copy of its own cannot be copied.
     */
    @Override
    public SQLExpr clone() {
        throw new UnsupportedOperationException(getClass().getName());
    }

    protected static boolean objectEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    protected static boolean objectNullEquals(Object self, Object o) {
        return o != null && self.getClass() == o.getClass();
    }
}
