/*
 * Column-level key constraint for DM that records five keyword flags on top of the generic
 * constraint. A DM visitor sees only the constraint name as a child, and an output visitor prints
 * toString(). clone produces a copy that includes every flag.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLColumnConstraint;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmSQLColumnPrimaryKey extends SQLConstraintImpl implements SQLColumnConstraint, DMSQLObject {
/**
 * Package-private primitive flags, all false until set. They are not AST nodes, so no visitor
 * traverses them.
 */
boolean cluster;
boolean primary;
boolean not;
boolean unique;
boolean key;

    @Override
    protected void accept0(SQLASTVisitor v) {
        // Other visitor types receive neither visit nor endVisit.
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            // The name is the only child handed to the visitor. endVisit runs below whatever visit
            // returned.
            this.acceptChild(visitor, this.getName());
        }

        visitor.endVisit(this);
    }

    @Override
    public DmSQLColumnPrimaryKey clone() {
        // The new instance is filled by the inherited cloneTo, then the five flags are copied.
        DmSQLColumnPrimaryKey x = new DmSQLColumnPrimaryKey();
        this.cloneTo(x);
        // A new instance starts with every flag false, so each flag is copied explicitly. Any flag
        // left out here would silently reset in the copy.
        x.cluster = cluster;
        x.primary = primary;
        x.not = not;
        x.unique = unique;
        x.key = key;
        return x;
    }

    public boolean isCluster() {
        return cluster;
    }

    public void setCluster(boolean cluster) {
        this.cluster = cluster;
    }

    public boolean isNot() {
        return not;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public boolean isKey() {
        return key;
    }

    public void setKey(boolean key) {
        this.key = key;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
