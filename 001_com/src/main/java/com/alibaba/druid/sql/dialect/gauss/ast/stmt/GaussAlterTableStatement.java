package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER TABLE of the Gauss dialect. Its items are the ones Druid's PostgreSQL parser reads.
 */
public class GaussAlterTableStatement extends SQLAlterTableStatement implements GaussSQLStatement {

    public GaussAlterTableStatement() {
        super(DbType.gaussdb);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The table, then the items.
     */
    @Override
    public void accept0(GaussASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getTableSource());
            acceptChild(visitor, getItems());
        }
        visitor.endVisit(this);
    }
}
