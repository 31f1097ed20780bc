/*
 * Field-less node for ALTER TABLE ENABLE USING LONG ROW, so a DM visitor sees only its visit and
 * endVisit callbacks, in that order, with nothing between them.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * ALTER TABLE ENABLE USING LONG ROW
 */
public class DmAlterTableEnableUsingLongRow extends DmSQLObjectImpl implements SQLAlterTableItem {

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }
}
