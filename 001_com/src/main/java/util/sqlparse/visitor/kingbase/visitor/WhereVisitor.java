/*
 * Gathers condition texts from parsed Kingbase statements. perform sends each statement to accept.
 * Each handler appends the printed WHERE of an UPDATE, DELETE or select block when one is present,
 * plus HAVING for a select block, then returns true so Druid descends into subqueries. Text is
 * added before the children are walked, so outer conditions come before inner ones. For UPDATE t
 * SET a = 1 WHERE id IN (SELECT id FROM s WHERE x = 2), the list holds the outer WHERE text first,
 * then x = 2.
 */
package util.sqlparse.visitor.kingbase.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseDeleteStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseSelectQueryBlock;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseUpdateStatement;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the WHERE and HAVING texts of every UPDATE, DELETE and Kingbase select block, in visit order.
 */
public class WhereVisitor extends KingbaseASTVisitorAdapter {
    /**
     * Never cleared, so repeated perform calls keep appending to the same list, which getWheres
     * returns directly.
     */
    private List<String> wheres = new ArrayList<>();

    public List<String> getWheres() {
        return  this.wheres;
    }

    public void perform(List<SQLStatement> statements) {
        // Null or empty input adds nothing; the list keeps whatever earlier calls put in it.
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
            this.wheres.add(where.toString());
        }
        // Returning true continues into child nodes, so WHERE clauses of nested subqueries are
        // collected too.
        return true;
    }

    @Override
    public boolean visit(KingbaseUpdateStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            this.wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            this.wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(KingbaseDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            this.wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(KingbaseSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            this.wheres.add(where.toString());
        }

        SQLSelectGroupByClause groupBy = x.getGroupBy();
        // HAVING lives on the GROUP BY clause. It is added after the block's WHERE, and only when
        // both the clause and HAVING exist.
        if (null != groupBy && groupBy.getHaving() != null) {
            this.wheres.add(groupBy.getHaving().toString());
        }

        // True lets nested query blocks add their texts after this block's.
        return true;
    }

}
