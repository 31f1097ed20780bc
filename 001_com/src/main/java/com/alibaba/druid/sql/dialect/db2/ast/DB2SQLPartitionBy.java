package com.alibaba.druid.sql.dialect.db2.ast;

import com.alibaba.druid.sql.ast.SQLPartitionBy;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A PARTITION BY clause of the DB2 fork.
 * Druid's DB2 parser, which reads DB2 here, does not make this node; only the visitors name it.
 */
public class DB2SQLPartitionBy extends SQLPartitionBy {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            // The DB2 visitor has no endVisit for this node.
            ((DB2ASTVisitor) visitor).visit(this);
        }
    }

    @Override
    public DB2SQLPartitionBy clone() {
        DB2SQLPartitionBy x = new DB2SQLPartitionBy();
        cloneTo(x);
        return x;
    }
}
