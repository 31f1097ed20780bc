/*
 * ALTER DATABASE item in the DM dialect that carries one target state plus two optional boxed
 * flags. Setters fill it, and visitors read it back through getters because accept0 walks no
 * children.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterDatabaseItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterDatabaseStatus extends DmSQLObjectImpl implements SQLAlterDatabaseItem {

    /**
     * Eight states in three groups: OPEN, MOUNT and SUSPEND first, then the high-availability
     * commands, then the two archive log modes.
     */
    public enum Status {
        OPEN,
        MOUNT,
        SUSPEND,

        // 高可用命令
        NORMAL,
        PRIMARY,
        STANDBY,

        ARCHIVELOG,
        NOARCHIVELOG
    }

    protected Status status;
    /**
     * force and current stay null until set, which lets readers tell an absent option from an
     * explicit false.
     */
    protected Boolean force;
    protected Boolean current;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // endVisit follows visit whatever it returns, and there are no children to walk.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Boolean getForce() {
        return force;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }
}
