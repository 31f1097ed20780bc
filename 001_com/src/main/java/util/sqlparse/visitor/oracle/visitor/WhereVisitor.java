/*
 * Collects the text of WHERE conditions from UPDATE and DELETE statements, in both their generic
 * and Oracle node types, and the WHERE and HAVING of Oracle select query blocks. perform walks
 * each statement, and each override returns true, so nested subqueries are visited too. A block's
 * own conditions are added before those of the subqueries inside it. A subquery in a WHERE
 * therefore shows up inside its parent's text and again on its own.
 */
package util.sqlparse.visitor.oracle.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleDeleteStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.DefaultOracleASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Where遍历器
 *
 */
public class WhereVisitor extends DefaultOracleASTVisitor {
    private boolean debug = false;
    /**
     * Filled across calls to perform and never cleared, so one visitor used twice returns the
     * results of both runs together.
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
        return true;
    }

    @Override
    public boolean visit(OracleUpdateStatement x) {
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
    public boolean visit(OracleDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(OracleSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        // HAVING is stored as a separate entry after the WHERE of the same block.
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        if (groupBy != null && groupBy.getHaving() != null) {
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }

}
