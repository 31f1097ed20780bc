/*
 * Gives an inherited collection of Gauss objects its own node type, so a Gauss visitor can handle
 * it separately. Non-Gauss visitors skip it entirely.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr;

import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussSchemaTables extends GaussSQLObjectCollection {

    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The children come from the inherited datas list and are passed to acceptChild as a whole
        // list.
        if(visitor.visit(this)){
            acceptChild(visitor, datas);
        }
        visitor.endVisit(this);
    }
}
