/*
 * Walks parsed DM statements and collects the text of each WHERE condition of UPDATE, DELETE and
 * SELECT query blocks, plus each HAVING condition, into a list read through getWheres. perform
 * feeds each statement to this visitor, and results build up across calls because the list is
 * never cleared.
 */
package util.sqlparse.visitor.dm.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectQueryBlock;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.visitor.DefaultDmASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 提取sql里面where后面的块
 */
public class WhereVisitor extends DefaultDmASTVisitor {
    private boolean debug = false;
    /**
     * Strings are appended in visit order; a statement without a condition adds nothing.
     */
    private List<String> wheres = new ArrayList<String>();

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
        // Returning true lets the walk continue into child nodes, so conditions of nested select
        // blocks are collected too, after their enclosing statement's.
        return true;
    }

    @Override
    public boolean visit(DmUpdateStatement x) {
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
    public boolean visit(DmSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        // HAVING is held by the GROUP BY clause; a GROUP BY without it adds nothing.
        if (groupBy != null && groupBy.getHaving() != null) {
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }

}
