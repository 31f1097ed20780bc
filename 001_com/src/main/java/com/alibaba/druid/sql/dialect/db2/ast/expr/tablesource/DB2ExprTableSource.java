/*
 * A table source that sends a DB2 visitor through its own walk and any other visitor through
 * Druid's SQLExprTableSource walk.
 */
package com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLObject;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A table named in FROM, as the DB2 parser makes it.
 */
public class DB2ExprTableSource extends SQLExprTableSource implements DB2SQLObject {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's table source walks them.
     */
    @Override
    public void accept0(DB2ASTVisitor visitor) {
        // When visit returns false, all four children are skipped, but endVisit is still called.
        if (visitor.visit(this)) {
            acceptChild(visitor, expr);
            acceptChild(visitor, sampling);
            acceptChild(visitor, partitions);
            acceptChild(visitor, columns);
        }
        visitor.endVisit(this);
    }

    @Override
    public DB2ExprTableSource clone() {
        // A fresh instance receives the copied fields through cloneTo, so the copy stays a
        // DB2ExprTableSource and DB2 visitors still take this walk.
        DB2ExprTableSource x = new DB2ExprTableSource();
        cloneTo(x);
        return x;
    }
}
