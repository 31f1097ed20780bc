/*
 * AST node for setting a session time zone. The constructor fixes the dialect, and the fields then
 * hold the time zone expression, an optional data type and two flags.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER SESSION SET TIME_ZONE
 **/
public class SQLSetTimeZoneStatement extends SQLStatementImpl {

    /**
     * The only constructor, so every instance is tied to a dialect from the start. It stores the
     * dialect in the dbType field that the statement inherits.
     */
    public SQLSetTimeZoneStatement(DbType dbType) {
        this.dbType = dbType;
    }

    protected SQLDataType type;
    protected SQLExpr     timeZone;
    /**
     * Both flags start false until a parser sets them.
     */
    protected boolean     local;
    protected boolean     interval;

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public SQLDataType getType() {
        return type;
    }

    public void setType(SQLDataType type) {
        this.type = type;
    }

    public SQLExpr getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(SQLExpr timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isInterval() {
        return interval;
    }

    public void setInterval(boolean interval) {
        this.interval = interval;
    }
}
