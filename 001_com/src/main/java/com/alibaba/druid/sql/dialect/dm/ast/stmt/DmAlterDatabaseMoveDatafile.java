/*
 * ALTER DATABASE item in the DM dialect that describes moving a data file from one path to a new
 * one, with two optional flags.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterDatabaseItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public class DmAlterDatabaseMoveDatafile extends DmSQLObjectImpl implements SQLAlterDatabaseItem {
    protected SQLName filepath;
    protected SQLName newFilepath;
    /**
     * keep and reuse are boxed Booleans where null means the option was never set, so readers must
     * check for null before unboxing.
     */
    protected Boolean keep;

    protected Boolean reuse;

    @Override
    public void accept0(DmASTVisitor visitor) {
        // Neither path is walked as a child; visitors read them through the getters, and endVisit
        // runs regardless of what visit returns.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public SQLName getFilepath() {
        return filepath;
    }

    public void setFilepath(SQLName filepath) {
        this.filepath = filepath;
    }

    public SQLName getNewFilepath() {
        return newFilepath;
    }

    public void setNewFilepath(SQLName newFilepath) {
        this.newFilepath = newFilepath;
    }

    public Boolean getKeep() {
        return keep;
    }

    public void setKeep(Boolean keep) {
        this.keep = keep;
    }

    public Boolean getReuse() {
        return reuse;
    }

    public void setReuse(Boolean reuse) {
        this.reuse = reuse;
    }
}
