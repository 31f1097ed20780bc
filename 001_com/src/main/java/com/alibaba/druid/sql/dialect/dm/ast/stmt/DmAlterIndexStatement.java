/*
 * ALTER INDEX statement in the DM dialect: the generic alter-index node extended with seven
 * DM-only options, six boxed flags and a lexer name. Construction stamps the DM database type.
 * accept0 sends a DM visitor to its typed visit, while other output visitors print toString. The
 * typed path calls only visit and endVisit, so this node walks nothing inherited from
 * SQLAlterIndexStatement as a child.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLDDLStatement;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmAlterIndexStatement extends SQLAlterIndexStatement implements SQLDDLStatement, SQLAlterStatement, DmStatement {
    /**
     * Each flag is a boxed Boolean that stays null until set, so an unset flag differs from an
     * explicit false.
     */
    private Boolean optimize;
    private Boolean increment;
    private Boolean context;
    private Boolean visible;
    private Boolean noMonitoringUsage;
    private SQLName lexer;
    private Boolean online;

    public DmAlterIndexStatement() {
        // Sets the inherited dbType, so code that checks the statement's dialect sees DM without
        // the caller setting it.
        dbType = DbType.dm;
    }

    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        // The result of visit is ignored and no child is walked; a visitor that prints the options
        // must read them through the getters.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public Boolean getOptimize() {
        return optimize;
    }

    public void setOptimize(Boolean optimize) {
        this.optimize = optimize;
    }

    public Boolean getIncrement() {
        return increment;
    }

    public void setIncrement(Boolean increment) {
        this.increment = increment;
    }

    public Boolean getContext() {
        return context;
    }

    public void setContext(Boolean context) {
        this.context = context;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getNoMonitoringUsage() {
        return noMonitoringUsage;
    }

    public void setNoMonitoringUsage(Boolean noMonitoringUsage) {
        this.noMonitoringUsage = noMonitoringUsage;
    }

    public SQLName getLexer() {
        return lexer;
    }

    public void setLexer(SQLName lexer) {
        this.lexer = lexer;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }
}
