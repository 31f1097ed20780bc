/*
 * Syntax-tree node for a Gauss session-setting statement. It covers transaction characteristics,
 * configuration parameters, the current schema, time zone, client encoding, role, password,
 * session authorization and the XML option. It extends the plain Druid statement base, not an
 * existing ALTER node. Each clause is stored as a boolean marker plus, where there is an operand,
 * a separate SQLExpr field. Fields that are never set stay false or null, so a consumer finds the
 * clause by testing the markers. A Gauss visitor receives the node with no children walked, and
 * other visitors skip it.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterSessionStatement extends SQLStatementImpl implements GaussSQLStatement, SQLAlterStatement {

    //session characteristics / transaction
    private boolean sessionCharacteristicsAs;
    /**
     * transaction, isolationLevel and the four read flags are independent booleans. Nothing here
     * makes readOnly and readWrite, or the two isolation levels, exclusive, so a consumer checks
     * them in its own order.
     */
    private boolean transaction;
    private boolean isolationLevel;
    private boolean readCommitted;
    private boolean readUncommitted;
    private boolean readOnly;
    private boolean readWrite;
    //alter config_parameter
    private SQLExpr configParameter;
    /**
     * configParameterTo and configParameterEq are kept apart, so the two ways of joining a
     * parameter to its value stay distinguishable.
     */
    private boolean configParameterTo;
    private boolean configParameterEq;
    /**
     * Operand for configParameter; it stays null unless setValue is called, so consumers test it
     * alongside configParameterDefault and fromCurrent.
     */
    private SQLExpr value;
    private boolean configParameterDefault;
    private boolean fromCurrent;
    //alter current_schema
    private boolean currentSchema;
    /**
     * currentSchemaTo and currentSchemaEq play the same part for the schema clause that
     * configParameterTo and configParameterEq play for parameters, and schema holds the operand.
     */
    private boolean currentSchemaTo;
    private boolean currentSchemaEq;
    private SQLExpr schema;
    private boolean currentSchemaDefault;
    //alter time zone
    private boolean timeZone;
    private SQLExpr timeZoneValue;
    /**
     * setSchema sits among the time zone fields but is a flag of its own, separate from
     * currentSchema.
     */
    private boolean setSchema;
    //alter names
    private boolean names;
    private SQLExpr encodingName;
    /**
     * Each marker flag from here on that has an operand keeps it in its own field, which stays
     * null until set. The class does not require the operand when the flag is true.
     */
    private boolean role;
    private SQLExpr roleName;
    private boolean password;
    private SQLExpr passwordValue;
    /**
     * sessionAuthorizationDefault is a separate flag, not a value of sessionAuthorization, and
     * both can be true at once.
     */
    private boolean sessionAuthorization;
    private boolean sessionAuthorizationDefault;
    /**
     * xmlOption comes with document and content, which are two separate flags rather than one
     * choice value.
     */
    private boolean xmlOption;
    private boolean document;
    private boolean content;

    public GaussAlterSessionStatement() {
        // Tags each new node with the gaussdb dialect through the inherited dbType field.
        dbType = DbType.gaussdb;
    }

    public boolean isSessionCharacteristicsAs() {
        return sessionCharacteristicsAs;
    }

    public void setSessionCharacteristicsAs(boolean sessionCharacteristicsAs) {
        this.sessionCharacteristicsAs = sessionCharacteristicsAs;
    }

    public boolean isTransaction() {
        return transaction;
    }

    public void setTransaction(boolean transaction) {
        this.transaction = transaction;
    }

    public boolean isIsolationLevel() {
        return isolationLevel;
    }

    public void setIsolationLevel(boolean isolationLevel) {
        this.isolationLevel = isolationLevel;
    }

    public boolean isReadCommitted() {
        return readCommitted;
    }

    public void setReadCommitted(boolean readCommitted) {
        this.readCommitted = readCommitted;
    }

    public boolean isReadUncommitted() {
        return readUncommitted;
    }

    public void setReadUncommitted(boolean readUncommitted) {
        this.readUncommitted = readUncommitted;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadWrite() {
        return readWrite;
    }

    public void setReadWrite(boolean readWrite) {
        this.readWrite = readWrite;
    }

    public SQLExpr getConfigParameter() {
        return configParameter;
    }

    public void setConfigParameter(SQLExpr configParameter) {
        this.configParameter = configParameter;
    }

    public boolean isConfigParameterTo() {
        return configParameterTo;
    }

    public void setConfigParameterTo(boolean configParameterTo) {
        this.configParameterTo = configParameterTo;
    }

    public boolean isConfigParameterEq() {
        return configParameterEq;
    }

    public void setConfigParameterEq(boolean configParameterEq) {
        this.configParameterEq = configParameterEq;
    }

    public SQLExpr getValue() {
        return value;
    }

    public void setValue(SQLExpr value) {
        this.value = value;
    }

    public boolean isConfigParameterDefault() {
        return configParameterDefault;
    }

    public void setConfigParameterDefault(boolean configParameterDefault) {
        this.configParameterDefault = configParameterDefault;
    }

    public boolean isCurrentSchema() {
        return currentSchema;
    }

    public void setCurrentSchema(boolean currentSchema) {
        this.currentSchema = currentSchema;
    }

    public boolean isCurrentSchemaTo() {
        return currentSchemaTo;
    }

    public void setCurrentSchemaTo(boolean currentSchemaTo) {
        this.currentSchemaTo = currentSchemaTo;
    }

    public boolean isCurrentSchemaEq() {
        return currentSchemaEq;
    }

    public void setCurrentSchemaEq(boolean currentSchemaEq) {
        this.currentSchemaEq = currentSchemaEq;
    }

    public SQLExpr getSchema() {
        return schema;
    }

    public void setSchema(SQLExpr schema) {
        this.schema = schema;
    }

    public boolean isCurrentSchemaDefault() {
        return currentSchemaDefault;
    }

    public void setCurrentSchemaDefault(boolean currentSchemaDefault) {
        this.currentSchemaDefault = currentSchemaDefault;
    }

    public boolean isTimeZone() {
        return timeZone;
    }

    public void setTimeZone(boolean timeZone) {
        this.timeZone = timeZone;
    }

    public SQLExpr getTimeZoneValue() {
        return timeZoneValue;
    }

    public void setTimeZoneValue(SQLExpr timeZoneValue) {
        this.timeZoneValue = timeZoneValue;
    }

    public boolean isSetSchema() {
        return setSchema;
    }

    public void setSetSchema(boolean setSchema) {
        this.setSchema = setSchema;
    }

    public boolean isNames() {
        return names;
    }

    public void setNames(boolean names) {
        this.names = names;
    }

    public SQLExpr getEncodingName() {
        return encodingName;
    }

    public void setEncodingName(SQLExpr encodingName) {
        this.encodingName = encodingName;
    }

    public boolean isRole() {
        return role;
    }

    public void setRole(boolean role) {
        this.role = role;
    }

    public SQLExpr getRoleName() {
        return roleName;
    }

    public void setRoleName(SQLExpr roleName) {
        this.roleName = roleName;
    }

    public boolean isPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public SQLExpr getPasswordValue() {
        return passwordValue;
    }

    public void setPasswordValue(SQLExpr passwordValue) {
        this.passwordValue = passwordValue;
    }

    public boolean getSessionAuthorization() {
        return sessionAuthorization;
    }

    public void setSessionAuthorization(boolean sessionAuthorization) {
        this.sessionAuthorization = sessionAuthorization;
    }

    public boolean isSessionAuthorizationDefault() {
        return sessionAuthorizationDefault;
    }

    public void setSessionAuthorizationDefault(boolean sessionAuthorizationDefault) {
        this.sessionAuthorizationDefault = sessionAuthorizationDefault;
    }

    public boolean isXmlOption() {
        return xmlOption;
    }

    public void setXmlOption(boolean xmlOption) {
        this.xmlOption = xmlOption;
    }

    public boolean isDocument() {
        return document;
    }

    public void setDocument(boolean document) {
        this.document = document;
    }

    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }

    public boolean isFromCurrent() {
        return fromCurrent;
    }

    public void setFromCurrent(boolean fromCurrent) {
        this.fromCurrent = fromCurrent;
    }

    /**
     * Returns the same field as getSessionAuthorization, so either getter may be used.
     */
    public boolean isSessionAuthorization() {
        return sessionAuthorization;
    }

    /**
     * Only a Gauss visitor sees this node; other visitors pass it by. This override is protected,
     * while the Gauss overload is public.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The if body is empty, so the result of visit changes nothing: no child expressions are
        // walked and endVisit runs every time.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }
}
