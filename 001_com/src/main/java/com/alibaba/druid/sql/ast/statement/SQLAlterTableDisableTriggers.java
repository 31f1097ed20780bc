package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Has no fields. Visiting fires only visit and endVisit for this node.
 */
public class SQLAlterTableDisableTriggers extends SQLObjectImpl implements SQLAlterTableItem {
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }
}
