/*
 * Represents a DM PRINT statement whose single expression is held in string.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmPrintStatement extends DmStatementImpl{
    protected SQLExpr string;


    public DmPrintStatement() {
        // Assigns the inherited dbType field directly, so every instance is tagged as DM without a
        // constructor argument.
        dbType = DbType.dm;
    }

    public SQLExpr getString() {
        return string;
    }

    public void setString(SQLExpr string) {
        this.string = string;
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {

        }
        visitor.endVisit(this);
    }
}
