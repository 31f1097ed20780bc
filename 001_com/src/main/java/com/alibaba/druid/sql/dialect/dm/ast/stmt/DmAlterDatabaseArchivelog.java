/*
 * ALTER DATABASE item in the DM dialect that records an archive log action and a configuration
 * name.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterDatabaseItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterDatabaseArchivelog extends DmSQLObjectImpl implements SQLAlterDatabaseItem {
    /**
     * The three actions this item can carry; the action field stays null until setAction is
     * called.
     */
    public enum ACTION {
        ADD,
        DELETE,
        MODIFY;
    }

    protected ACTION action;
    protected SQLName configure_clause;


    @Override
    public void accept0(DmASTVisitor visitor) {
        // No child is walked, not even the configuration name, and endVisit follows visit whatever
        // it returns.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public ACTION getAction() {
        return action;
    }

    public void setAction(ACTION action) {
        this.action = action;
    }

    public SQLName getConfigure_clause() {
        return configure_clause;
    }

    public void setConfigure_clause(SQLName configure_clause) {
        this.configure_clause = configure_clause;
    }
}
