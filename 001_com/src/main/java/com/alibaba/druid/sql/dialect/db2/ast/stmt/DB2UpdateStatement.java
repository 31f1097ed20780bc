/*
 * Lets a DB2 visitor see an UPDATE as a DB2 statement, while any other visitor walks it through
 * Druid's own UPDATE handling.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An UPDATE of DB2: Druid's, which DB2 visitors see as their own.
 */
public class DB2UpdateStatement extends SQLUpdateStatement implements DB2SQLStatement {

    public DB2UpdateStatement() {
        // Records db2 as the statement's database type.
        super(DbType.db2);
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        // Children are walked only when visit returns true; endVisit runs either way.
        if (visitor.visit(this)) {
            acceptChild(visitor);
        }
        visitor.endVisit(this);
    }
}
