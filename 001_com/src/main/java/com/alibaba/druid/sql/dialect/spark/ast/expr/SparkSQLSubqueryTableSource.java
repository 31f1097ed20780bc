package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A subquery in FROM: Druid's subquery table source as a Spark node, so that the Spark visitors
 * give it its own scope.
 */
public class SparkSQLSubqueryTableSource extends SQLSubqueryTableSource implements SparkSqlObject {

    public SparkSQLSubqueryTableSource(SQLSelect select, String alias) {
        super(select, alias);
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
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getSelect());
        }
        visitor.endVisit(this);
    }
}
