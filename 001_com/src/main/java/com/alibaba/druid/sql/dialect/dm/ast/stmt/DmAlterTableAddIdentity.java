/*
 * Tree node for an ALTER TABLE item that attaches an identity setting to a named column. The
 * parser fills it through the setters, and accept0 lets a DM visitor walk the column name and then
 * the identity before endVisit.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.ast.statement.SQLColumnDefinition;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * ALTER TABLE ADD IDENTITY
 */
public class DmAlterTableAddIdentity extends DmSQLObjectImpl implements SQLAlterTableItem {
    private SQLName name;
    private SQLColumnDefinition.Identity identity;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The children are visited only when visit returns true, name before identity, and
        // endVisit is called in both cases.
        if (visitor.visit(this)) {
            acceptChild(visitor, this.name);
            acceptChild(visitor, this.identity);
        }
        visitor.endVisit(this);
    }

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public SQLColumnDefinition.Identity getIdentity() {
        return identity;
    }

    public void setIdentity(SQLColumnDefinition.Identity identity) {
        this.identity = identity;
    }
}
