/*
 * Walks parsed DM-dialect SQL statements with a visitor that, as written, writes nothing for any
 * DM-specific node. perform hands each statement to accept(this), and Druid then calls the visit
 * overload that matches the node's runtime type. Every DM overload here returns false, which tells
 * the node not to traverse its children. Every endVisit is empty, so a DM node and its whole
 * subtree pass without effect. Node types without an overload in this class get whatever the
 * Formater superclass or the interface supplies.
 */
package util.sqlparse.visitor.dm.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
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
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.clause.PartitionExtensionClause;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * The instance itself is the visitor passed to every statement's accept, so any state the Formater
 * superclass keeps is shared by all statements of one perform call and by later calls on the same
 * instance.
 */
public class FormatVisitor extends Formater implements DmASTVisitor {
    private boolean debug = false;

    /**
     * Visits statements strictly in list order, finishing one before starting the next. A null or
     * empty list returns at once, so perform(null) and perform(new ArrayList<>()) both do nothing.
     * A null element inside a non-empty list is not screened and would throw NullPointerException
     * at accept.
     */
    public void perform(List<SQLStatement> stmts) {
        if (stmts == null || stmts.size() == 0)
            return;

        for (SQLStatement stmt : stmts) {
            // accept(this) makes the node call back the visit overload for its own runtime type,
            // so the method chosen depends on the actual node class, not on the static
            // SQLStatement type of the loop variable.
            stmt.accept(this);
        }
    }

    /**
     * Under Druid's accept pattern, returning false stops the block from visiting its children
     * (select items, FROM sources, WHERE and the rest). No part of a DM query body reaches this
     * visitor; returning true would expose all of them.
     */
    @Override
    public boolean visit(DmSelectQueryBlock x) {
        return false;
    }

    /**
     * Under Druid's accept pattern this runs after visit whatever visit returned; being empty,
     * closing a DM select block adds nothing.
     */
    @Override
    public void endVisit(DmSelectQueryBlock x) {

    }

    /**
     * Pivot clauses are skipped together with their aggregate and FOR/IN parts. Because this
     * returns false, the DmSelectPivot.Item overload is not reached through a pivot node.
     */
    @Override
    public boolean visit(DmSelectPivot x) {
        return false;
    }

    @Override
    public void endVisit(DmSelectPivot x) {

    }

    /**
     * Unpivot behaves like pivot: the node and its value and column lists are not traversed.
     */
    @Override
    public boolean visit(DmSelectUnPivot x) {
        return false;
    }

    @Override
    public void endVisit(DmSelectUnPivot x) {

    }

    /**
     * The enclosing pivot's visit returns false, so an item is not reached through it; if an item
     * is visited directly, it too adds nothing and stops descent.
     */
    @Override
    public boolean visit(DmSelectPivot.Item x) {
        return false;
    }

    /**
     * An interval expression nested inside a generic expression still stops here. Returning false
     * halts descent at this node even when its parent was handled by inherited methods, so its
     * operands are not visited.
     */
    @Override
    public boolean visit(DMIntervalExpr x) {
        return false;
    }

    @Override
    public boolean visit(DmReturningClause x) {
        return false;
    }

    /**
     * DM insert statements, multi-table and single (below), stop at the root. Their target tables,
     * column lists, VALUES rows and source queries are not visited.
     */
    @Override
    public boolean visit(DmMultiInsertStatement x) {
        return false;
    }

    @Override
    public boolean visit(DmInsertStatement x) {
        return false;
    }

    /**
     * The conditional WHEN/ELSE clauses, their items and the INTO clauses of a multi-table insert
     * sit under a node whose visit returns false. These overloads only matter when such a clause
     * is visited directly, and then they also add nothing.
     */
    @Override
    public boolean visit(DmMultiInsertStatement.ConditionalInsertClause x) {
        return false;
    }

    @Override
    public boolean visit(DmMultiInsertStatement.ConditionalInsertClauseItem x) {
        return false;
    }

    @Override
    public boolean visit(DmMultiInsertStatement.InsertIntoClause x) {
        return false;
    }

    /**
     * A subquery used as a table source stops here, so its inner query is not visited even if the
     * surrounding query was reached through inherited code.
     */
    @Override
    public boolean visit(DmSelectSubqueryTableSource x) {
        return false;
    }

    /**
     * A DM table reference stops descent, so its alias, partition and sample parts are not
     * visited.
     */
    @Override
    public boolean visit(DmSelectTableReference x) {
        return false;
    }

    /**
     * This overload takes the Oracle PartitionExtensionClause type, not a DM one. Nodes of that
     * Oracle class that reach this visitor stop here as well; the DM variant has its own overload
     * further down.
     */
    @Override
    public boolean visit(PartitionExtensionClause x) {
        return false;
    }

    /**
     * DM UPDATE statements stop at the root like inserts; SET items, WHERE and RETURNING parts are
     * not visited.
     */
    @Override
    public boolean visit(DmUpdateStatement x) {
        return false;
    }

    /**
     * Analytic function parts end descent, so PARTITION BY, ORDER BY and windowing bounds inside
     * an OVER clause are not visited.
     */
    @Override
    public boolean visit(DmAnalytic x) {
        return false;
    }

    @Override
    public boolean visit(DmAnalyticWindowing x) {
        return false;
    }

    /**
     * The DM partition-extension variant is skipped the same way as the Oracle one above.
     */
    @Override
    public boolean visit(DmPartitionExtensionClause x) {
        return false;
    }

    /**
     * A sample clause and its percentage or seed expressions are not traversed.
     */
    @Override
    public boolean visit(DmSampleClause x) {
        return false;
    }

    /**
     * endVisit overloads are placed apart from their visit pairs. Order within the class has no
     * effect, because Java picks the overload by parameter type.
     */
    @Override
    public void endVisit(DmSelectPivot.Item x) {

    }

    /**
     * Procedural control statements (CONTINUE here, and EXIT, GOTO and labels further down) are
     * skipped, so any condition or label they carry is not visited.
     */
    @Override
    public boolean visit(DmContinueStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmContinueStatement x) {

    }

    /**
     * Nothing to finish, since the matching visit produced nothing.
     */
    @Override
    public void endVisit(DMIntervalExpr x) {

    }

    @Override
    public void endVisit(DmReturningClause x) {

    }

    @Override
    public void endVisit(DmMultiInsertStatement x) {

    }

    @Override
    public void endVisit(DmInsertStatement x) {

    }

    @Override
    public void endVisit(DmMultiInsertStatement.ConditionalInsertClause x) {

    }

    @Override
    public void endVisit(DmMultiInsertStatement.ConditionalInsertClauseItem x) {

    }

    @Override
    public void endVisit(DmMultiInsertStatement.InsertIntoClause x) {

    }

    @Override
    public void endVisit(DmSelectSubqueryTableSource x) {

    }

    @Override
    public void endVisit(DmSelectTableReference x) {

    }

    @Override
    public void endVisit(DmPartitionExtensionClause x) {

    }

    @Override
    public void endVisit(DmUpdateStatement x) {

    }

    @Override
    public void endVisit(DmAnalytic x) {

    }

    @Override
    public void endVisit(DmAnalyticWindowing x) {

    }

    @Override
    public void endVisit(DmSampleClause x) {

    }

    /**
     * CREATE TABLE sub-clauses have their own overloads. The statement overload below already
     * returns false, so they are not reached through a CREATE TABLE node.
     */
    @Override
    public boolean visit(DmCreateTableStatement.OIDIndex x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTableStatement.OIDIndex x) {

    }

    @Override
    public boolean visit(DmCreateTableStatement.Organization x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTableStatement.Organization x) {

    }

    /**
     * A DM CREATE TABLE is skipped whole: column definitions, constraints, storage and
     * partitioning are not visited.
     */
    @Override
    public boolean visit(DmCreateTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTableStatement x) {

    }

    /**
     * Key constraints (column and table primary keys, unique keys, foreign keys and column
     * references) each return false. Inside any parent that does traverse its children, the key's
     * column list and referenced table are not visited.
     */
    @Override
    public boolean visit(DmSQLColumnPrimaryKey x) {
        return false;
    }

    @Override
    public void endVisit(DmSQLColumnPrimaryKey x) {

    }

    /**
     * Storage clauses and their size parameters are not traversed.
     */
    @Override
    public boolean visit(DmStorageClause x) {
        return false;
    }

    @Override
    public void endVisit(DmStorageClause x) {

    }

    /**
     * Both constraint kinds here and below stop descent and add nothing.
     */
    @Override
    public boolean visit(DMIndexTablespacleConstraint x) {
        return false;
    }

    @Override
    public void endVisit(DMIndexTablespacleConstraint x) {

    }

    @Override
    public boolean visit(SQLNotVisibleConstraint x) {
        return false;
    }

    @Override
    public void endVisit(SQLNotVisibleConstraint x) {

    }

    @Override
    public boolean visit(DmSQLColumnReference x) {
        return false;
    }

    @Override
    public void endVisit(DmSQLColumnReference x) {

    }

    @Override
    public boolean visit(DmSQLPrimaryKey x) {
        return false;
    }

    @Override
    public void endVisit(DmSQLPrimaryKey x) {

    }

    @Override
    public boolean visit(DmSQLUniqueKey x) {
        return false;
    }

    @Override
    public void endVisit(DmSQLUniqueKey x) {

    }

    @Override
    public boolean visit(DmForeignKeyImpl x) {
        return false;
    }

    @Override
    public void endVisit(DmForeignKeyImpl x) {

    }

    /**
     * ALTER TABLE item nodes from here through DmAlterTableAddConstraint follow one rule: visit
     * returns false and endVisit is empty. Each item is dropped together with its columns,
     * partitions and constraint parts.
     */
    @Override
    public boolean visit(DMSQLAlterTableRebuildColumns x) {
        return false;
    }

    @Override
    public void endVisit(DMSQLAlterTableRebuildColumns x) {

    }

    @Override
    public boolean visit(DmAlterTableAlterColumn x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableAlterColumn x) {

    }

    @Override
    public boolean visit(DmAlterTableModifyDiskspace x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableModifyDiskspace x) {

    }

    @Override
    public boolean visit(DmAlterTableModifyConstraint x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableModifyConstraint x) {

    }

    /**
     * The generic DM constraint node is skipped like the specific key types above.
     */
    @Override
    public boolean visit(DmConstraint x) {
        return false;
    }

    @Override
    public void endVisit(DmConstraint x) {

    }

    /**
     * Counter and identity changes stop here, so their start and increment values are not visited.
     */
    @Override
    public boolean visit(DmAlterTableCounter x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableCounter x) {

    }

    @Override
    public boolean visit(DmAlterTableAddIdentity x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableAddIdentity x) {

    }

    @Override
    public boolean visit(DmAlterTableDropIdentity x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableDropIdentity x) {

    }

    @Override
    public boolean visit(DmAlterTableTruncateSubpartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableTruncateSubpartition x) {

    }

    @Override
    public boolean visit(DmAlterTableRowMovement x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableRowMovement x) {

    }

    @Override
    public boolean visit(DmAlterTableEnableUsingLongRow x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableEnableUsingLongRow x) {

    }

    /**
     * Partition upkeep items (modify, drop, add, exchange, split, merge, template, rename, move)
     * are skipped alike. Partition names and boundary values under them are not visited.
     */
    @Override
    public boolean visit(DmAlterTableModifyPartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableModifyPartition x) {

    }

    @Override
    public boolean visit(DmAlterTableDropPartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableDropPartition x) {

    }

    @Override
    public boolean visit(DmAlterTableAddPartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableAddPartition x) {

    }

    @Override
    public boolean visit(DmAlterTableExchangePartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableExchangePartition x) {

    }

    @Override
    public boolean visit(DmAlterTableSplitPartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableSplitPartition x) {

    }

    @Override
    public boolean visit(DmAlterTableMergePartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableMergePartition x) {

    }

    @Override
    public boolean visit(DmAlterTableSetPartitionTemplate x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableSetPartitionTemplate x) {

    }

    @Override
    public boolean visit(DmAlterTableRenamePartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableRenamePartition x) {

    }

    @Override
    public boolean visit(DmAlterTableMovePartition x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableMovePartition x) {

    }

    @Override
    public boolean visit(DmAlterTableModify x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableModify x) {

    }

    @Override
    public boolean visit(DmAlterTableAddConstraint x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableAddConstraint x) {

    }

    /**
     * ALTER DATABASE forms (status, log file resize, add, rename, data file move, archive log) are
     * each skipped with the file entries they hold.
     */
    @Override
    public boolean visit(DmAlterDatabaseStatus x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterDatabaseStatus x) {

    }

    @Override
    public boolean visit(DmAlterDatabaseResizeLogfile x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterDatabaseResizeLogfile x) {

    }

    @Override
    public boolean visit(DmAlterDatabaseAddLogfile x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterDatabaseAddLogfile x) {

    }

    /**
     * A log file entry is skipped too, so its path and size are not visited even when reached
     * directly.
     */
    @Override
    public boolean visit(DmLogfile x) {
        return false;
    }

    @Override
    public void endVisit(DmLogfile x) {

    }

    @Override
    public boolean visit(DmAlterDatabaseRenameLogfile x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterDatabaseRenameLogfile x) {

    }

    @Override
    public boolean visit(DmAlterDatabaseMoveDatafile x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterDatabaseMoveDatafile x) {

    }

    @Override
    public boolean visit(DmAlterDatabaseArchivelog x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterDatabaseArchivelog x) {

    }

    /**
     * DROP USER, CREATE SCHEMA and TRUNCATE stop at the root; object names under them are not
     * visited.
     */
    @Override
    public boolean visit(DmDropUserStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmDropUserStatement x) {

    }

    @Override
    public boolean visit(DmCreateSchemaStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateSchemaStatement x) {

    }

    @Override
    public boolean visit(DmSQLTruncateStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmSQLTruncateStatement x) {

    }

    /**
     * CREATE and ALTER INDEX are skipped, including indexed columns and storage options.
     */
    @Override
    public boolean visit(DmCreateIndexStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateIndexStatement x) {

    }

    @Override
    public boolean visit(DmAlterIndexStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterIndexStatement x) {

    }

    /**
     * ALTER VIEW adds nothing, and the view's name and options are not traversed.
     */
    @Override
    public boolean visit(DmAlterViewStatment x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterViewStatment x) {

    }

    /**
     * SET TRANSACTION and LOCK TABLE stop at the root.
     */
    @Override
    public boolean visit(DmSetTransactionStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmSetTransactionStatement x) {

    }

    @Override
    public boolean visit(DmLockTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmLockTableStatement x) {

    }

    /**
     * A CREATE SYNONYM node and its target object name are skipped.
     */
    @Override
    public boolean visit(DmCreateSynonymStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateSynonymStatement x) {

    }

    /**
     * CREATE TRIGGER returns false, so its body and timer parts (the Timer overloads at the end)
     * are not reached through it.
     */
    @Override
    public boolean visit(DmCreateTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTriggerStatement x) {

    }

    /**
     * ALTER TRIGGER follows the same rule.
     */
    @Override
    public boolean visit(DmAlterTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTriggerStatement x) {

    }

    /**
     * PRINT, EXECUTE IMMEDIATE and RAISE skip their expression operands, including the dynamic SQL
     * text of EXECUTE IMMEDIATE.
     */
    @Override
    public boolean visit(DmPrintStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmPrintStatement x) {

    }

    @Override
    public boolean visit(DmExecuteImmediateStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmExecuteImmediateStatement x) {

    }

    @Override
    public boolean visit(DmRaiseStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmRaiseStatement x) {

    }

    @Override
    public boolean visit(DmExitStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmExitStatement x) {

    }

    /**
     * An exception section returns false, so its handler items below are not reached through it,
     * and neither are the statements inside a handler.
     */
    @Override
    public boolean visit(DmExceptionStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmExceptionStatement x) {

    }

    @Override
    public boolean visit(DmExceptionStatement.Item x) {
        return false;
    }

    @Override
    public void endVisit(DmExceptionStatement.Item x) {

    }

    /**
     * GOTO and label statements are skipped with the label names they carry.
     */
    @Override
    public boolean visit(DmGotoStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmGotoStatement x) {

    }

    @Override
    public boolean visit(DmLabelStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmLabelStatement x) {

    }

    /**
     * The interval-year data type node stops descent, so its precision arguments are not visited.
     */
    @Override
    public boolean visit(DmDataTypeIntervalYear x) {
        return false;
    }

    @Override
    public void endVisit(DmDataTypeIntervalYear x) {

    }

    /**
     * The PARMS sub-node of CREATE TABLE is covered by the statement overload returning false and
     * adds nothing if visited directly.
     */
    @Override
    public boolean visit(DmCreateTableStatement.PARMS x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTableStatement.PARMS x) {

    }

    /**
     * Default directory and location changes are skipped with their path values.
     */
    @Override
    public boolean visit(DmAlterTableDefaultDirectory x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableDefaultDirectory x) {

    }

    @Override
    public boolean visit(DmAlterTableLocation x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterTableLocation x) {

    }

    /**
     * CREATE PACKAGE is skipped whole, specification and body alike; ALTER PACKAGE COMPILE below
     * follows the same rule.
     */
    @Override
    public boolean visit(DmCreatePackageStatement x) {
        return false;
    }

    @Override
    public void endVisit(DmCreatePackageStatement x) {

    }

    @Override
    public boolean visit(DmAlterPackageCompile x) {
        return false;
    }

    @Override
    public void endVisit(DmAlterPackageCompile x) {

    }

    /**
     * The timer clause of a trigger stops descent, so its schedule fields are not visited.
     */
    @Override
    public boolean visit(DmCreateTriggerStatement.Timer x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTriggerStatement.Timer x) {

    }

    /**
     * The three nested Timer parts end the DM overloads. Like every other overload here, each
     * returns false and has an empty endVisit, so for this class to write text for a DM node, that
     * node's visit must write it and return true to let children follow.
     */
    @Override
    public boolean visit(DmCreateTriggerStatement.Timer.DayInMonthWeek x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTriggerStatement.Timer.DayInMonthWeek x) {

    }

    @Override
    public boolean visit(DmCreateTriggerStatement.Timer.DuaringTime x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTriggerStatement.Timer.DuaringTime x) {

    }

    @Override
    public boolean visit(DmCreateTriggerStatement.Timer.DuaringDate x) {
        return false;
    }

    @Override
    public void endVisit(DmCreateTriggerStatement.Timer.DuaringDate x) {

    }
}
