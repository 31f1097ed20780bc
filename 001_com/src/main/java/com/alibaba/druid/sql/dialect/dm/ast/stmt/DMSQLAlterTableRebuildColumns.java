/*
 * ALTER TABLE item in the DM dialect with no fields of its own; accept0 calls visit then endVisit
 * and walks no children.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DMSQLAlterTableRebuildColumns extends DmSQLObjectImpl implements SQLAlterTableItem {

    @Override
    public void accept0(DmASTVisitor visitor) {
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
