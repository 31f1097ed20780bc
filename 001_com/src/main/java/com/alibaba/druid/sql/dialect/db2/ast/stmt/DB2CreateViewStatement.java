package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE VIEW of the DB2 fork.
 * Druid's DB2 parser, which reads DB2 here, does not make this node; only the visitors name it.
 */
public class DB2CreateViewStatement extends SQLCreateViewStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
            db2Visitor.visit(this);
            db2Visitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
