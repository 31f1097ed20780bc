package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * An INSERT of DB2: Druid's, which DB2 visitors see as their own.
 */
public class DB2InsertStatement extends SQLInsertStatement implements DB2SQLStatement {

    /**
     * The DB2 INSERT standing for one of Druid's DB2 parser: its parts are moved over, not copied.
     */
    public static DB2InsertStatement of(SQLInsertStatement x) {
        DB2InsertStatement insert = new DB2InsertStatement();
        insert.setDbType(DbType.db2);
        insert.setWith(x.getWith());
        insert.setTableSource(x.getTableSource());
        for (SQLExpr column : x.getColumns()) {
            insert.addColumn(column);
        }
        for (SQLInsertStatement.ValuesClause values : x.getValuesList()) {
            insert.addValueCause(values);
            values.setParent(insert);
        }
        insert.setQuery(x.getQuery());
        insert.setAfterSemi(x.isAfterSemi());
        insert.setParent(x.getParent());
        return insert;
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
     * The children in the order Druid's INSERT walks them.
     */
    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, with);
            acceptChild(visitor, tableSource);
            acceptChild(visitor, columns);
            acceptChild(visitor, valuesList);
            acceptChild(visitor, query);
        }
        visitor.endVisit(this);
    }
}
