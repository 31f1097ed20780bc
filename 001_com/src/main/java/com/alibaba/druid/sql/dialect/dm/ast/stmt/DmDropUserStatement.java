/*
 * Represents a DM DROP USER statement, extending the generic one with CASCADE and RESTRICT
 * options. A DM visitor gets a visit/endVisit pair with no child traversal. An output visitor
 * prints toString(), and other visitors get nothing.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLDropUserStatement;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmDropUserStatement extends SQLDropUserStatement implements DMSQLObject {
    /**
     * Boxed Booleans, so each option has three states: null when never set, true or false. Callers
     * must handle null before unboxing.
     */
    private Boolean cascade;
    private Boolean restrict;

    public DmDropUserStatement(DbType dbType) {
        super(dbType);

    }

    @Override
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        // Nothing is visited as a child, not even the inherited user names.
        if (visitor.visit(this)) {

        }
        visitor.endVisit(this);
    }

    public Boolean getCascade() {
        return cascade;
    }

    public void setCascade(Boolean cascade) {
        this.cascade = cascade;
    }

    public Boolean getRestrict() {
        return restrict;
    }

    public void setRestrict(Boolean restrict) {
        this.restrict = restrict;
    }
}
