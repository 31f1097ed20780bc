/*
 * Represents a DB2 ALTER ROLE statement as an AST node built on SQLAlterUserStatement. It holds a
 * new name and boolean flags for password, encrypted, unencrypted, expired, disable, rename,
 * account, lock and unlock clauses. Every field except passwordFlag is public as well as reachable
 * through a getter and setter, so code may write these fields directly. A DB2ASTVisitor gets one
 * visit call with no child traversal, and other visitors go to the base.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterUserStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DB2AlterRoleStatement extends SQLAlterUserStatement implements DB2SQLStatement, SQLAlterStatement {
    private boolean passwordFlag;
    /**
     * These public flags are plain fields with no checks between them. For example, encrypted and
     * unencrypted, or lock and unlock, can both be true at once.
     */
    public boolean encrypted;
    public boolean unencrypted;
    public boolean expired;
    public boolean disable;
    public boolean renameTo;
    public boolean account;
    public boolean lock;
    public boolean unlock;
    /**
     * Stored as given. setNewName does not make this statement the name's parent, and the visitor
     * never walks it.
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


    /**
     * Records DB2 as the dialect in the inherited dbType field.
     */
    public DB2AlterRoleStatement() {
        super.dbType = DbType.db2;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Any other visitor goes to the ALTER USER base, which passes it by.
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        visitor.visit(this);
    }
}
