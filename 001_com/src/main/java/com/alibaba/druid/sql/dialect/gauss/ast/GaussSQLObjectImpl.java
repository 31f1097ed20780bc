package com.alibaba.druid.sql.dialect.gauss.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class GaussSQLObjectImpl extends SQLObjectImpl implements GaussSQLObject {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Only a Gauss visitor sees these nodes; other visitors pass them by.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public abstract void accept0(GaussASTVisitor visitor);

}
