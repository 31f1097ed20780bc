package com.alibaba.druid.sql.dialect.greenplum.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class GPSQLObjectImpl extends SQLObjectImpl implements
        GPSQLObject {

    /**
     * Only a Greenplum visitor sees these nodes; other visitors pass them by.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    @Override
    public abstract void accept0(GPASTVisitor visitor);
}
