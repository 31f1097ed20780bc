package com.alibaba.druid.sql.dialect.greenplum.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class GPSQLObjectImpl extends SQLObjectImpl implements
        GPSQLObject {

    /**
     * Every visitor passed in must implement GPASTVisitor; any other type fails this cast with
     * ClassCastException.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        accept0((GPASTVisitor) visitor);
    }

    @Override
    public abstract void accept0(GPASTVisitor visitor);
}
