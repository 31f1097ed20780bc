/*
 * Represents a Spark REFRESH statement whose Type says whether the name denotes a table, a
 * function or a resource path. Only the name expression is a visited child; the type is a plain
 * enum field. Spark visitors take the Spark visit and other visitors fall back to the generic
 * statement visit.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * REFRESH TABLE table_identifier
 * <p>
 * REFRESH FUNCTION function_identifier
 * <p>
 * REFRESH resource_path
 */
public class SparkRefreshStatement extends SQLStatementImpl implements SparkStatement {
    private SQLExpr name;
    private Type type;

    public SparkRefreshStatement() {
        super(DbType.spark);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, name);
        }
        v.endVisit(this);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public SQLExpr getName() {
        return name;
    }

    /**
     * Null is accepted and stored without a parent link; a non-null name is made a child of this
     * statement before it is stored.
     */
    public void setName(SQLExpr x) {
        if (x != null) {
            x.setParent(this);
        }
        this.name = x;
    }

    public enum Type {
        TABLE("TABLE"),
        FUNCTION("FUNCTION"),
        RESOURCE_PATH("RESOURCE_PATH");

        /**
         * Text form of each constant, which matches the constant's own name.
         */
        public final String name;

        Type(String name) {
            this.name = name;
        }
    }
}
