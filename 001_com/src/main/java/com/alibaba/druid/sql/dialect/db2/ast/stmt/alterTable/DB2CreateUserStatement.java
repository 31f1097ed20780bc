/*
 * Holds the options of a DB2 CREATE USER statement as a syntax-tree node, extending the generic
 * create-user node with many clause settings. Most clauses are stored as a pair: a boolean that
 * marks the clause and an expression or expression list that carries its argument, each with its
 * own getter and setter. The constructor tags the node with the DB2 dialect. The two accept0
 * methods send a visitor either to DB2-specific handling or back to the parent class's generic
 * handling. Nothing here parses or prints SQL; other code fills the fields and reads them back.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.expr.SQLListExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateUserStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SQLStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * create user statement for db2.
 */
public class DB2CreateUserStatement extends SQLCreateUserStatement implements DB2SQLStatement,SQLAlterStatement {


    /**
     * The password and authentication settings are private and can be reached only through the
     * accessors below, unlike the later clause fields, which are public.
     */
    private boolean passwordFlag;
    private boolean expirePassword;
    /**
     * passwordexpiry and passwordexpiryDay are set independently, and setting the day expression
     * does not turn the flag on. Code that reads the day should check the flag as well, or test
     * the expression for null, since it stays null until it is set.
     */
    private boolean passwordexpiry;
    private SQLExpr passwordexpiryDay;
    /**
     * auth and authType follow the same pattern: a flag and an expression that start as false and
     * null, and this class never ties them together.
     */
    private boolean auth;
    private SQLExpr authType;

    public boolean isExpirePassword() {
        return expirePassword;
    }

    public void setExpirePassword(boolean expirePassword) {
        this.expirePassword = expirePassword;
    }

    public boolean isPasswordexpiry() {
        return passwordexpiry;
    }

    public void setPasswordexpiry(boolean passwordexpiry) {
        this.passwordexpiry = passwordexpiry;
    }

    public SQLExpr getPasswordexpiryDay() {
        return passwordexpiryDay;
    }

    public void setPasswordexpiryDay(SQLExpr passwordexpiryDay) {
        this.passwordexpiryDay = passwordexpiryDay;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public SQLExpr getAuthType() {
        return authType;
    }

    public void setAuthType(SQLExpr authType) {
        this.authType = authType;
    }

    /**
     * These clause fields are public, so callers may assign them directly as well as through the
     * accessors. Both routes write the same field, and no setter checks or adjusts anything.
     */
    public boolean sysid;
    public SQLExpr sysidValue;
    public boolean inGroup;
    /**
     * inGroupList holds a list expression rather than a single expression, so a clause with
     * several entries fits in one node.
     */
    public SQLListExpr inGroupList;
    public boolean inResourcegroup;
    public SQLExpr inResourcegroupRsg;
    public boolean validUntil;
    public SQLExpr validDate;
    public boolean defpriority;
    public SQLExpr defpriorityType;
    public boolean maxpriority;
    public SQLExpr maxpriorityType;
    public boolean rowsetlimit;
    /**
     * rslimit is the value paired with the rowsetlimit flag, even though its name differs from the
     * flag's.
     */
    public SQLExpr rslimit;
    public boolean sessiontimeout;
    public SQLExpr sessiontimeoutValue;
    public boolean querytimeout;
    public SQLExpr querytimeoutValue;
    public boolean concurrentSessions;
    public SQLExpr concurrentSessionsValue;
    public boolean securityLabel;
    public SQLExpr securityLabelValue;
    public boolean auditCategory;
    public SQLListExpr auditCategoryList;
    public boolean collectHistory;
    public SQLExpr collectHistoryType;
    public boolean allowCrossJoin;
    public SQLExpr allowCrossJoinType;
    /**
     * accessTime is the only flag paired with two holders: a single expression in accessTimeValue
     * and a list in accessTimeList. Both can be set at once, and neither setter clears the other.
     */
    public boolean accessTime;
    public SQLExpr accessTimeValue;
    public SQLListExpr accessTimeList;

    public boolean isSysid() {
        return sysid;
    }

    public void setSysid(boolean sysid) {
        this.sysid = sysid;
    }

    public SQLExpr getSysidValue() {
        return sysidValue;
    }

    public void setSysidValue(SQLExpr sysidValue) {
        this.sysidValue = sysidValue;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    public void setInGroup(boolean inGroup) {
        this.inGroup = inGroup;
    }

    public SQLListExpr getInGroupList() {
        return inGroupList;
    }

    public void setInGroupList(SQLListExpr inGroupList) {
        this.inGroupList = inGroupList;
    }

    public boolean isInResourcegroup() {
        return inResourcegroup;
    }

    public void setInResourcegroup(boolean inResourcegroup) {
        this.inResourcegroup = inResourcegroup;
    }

    public SQLExpr getInResourcegroupRsg() {
        return inResourcegroupRsg;
    }

    public void setInResourcegroupRsg(SQLExpr inResourcegroupRsg) {
        this.inResourcegroupRsg = inResourcegroupRsg;
    }

    public boolean isValidUntil() {
        return validUntil;
    }

    public void setValidUntil(boolean validUntil) {
        this.validUntil = validUntil;
    }

    public SQLExpr getValidDate() {
        return validDate;
    }

    public void setValidDate(SQLExpr validDate) {
        this.validDate = validDate;
    }

    public boolean isDefpriority() {
        return defpriority;
    }

    public void setDefpriority(boolean defpriority) {
        this.defpriority = defpriority;
    }

    public SQLExpr getDefpriorityType() {
        return defpriorityType;
    }

    public void setDefpriorityType(SQLExpr defpriorityType) {
        this.defpriorityType = defpriorityType;
    }

    public boolean isMaxpriority() {
        return maxpriority;
    }

    public void setMaxpriority(boolean maxpriority) {
        this.maxpriority = maxpriority;
    }

    public SQLExpr getMaxpriorityType() {
        return maxpriorityType;
    }

    public void setMaxpriorityType(SQLExpr maxpriorityType) {
        this.maxpriorityType = maxpriorityType;
    }

    public boolean isRowsetlimit() {
        return rowsetlimit;
    }

    public void setRowsetlimit(boolean rowsetlimit) {
        this.rowsetlimit = rowsetlimit;
    }

    public SQLExpr getRslimit() {
        return rslimit;
    }

    public void setRslimit(SQLExpr rslimit) {
        this.rslimit = rslimit;
    }

    public boolean isSessiontimeout() {
        return sessiontimeout;
    }

    public void setSessiontimeout(boolean sessiontimeout) {
        this.sessiontimeout = sessiontimeout;
    }

    public SQLExpr getSessiontimeoutValue() {
        return sessiontimeoutValue;
    }

    public void setSessiontimeoutValue(SQLExpr sessiontimeoutValue) {
        this.sessiontimeoutValue = sessiontimeoutValue;
    }

    public boolean isQuerytimeout() {
        return querytimeout;
    }

    public void setQuerytimeout(boolean querytimeout) {
        this.querytimeout = querytimeout;
    }

    public SQLExpr getQuerytimeoutValue() {
        return querytimeoutValue;
    }

    public void setQuerytimeoutValue(SQLExpr querytimeoutValue) {
        this.querytimeoutValue = querytimeoutValue;
    }

    public boolean isConcurrentSessions() {
        return concurrentSessions;
    }

    public void setConcurrentSessions(boolean concurrentSessions) {
        this.concurrentSessions = concurrentSessions;
    }

    public SQLExpr getConcurrentSessionsValue() {
        return concurrentSessionsValue;
    }

    /**
     * These accessors sit among the concurrent-sessions accessors, but they read and write
     * accessTimeValue alone.
     */
    public SQLExpr getAccessTimeValue() {
        return accessTimeValue;
    }

    public void setAccessTimeValue(SQLExpr accessTimeValue) {
        this.accessTimeValue = accessTimeValue;
    }

    public void setConcurrentSessionsValue(SQLExpr concurrentSessionsValue) {
        this.concurrentSessionsValue = concurrentSessionsValue;
    }

    public boolean isSecurityLabel() {
        return securityLabel;
    }

    public void setSecurityLabel(boolean securityLabel) {
        this.securityLabel = securityLabel;
    }

    public SQLExpr getSecurityLabelValue() {
        return securityLabelValue;
    }

    public void setSecurityLabelValue(SQLExpr securityLabelValue) {
        this.securityLabelValue = securityLabelValue;
    }

    public boolean isAuditCategory() {
        return auditCategory;
    }

    public void setAuditCategory(boolean auditCategory) {
        this.auditCategory = auditCategory;
    }

    public SQLListExpr getAuditCategoryList() {
        return auditCategoryList;
    }

    public void setAuditCategoryList(SQLListExpr auditCategoryList) {
        this.auditCategoryList = auditCategoryList;
    }

    public boolean isCollectHistory() {
        return collectHistory;
    }

    public void setCollectHistory(boolean collectHistory) {
        this.collectHistory = collectHistory;
    }

    public SQLExpr getCollectHistoryType() {
        return collectHistoryType;
    }

    public void setCollectHistoryType(SQLExpr collectHistoryType) {
        this.collectHistoryType = collectHistoryType;
    }

    public boolean isAllowCrossJoin() {
        return allowCrossJoin;
    }

    public void setAllowCrossJoin(boolean allowCrossJoin) {
        this.allowCrossJoin = allowCrossJoin;
    }

    public SQLExpr getAllowCrossJoinType() {
        return allowCrossJoinType;
    }

    public void setAllowCrossJoinType(SQLExpr allowCrossJoinType) {
        this.allowCrossJoinType = allowCrossJoinType;
    }

    public boolean isAccessTime() {
        return accessTime;
    }

    public void setAccessTime(boolean accessTime) {
        this.accessTime = accessTime;
    }

    public SQLListExpr getAccessTimeList() {
        return accessTimeList;
    }

    public void setAccessTimeList(SQLListExpr accessTimeList) {
        this.accessTimeList = accessTimeList;
    }

    public boolean isPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(boolean passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public boolean isWith() {
        return with;
    }

    public void setWith(boolean with) {
        this.with = with;
    }

    /**
     * with is declared after its accessors, which has no effect in Java. Like the other public
     * flags, it defaults to false until set.
     */
    public boolean with;


    /**
     * dbType is a field inherited from the parent node. This is the only constructor, so every
     * instance reports the DB2 dialect from the moment it is built.
     */
    public DB2CreateUserStatement() {
        dbType = DbType.db2;
    }

    /**
     * A visitor that is not a DB2ASTVisitor falls back to the generic CREATE USER handling.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        // The instanceof test is what makes the cast below valid; without it, passing a generic
        // visitor would throw a ClassCastException.
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * This hands the node to the visitor's DB2 visit overload and then to its endVisit overload.
     * Any walk into the child expressions above is left to the visit overload, since nothing here
     * visits them.
     */
    @Override
    public void accept0(DB2ASTVisitor visitor) {
        // endVisit runs right after visit in every case, so nothing decided inside visit can skip
        // it.
        visitor.visit(this);
        visitor.endVisit(this);
    }
}
