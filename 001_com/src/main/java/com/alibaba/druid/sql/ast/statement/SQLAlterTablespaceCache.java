package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SQLAlterTablespaceCache extends SQLObjectImpl implements SQLAlterTablespacleItem{
    //alter tablespace tts1 cache;
    //alter tablespace tts2 nocache;
    protected SQLName cacheName;
    /**
     * Does not visit cacheName. A visitor gets only visit and endVisit here and must read the name
     * through the getter.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor.visit(this)) {

        }
        visitor.endVisit(this);
    }

    public SQLName getCacheName() {
        return cacheName;
    }

    public void setCacheName(SQLName cacheName) {
        this.cacheName = cacheName;
    }
}
