/*
 * Holds a DM LOCK TABLE statement: a table name plus four lock-option flags that are independent
 * of each other. A DM visitor receives the node with no children.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmLockTableStatement extends DmStatementImpl  {
    protected SQLName name;
    /**
     * Plain booleans defaulting to false. This class does not stop several lock modes from being
     * set at once.
     */
    protected boolean intent;
    protected boolean share;
    protected boolean exclusive;
    protected boolean nowait;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The table name is not passed to the visitor as a child.
        if (visitor.visit(this)) {

        }
        visitor.endVisit(this);
    }

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public boolean isIntent() {
        return intent;
    }

    public void setIntent(boolean intent) {
        this.intent = intent;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public boolean isNowait() {
        return nowait;
    }

    public void setNowait(boolean nowait) {
        this.nowait = nowait;
    }
}
