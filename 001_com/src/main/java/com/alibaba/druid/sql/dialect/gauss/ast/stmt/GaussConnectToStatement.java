package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGConnectToStatement;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CONNECT TO of the Gauss dialect.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussConnectToStatement extends PGConnectToStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            gaussVisitor.visit(this);
            gaussVisitor.endVisit(this);
        } else {
            super.accept0(visitor);
        }
    }
}
