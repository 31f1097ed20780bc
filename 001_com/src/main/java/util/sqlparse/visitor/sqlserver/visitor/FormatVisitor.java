package util.sqlparse.visitor.sqlserver.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerOutput;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerTop;
import com.alibaba.druid.sql.dialect.sqlserver.ast.clause.SQLServerOver;
import com.alibaba.druid.sql.dialect.sqlserver.ast.expr.SQLServerCurrentOfCursorExpr;
import com.alibaba.druid.sql.dialect.sqlserver.ast.expr.SQLServerDateTimeExpr;
import com.alibaba.druid.sql.dialect.sqlserver.ast.expr.SQLServerObjectReferenceExpr;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerDeleteStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerExecStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerInsertStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerMergeStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerRollbackStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerSelectPivot;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerSelectTableReference;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerSelectUnPivot;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerSetTransactionIsolationLevelStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUnionQueryTableSource;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUpdateSetItem;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUpdateStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerValuesTableSource;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerWaitForStatement;
import com.alibaba.druid.sql.dialect.sqlserver.visitor.SQLServerASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Every SQL Server-specific visit returns false. In Druid this means traversal does not descend
 * into the children of such a node, while endVisit is still called and does nothing here. As a
 * result, any formatting this visitor does never reaches anything below these node types.
 */
public class FormatVisitor extends Formater implements SQLServerASTVisitor {
    private boolean debug = false;

    /**
     * A null or empty list does nothing. Otherwise, statements are visited one at a time in list
     * order.
     */
    public void perform(List<SQLStatement> statements) {
        if (statements != null && statements.size() != 0) {
            for (SQLStatement statement : statements) {
                statement.accept(this);
            }

        }
    }

    /**
     * Returning false here means nothing inside a SQL Server select block is visited, including
     * its select list, FROM and WHERE.
     */
    public boolean visit(SQLServerSelectQueryBlock x) {
        return false;
    }

    public void endVisit(SQLServerSelectQueryBlock x) {
    }

    public boolean visit(SQLServerTop x) {
        return false;
    }

    public void endVisit(SQLServerTop x) {
    }

    public boolean visit(SQLServerObjectReferenceExpr x) {
        return false;
    }

    public void endVisit(SQLServerObjectReferenceExpr x) {
    }

    /**
     * The target, columns and values or query of an insert are not descended into.
     */
    public boolean visit(SQLServerInsertStatement x) {
        return false;
    }

    public void endVisit(SQLServerInsertStatement x) {
    }

    /**
     * Update set items and the WHERE of an update are skipped along with the statement.
     */
    public boolean visit(SQLServerUpdateStatement x) {
        return false;
    }

    public void endVisit(SQLServerUpdateStatement x) {
    }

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
     * This is only reached for set items that are visited directly, because the update statement
     * above already stops descent.
     */
    public boolean visit(SQLServerUpdateSetItem x) {
        return false;
    }

    public void endVisit(SQLServerUpdateSetItem x) {
    }

    /**
     * The delete source and its condition are not visited.
     */
    public boolean visit(SQLServerDeleteStatement x) {
        return false;
    }

    public void endVisit(SQLServerDeleteStatement x) {
    }

    public boolean visit(SQLServerDateTimeExpr x) {
        return false;
    }

    public void endVisit(SQLServerDateTimeExpr x) {
    }

    public boolean visit(SQLServerOver x) {
        return false;
    }

    public void endVisit(SQLServerOver x) {
    }

    public boolean visit(SQLServerSelectPivot x) {
        return false;
    }

    public void endVisit(SQLServerSelectPivot x) {
    }

    public boolean visit(SQLServerSelectUnPivot x) {
        return false;
    }

    public void endVisit(SQLServerSelectUnPivot x) {
    }

    public boolean visit(SQLServerSelectPivot.Item x) {
        return false;
    }

    public void endVisit(SQLServerSelectPivot.Item x) {
    }

    public boolean visit(SQLServerSelectSubqueryTableSource x) {
        return false;
    }

    public void endVisit(SQLServerSelectSubqueryTableSource x) {
    }

    public boolean visit(SQLServerValuesTableSource x) {
        return false;
    }

    public void endVisit(SQLServerValuesTableSource x) {
    }

    public boolean visit(SQLServerUnionQueryTableSource x) {
        return false;
    }

    public void endVisit(SQLServerUnionQueryTableSource x) {
    }

    public boolean visit(SQLServerSelectTableReference x) {
        return false;
    }

    public void endVisit(SQLServerSelectTableReference x) {
    }

    public boolean visit(SQLServerCurrentOfCursorExpr x) {
        return false;
    }

    public void endVisit(SQLServerCurrentOfCursorExpr x) {
    }

    public boolean visit(SQLServerMergeStatement.MergeDeleteClause x) {
        return false;
    }

    public void endVisit(SQLServerMergeStatement.MergeDeleteClause x) {
    }

    /**
     * A merge and its clauses are not descended into. The clause visits below apply only when a
     * clause is visited on its own.
     */
    public boolean visit(SQLServerMergeStatement x) {
        return false;
    }

    public void endVisit(SQLServerMergeStatement x) {
    }

    public boolean visit(SQLServerMergeStatement.SQLServerMergeInsertClause x) {
        return false;
    }

    public void endVisit(SQLServerMergeStatement.SQLServerMergeInsertClause x) {
    }

    public boolean visit(SQLServerMergeStatement.SQLServerMergeUpdateClause x) {
        return false;
    }

    public void endVisit(SQLServerMergeStatement.SQLServerMergeUpdateClause x) {
    }
}
