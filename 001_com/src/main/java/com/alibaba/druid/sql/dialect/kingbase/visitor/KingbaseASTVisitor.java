/*
 * Adds to the PostgreSQL visitor a visit and endVisit for every Kingbase node, each a default, so
 * a PostgreSQL visitor gains them just by implementing this interface. Most defaults cast the node
 * to the PostgreSQL or common type it extends and call that overload. A visitor that overrides
 * only the parent type therefore still sees the Kingbase node. The rest return true and end with
 * nothing, and a visitor overrides a Kingbase method only where it must tell the two apart.
 */
package com.alibaba.druid.sql.dialect.kingbase.visitor;

import com.alibaba.druid.sql.ast.SQLOver;
import com.alibaba.druid.sql.ast.expr.SQLCaseStatement;
import com.alibaba.druid.sql.ast.expr.SQLDateTimeExpr;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLValuesTableSource;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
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
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGCharExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGTypeCastExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;

/**
 * The visitor of the Kingbase nodes, on top of PostgreSQL's. A node that stands for a PostgreSQL or
 * common one is visited as that one unless the visitor handles the Kingbase type itself.
 */
public interface KingbaseASTVisitor extends PGASTVisitor {

    /**
     * true asks the walk to go on into the clause's children.
     */
    default boolean visit(ValueClause x) {
        return true;
    }

    default void endVisit(ValueClause x) {
    }

    default boolean visit(ValueClause.Item x) {
        return true;
    }

    default void endVisit(ValueClause.Item x) {
    }

    default boolean visit(KingbaseValuesTableSource x) {
        // The cast picks the SQLValuesTableSource overload. Without it the call would resolve to
        // this same method and recurse until the stack overflows.
        return visit((SQLValuesTableSource) x);
    }

    default void endVisit(KingbaseValuesTableSource x) {
        endVisit((SQLValuesTableSource) x);
    }

    default boolean visit(KingbaseWithSubqueryEntry x) {
        return visit((SQLWithSubqueryClause.Entry) x);
    }

    default void endVisit(KingbaseWithSubqueryEntry x) {
        endVisit((SQLWithSubqueryClause.Entry) x);
    }

    default boolean visit(KingbaseSQLOver x) {
        return visit((SQLOver) x);
    }

    default void endVisit(KingbaseSQLOver x) {
        endVisit((SQLOver) x);
    }

    /**
     * Strings the parser turns into KingbaseCharExpr arrive here and by default go on to
     * visit(PGCharExpr). A visitor written for PostgreSQL strings keeps working after the upgrade.
     */
    default boolean visit(KingbaseCharExpr x) {
        return visit((PGCharExpr) x);
    }

    default void endVisit(KingbaseCharExpr x) {
        endVisit((PGCharExpr) x);
    }

    default boolean visit(KingbaseDateTimeExpr x) {
        return visit((SQLDateTimeExpr) x);
    }

    default void endVisit(KingbaseDateTimeExpr x) {
        endVisit((SQLDateTimeExpr) x);
    }

    default boolean visit(KingbaseTypeCastExpr x) {
        return visit((PGTypeCastExpr) x);
    }

    default void endVisit(KingbaseTypeCastExpr x) {
        endVisit((PGTypeCastExpr) x);
    }

    /**
     * Argument, constant and FOR UPDATE nodes are passed to no PostgreSQL overload, so a visitor
     * sees them only by overriding these.
     */
    default boolean visit(KingbaseArgumentExpr x) {
        return true;
    }

    default void endVisit(KingbaseArgumentExpr x) {
    }

    default boolean visit(KingbaseConstantExpr x) {
        return true;
    }

    default void endVisit(KingbaseConstantExpr x) {
    }

    default boolean visit(KingbaseForUpdateExpr x) {
        return true;
    }

    default void endVisit(KingbaseForUpdateExpr x) {
    }

    default boolean visit(KingbaseExprTableSource x) {
        return visit((SQLExprTableSource) x);
    }

    default void endVisit(KingbaseExprTableSource x) {
        endVisit((SQLExprTableSource) x);
    }

    /**
     * An UPDATE's table source is handled as any expression table source, the same target
     * KingbaseExprTableSource uses.
     */
    default boolean visit(KingbaseUpdateTableSource x) {
        return visit((SQLExprTableSource) x);
    }

    default void endVisit(KingbaseUpdateTableSource x) {
        endVisit((SQLExprTableSource) x);
    }

    default boolean visit(KingbaseCaseStatement x) {
        return visit((SQLCaseStatement) x);
    }

    default void endVisit(KingbaseCaseStatement x) {
        endVisit((SQLCaseStatement) x);
    }

    /**
     * A WHEN branch maps to SQLCaseStatement.Item, the branch type of the common CASE node.
     */
    default boolean visit(KingbaseCaseStatement.KingbaseWhenStatement x) {
        return visit((SQLCaseStatement.Item) x);
    }

    default void endVisit(KingbaseCaseStatement.KingbaseWhenStatement x) {
        endVisit((SQLCaseStatement.Item) x);
    }

    /**
     * Example: KingbaseSelectQueryBlock.accept0 calls this, and unless it is overridden it calls
     * visit(PGSelectQueryBlock). The block's children are walked only if that returns true.
     */
    default boolean visit(KingbaseSelectQueryBlock x) {
        return visit((PGSelectQueryBlock) x);
    }

    default void endVisit(KingbaseSelectQueryBlock x) {
        endVisit((PGSelectQueryBlock) x);
    }

    default boolean visit(KingbaseInsertStatement x) {
        return visit((PGInsertStatement) x);
    }

    default void endVisit(KingbaseInsertStatement x) {
        endVisit((PGInsertStatement) x);
    }

    /**
     * KingbaseUpdateStatement checks this result before handing its children to acceptChild.
     */
    default boolean visit(KingbaseUpdateStatement x) {
        return visit((PGUpdateStatement) x);
    }

    default void endVisit(KingbaseUpdateStatement x) {
        endVisit((PGUpdateStatement) x);
    }

    /**
     * If this returns false, KingbaseDeleteStatement walks none of WITH, table, USING and WHERE
     * but still calls endVisit.
     */
    default boolean visit(KingbaseDeleteStatement x) {
        return visit((PGDeleteStatement) x);
    }

    default void endVisit(KingbaseDeleteStatement x) {
        endVisit((PGDeleteStatement) x);
    }

    /**
     * KingbaseMultiInsertStatement and its inner clauses call visit and endVisit but walk no
     * children. The true returned by these four defaults therefore leads to no further calls.
     */
    default boolean visit(KingbaseMultiInsertStatement x) {
        return true;
    }

    default void endVisit(KingbaseMultiInsertStatement x) {
    }

    default boolean visit(KingbaseMultiInsertStatement.InsertIntoClause x) {
        return true;
    }

    default void endVisit(KingbaseMultiInsertStatement.InsertIntoClause x) {
    }

    default boolean visit(KingbaseMultiInsertStatement.ConditionalInsertClause x) {
        return true;
    }

    default void endVisit(KingbaseMultiInsertStatement.ConditionalInsertClause x) {
    }

    default boolean visit(KingbaseMultiInsertStatement.ConditionalInsertClauseItem x) {
        return true;
    }

    default void endVisit(KingbaseMultiInsertStatement.ConditionalInsertClauseItem x) {
    }
}
