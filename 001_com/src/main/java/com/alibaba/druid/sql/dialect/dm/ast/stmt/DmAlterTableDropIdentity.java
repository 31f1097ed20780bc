/*
 * Field-less node for an ALTER TABLE item that removes an identity, where the node's type alone
 * carries the meaning.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterTableDropIdentity extends DmSQLObjectImpl implements SQLAlterTableItem {
    @Override
    public void accept0(DmASTVisitor visitor) {
        // Only visit and endVisit fire, since there are no children.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }
}
