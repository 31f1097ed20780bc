package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SQLAlterTablespaceCache extends SQLObjectImpl implements SQLAlterTablespacleItem{
    //alter tablespace tts1 cache;
    //alter tablespace tts2 nocache;
    protected SQLName cacheName;
    /**
     * Does not visit cacheName. A visitor must read the name through the getter.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public SQLName getCacheName() {
        return cacheName;
    }

    public void setCacheName(SQLName cacheName) {
        this.cacheName = cacheName;
    }
}
