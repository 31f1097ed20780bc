/*
 * Collects the text of filter conditions from parsed PostgreSQL statements: the WHERE of UPDATE
 * and DELETE statements, and the WHERE and HAVING of SELECT query blocks. perform sends each
 * statement through Druid's visitor so nested queries are reached as well, and getWheres returns
 * the strings gathered so far in visit order.
 */
package util.sqlparse.visitor.postgresql.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.DefaultPGASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Every visit method returns true so traversal continues into child nodes, which is how conditions
 * inside subqueries are also collected.
 */
public class WhereVisitor extends DefaultPGASTVisitor {
    private boolean debug = false;
    /**
     * Grows across perform calls and is never cleared; getWheres returns this same list.
     */
    private List<String> wheres = new ArrayList<>();

    public List<String> getWheres() {
        return  this.wheres;
    }

    /**
     * A null or empty list adds nothing.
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
            this.wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(PGUpdateStatement x) {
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
    public boolean visit(PGDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            this.wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(PGSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            this.wheres.add(where.toString());
        }

        SQLSelectGroupByClause groupBy = x.getGroupBy();
        // HAVING text is recorded after the block's WHERE, and only when a GROUP BY clause holds
        // it.
        if (null != groupBy && groupBy.getHaving() != null) {
            this.wheres.add(groupBy.getHaving().toString());
        }

        return true;
    }

}
