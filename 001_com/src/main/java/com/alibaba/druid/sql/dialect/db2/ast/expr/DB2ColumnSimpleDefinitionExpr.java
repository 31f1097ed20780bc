package com.alibaba.druid.sql.dialect.db2.ast.expr;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A column definition (name type) in the AS list of a function in FROM, of the DB2 fork.
 * Druid's DB2 parser, which reads DB2 here, does not make this node; only the visitors name it.
 */
public class DB2ColumnSimpleDefinitionExpr extends SQLObjectImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
            db2Visitor.visit(this);
            db2Visitor.endVisit(this);
        }
    }

    @Override
    public DB2ColumnSimpleDefinitionExpr clone() {
        return new DB2ColumnSimpleDefinitionExpr();
    }
}
