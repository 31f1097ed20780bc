/*
 * Gives each DM syntax-tree node type listed here a visitor callback through Java default methods,
 * so an implementing visitor compiles without writing any of them and overrides only what it
 * needs. Two shapes recur. A forwarding pair casts the DM node to a Druid or Oracle node type and
 * calls that type's visit or endVisit, so the implementing visitor's handling of that parent type
 * also runs for the DM node. A leaf pair returns true from visit and does nothing in endVisit. For
 * every forwarding node shown, visit and endVisit target the same parent type, so enter and exit
 * handling stay matched, and no state is kept in this interface.
 */
package com.alibaba.druid.sql.dialect.dm.visitor;

import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLPivot;
import com.alibaba.druid.sql.ast.SQLUnpivot;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddConstraint;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAlterColumn;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableRenamePartition;
import com.alibaba.druid.sql.ast.statement.SQLColumnReference;
import com.alibaba.druid.sql.ast.statement.SQLCreateTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropUserStatement;
import com.alibaba.druid.sql.ast.statement.SQLExceptionStatement;
import com.alibaba.druid.sql.ast.statement.SQLPrimaryKeyImpl;
import com.alibaba.druid.sql.ast.statement.SQLTruncateStatement;
import com.alibaba.druid.sql.ast.statement.SQLUnique;
import com.alibaba.druid.sql.dialect.dm.ast.clause.DmPartitionExtensionClause;
import com.alibaba.druid.sql.dialect.dm.ast.clause.DmReturningClause;
import com.alibaba.druid.sql.dialect.dm.ast.clause.DmSampleClause;
import com.alibaba.druid.sql.dialect.dm.ast.clause.DmStorageClause;
import com.alibaba.druid.sql.dialect.dm.ast.expr.DMIntervalExpr;
import com.alibaba.druid.sql.dialect.dm.ast.expr.DmAnalytic;
import com.alibaba.druid.sql.dialect.dm.ast.expr.DmAnalyticWindowing;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DMIndexTablespacleConstraint;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DMSQLAlterTableRebuildColumns;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterDatabaseAddLogfile;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterDatabaseArchivelog;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterDatabaseMoveDatafile;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterDatabaseRenameLogfile;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterDatabaseResizeLogfile;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterDatabaseStatus;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterIndexStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterPackageCompile;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableAddIdentity;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableAddPartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableCounter;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableDefaultDirectory;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableDropIdentity;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableDropPartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableEnableUsingLongRow;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableExchangePartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableLocation;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableMergePartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableModify;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableModifyConstraint;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableModifyDiskspace;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableModifyPartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableMovePartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableRenamePartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableRowMovement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableSetPartitionTemplate;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableSplitPartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTableTruncateSubpartition;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterViewStatment;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmConstraint;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmContinueStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateIndexStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreatePackageStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateTableStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmDataTypeIntervalYear;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmDropUserStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmExceptionStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmExecuteImmediateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmExitStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmForeignKeyImpl;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmGotoStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmLabelStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmLockTableStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmLogfile;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmMultiInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmPrintStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmRaiseStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSQLColumnPrimaryKey;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSQLColumnReference;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSQLPrimaryKey;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSQLTruncateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSQLUniqueKey;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectPivot;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectQueryBlock;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectTableReference;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectUnPivot;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSetTransactionStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.SQLNotVisibleConstraint;
import com.alibaba.druid.sql.dialect.oracle.ast.clause.OracleReturningClause;
import com.alibaba.druid.sql.dialect.oracle.ast.clause.PartitionExtensionClause;
import com.alibaba.druid.sql.dialect.oracle.ast.clause.SampleClause;
import com.alibaba.druid.sql.dialect.oracle.ast.expr.OracleAnalytic;
import com.alibaba.druid.sql.dialect.oracle.ast.expr.OracleAnalyticWindowing;
import com.alibaba.druid.sql.dialect.oracle.ast.expr.OracleIntervalExpr;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableDropPartition;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableModify;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableRowMovement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableTruncatePartition;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterViewStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleContinueStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreateIndexStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreatePackageStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreateTableStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleExecuteImmediateStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleExitStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleForeignKey;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleGotoStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleLabelStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleRaiseStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSetTransactionStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

/**
 * Visitor for the DM dialect's syntax tree. DM is read by Druid's Oracle parser, so it extends
 * OracleASTVisitor: one implementation handles the shared nodes, Oracle's and the DM-specific ones
 * below. By default a DM node that extends a Druid node goes to that node's visit and endVisit,
 * and a node only DM has is walked; an implementing class overrides what it handles.
 */
public interface DmASTVisitor extends OracleASTVisitor {

    /**
     * Forwards to the OracleSelectQueryBlock overload. The cast is what selects it, because Java
     * picks an overload by the argument's compile-time type; without the cast the call would
     * resolve back to this same method and recurse until the stack overflows. An implementer that
     * overrides this method stops the forward, so its Oracle query-block handling no longer runs
     * for DM blocks unless the override calls it explicitly.
     */
    default boolean visit(DmSelectQueryBlock queryBlock) {
        return visit((OracleSelectQueryBlock) queryBlock);
    }

    /**
     * Mirrors the visit above so the Oracle query-block exit handler also runs for DM blocks.
     * Overriding only one of the pair would leave entry and exit of the same node handled by
     * different code.
     */
    default void endVisit(DmSelectQueryBlock queryBlock) {
        endVisit((OracleSelectQueryBlock) queryBlock);
    }

    /**
     * A DM pivot goes to the dialect-neutral SQLPivot overload, not to an Oracle one. As a result,
     * a visitor that handles SQLPivot for any dialect sees DM pivots without extra work.
     */
    default boolean visit(DmSelectPivot x) {
        return visit((SQLPivot) x);
    }

    default void endVisit(DmSelectPivot x) {
        endVisit((SQLPivot) x);
    }

    /**
     * Unpivot takes the same route as pivot, landing on SQLUnpivot, and the endVisit that follows
     * is paired with it.
     */
    default boolean visit(DmSelectUnPivot x) {
        return visit((SQLUnpivot) x);
    }

    default void endVisit(DmSelectUnPivot x) {
        endVisit((SQLUnpivot) x);
    }

    /**
     * A pivot item has no parent overload here. Returning true lets the walk continue into the
     * item, and its empty endVisit appears further down.
     */
    default boolean visit(DmSelectPivot.Item x) {
        return true;
    }

    /**
     * Interval expressions reuse the Oracle interval overload. As everywhere in this interface,
     * the cast prevents the call from resolving to this method again.
     */
    default boolean visit(DMIntervalExpr x) {
        return visit((OracleIntervalExpr) x);
    }

    /**
     * A DM RETURNING clause is handled as an Oracle RETURNING clause, so code written for
     * OracleReturningClause covers it for both entry and exit.
     */
    default boolean visit(DmReturningClause x) {
        return visit((OracleReturningClause) x);
    }

    /**
     * Multi-insert and single insert each forward to their Oracle counterparts. The nested
     * multi-insert clause types below do not forward; they only continue the walk.
     */
    default boolean visit(DmMultiInsertStatement x) {
        return visit((OracleMultiInsertStatement) x);
    }

    default boolean visit(DmInsertStatement x) {
        return visit((OracleInsertStatement) x);
    }

    /**
     * This nested multi-insert clause targets no Oracle counterpart, so its only default behaviour
     * is to return true. A visitor that prints or analyses these clauses has to override this
     * method and its empty endVisit together.
     */
    default boolean visit(DmMultiInsertStatement.ConditionalInsertClause x) {
        return true;
    }

    default boolean visit(DmMultiInsertStatement.ConditionalInsertClauseItem x) {
        return true;
    }

    default boolean visit(DmMultiInsertStatement.InsertIntoClause x) {
        return true;
    }

    /**
     * Subquery table sources and table references both forward to Oracle overloads. Logic the
     * implementing visitor keeps for Oracle table sources therefore applies unchanged to DM table
     * sources.
     */
    default boolean visit(DmSelectSubqueryTableSource x) {
        return visit((OracleSelectSubqueryTableSource) x);
    }

    default boolean visit(DmSelectTableReference x) {
        return visit((OracleSelectTableReference) x);
    }

    /**
     * This method is declared here for the Oracle PartitionExtensionClause type, with a default of
     * true. The DM partition-extension visit below forwards into it, so overriding this one method
     * changes how both node types are handled.
     */
    default boolean visit(PartitionExtensionClause x) {
        return true;
    }

    /**
     * DM UPDATE forwards to the Oracle UPDATE overload. A visitor gets a DM-specific UPDATE
     * callback only if it overrides this method.
     */
    default boolean visit(DmUpdateStatement x) {
        return visit((OracleUpdateStatement) x);
    }

    /**
     * Analytic function calls and their windowing clauses, below, both reuse the Oracle handlers.
     */
    default boolean visit(DmAnalytic x) {
        return visit((OracleAnalytic) x);
    }

    default boolean visit(DmAnalyticWindowing x) {
        return visit((OracleAnalyticWindowing) x);
    }

    /**
     * This forward reaches the PartitionExtensionClause overload declared above and returns its
     * result unchanged. For example, a visitor that overrides only that method to return false
     * would also stop the walk into the children of every DM partition extension clause.
     */
    default boolean visit(DmPartitionExtensionClause x) {
        return visit((PartitionExtensionClause) x);
    }

    /**
     * Sample clauses go to the SampleClause overload, which this interface inherits rather than
     * defining.
     */
    default boolean visit(DmSampleClause x) {
        return visit((SampleClause) x);
    }

    /**
     * This is empty because the pivot item's visit above forwards nowhere, which keeps the item's
     * entry and exit symmetric.
     */
    default void endVisit(DmSelectPivot.Item x) {
    }

    /**
     * CONTINUE in DM procedural code is treated as the Oracle CONTINUE statement on both entry and
     * exit.
     */
    default boolean visit(DmContinueStatement x) {
        return visit((OracleContinueStatement) x);
    }

    default void endVisit(DmContinueStatement x) {
        endVisit((OracleContinueStatement) x);
    }

    /**
     * Each exit from here down to the sample clause mirrors its visit above. Every Oracle or Druid
     * handler reached on entry is therefore also reached on exit for the same DM node.
     */
    default void endVisit(DMIntervalExpr x) {
        endVisit((OracleIntervalExpr) x);
    }

    default void endVisit(DmReturningClause x) {
        endVisit((OracleReturningClause) x);
    }

    default void endVisit(DmMultiInsertStatement x) {
        endVisit((OracleMultiInsertStatement) x);
    }

    default void endVisit(DmInsertStatement x) {
        endVisit((OracleInsertStatement) x);
    }

    /**
     * The three nested multi-insert clause exits do nothing, matching visits that only return
     * true.
     */
    default void endVisit(DmMultiInsertStatement.ConditionalInsertClause x) {
    }

    default void endVisit(DmMultiInsertStatement.ConditionalInsertClauseItem x) {
    }

    default void endVisit(DmMultiInsertStatement.InsertIntoClause x) {
    }

    default void endVisit(DmSelectSubqueryTableSource x) {
        endVisit((OracleSelectSubqueryTableSource) x);
    }

    default void endVisit(DmSelectTableReference x) {
        endVisit((OracleSelectTableReference) x);
    }

    default void endVisit(DmPartitionExtensionClause x) {
        endVisit((PartitionExtensionClause) x);
    }

    default void endVisit(DmUpdateStatement x) {
        endVisit((OracleUpdateStatement) x);
    }

    default void endVisit(DmAnalytic x) {
        endVisit((OracleAnalytic) x);
    }

    default void endVisit(DmAnalyticWindowing x) {
        endVisit((OracleAnalyticWindowing) x);
    }

    default void endVisit(DmSampleClause x) {
        endVisit((SampleClause) x);
    }

    /**
     * The nested parts of a DM CREATE TABLE have no shared parent overload, so they get
     * walk-and-ignore defaults. The statement itself forwards to the Oracle CREATE TABLE overload
     * further down.
     */
    default boolean visit(DmCreateTableStatement.OIDIndex x) {
        return true;
    }

    default void endVisit(DmCreateTableStatement.OIDIndex x) {
    }

    default boolean visit(DmCreateTableStatement.Organization x) {
        return true;
    }

    default void endVisit(DmCreateTableStatement.Organization x) {
    }

    /**
     * Forwards the whole DM CREATE TABLE to the Oracle overload, so the implementing visitor's
     * Oracle table handling applies to DM tables. The DM-only nested pieces above still arrive at
     * their own overloads.
     */
    default boolean visit(DmCreateTableStatement x) {
        return visit((OracleCreateTableStatement) x);
    }

    default void endVisit(DmCreateTableStatement x) {
        endVisit((OracleCreateTableStatement) x);
    }

    /**
     * A column-level primary key is kept apart from the table-level DmSQLPrimaryKey, which
     * forwards to SQLPrimaryKeyImpl below. This default forwards nowhere, so a visitor that
     * overrides only SQLPrimaryKeyImpl is not reached through it.
     */
    default boolean visit(DmSQLColumnPrimaryKey x) {
        return true;
    }

    default void endVisit(DmSQLColumnPrimaryKey x) {
    }

    /**
     * Storage, index tablespace and not-visible constraint nodes are DM-only. Each defaults to
     * walking its children, with no work on exit.
     */
    default boolean visit(DmStorageClause x) {
        return true;
    }

    default void endVisit(DmStorageClause x) {
    }

    default boolean visit(DMIndexTablespacleConstraint x) {
        return true;
    }

    default void endVisit(DMIndexTablespacleConstraint x) {
    }

    default boolean visit(SQLNotVisibleConstraint x) {
        return true;
    }

    default void endVisit(SQLNotVisibleConstraint x) {
    }

    /**
     * Column references forward to the dialect-neutral SQLColumnReference overload. The primary
     * key and unique key that follow do the same with their own Druid parent types.
     */
    default boolean visit(DmSQLColumnReference x) {
        return visit((SQLColumnReference) x);
    }

    default void endVisit(DmSQLColumnReference x) {
        endVisit((SQLColumnReference) x);
    }

    default boolean visit(DmSQLPrimaryKey x) {
        return visit((SQLPrimaryKeyImpl) x);
    }

    default void endVisit(DmSQLPrimaryKey x) {
        endVisit((SQLPrimaryKeyImpl) x);
    }

    default boolean visit(DmSQLUniqueKey x) {
        return visit((SQLUnique) x);
    }

    default void endVisit(DmSQLUniqueKey x) {
        endVisit((SQLUnique) x);
    }

    /**
     * Foreign keys are the exception among the key types: they go to the Oracle foreign-key
     * overload rather than to a dialect-neutral one.
     */
    default boolean visit(DmForeignKeyImpl x) {
        return visit((OracleForeignKey) x);
    }

    default void endVisit(DmForeignKeyImpl x) {
        endVisit((OracleForeignKey) x);
    }

    /**
     * Rebuilding columns is a DM-only ALTER TABLE action with a leaf pair. Actions that have a
     * Druid or Oracle equivalent, such as the alter column below, forward instead.
     */
    default boolean visit(DMSQLAlterTableRebuildColumns x) {
        return true;
    }

    default void endVisit(DMSQLAlterTableRebuildColumns x) {
    }

    /**
     * ALTER COLUMN reuses SQLAlterTableAlterColumn, so schema-change handling written for the
     * generic node also sees DM column alterations.
     */
    default boolean visit(DmAlterTableAlterColumn x) {
        return visit((SQLAlterTableAlterColumn) x);
    }

    default void endVisit(DmAlterTableAlterColumn x) {
        endVisit((SQLAlterTableAlterColumn) x);
    }

    default boolean visit(DmAlterTableModifyDiskspace x) {
        return true;
    }

    default void endVisit(DmAlterTableModifyDiskspace x) {
    }

    default boolean visit(DmAlterTableModifyConstraint x) {
        return true;
    }

    default void endVisit(DmAlterTableModifyConstraint x) {
    }

    /**
     * DmConstraint has a leaf default and passes through no Druid constraint overload. A visitor
     * that tracks constraints must override it separately from the key types above.
     */
    default boolean visit(DmConstraint x) {
        return true;
    }

    default void endVisit(DmConstraint x) {
    }

    default boolean visit(DmAlterTableCounter x) {
        return true;
    }

    default void endVisit(DmAlterTableCounter x) {
    }

    default boolean visit(DmAlterTableAddIdentity x) {
        return true;
    }

    default void endVisit(DmAlterTableAddIdentity x) {
    }

    default boolean visit(DmAlterTableDropIdentity x) {
        return true;
    }

    default void endVisit(DmAlterTableDropIdentity x) {
    }

    /**
     * Truncating a subpartition is routed to the Oracle truncate-partition overload. Code there
     * receives both kinds unless the visitor overrides this method to tell them apart.
     */
    default boolean visit(DmAlterTableTruncateSubpartition x) {
        return visit((OracleAlterTableTruncatePartition) x);
    }

    default void endVisit(DmAlterTableTruncateSubpartition x) {
        endVisit((OracleAlterTableTruncatePartition) x);
    }

    /**
     * Row movement reuses the Oracle overload. The enable-using-long-row and modify-partition
     * actions after it are leaf pairs.
     */
    default boolean visit(DmAlterTableRowMovement x) {
        return visit((OracleAlterTableRowMovement) x);
    }

    default void endVisit(DmAlterTableRowMovement x) {
        endVisit((OracleAlterTableRowMovement) x);
    }

    default boolean visit(DmAlterTableEnableUsingLongRow x) {
        return true;
    }

    default void endVisit(DmAlterTableEnableUsingLongRow x) {
    }

    default boolean visit(DmAlterTableModifyPartition x) {
        return true;
    }

    default void endVisit(DmAlterTableModifyPartition x) {
    }

    /**
     * Drop partition forwards to Oracle, but the add, exchange, split, merge and set-template
     * partition actions below do not; they only continue the walk.
     */
    default boolean visit(DmAlterTableDropPartition x) {
        return visit((OracleAlterTableDropPartition) x);
    }

    default void endVisit(DmAlterTableDropPartition x) {
        endVisit((OracleAlterTableDropPartition) x);
    }

    default boolean visit(DmAlterTableAddPartition x) {
        return true;
    }

    default void endVisit(DmAlterTableAddPartition x) {
    }

    default boolean visit(DmAlterTableExchangePartition x) {
        return true;
    }

    default void endVisit(DmAlterTableExchangePartition x) {
    }

    default boolean visit(DmAlterTableSplitPartition x) {
        return true;
    }

    default void endVisit(DmAlterTableSplitPartition x) {
    }

    default boolean visit(DmAlterTableMergePartition x) {
        return true;
    }

    default void endVisit(DmAlterTableMergePartition x) {
    }

    default boolean visit(DmAlterTableSetPartitionTemplate x) {
        return true;
    }

    default void endVisit(DmAlterTableSetPartitionTemplate x) {
    }

    /**
     * Rename partition uses the dialect-neutral SQLAlterTableRenamePartition overload, unlike drop
     * partition, which uses the Oracle one.
     */
    default boolean visit(DmAlterTableRenamePartition x) {
        return visit((SQLAlterTableRenamePartition) x);
    }

    default void endVisit(DmAlterTableRenamePartition x) {
        endVisit((SQLAlterTableRenamePartition) x);
    }

    default boolean visit(DmAlterTableMovePartition x) {
        return true;
    }

    default void endVisit(DmAlterTableMovePartition x) {
    }

    /**
     * MODIFY forwards to the Oracle overload and ADD CONSTRAINT, below, to the Druid one. Existing
     * handling of those ALTER TABLE items therefore applies to their DM forms.
     */
    default boolean visit(DmAlterTableModify x) {
        return visit((OracleAlterTableModify) x);
    }

    default void endVisit(DmAlterTableModify x) {
        endVisit((OracleAlterTableModify) x);
    }

    default boolean visit(DmAlterTableAddConstraint x) {
        return visit((SQLAlterTableAddConstraint) x);
    }

    default void endVisit(DmAlterTableAddConstraint x) {
        endVisit((SQLAlterTableAddConstraint) x);
    }

    /**
     * The database-level statements here for status, logfiles, datafiles and archive logging have
     * no parent overload. All of them default to walking their children with an empty exit.
     */
    default boolean visit(DmAlterDatabaseStatus x) {
        return true;
    }

    default void endVisit(DmAlterDatabaseStatus x) {
    }

    default boolean visit(DmAlterDatabaseResizeLogfile x) {
        return true;
    }

    default void endVisit(DmAlterDatabaseResizeLogfile x) {
    }

    default boolean visit(DmAlterDatabaseAddLogfile x) {
        return true;
    }

    default void endVisit(DmAlterDatabaseAddLogfile x) {
    }

    default boolean visit(DmLogfile x) {
        return true;
    }

    default void endVisit(DmLogfile x) {
    }

    default boolean visit(DmAlterDatabaseRenameLogfile x) {
        return true;
    }

    default void endVisit(DmAlterDatabaseRenameLogfile x) {
    }

    default boolean visit(DmAlterDatabaseMoveDatafile x) {
        return true;
    }

    default void endVisit(DmAlterDatabaseMoveDatafile x) {
    }

    default boolean visit(DmAlterDatabaseArchivelog x) {
        return true;
    }

    default void endVisit(DmAlterDatabaseArchivelog x) {
    }

    /**
     * DROP USER forwards to SQLDropUserStatement, while the CREATE SCHEMA after it is DM-only with
     * a leaf pair.
     */
    default boolean visit(DmDropUserStatement x) {
        return visit((SQLDropUserStatement) x);
    }

    default void endVisit(DmDropUserStatement x) {
        endVisit((SQLDropUserStatement) x);
    }

    default boolean visit(DmCreateSchemaStatement x) {
        return true;
    }

    default void endVisit(DmCreateSchemaStatement x) {
    }

    /**
     * TRUNCATE uses the dialect-neutral SQLTruncateStatement. This differs from the subpartition
     * truncate above, which goes to the Oracle partition overload.
     */
    default boolean visit(DmSQLTruncateStatement x) {
        return visit((SQLTruncateStatement) x);
    }

    default void endVisit(DmSQLTruncateStatement x) {
        endVisit((SQLTruncateStatement) x);
    }

    /**
     * Index creation goes to the Oracle overload, whereas index alteration, below, goes to the
     * dialect-neutral SQLAlterIndexStatement.
     */
    default boolean visit(DmCreateIndexStatement x) {
        return visit((OracleCreateIndexStatement) x);
    }

    default void endVisit(DmCreateIndexStatement x) {
        endVisit((OracleCreateIndexStatement) x);
    }

    default boolean visit(DmAlterIndexStatement x) {
        return visit((SQLAlterIndexStatement) x);
    }

    default void endVisit(DmAlterIndexStatement x) {
        endVisit((SQLAlterIndexStatement) x);
    }

    /**
     * Altering a view forwards to OracleAlterViewStatement for both entry and exit.
     */
    default boolean visit(DmAlterViewStatment x) {
        return visit((OracleAlterViewStatement) x);
    }

    default void endVisit(DmAlterViewStatment x) {
        endVisit((OracleAlterViewStatement) x);
    }

    /**
     * SET TRANSACTION reuses the Oracle overload on entry and exit.
     */
    default boolean visit(DmSetTransactionStatement x) {
        return visit((OracleSetTransactionStatement) x);
    }

    default void endVisit(DmSetTransactionStatement x) {
        endVisit((OracleSetTransactionStatement) x);
    }

    /**
     * LOCK TABLE has no forward. A visitor that gathers table names must override this pair to
     * handle the node itself; otherwise only the children walked after true are visited.
     */
    default boolean visit(DmLockTableStatement x) {
        return true;
    }

    default void endVisit(DmLockTableStatement x) {
    }

    default boolean visit(DmCreateSynonymStatement x) {
        return visit((OracleCreateSynonymStatement) x);
    }

    default void endVisit(DmCreateSynonymStatement x) {
        endVisit((OracleCreateSynonymStatement) x);
    }

    /**
     * Trigger creation goes to the dialect-neutral SQLCreateTriggerStatement, while alter trigger,
     * below, goes to the Oracle overload. The timer parts of a DM trigger have their own leaf
     * pairs at the end.
     */
    default boolean visit(DmCreateTriggerStatement x) {
        return visit((SQLCreateTriggerStatement) x);
    }

    default void endVisit(DmCreateTriggerStatement x) {
        endVisit((SQLCreateTriggerStatement) x);
    }

    default boolean visit(DmAlterTriggerStatement x) {
        return visit((OracleAlterTriggerStatement) x);
    }

    default void endVisit(DmAlterTriggerStatement x) {
        endVisit((OracleAlterTriggerStatement) x);
    }

    /**
     * PRINT is DM-only: visit returns true to continue into its children, and the exit does
     * nothing.
     */
    default boolean visit(DmPrintStatement x) {
        return true;
    }

    default void endVisit(DmPrintStatement x) {
    }

    /**
     * EXECUTE IMMEDIATE, RAISE and EXIT reuse Oracle procedural statement overloads, each with a
     * matching exit.
     */
    default boolean visit(DmExecuteImmediateStatement x) {
        return visit((OracleExecuteImmediateStatement) x);
    }

    default void endVisit(DmExecuteImmediateStatement x) {
        endVisit((OracleExecuteImmediateStatement) x);
    }

    default boolean visit(DmRaiseStatement x) {
        return visit((OracleRaiseStatement) x);
    }

    default void endVisit(DmRaiseStatement x) {
        endVisit((OracleRaiseStatement) x);
    }

    default boolean visit(DmExitStatement x) {
        return visit((OracleExitStatement) x);
    }

    default void endVisit(DmExitStatement x) {
        endVisit((OracleExitStatement) x);
    }

    /**
     * The exception block uses the dialect-neutral SQLExceptionStatement, but its Item entries get
     * a separate leaf pair and do not forward.
     */
    default boolean visit(DmExceptionStatement x) {
        return visit((SQLExceptionStatement) x);
    }

    default void endVisit(DmExceptionStatement x) {
        endVisit((SQLExceptionStatement) x);
    }

    default boolean visit(DmExceptionStatement.Item x) {
        return true;
    }

    default void endVisit(DmExceptionStatement.Item x) {
    }

    default boolean visit(DmGotoStatement x) {
        return visit((OracleGotoStatement) x);
    }

    default void endVisit(DmGotoStatement x) {
        endVisit((OracleGotoStatement) x);
    }

    default boolean visit(DmLabelStatement x) {
        return visit((OracleLabelStatement) x);
    }

    default void endVisit(DmLabelStatement x) {
        endVisit((OracleLabelStatement) x);
    }

    /**
     * The interval-year data type is passed to the generic SQLDataType overload, so handling
     * written for any data type also receives it.
     */
    default boolean visit(DmDataTypeIntervalYear x) {
        return visit((SQLDataType) x);
    }

    default void endVisit(DmDataTypeIntervalYear x) {
        endVisit((SQLDataType) x);
    }

    /**
     * Table parameters, default directory and location are DM-only leaf nodes with nothing to
     * forward to.
     */
    default boolean visit(DmCreateTableStatement.PARMS x) {
        return true;
    }

    default void endVisit(DmCreateTableStatement.PARMS x) {
    }

    default boolean visit(DmAlterTableDefaultDirectory x) {
        return true;
    }

    default void endVisit(DmAlterTableDefaultDirectory x) {
    }

    default boolean visit(DmAlterTableLocation x) {
        return true;
    }

    default void endVisit(DmAlterTableLocation x) {
    }

    /**
     * CREATE PACKAGE reuses the Oracle package overload. The DmAlterPackageCompile pair that
     * follows has no forward.
     */
    default boolean visit(DmCreatePackageStatement x) {
        return visit((OracleCreatePackageStatement) x);
    }

    default void endVisit(DmCreatePackageStatement x) {
        endVisit((OracleCreatePackageStatement) x);
    }

    default boolean visit(DmAlterPackageCompile x) {
        return true;
    }

    default void endVisit(DmAlterPackageCompile x) {
    }

    /**
     * The trigger timer and its three nested parts default to walking their children with no exit
     * work. None of them forwards, so a visitor handling triggers must override these to see the
     * timer details.
     */
    default boolean visit(DmCreateTriggerStatement.Timer x) {
        return true;
    }

    default void endVisit(DmCreateTriggerStatement.Timer x) {
    }

    default boolean visit(DmCreateTriggerStatement.Timer.DayInMonthWeek x) {
        return true;
    }

    default void endVisit(DmCreateTriggerStatement.Timer.DayInMonthWeek x) {
    }

    default boolean visit(DmCreateTriggerStatement.Timer.DuaringTime x) {
        return true;
    }

    default void endVisit(DmCreateTriggerStatement.Timer.DuaringTime x) {
    }

    default boolean visit(DmCreateTriggerStatement.Timer.DuaringDate x) {
        return true;
    }

    default void endVisit(DmCreateTriggerStatement.Timer.DuaringDate x) {
    }
}
