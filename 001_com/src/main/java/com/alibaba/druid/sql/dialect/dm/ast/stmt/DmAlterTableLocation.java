package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * ALTER TABLE ... location clause of DM. Only the DM visitors name it.
 */
public class DmAlterTableLocation extends DmSQLObjectImpl implements SQLAlterTableItem {

    @Override
    public void accept0(DmASTVisitor visitor) {
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
