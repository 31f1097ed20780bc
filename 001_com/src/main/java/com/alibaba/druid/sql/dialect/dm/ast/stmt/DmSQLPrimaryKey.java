/*
 * DM table-level primary key that adds two Boolean options and a tablespace expression to the
 * generic primary key. A DM visitor gets the constraint name as its only child, and an output
 * visitor prints toString().
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLConstraint;
import com.alibaba.druid.sql.ast.statement.SQLPrimaryKey;
import com.alibaba.druid.sql.ast.statement.SQLPrimaryKeyImpl;
import com.alibaba.druid.sql.ast.statement.SQLTableConstraint;
import com.alibaba.druid.sql.ast.statement.SQLTableElement;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmSQLPrimaryKey extends SQLPrimaryKeyImpl implements SQLConstraint, SQLPrimaryKey, SQLTableElement, SQLTableConstraint,DMSQLObject {
    /**
     * Three-state Booleans that are null when unset. Their accessors return the boxed value, so
     * unboxing a null one throws.
     */
    Boolean not;
    Boolean isNull;
/**
 * Unevaluated expression naming a tablespace. It stays null until set and is not visited.
 */
private SQLExpr tablespacename;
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
        if (visitor.visit(this)) {
            // Only the constraint name is passed to the visitor. The key columns and the DM fields
            // are not traversed.
            this.acceptChild(visitor, this.getName());
        }

        visitor.endVisit(this);
    }

    public Boolean getNot() {
        return not;
    }

    public void setNot(Boolean not) {
        this.not = not;
    }

    public SQLExpr getTablespacename() {
        return tablespacename;
    }

    public void setTablespacename(SQLExpr tablespacename) {
        this.tablespacename = tablespacename;
    }

    /**
     * The accessors drop the field's "is" prefix: getNull and setNull read and write isNull.
     */
    public Boolean getNull() {
        return isNull;
    }

    public void setNull(Boolean aNull) {
        isNull = aNull;
    }
}
