package com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The ALL IN TABLESPACE ... SET TABLESPACE item of the PostgreSQL fork's ALTER TABLE.
 * Druid's PostgreSQL parser makes its own nodes instead, so only the visitors name this one.
 */
public class PGAlterTableSetNewTableSpace extends SQLObjectImpl implements SQLAlterTableItem {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof PGASTVisitor) {
            PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
            pgVisitor.visit(this);
            pgVisitor.endVisit(this);
        }
    }
}
