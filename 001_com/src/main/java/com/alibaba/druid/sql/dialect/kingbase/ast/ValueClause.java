package com.alibaba.druid.sql.dialect.kingbase.ast;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A Kingbase VALUES clause and its items. The parse visitors only test for these nodes.
 */
public class ValueClause extends SQLObjectImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
    }

    public static class Item extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
        }
    }
}
