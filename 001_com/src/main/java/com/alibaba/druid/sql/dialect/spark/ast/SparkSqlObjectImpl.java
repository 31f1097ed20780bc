package com.alibaba.druid.sql.dialect.spark.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Base of the Spark nodes that are neither expressions nor statements. A SparkVisitor gets the
 * node's own visit; other visitors pass it by.
 */
public abstract class SparkSqlObjectImpl extends SQLObjectImpl implements SparkSqlObject {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        }
    }

    public abstract void accept0(SparkVisitor visitor);

    /**
     * Both null, or equal.
     */
    protected static boolean objectEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * o is not null and of self's own class, so equals may cast it.
     */
    protected static boolean objectNullEquals(Object self, Object o) {
        return o != null && self.getClass() == o.getClass();
    }
}
