/*
 * Gives SHOW TABLES a Spark visit that treats the statement as a leaf; other visitors take the
 * base statement's walk.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.statement.SQLShowTablesStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * SHOW TABLES: Druid's statement as a Spark node.
 */
public class SparkShowTableStatement extends SQLShowTablesStatement implements SparkStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        // None of the statement's parts are walked here, so the visit result has nothing to gate.
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
