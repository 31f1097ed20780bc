/*
 * Gathers the text of filter conditions from parsed statements. perform calls accept on each
 * statement, and Druid then calls the matching visit override, which appends the WHERE of UPDATE,
 * DELETE and SELECT query blocks plus any HAVING to wheres. Each override returns true, so
 * traversal descends into children and nested query blocks add their conditions too. wheres keeps
 * growing across perform calls.
 */
package util.sqlparse.visitor.sqlserver.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUpdateStatement;
import com.alibaba.druid.sql.dialect.sqlserver.visitor.DefaultSQLServerASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class WhereVisitor extends DefaultSQLServerASTVisitor {
    private boolean debug = false;
    /**
     * Filled in visit order; getWheres returns this list itself, not a copy.
     */
    private List<String> wheres = new ArrayList<>();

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
        // Returning true continues into the statement's children, such as subqueries in the
        // condition.
        return true;
    }

    @Override
    public boolean visit(SQLServerUpdateStatement x) {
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
    public boolean visit(SQLServerSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {//获取where表达式
            wheres.add(where.toString());
        }
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        // HAVING hangs off the GROUP BY clause, so both must be non-null before reading it.
        if (groupBy != null && groupBy.getHaving() != null) {//获取having表达式
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }

    /**
     * 查询
     */
    @Override
    public boolean visit(SQLSelectQueryBlock x) {
        SQLExpr where = x.getWhere();  //获取where表达式
        if (where != null) {
            wheres.add(where.toString());
        }
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        if (groupBy != null && groupBy.getHaving() != null) {//获取having表达式
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }
}
