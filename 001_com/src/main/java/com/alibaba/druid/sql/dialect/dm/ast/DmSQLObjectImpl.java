/*
 * Base class for DM AST nodes that routes generic visitors to the dialect's own typed accept0. Its
 * toString renders the node through DmOutputVisitor.toDmString, and the generic-output branch of
 * accept0 prints that text.
 */
package com.alibaba.druid.sql.dialect.dm.ast;

import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.dm.visitor.DmOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public abstract class DmSQLObjectImpl extends SQLObjectImpl implements DMSQLObject {

    /**
     * A DM visitor gets the typed call, any other output visitor just prints toString, and all
     * remaining visitors pass over the node.
     */
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    public abstract void accept0(DmASTVisitor visitor);

    @Override
    public SQLDataType computeDataType() {
        // No data type is inferred for DM nodes, so callers receive null.
        return null;
    }

    @Override
    public String toString() {
        return DmOutputVisitor.toDmString(this);
    }

    /**
     * Subclasses that must be copyable override this; otherwise cloning fails with the concrete
     * class name.
     */
    public DMSQLObject clone() {
        throw new UnsupportedOperationException(this.getClass().getName());
    }
}
