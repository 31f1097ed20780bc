/*
 * Extends the generic create-role node with GaussDB password options: a password expression, a
 * password flag, and encrypted, unencrypted, expired and disable flags. It is also marked as
 * SQLAlterStatement and GaussSQLStatement. accept0 sends Gauss visitors to the dialect visit,
 * while other visitors get the parent's handling.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateRoleStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussCreateRoleStatement extends SQLCreateRoleStatement implements GaussSQLStatement, SQLAlterStatement {
    private boolean passwordFlag;
    /**
     * encrypted, unencrypted, expired, disable and password are public fields, so they can be read
     * or changed directly as well as through the accessors. passwordFlag is private.
     */
    public boolean encrypted;
    public boolean unencrypted;
    public boolean expired;
    public boolean disable;
    /**
     * Typed as SQLExpr, so it can hold any expression node, not only a string literal. It is null
     * until set.
     */
    public SQLExpr password;

    public SQLExpr getPassword() {
        return password;
    }

    public void setPassword(SQLExpr password) {
        this.password = password;
    }

    public boolean isPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(boolean passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isUnencrypted() {
        return unencrypted;
    }

    public void setUnencrypted(boolean unencrypted) {
        this.unencrypted = unencrypted;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * Fixes the dialect to gaussdb when the node is created.
     */
    public GaussCreateRoleStatement() {
        dbType = DbType.gaussdb;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        } else {
            // A non-Gauss visitor falls back to the inherited create-role visiting.
            super.accept0(v);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        visitor.visit(this);
    }
}
