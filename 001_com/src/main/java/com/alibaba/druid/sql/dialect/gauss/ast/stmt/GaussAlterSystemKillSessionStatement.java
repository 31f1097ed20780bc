/*
 * Syntax-tree node for a Gauss ALTER SYSTEM KILL SESSION statement. It holds the session target as
 * an SQLExpr along with an immediate flag. Only a Gauss visitor handles it, and that visitor sees
 * the node with no child traversal.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterSystemKillSessionStatement extends SQLStatementImpl implements GaussSQLStatement,SQLAlterStatement {
    private boolean immediate;
    /**
     * Session target expression; it is stored without setting its parent and stays null until set.
     */
    private SQLExpr configParameter;

    public GaussAlterSystemKillSessionStatement() {
        dbType = DbType.gaussdb;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public SQLExpr getConfigParameter() {
        return configParameter;
    }

    public void setConfigParameter(SQLExpr configParameter) {
        this.configParameter = configParameter;
    }

    /**
     * Only a Gauss visitor sees this node; other visitors pass it by.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The result of visit is not used because the if body is empty. configParameter is never
        // walked, and endVisit always follows.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }
}
