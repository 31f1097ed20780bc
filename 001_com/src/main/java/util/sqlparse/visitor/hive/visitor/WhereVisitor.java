/*
 * Collects, as SQL text, the WHERE conditions of UPDATE, DELETE and SELECT query blocks, and the
 * HAVING condition of each grouped SELECT, from statements walked with the Druid Hive visitor.
 * Each of these visits records its text and returns true, so the walk goes on into child nodes and
 * adds conditions of nested subqueries after the enclosing one. The list is never cleared, so
 * repeated perform calls append to the same results.
 */
package util.sqlparse.visitor.hive.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.hive.visitor.DefaultHiveASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class WhereVisitor extends DefaultHiveASTVisitor{

    private boolean debug = false;
    /**
     * Conditions in visit order; getWheres returns this list itself, not a copy.
     */
    private List<String> wheres = new ArrayList<String>();

    public List<String> getWheres() {
        return wheres;
    }

    /**
     * Empty or null input leaves the list as it was.
     */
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

    /**
     * GRANT statements hold no conditions, and their parts are not walked.
     */
    @Override
    public boolean visit(SQLGrantStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLGrantStatement x) {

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
    public boolean visit(SQLSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        // HAVING is stored as a separate entry next to the WHERE text, e.g. WHERE a > 1 ... HAVING
        // count(*) > 2 adds two strings.
        if (groupBy != null) {
            if (groupBy.getHaving() != null) {
                wheres.add(groupBy.getHaving().toString());
            }
        }
        return true;
    }

}
