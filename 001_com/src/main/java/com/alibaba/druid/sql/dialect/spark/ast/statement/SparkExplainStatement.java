/*
 * Represents a Spark EXPLAIN statement, adding codegen, cost and formatted flags to the generic
 * explain node. A Spark visitor sees only the wrapped statement as a child. Any other visitor is
 * handed to the generic explain visit.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLExplainStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SparkExplainStatement extends SQLExplainStatement implements SparkStatement {

    /**
     * Plain flags for the CODEGEN, COST and FORMATTED keywords; none of the three is visited as a
     * child.
     */
    private boolean codegen;

    private boolean cost;

    private boolean formatted;

    /**
     * The no-argument form fixes the dialect to Spark; the other form lets the caller choose it.
     */
    public SparkExplainStatement() {
        super(DbType.spark);
    }

    public SparkExplainStatement(DbType dbType) {
        super(dbType);
    }

    public boolean isCodegen() {
        return codegen;
    }

    public void setCodegen(boolean codegen) {
        this.codegen = codegen;
    }

    public boolean isCost() {
        return cost;
    }

    public void setCost(boolean cost) {
        this.cost = cost;
    }

    public boolean isFormatted() {
        return formatted;
    }

    public void setFormatted(boolean formatted) {
        this.formatted = formatted;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, statement);
        }
        v.endVisit(this);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }
}
