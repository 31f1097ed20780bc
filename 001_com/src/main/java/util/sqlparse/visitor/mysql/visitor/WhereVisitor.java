/*
 * Collects, as text, the WHERE conditions of UPDATE and DELETE statements and of MySQL SELECT
 * query blocks, plus the HAVING of a GROUP BY, in the order the visitor meets them. perform sends
 * the visitor into each statement; every visit returns true, so traversal continues into child
 * nodes and a subquery's conditions come after those of the node containing it. Both the generic
 * and the MySQL-specific statement classes are overridden.
 */
package util.sqlparse.visitor.mysql.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.DefaultMySqlASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 提取SQL的where条件和having条件
 */
public class WhereVisitor extends DefaultMySqlASTVisitor {
    private boolean      debug  = false;
    /**
     * Grows across perform calls and is never cleared, so one instance gathers conditions from
     * every statement passed to it.
     */
    private List<String> wheres = new ArrayList<String>();

    /**
     * Returns the live list itself, not a copy.
     */
    public List<String> getWheres() {
        return wheres;
    }

    public void perform(List<SQLStatement> statements) {
        if (statements == null || statements.size() == 0) {
            return;
        }
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }
    }

    @Override
    public boolean visit(SQLUpdateStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(MySqlUpdateStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(MySqlDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(MySqlSelectQueryBlock x) {
        // The WHERE is added before the HAVING, so a block with both yields two entries in that
        // order.
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        if (groupBy != null && groupBy.getHaving() != null) {
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }
}
