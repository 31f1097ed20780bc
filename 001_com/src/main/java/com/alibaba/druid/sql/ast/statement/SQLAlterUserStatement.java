package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER USER, the base of the dialects' ALTER USER, ALTER GROUP and ALTER ROLE statements.
 */
public class SQLAlterUserStatement extends SQLStatementImpl implements SQLAlterStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }
}
