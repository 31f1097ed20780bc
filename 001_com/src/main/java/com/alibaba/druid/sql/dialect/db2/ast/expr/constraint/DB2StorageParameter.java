package com.alibaba.druid.sql.dialect.db2.ast.expr.constraint;

import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2OptionValue;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A storage parameter of an index of the DB2 fork, WITH (name [value]).
 * Druid's DB2 parser, which reads DB2 here, does not make this node; only the visitors name it.
 */
public class DB2StorageParameter extends DB2OptionValue {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
            db2Visitor.visit(this);
            db2Visitor.endVisit(this);
        }
    }
}
