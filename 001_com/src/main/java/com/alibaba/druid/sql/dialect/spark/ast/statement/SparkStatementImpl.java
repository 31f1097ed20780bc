/*
 * Base for statements built only as Spark nodes: each is tagged with the Spark database type and
 * reached only by a SparkVisitor, and subclasses get null-aware helpers for their equals.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Base of the Spark statements, as com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObjectImpl.
 */
public abstract class SparkStatementImpl extends SQLStatementImpl implements SparkStatement {

    public SparkStatementImpl() {
        super(DbType.spark);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Any other visitor skips the statement and everything under it.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        }
    }

    public abstract void accept0(SparkVisitor visitor);

    protected static boolean objectEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    protected static boolean objectNullEquals(Object self, Object o) {
        // Requires the same class, so an equals override may cast o afterwards.
        return o != null && self.getClass() == o.getClass();
    }
}
