/*
 * Walks a list of SQL Server statements with a visitor built on Formater. Every visit overridden
 * here returns false, which in Druid's visitor walk stops descent into that node's children. Every
 * endVisit here is empty and still runs after its visit. As a result, these node types and
 * everything below them are neither changed nor inspected by this class, and any handling comes
 * from Formater for the types not overridden.
 */
package util.sqlparse.visitor.sqlserver.visitor;

import com.alibaba.druid.sql.ast.SQLOver;
import com.alibaba.druid.sql.ast.SQLPivot;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.SQLTop;
import com.alibaba.druid.sql.ast.SQLUnpivot;
import com.alibaba.druid.sql.ast.expr.SQLCurrentOfCursorExpr;
import com.alibaba.druid.sql.ast.expr.SQLDateTimeExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.ast.statement.SQLValuesTableSource;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerOutput;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;
import com.alibaba.druid.sql.dialect.sqlserver.ast.expr.SQLServerObjectReferenceExpr;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerExecStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerInsertStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerRollbackStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerSetTransactionIsolationLevelStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUpdateStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerWaitForStatement;
import com.alibaba.druid.sql.dialect.sqlserver.visitor.SQLServerASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

public class FormatVisitor extends Formater implements SQLServerASTVisitor {
    private boolean debug = false;

    /**
     * A null or empty list does nothing; otherwise the statements are visited in list order by
     * this one visitor instance.
     */
    public void perform(List<SQLStatement> statements) {
        if (statements != null && statements.size() != 0) {
            for (SQLStatement statement : statements) {
                statement.accept(this);
            }

        }
    }

    /**
     * The whole query block, with its select list, FROM and WHERE, is skipped, so the select item
     * and table source overrides below matter only when those nodes are reached through another
     * parent.
     */
    public boolean visit(SQLServerSelectQueryBlock x) {
        return false;
    }

    public void endVisit(SQLServerSelectQueryBlock x) {
    }

    /**
     * TOP is not descended into, so its count expression is never visited.
     */
    public boolean visit(SQLTop x) {
        return false;
    }

    public void endVisit(SQLTop x) {
    }

    public boolean visit(SQLServerObjectReferenceExpr x) {
        return false;
    }

    public void endVisit(SQLServerObjectReferenceExpr x) {
    }

    /**
     * Insert, update and delete statements all stop at their root, so their columns, values and
     * nested selects are not walked.
     */
    public boolean visit(SQLServerInsertStatement x) {
        return false;
    }

    public void endVisit(SQLServerInsertStatement x) {
    }

    public boolean visit(SQLServerUpdateStatement x) {
        return false;
    }

    public void endVisit(SQLServerUpdateStatement x) {
    }

    /**
     * Both the EXEC statement and, further down, its parameters stop the walk.
     */
    public boolean visit(SQLServerExecStatement x) {
        return false;
    }

    public void endVisit(SQLServerExecStatement x) {
    }

    public boolean visit(SQLServerSetTransactionIsolationLevelStatement x) {
        return false;
    }

    public void endVisit(SQLServerSetTransactionIsolationLevelStatement x) {
    }

    /**
     * The OUTPUT clause is skipped along with its column list.
     */
    public boolean visit(SQLServerOutput x) {
        return false;
    }

    public void endVisit(SQLServerOutput x) {
    }

    public boolean visit(SQLServerRollbackStatement x) {
        return false;
    }

    public void endVisit(SQLServerRollbackStatement x) {
    }

    public boolean visit(SQLServerWaitForStatement x) {
        return false;
    }

    public void endVisit(SQLServerWaitForStatement x) {
    }

    public boolean visit(SQLServerExecStatement.SQLServerParameter x) {
        return false;
    }

    public void endVisit(SQLServerExecStatement.SQLServerParameter x) {
    }

    /**
     * A SET item stops descent, covering both its column and its value expression.
     */
    public boolean visit(SQLUpdateSetItem x) {
        return false;
    }

    public void endVisit(SQLUpdateSetItem x) {
    }

    public boolean visit(SQLDeleteStatement x) {
        return false;
    }

    public void endVisit(SQLDeleteStatement x) {
    }

    public boolean visit(SQLDateTimeExpr x) {
        return false;
    }

    public void endVisit(SQLDateTimeExpr x) {
    }

    /**
     * Window clauses such as OVER, and the PIVOT and UNPIVOT clauses below, are skipped together
     * with their partition and aggregate expressions.
     */
    public boolean visit(SQLOver x) {
        return false;
    }

    public void endVisit(SQLOver x) {
    }

    public boolean visit(SQLPivot x) {
        return false;
    }

    public void endVisit(SQLPivot x) {
    }

    public boolean visit(SQLUnpivot x) {
        return false;
    }

    public void endVisit(SQLUnpivot x) {
    }

    /**
     * A select item stops here, so neither its expression nor its alias is visited.
     */
    public boolean visit(SQLSelectItem x) {
        return false;
    }

    public void endVisit(SQLSelectItem x) {
    }

    /**
     * Subquery, VALUES, UNION and plain table sources all end descent, so a subquery in FROM is
     * not walked into.
     */
    public boolean visit(SQLSubqueryTableSource x) {
        return false;
    }

    public void endVisit(SQLSubqueryTableSource x) {
    }

    public boolean visit(SQLValuesTableSource x) {
        return false;
    }

    public void endVisit(SQLValuesTableSource x) {
    }

    public boolean visit(SQLUnionQueryTableSource x) {
        return false;
    }

    public void endVisit(SQLUnionQueryTableSource x) {
    }

    public boolean visit(SQLExprTableSource x) {
        return false;
    }

    public void endVisit(SQLExprTableSource x) {
    }

    public boolean visit(SQLCurrentOfCursorExpr x) {
        return false;
    }

    public void endVisit(SQLCurrentOfCursorExpr x) {
    }

    public boolean visit(SQLMergeStatement.WhenDelete x) {
        return false;
    }

    public void endVisit(SQLMergeStatement.WhenDelete x) {
    }

    /**
     * MERGE stops at the statement itself, so its WHEN branches are reached only through another
     * parent.
     */
    public boolean visit(SQLMergeStatement x) {
        return false;
    }

    public void endVisit(SQLMergeStatement x) {
    }

    public boolean visit(SQLMergeStatement.WhenInsert x) {
        return false;
    }

    public void endVisit(SQLMergeStatement.WhenInsert x) {
    }

    public boolean visit(SQLMergeStatement.WhenUpdate x) {
        return false;
    }

    /**
     * As with every endVisit here, nothing happens after the node, even when its children were
     * skipped.
     */
    public void endVisit(SQLMergeStatement.WhenUpdate x) {
    }
}
