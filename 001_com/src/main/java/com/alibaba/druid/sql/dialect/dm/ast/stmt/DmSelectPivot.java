package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLPivot;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

/**
 * PIVOT of a DM table source. The DM parser leaves it as Druid's node; only the DM visitors name
 * it.
 */
public class DmSelectPivot extends SQLPivot {

    /**
     * One aggregate of the pivot.
     */
    public static class Item extends DmSQLObjectImpl {

        @Override
        public void accept0(DmASTVisitor visitor) {
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }
}
