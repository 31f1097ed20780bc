/*
 * Syntax-tree node for a Gauss ALTER ROLE statement, built on Druid's SQLAlterUserStatement.
 * Boolean fields record which options were parsed: password encryption, expiry, disabling, account
 * lock or unlock, and renaming. newName carries the target of a rename. A Gauss visitor receives
 * the node through accept0, and the values are read back through getters or, because most fields
 * are public, directly.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterUserStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterRoleStatement extends SQLAlterUserStatement implements GaussSQLStatement, SQLAlterStatement {
    /**
     * passwordFlag is the one private field; the other flags and newName are public, so code can
     * change them without going through their setters.
     */
    private boolean passwordFlag;
    public boolean encrypted;
    public boolean unencrypted;
    public boolean expired;
    public boolean disable;
    public boolean renameTo;
    public boolean account;
    public boolean lock;
    /**
     * lock and unlock are separate flags with no link between them in this class, and both start
     * false.
     */
    public boolean unlock;
    /**
     * Read together with renameTo; setNewName stores the name without setting its parent.
     */
    public SQLName newName;

    public boolean isRenameTo() {
        return renameTo;
    }

    public void setRenameTo(boolean renameTo) {
        this.renameTo = renameTo;
    }

    public boolean isAccount() {
        return account;
    }

    public void setAccount(boolean account) {
        this.account = account;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public SQLName getNewName() {
        return newName;
    }

    public void setNewName(SQLName newName) {
        this.newName = newName;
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

    public GaussAlterRoleStatement() {
        // Tags each new node with the gaussdb dialect through the inherited dbType field.
        dbType = DbType.gaussdb;
    }

    /**
     * Only a Gauss visitor sees this node; other visitors pass it by.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // visit is called once and its result ignored; no children are traversed and endVisit is
        // not called here.
        visitor.visit(this);
    }

}
