/*
 * Marks a DM column NOT VISIBLE as a column constraint with no parts of its own. A DM visitor gets
 * visit and endVisit; any other output visitor prints the text DmOutputVisitor makes for it, and
 * other visitors see nothing.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLColumnConstraint;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.dm.visitor.DmOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * NOT VISIBLE on a DM column. Only the DM visitors name it.
 */
public class SQLNotVisibleConstraint extends SQLConstraintImpl implements SQLColumnConstraint, DMSQLObject {

    @Override
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        // No children, so the result of visit is not used.
        visitor.visit(this);
        visitor.endVisit(this);
    }

    @Override
    public SQLNotVisibleConstraint clone() {
        // A fresh instance, as the class adds no fields of its own.
        return new SQLNotVisibleConstraint();
    }

    @Override
    public String toString() {
        return DmOutputVisitor.toDmString(this);
    }
}
