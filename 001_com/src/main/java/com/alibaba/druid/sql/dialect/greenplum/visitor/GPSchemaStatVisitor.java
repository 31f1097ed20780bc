/*
 * Collects tables and columns from Greenplum statements by handing each Greenplum node to the
 * inherited PostgreSQL or generic SQL handler, through a cast to the base type. The start and end
 * hooks of a query block both go to the PostgreSQL handler, so that handler sees a matched pair.
 * The value each base handler returns decides whether the node's children are walked.
 */
package com.alibaba.druid.sql.dialect.greenplum.visitor;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPSubqueryTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDeleteStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPInsertStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectQueryBlock;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGSchemaStatVisitor;

/**
 * Tables and columns of Greenplum statements: the Greenplum nodes are counted as the PostgreSQL and
 * Druid nodes they stand on.
 */
public class GPSchemaStatVisitor extends PGSchemaStatVisitor implements GPASTVisitor {

    @Override
    public boolean visit(GPSelectQueryBlock x) {
        // The cast picks the base overload; without it the call would resolve to this method and
        // recurse without end.
        return visit((PGSelectQueryBlock) x);
    }

    @Override
    public void endVisit(GPSelectQueryBlock x) {
        // This must go to the same base type as visit above, so the start and end of the block
        // pair up.
        endVisit((PGSelectQueryBlock) x);
    }

    /**
     * PostgreSQL's own visitor has the same hooks for the FOR and FETCH clauses of a block.
     */
    @Override
    public boolean visit(PGSelectQueryBlock.ForClause x) {
        // True lets the walk go on into the clause's children. Nothing is recorded for the clause
        // itself, and its end hook does nothing.
        return true;
    }

    @Override
    public void endVisit(PGSelectQueryBlock.ForClause x) {
    }

    @Override
    public boolean visit(PGSelectQueryBlock.FetchClause x) {
        return true;
    }

    @Override
    public void endVisit(PGSelectQueryBlock.FetchClause x) {
    }

    @Override
    public boolean visit(GPInsertStatement x) {
        return visit((PGInsertStatement) x);
    }

    @Override
    public boolean visit(GPUpdateStatement x) {
        return visit((PGUpdateStatement) x);
    }

    @Override
    public boolean visit(GPDeleteStatement x) {
        return visit((PGDeleteStatement) x);
    }

    @Override
    public boolean visit(GPExprTableSource x) {
        return visit((SQLExprTableSource) x);
    }

    @Override
    public boolean visit(GPSubqueryTableSource x) {
        return visit((SQLSubqueryTableSource) x);
    }

    @Override
    public boolean visit(GPCreateTableStatement x) {
        // The Greenplum CREATE TABLE is counted only as a generic CREATE TABLE, by whatever that
        // handler records.
        return visit((SQLCreateTableStatement) x);
    }

    @Override
    public boolean visit(GPAlterTableStatement x) {
        // ALTER TABLE is likewise handled by the generic handler.
        return visit((SQLAlterTableStatement) x);
    }
}
