package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER USER and the statements built on it (ALTER GROUP, ALTER ROLE). Druid's parsers have no node
 * for it.
 */
public class SQLAlterUserStatement extends SQLStatementImpl implements SQLAlterStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }
}
