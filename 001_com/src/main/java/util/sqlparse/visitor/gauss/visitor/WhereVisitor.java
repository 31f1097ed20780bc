/*
 * Collects the text of filter conditions from parsed Gauss statements: the WHERE of update and
 * delete statements, and the WHERE and HAVING of select query blocks. perform sends the visitor
 * through each statement, and each visit appends to one shared list that getWheres returns. The
 * list is never cleared, so repeated perform calls add to earlier results.
 */
package util.sqlparse.visitor.gauss.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.DefaultGaussASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class WhereVisitor extends DefaultGaussASTVisitor {

    private boolean debug = false;

    private List<String> wheres = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in the
     * visitor.
     */
    public List<String> getWheres() {
        return wheres;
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
            wheres.add(where.toString());
        }
        // Returning true lets traversal continue into child nodes, so subqueries inside this
        // statement append their own conditions after this one.
        return true;
    }

    @Override
    public boolean visit(GaussUpdateStatement x) {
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
    public boolean visit(GaussDeleteStatement x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(GaussSelectQueryBlock x) {
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        // HAVING is read from the group by clause and added after the same block's WHERE, so a
        // block with both yields two entries in that order.
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        if (groupBy != null && groupBy.getHaving() != null) {
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }

}
