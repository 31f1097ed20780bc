package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A DELETE of DB2: Druid's, which DB2 visitors see as their own.
 */
public class DB2DeleteStatement extends SQLDeleteStatement implements DB2SQLStatement {

    /**
     * The DB2 DELETE standing for one of Druid's DB2 parser: its parts are moved over, not copied.
     */
    public static DB2DeleteStatement of(SQLDeleteStatement x) {
        DB2DeleteStatement delete = new DB2DeleteStatement();
        delete.setDbType(DbType.db2);
        delete.setWith(x.getWith());
        delete.setTableSource(x.getTableSource());
        delete.setWhere(x.getWhere());
        delete.setAfterSemi(x.isAfterSemi());
        delete.setParent(x.getParent());
        return delete;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's DELETE walks them.
     */
    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, with);
            acceptChild(visitor, tableSource);
            acceptChild(visitor, where);
        }
        visitor.endVisit(this);
    }
}
