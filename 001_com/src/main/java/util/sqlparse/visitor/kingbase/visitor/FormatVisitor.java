/*
 * Walks a list of parsed Kingbase statements with this visitor, which builds on the shared
 * Formater base and implements the Kingbase visitor interface. perform hands each statement to
 * accept, and accept dispatches back into the visit and endVisit pairs below. Every
 * Kingbase-specific visit returns false, so the walk stops at any node of those types and never
 * reaches its children. Every matching endVisit is empty. Node types not overridden here are
 * handled by the inherited methods.
 */
package util.sqlparse.visitor.kingbase.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.KingbaseValuesTableSource;
import com.alibaba.druid.sql.dialect.kingbase.ast.ValueClause;
import com.alibaba.druid.sql.dialect.kingbase.ast.clause.KingbaseSQLOver;
import com.alibaba.druid.sql.dialect.kingbase.ast.clause.KingbaseWithSubqueryEntry;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseArgumentExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseCaseStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseCharExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseConstantExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseDateTimeExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseExprTableSource;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseForUpdateExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseTypeCastExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseUpdateTableSource;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseDeleteStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseMultiInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseSelectQueryBlock;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseUpdateStatement;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

public class FormatVisitor extends Formater implements KingbaseASTVisitor {
    private boolean debug =false;

    public FormatVisitor(){

    }

    /**
     * Visits the statements in list order and returns nothing. A null or empty list does nothing.
     */
    public void perform(List<SQLStatement> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (SQLStatement item : items) {
            // accept calls back into this visitor through the overload for the node's runtime
            // type. For example, a KingbaseSelectQueryBlock reaches
            // visit(KingbaseSelectQueryBlock) below.
            item.accept(this);
        }
    }




    /**
     * Returning false tells the Druid walk not to descend into this VALUES clause, so its items
     * are not visited through it. The matching endVisit is still called and does nothing.
     */
    @Override
    public boolean visit(ValueClause x) {
        return false;
    }

    @Override
    public void endVisit(ValueClause x) {

    }

    @Override
    public boolean visit(ValueClause.Item x) {
        return false;
    }

    @Override
    public void endVisit(ValueClause.Item x) {

    }

    @Override
    public boolean visit(KingbaseValuesTableSource x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseValuesTableSource x) {

    }

    /**
     * Stopping at the update statement means none of its child nodes, such as its table source or
     * conditions, are walked by this visitor.
     */
    @Override
    public boolean visit(KingbaseUpdateStatement x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseUpdateStatement x) {

    }

    @Override
    public boolean visit(KingbaseUpdateTableSource x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseUpdateTableSource x) {

    }

    /**
     * A select query block is cut off in the same way, so subqueries nested inside it are not
     * reached from here.
     */
    @Override
    public boolean visit(KingbaseSelectQueryBlock x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseSelectQueryBlock x) {

    }

    @Override
    public boolean visit(KingbaseArgumentExpr x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseArgumentExpr x) {

    }

    @Override
    public boolean visit(KingbaseCharExpr x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseCharExpr x) {

    }

    @Override
    public boolean visit(KingbaseCaseStatement.KingbaseWhenStatement x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseCaseStatement.KingbaseWhenStatement x) {

    }

    /**
     * Both the CASE expression and each WHEN branch return false. A WHEN branch is therefore
     * reached only when accept is called on it directly, not through its CASE.
     */
    @Override
    public boolean visit(KingbaseCaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseCaseStatement x) {

    }

    /**
     * Insert and delete stop at the statement node just as update does. A perform call over such
     * statements therefore visits only the statement nodes themselves.
     */
    @Override
    public boolean visit(KingbaseInsertStatement x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseInsertStatement x) {

    }

    @Override
    public boolean visit(KingbaseDeleteStatement x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseDeleteStatement x) {

    }

    @Override
    public boolean visit(KingbaseTypeCastExpr x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseTypeCastExpr x) {

    }

    @Override
    public boolean visit(KingbaseSQLOver x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseSQLOver x) {

    }

    @Override
    public boolean visit(KingbaseDateTimeExpr x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseDateTimeExpr x) {

    }

    @Override
    public boolean visit(KingbaseForUpdateExpr x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseForUpdateExpr x) {

    }

    /**
     * A Kingbase table reference is also a leaf for this visitor: whatever expression it wraps is
     * not walked.
     */
    @Override
    public boolean visit(KingbaseExprTableSource x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseExprTableSource x) {

    }

    @Override
    public boolean visit(KingbaseWithSubqueryEntry x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseWithSubqueryEntry x) {

    }

    @Override
    public boolean visit(KingbaseConstantExpr x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseConstantExpr x) {

    }

    /**
     * The multi-insert statement and its three nested clause types below all return false. Their
     * conditions and target clauses are not walked, whichever of them the walk reaches first.
     */
    @Override
    public boolean visit(KingbaseMultiInsertStatement x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseMultiInsertStatement x) {

    }

    @Override
    public boolean visit(KingbaseMultiInsertStatement.ConditionalInsertClause x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseMultiInsertStatement.ConditionalInsertClause x) {

    }

    @Override
    public boolean visit(KingbaseMultiInsertStatement.ConditionalInsertClauseItem x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseMultiInsertStatement.ConditionalInsertClauseItem x) {

    }

    @Override
    public boolean visit(KingbaseMultiInsertStatement.InsertIntoClause x) {
        return false;
    }

    @Override
    public void endVisit(KingbaseMultiInsertStatement.InsertIntoClause x) {

    }
}
