/*
 * Gathers several unrelated GaussDB commands into one statement node, each marked by its own
 * boolean. These are shutdown with an optional parameter expression, drop group with an if-exists
 * flag and a list of group names, checkpoint, and savepoint with a name. There is also a set of
 * transaction-related flags (rollback, commit, prepared, with, work, transaction, end) alongside a
 * transaction id and a csn name, plus reset and role. No setter clears another flag, so the set of
 * true flags is what tells a reader which command the node holds. Only a GaussASTVisitor receives
 * the node through accept0.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.expr.SQLListExpr;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussCommonStatement extends SQLStatementImpl implements GaussSQLStatement {
    private boolean shutdown;
    /**
     * An arbitrary expression that stays null when no parameter was set.
     */
    private SQLExpr shutdownParam;
    private boolean dropGroup;
    private boolean ifExists;
    /**
     * Starts null, and nothing in the class creates it, so getGroupNameList returns null until
     * setGroupNameList is called.
     */
    private SQLListExpr groupNameList;
    private boolean checkpoint;
    private boolean savepoint;
    /**
     * savepointName, transactionId and csn are SQLName nodes, each null until its setter runs.
     */
    private SQLName savepointName;
    private boolean rollback;
    private boolean prepared;
    private SQLName transactionId;
    private boolean commit;
    private boolean with;
    private SQLName csn;
    private boolean work;
    private boolean transaction;
    private boolean end;
    private boolean reset;
    private boolean role;

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public boolean isRole() {
        return role;
    }

    public void setRole(boolean role) {
        this.role = role;
    }

    public boolean isCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(boolean checkpoint) {
        this.checkpoint = checkpoint;
    }

    public boolean isSavepoint() {
        return savepoint;
    }

    public void setSavepoint(boolean savepoint) {
        this.savepoint = savepoint;
    }

    public SQLName getSavepointName() {
        return savepointName;
    }

    public void setSavepointName(SQLName savepointName) {
        this.savepointName = savepointName;
    }

    public boolean isRollback() {
        return rollback;
    }

    public void setRollback(boolean rollback) {
        this.rollback = rollback;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public SQLName getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(SQLName transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }

    public SQLName getCsn() {
        return csn;
    }

    public void setCsn(SQLName csn) {
        this.csn = csn;
    }

    public boolean isWork() {
        return work;
    }

    public void setWork(boolean work) {
        this.work = work;
    }

    public boolean isTransaction() {
        return transaction;
    }

    public void setTransaction(boolean transaction) {
        this.transaction = transaction;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public SQLListExpr getGroupNameList() {
        return groupNameList;
    }

    public boolean isIfExists() {
        return ifExists;
    }

    public void setIfExists(boolean ifExists) {
        this.ifExists = ifExists;
    }

    public void setGroupNameList(SQLListExpr groupNameList) {
        this.groupNameList = groupNameList;
    }

    public boolean isDropGroup() {
        return dropGroup;
    }

    public void setDropGroup(boolean dropGroup) {
        this.dropGroup = dropGroup;
    }

    /**
     * Tags the node with the gaussdb dialect; every other field keeps its Java default of false or
     * null.
     */
    public GaussCommonStatement() {
        dbType = DbType.gaussdb;
    }

    public boolean isShutdown() {
        return shutdown;
    }

    public void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
    }

    public SQLExpr getShutdownParam() {
        return shutdownParam;
    }

    public void setShutdownParam(SQLExpr shutdownParam) {
        this.shutdownParam = shutdownParam;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        }
    }

    @Override
    public void accept0(GaussASTVisitor v) {
        v.visit(this);
    }

}
