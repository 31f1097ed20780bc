package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.dm.visitor.DmOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Base of the statements that only DM has. A DM visitor gets the statement's own visit; any other
 * output visitor prints the statement's DM text, which DmOutputVisitor writes.
 */
public abstract class DmStatementImpl extends SQLStatementImpl implements DmStatement {

    @Override
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(toString());
        }
    }

    public abstract void accept0(DmASTVisitor visitor);

    @Override
    public String toString() {
        return DmOutputVisitor.toDmString(this);
    }
}
