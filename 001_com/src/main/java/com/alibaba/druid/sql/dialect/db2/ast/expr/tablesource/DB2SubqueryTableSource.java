/*
 * Wraps a subquery as a DB2 table source, adding only the only flag to the inherited select, alias
 * and columns. A DB2 visitor walks just the select, and cloning copies the inherited state before
 * the flag.
 */
package com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLObject;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class DB2SubqueryTableSource extends SQLSubqueryTableSource implements DB2SQLObject, DB2TableSource {

    protected boolean only;

    public DB2SubqueryTableSource clone() {
        DB2SubqueryTableSource x = new DB2SubqueryTableSource();
        // Only the flag is copied after cloneTo, since it is the sole field declared here.
        super.cloneTo(x);
        x.only = only;
        return x;
    }

    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            if (select != null) {
                select.accept(visitor);
            }
        }
        visitor.endVisit(this);
    }

    @Override
    public void addColumnAlias(SQLName name) {
        // Columns may still be null here, so the list is made when the first alias is added.
        if (columns == null) {
            columns = new ArrayList<SQLName>();
        }
        columns.add(name);
    }

    /**
     * A visitor that is not a DB2ASTVisitor sees the plain table source.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            this.accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public boolean isOnly() {
        return only;
    }

    @Override
    public void setOnly(boolean only) {
        this.only = only;
    }
}
