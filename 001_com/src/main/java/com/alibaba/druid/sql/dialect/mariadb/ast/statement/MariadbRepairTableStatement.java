/*
 * Node for a MariaDB REPAIR TABLE statement, tagged with the mariadb database type, which MariaDB
 * visitors receive as its own type.
 */
package com.alibaba.druid.sql.dialect.mariadb.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.dialect.mariadb.visitor.MariadbASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * REPAIR TABLE. Druid's MySQL parser has no node for it.
 */
public class MariadbRepairTableStatement extends SQLStatementImpl {

    public MariadbRepairTableStatement() {
        super(DbType.mariadb);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // A MariaDB visitor gets visit then endVisit, and no child is walked. Every other visitor
        // falls back to the base class's accept0.
        if (visitor instanceof MariadbASTVisitor) {
            ((MariadbASTVisitor) visitor).visit(this);
            ((MariadbASTVisitor) visitor).endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
