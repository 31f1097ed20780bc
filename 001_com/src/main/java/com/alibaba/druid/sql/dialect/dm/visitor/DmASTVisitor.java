package com.alibaba.druid.sql.dialect.dm.visitor;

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
import com.alibaba.druid.sql.dialect.oracle.ast.clause.PartitionExtensionClause;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Visitor for the DM dialect's syntax tree. It extends SQLASTVisitor, so one implementation
 * handles both the shared nodes and the DM-specific ones below. None of these methods has a
 * default body, so every implementing class must define each one. Adding a method here breaks
 * every implementer until it is added there too, unless a default body is given.
 */
public interface DmASTVisitor extends SQLASTVisitor {

    /**
     * Methods come in visit/endVisit pairs. Following the SQLASTVisitor convention, the boolean
     * returned by visit tells the node whether to traverse its children, and endVisit is the
     * closing callback for the same node.
     */
    boolean visit(DmSelectQueryBlock queryBlock);

    void endVisit(DmSelectQueryBlock queryBlock);

    boolean visit(DmSelectPivot x);

    void endVisit(DmSelectPivot x);

    boolean visit(DmSelectUnPivot x);

    void endVisit(DmSelectUnPivot x);

    boolean visit(DmSelectPivot.Item x);

    boolean visit(DMIntervalExpr x);

    boolean visit(DmReturningClause x);

    boolean visit(DmMultiInsertStatement x);

    boolean visit(DmInsertStatement x);

    boolean visit(DmMultiInsertStatement.ConditionalInsertClause x);

    boolean visit(DmMultiInsertStatement.ConditionalInsertClauseItem x);

    boolean visit(DmMultiInsertStatement.InsertIntoClause x);

    boolean visit(DmSelectSubqueryTableSource x);

    boolean visit(DmSelectTableReference x);

    /**
     * This overload takes the Oracle PartitionExtensionClause, while the one further down takes
     * DmPartitionExtensionClause. Java picks among overloads by the argument's compile-time type,
     * so a node held in a variable of the Oracle type lands here whatever its runtime class is.
     * Check which static type each call site passes before moving code between the two.
     */
    boolean visit(PartitionExtensionClause x);

    boolean visit(DmUpdateStatement x);

    boolean visit(DmAnalytic x);

    boolean visit(DmAnalyticWindowing x);

    boolean visit(DmPartitionExtensionClause x);

    boolean visit(DmSampleClause x);

    /**
     * The position of a declaration in this interface has no effect. Pairs are matched only by
     * parameter type, so this endVisit belongs with the DmSelectPivot.Item visit declared earlier.
     */
    void endVisit(DmSelectPivot.Item x);

    boolean visit(DmContinueStatement x);

    void endVisit(DmContinueStatement x);

    void endVisit(DMIntervalExpr x);

    void endVisit(DmReturningClause x);

    void endVisit(DmMultiInsertStatement x);

    void endVisit(DmInsertStatement x);

    void endVisit(DmMultiInsertStatement.ConditionalInsertClause x);

    void endVisit(DmMultiInsertStatement.ConditionalInsertClauseItem x);

    void endVisit(DmMultiInsertStatement.InsertIntoClause x);

    void endVisit(DmSelectSubqueryTableSource x);

    void endVisit(DmSelectTableReference x);

    void endVisit(DmPartitionExtensionClause x);

    void endVisit(DmUpdateStatement x);

    void endVisit(DmAnalytic x);

    void endVisit(DmAnalyticWindowing x);

    void endVisit(DmSampleClause x);

    /**
     * Nested node types such as DmCreateTableStatement.OIDIndex are types in their own right, not
     * the enclosing statement. Each one needs its own overload pair, or calls with it would fail
     * to compile against this interface.
     */
    boolean visit(DmCreateTableStatement.OIDIndex x);

    void endVisit(DmCreateTableStatement.OIDIndex x);

    boolean visit(DmCreateTableStatement.Organization x);

    void endVisit(DmCreateTableStatement.Organization x);

    boolean visit(DmCreateTableStatement x);

    void endVisit(DmCreateTableStatement x);

    boolean visit(DmSQLColumnPrimaryKey x);

    void endVisit(DmSQLColumnPrimaryKey x);

    boolean visit(DmStorageClause x);

    void endVisit(DmStorageClause x);

    boolean visit(DMIndexTablespacleConstraint x);

    void endVisit(DMIndexTablespacleConstraint x);

    boolean visit(SQLNotVisibleConstraint x);

    void endVisit(SQLNotVisibleConstraint x);

    boolean visit(DmSQLColumnReference x);

    void endVisit(DmSQLColumnReference x);

    boolean visit(DmSQLPrimaryKey x);

    void endVisit(DmSQLPrimaryKey x);

    boolean visit(DmSQLUniqueKey x);

    void endVisit(DmSQLUniqueKey x);

    boolean visit(DmForeignKeyImpl x);

    void endVisit(DmForeignKeyImpl x);

    /**
     * Some type names here use the DM prefix and some the Dm prefix. They are separate classes and
     * separate overloads, so both spellings must be used exactly as imported.
     */
    boolean visit(DMSQLAlterTableRebuildColumns x);

    void endVisit(DMSQLAlterTableRebuildColumns x);

    boolean visit(DmAlterTableAlterColumn x);

    void endVisit(DmAlterTableAlterColumn x);

    boolean visit(DmAlterTableModifyDiskspace x);

    void endVisit(DmAlterTableModifyDiskspace x);

    boolean visit(DmAlterTableModifyConstraint x);

    void endVisit(DmAlterTableModifyConstraint x);

    boolean visit(DmConstraint x);

    void endVisit(DmConstraint x);

    boolean visit(DmAlterTableCounter x);

    void endVisit(DmAlterTableCounter x);

    boolean visit(DmAlterTableAddIdentity x);

    void endVisit(DmAlterTableAddIdentity x);

    boolean visit(DmAlterTableDropIdentity x);

    void endVisit(DmAlterTableDropIdentity x);

    boolean visit(DmAlterTableTruncateSubpartition x);

    void endVisit(DmAlterTableTruncateSubpartition x);

    boolean visit(DmAlterTableRowMovement x);

    void endVisit(DmAlterTableRowMovement x);

    boolean visit(DmAlterTableEnableUsingLongRow x);

    void endVisit(DmAlterTableEnableUsingLongRow x);

    boolean visit(DmAlterTableModifyPartition x);

    void endVisit(DmAlterTableModifyPartition x);

    boolean visit(DmAlterTableDropPartition x);

    void endVisit(DmAlterTableDropPartition x);

    boolean visit(DmAlterTableAddPartition x);

    void endVisit(DmAlterTableAddPartition x);

    boolean visit(DmAlterTableExchangePartition x);

    void endVisit(DmAlterTableExchangePartition x);

    boolean visit(DmAlterTableSplitPartition x);

    void endVisit(DmAlterTableSplitPartition x);

    boolean visit(DmAlterTableMergePartition x);

    void endVisit(DmAlterTableMergePartition x);

    boolean visit(DmAlterTableSetPartitionTemplate x);

    void endVisit(DmAlterTableSetPartitionTemplate x);

    boolean visit(DmAlterTableRenamePartition x);

    void endVisit(DmAlterTableRenamePartition x);

    boolean visit(DmAlterTableMovePartition x);

    void endVisit(DmAlterTableMovePartition x);

    boolean visit(DmAlterTableModify x);

    void endVisit(DmAlterTableModify x);

    boolean visit(DmAlterTableAddConstraint x);

    void endVisit(DmAlterTableAddConstraint x);

    boolean visit(DmAlterDatabaseStatus x);

    void endVisit(DmAlterDatabaseStatus x);

    boolean visit(DmAlterDatabaseResizeLogfile x);

    void endVisit(DmAlterDatabaseResizeLogfile x);

    boolean visit(DmAlterDatabaseAddLogfile x);

    void endVisit(DmAlterDatabaseAddLogfile x);

    /**
     * DmLogfile has its own pair apart from the ALTER DATABASE logfile statements around it. An
     * implementation that renders or inspects those statements must handle DmLogfile separately if
     * the statements hand their logfile entries to this visitor.
     */
    boolean visit(DmLogfile x);

    void endVisit(DmLogfile x);

    boolean visit(DmAlterDatabaseRenameLogfile x);

    void endVisit(DmAlterDatabaseRenameLogfile x);

    boolean visit(DmAlterDatabaseMoveDatafile x);

    void endVisit(DmAlterDatabaseMoveDatafile x);

    boolean visit(DmAlterDatabaseArchivelog x);

    void endVisit(DmAlterDatabaseArchivelog x);

    boolean visit(DmDropUserStatement x);

    void endVisit(DmDropUserStatement x);

    boolean visit(DmCreateSchemaStatement x);

    void endVisit(DmCreateSchemaStatement x);

    boolean visit(DmSQLTruncateStatement x);

    void endVisit(DmSQLTruncateStatement x);

    boolean visit(DmCreateIndexStatement x);

    void endVisit(DmCreateIndexStatement x);

    boolean visit(DmAlterIndexStatement x);

    void endVisit(DmAlterIndexStatement x);

    boolean visit(DmAlterViewStatment x);

    void endVisit(DmAlterViewStatment x);

    boolean visit(DmSetTransactionStatement x);

    void endVisit(DmSetTransactionStatement x);

    boolean visit(DmLockTableStatement x);

    void endVisit(DmLockTableStatement x);

    boolean visit(DmCreateSynonymStatement x);

    void endVisit(DmCreateSynonymStatement x);

    boolean visit(DmCreateTriggerStatement x);

    void endVisit(DmCreateTriggerStatement x);

    boolean visit(DmAlterTriggerStatement x);

    void endVisit(DmAlterTriggerStatement x);

    boolean visit(DmPrintStatement x);

    void endVisit(DmPrintStatement x);

    boolean visit(DmExecuteImmediateStatement x);

    void endVisit(DmExecuteImmediateStatement x);

    boolean visit(DmRaiseStatement x);

    void endVisit(DmRaiseStatement x);

    boolean visit(DmExitStatement x);

    void endVisit(DmExitStatement x);

    boolean visit(DmExceptionStatement x);

    void endVisit(DmExceptionStatement x);

    /**
     * The Item nested in DmExceptionStatement is a different type from the Item nested in
     * DmSelectPivot. Both overloads share the simple name Item but are resolved by their enclosing
     * class.
     */
    boolean visit(DmExceptionStatement.Item x);

    void endVisit(DmExceptionStatement.Item x);

    boolean visit(DmGotoStatement x);

    void endVisit(DmGotoStatement x);

    boolean visit(DmLabelStatement x);

    void endVisit(DmLabelStatement x);

    boolean visit(DmDataTypeIntervalYear x);

    void endVisit(DmDataTypeIntervalYear x);

    /**
     * PARMS is nested in DmCreateTableStatement and is used here as it is named. Like OIDIndex and
     * Organization, it is dispatched only through this overload pair.
     */
    boolean visit(DmCreateTableStatement.PARMS x);

    void endVisit(DmCreateTableStatement.PARMS x);

    boolean visit(DmAlterTableDefaultDirectory x);

    void endVisit(DmAlterTableDefaultDirectory x);

    boolean visit(DmAlterTableLocation x);

    void endVisit(DmAlterTableLocation x);

    boolean visit(DmCreatePackageStatement x);

    void endVisit(DmCreatePackageStatement x);

    boolean visit(DmAlterPackageCompile x);

    void endVisit(DmAlterPackageCompile x);

    /**
     * Timer and the types nested inside it form a three-level hierarchy: Timer inside
     * DmCreateTriggerStatement, then DayInMonthWeek, DuaringTime and DuaringDate inside Timer.
     * Each level has its own pair, so a visitor that handles timer-based triggers has to implement
     * all four, not just the outer statement.
     */
    boolean visit(DmCreateTriggerStatement.Timer x);

    void endVisit(DmCreateTriggerStatement.Timer x);

    boolean visit(DmCreateTriggerStatement.Timer.DayInMonthWeek x);

    void endVisit(DmCreateTriggerStatement.Timer.DayInMonthWeek x);

    boolean visit(DmCreateTriggerStatement.Timer.DuaringTime x);

    void endVisit(DmCreateTriggerStatement.Timer.DuaringTime x);

    boolean visit(DmCreateTriggerStatement.Timer.DuaringDate x);

    void endVisit(DmCreateTriggerStatement.Timer.DuaringDate x);
}
