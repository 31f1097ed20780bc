/*
 * Extends the generic create-user statement node with GaussDB password options: a password flag
 * plus encrypted, unencrypted, expired and disable flags. It also implements SQLAlterStatement and
 * GaussSQLStatement. Its accept0 sends Gauss visitors to the dialect visit, while other visitors
 * get the inherited create-user handling.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateUserStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussCreateGroupStatement extends SQLCreateUserStatement implements GaussSQLStatement, SQLAlterStatement {
    private boolean passwordFlag;
    /**
     * These four flags are public as well as having accessors, so code can change them directly
     * without the setters. passwordFlag is the only private one.
     */
    public boolean encrypted;
    public boolean unencrypted;
    public boolean expired;
    public boolean disable;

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
    public GaussCreateGroupStatement() {
        dbType = DbType.gaussdb;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        } else {
            // Falling back to the parent means a non-Gauss visitor still gets the inherited
            // create-user visiting instead of being skipped.
            super.accept0(v);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        visitor.visit(this);
    }
}
