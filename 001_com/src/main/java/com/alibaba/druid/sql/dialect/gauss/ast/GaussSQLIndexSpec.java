package com.alibaba.druid.sql.dialect.gauss.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An index column spec of the Gauss dialect's CREATE INDEX.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussSQLIndexSpec extends SQLObjectImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            gaussVisitor.visit(this);
        }
    }
}
