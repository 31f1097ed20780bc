package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * LOAD INDEX INTO CACHE. Druid's parsers have no node for it.
 */
public class SQLLoadIndexIntoCacheStatement extends SQLStatementImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }
}
