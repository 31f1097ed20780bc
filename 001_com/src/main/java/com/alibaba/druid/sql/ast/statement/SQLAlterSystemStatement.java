/*
 * AST node for an ALTER SYSTEM statement. A parser fills its fields through the setters and later
 * code reads them back through the getters. item names the setting and value holds its new value,
 * and the flags and option cover the remaining clauses.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 *ALTER system
 **/
public class SQLAlterSystemStatement extends SQLStatementImpl{

    protected SQLName        item;
    protected SQLExpr        value;
    /**
     * The three flags start false, so a statement parsed without the matching clause reports false
     * rather than an unknown state.
     */
    protected boolean        deferred                = false;
    protected boolean        archiveLogCurrent       = false;
    protected boolean        switchLogfile           = false;
    /**
     * Null until set, which means no scope clause was given.
     */
    protected Option         option;

    /**
     * Visitors never descend into item or value and must read them through the getters.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public boolean isSwitchLogfile() {
        return switchLogfile;
    }

    public void setSwitchLogfile(boolean switchLogfile) {
        this.switchLogfile = switchLogfile;
    }

    public boolean isArchiveLogCurrent() {
        return archiveLogCurrent;
    }

    public void setArchiveLogCurrent(boolean archiveLogCurrent) {
        this.archiveLogCurrent = archiveLogCurrent;
    }

    public SQLName getItem() {
        return item;
    }

    public void setItem(SQLName item) {
        this.item = item;
    }

    public SQLExpr getValue() {
        return value;
    }

    public void setValue(SQLExpr value) {
        this.value = value;
    }

    public boolean isDeferred() {
        return deferred;
    }

    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    /**
     * The scope choices for the change. The three constants are the only values option can hold
     * besides null.
     */
    public enum Option {
        MEMORY,
        BOTH,
        SPFILE
    }
}
