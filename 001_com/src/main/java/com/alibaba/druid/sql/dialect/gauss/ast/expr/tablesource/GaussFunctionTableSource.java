package com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGFunctionTableSource;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A function call in FROM, of the Gauss dialect.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussFunctionTableSource extends PGFunctionTableSource {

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
