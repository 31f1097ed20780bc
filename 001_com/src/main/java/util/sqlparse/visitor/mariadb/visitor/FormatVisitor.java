package util.sqlparse.visitor.mariadb.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbForceIndexHint;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbForeignKey;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbIgnoreIndexHint;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbKey;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbPrimaryKey;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbUnique;
import com.alibaba.druid.sql.dialect.mariadb.ast.MariadbUseIndexHint;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbCaseStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbCursorDeclareStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbDeclareConditionStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbDeclareHandlerStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbDeclareStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbIterateStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbLeaveStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbRepeatStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbSelectIntoStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.clause.MariadbTableTableSource;
import com.alibaba.druid.sql.dialect.mariadb.ast.expr.MariadbCharExpr;
import com.alibaba.druid.sql.dialect.mariadb.ast.expr.MariadbIntervalExpr;
import com.alibaba.druid.sql.dialect.mariadb.ast.expr.MariadbJSONTableExpr;
import com.alibaba.druid.sql.dialect.mariadb.ast.expr.MariadbOrderingExpr;
import com.alibaba.druid.sql.dialect.mariadb.ast.expr.MariadbOutFileExpr;
import com.alibaba.druid.sql.dialect.mariadb.ast.expr.MariadbUserName;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.CobarShowStatus;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsBaselineStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsCancelDDLJob;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsChangeDDLJob;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsClearDDLJobCache;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsInspectDDLJobCache;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsRecoverDDLJob;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsRemoveDDLJob;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsRollbackDDLJob;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsShowDDLJobs;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsShowGlobalIndex;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.DrdsShowMetadataLock;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterDatabaseKillJob;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterDatabaseSetOption;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterEventStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterFullTextStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterLogFileGroupStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterServerStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableAddExtPartition;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableAlterCheck;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableAlterFullTextIndex;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableAlterIndex;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableChangeColumn;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableDiscardTablespace;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableDropExtPartition;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableForce;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableImportTablespace;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableLock;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableModifyColumn;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableOption;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableOrderBy;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTableValidation;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterTablespaceStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAlterUserStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbAnalyzeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbBinlogStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCacheIndexStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCheckTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbChecksumTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbClearPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateAddLogFileGroupStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateEventStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateExternalCatalogStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateFullTextAnalyzerStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateFullTextCharFilterStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateFullTextDictionaryStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateFullTextTokenFilterStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateFullTextTokenizerStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateServerStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCreateUserStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbDeallocatePrepareStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbDeleteStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbDisabledPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbDropFullTextStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbEventSchedule;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbExecuteForAdsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbExecuteStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbExplainPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbExplainStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbExtPartition;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbFlashbackStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbFlushStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbGrantStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbHelpStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbHintStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbImportTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbInsertStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbKillStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbListResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbLoadDataInFileStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbLoadXmlStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbLockTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbManageInstanceGroupStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbMigrateStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbOptimizeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbPartitionByKey;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbPrepareStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRaftLeaderTransferStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRaftMemberChangeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRenameSequenceStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRenameTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRepairTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbResetStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRevokeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbSetTransactionStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowAuthorsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowBinLogEventsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowBinaryLogsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowBroadcastsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCharacterSetStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowClusterNameStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCollationStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowColumnStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowConfigStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowContributorsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateEventStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateFullTextStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateFunctionStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateProcedureStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowDatabaseStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowDatasourcesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowDbLockStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowDdlStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowDsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowEngineStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowEnginesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowErrorsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowEventsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowFullTextStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowFunctionCodeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowFunctionStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowGrantsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowHMSMetaStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowHelpStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowHtcStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowJobStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowMasterLogsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowMasterStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowMigrateTaskStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowNodeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowOpenTablesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowPartitionsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowPhysicalProcesslistStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowPlanCacheStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowPluginsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowPrivilegesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowProcedureCodeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowProcedureStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowProcessListStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowProfileStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowProfilesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowRelayLogEventsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowRuleStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowRuleStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowSequencesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowSlaveHostsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowSlaveStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowSlowStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowStcStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowTableStatusStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowTopologyStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowTraceStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowTriggersStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowVariantsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbShowWarningsStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbSubPartitionByKey;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbSubPartitionByList;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbSubPartitionByValue;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbTableIndex;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbUnlockTablesStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbUpdatePlanCacheStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbUpdateStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbUpdateTableSource;
import com.alibaba.druid.sql.dialect.mariadb.visitor.MariadbASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Every visit overload in this class returns false, so a node that dispatches here stops at itself
 * and none of its children are accepted. The matching endVisit still runs afterwards, because
 * Druid's accept calls endVisit whatever visit returned. To produce output for a node type, visit
 * must return true before its children are reached, and text that should follow the children
 * belongs in endVisit. Node types with no overload in this class fall to whatever the class
 * inherits, so the stop-at-node rule holds only for the types listed here.
 */
public class FormatVisitor extends Formater implements MariadbASTVisitor {

    private boolean debug = false;

    /**
     * Runs this visitor over each statement in turn. The list is only read, never modified.
     */
    public void perform(List<SQLStatement> statements) {
        // A null list or an empty list returns before any statement is touched, so callers may
        // pass a list with no statements without guarding it themselves.
        if (null == statements || statements.size() == 0) {
            return;
        }

        for (SQLStatement statement : statements) {
            // Each statement dispatches through its own accept, which picks the visit overload for
            // its concrete type. Statements are handled one after another in list order. Nothing
            // here resets visitor state between iterations, so any state kept on this object
            // carries from one statement into the next.
            statement.accept(this);
        }
    }

    /**
     * Index, key and constraint nodes usually sit inside table definitions or ALTER TABLE items.
     * They reach these overloads only when a parent handled elsewhere returns true and accepts its
     * children. Returning false then stops at the key, so its column list is not visited.
     */
    @Override
    public boolean visit(MariadbTableIndex mariadbTableIndex) {
        return false;
    }

    /**
     * This runs even though visit above returned false. Leaving it empty keeps the node silent on
     * exit as well as on entry.
     */
    @Override
    public void endVisit(MariadbTableIndex x) {

    }

    @Override
    public boolean visit(MariadbKey x) {
        return false;
    }

    @Override
    public void endVisit(MariadbKey x) {

    }

    @Override
    public boolean visit(MariadbPrimaryKey x) {
        return false;
    }

    @Override
    public void endVisit(MariadbPrimaryKey x) {

    }

    @Override
    public boolean visit(MariadbUnique x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUnique x) {

    }

    @Override
    public boolean visit(MariadbForeignKey x) {
        return false;
    }

    @Override
    public void endVisit(MariadbForeignKey x) {

    }

    /**
     * Here and for several types below, endVisit is declared before visit. Declaration order has
     * no effect, because the overload is chosen by the node's type inside its accept, not by
     * position in the file.
     */
    @Override
    public void endVisit(MariadbPrepareStatement x) {

    }

    @Override
    public boolean visit(MariadbPrepareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbExecuteStatement x) {

    }

    @Override
    public boolean visit(MariadbDeallocatePrepareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDeallocatePrepareStatement x) {

    }

    @Override
    public boolean visit(MariadbExecuteStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDeleteStatement x) {

    }

    /**
     * Returning false keeps the target table, WHERE condition, ORDER BY and LIMIT of a DELETE from
     * being visited.
     */
    @Override
    public boolean visit(MariadbDeleteStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbInsertStatement x) {

    }

    /**
     * Returning false keeps the target table, column list and value rows of an INSERT from being
     * visited. Any SELECT used as the source is not visited either.
     */
    @Override
    public boolean visit(MariadbInsertStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbLoadDataInFileStatement x) {

    }

    @Override
    public boolean visit(MariadbLoadDataInFileStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbLoadXmlStatement x) {

    }

    @Override
    public boolean visit(MariadbLoadXmlStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowWarningsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowWarningsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowAuthorsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowAuthorsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowHtcStatement x) {

    }

    @Override
    public boolean visit(MariadbShowHtcStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowStcStatement x) {

    }

    @Override
    public boolean visit(MariadbShowStcStatement x) {
        return false;
    }

    @Override
    public void endVisit(CobarShowStatus x) {

    }

    @Override
    public boolean visit(CobarShowStatus x) {
        return false;
    }

    @Override
    public void endVisit(DrdsShowDDLJobs x) {

    }

    @Override
    public boolean visit(DrdsShowDDLJobs x) {
        return false;
    }

    @Override
    public void endVisit(DrdsCancelDDLJob x) {

    }

    @Override
    public boolean visit(DrdsCancelDDLJob x) {
        return false;
    }

    @Override
    public void endVisit(DrdsRecoverDDLJob x) {

    }

    @Override
    public boolean visit(DrdsRecoverDDLJob x) {
        return false;
    }

    @Override
    public void endVisit(DrdsRollbackDDLJob x) {

    }

    @Override
    public boolean visit(DrdsRollbackDDLJob x) {
        return false;
    }

    @Override
    public void endVisit(DrdsRemoveDDLJob x) {

    }

    @Override
    public boolean visit(DrdsRemoveDDLJob x) {
        return false;
    }

    @Override
    public void endVisit(DrdsInspectDDLJobCache x) {

    }

    @Override
    public boolean visit(DrdsInspectDDLJobCache x) {
        return false;
    }

    @Override
    public void endVisit(DrdsClearDDLJobCache x) {

    }

    @Override
    public boolean visit(DrdsClearDDLJobCache x) {
        return false;
    }

    @Override
    public void endVisit(DrdsChangeDDLJob x) {

    }

    @Override
    public boolean visit(DrdsChangeDDLJob x) {
        return false;
    }

    @Override
    public void endVisit(DrdsBaselineStatement x) {

    }

    @Override
    public boolean visit(DrdsBaselineStatement x) {
        return false;
    }

    @Override
    public void endVisit(DrdsShowGlobalIndex x) {

    }

    @Override
    public boolean visit(DrdsShowGlobalIndex x) {
        return false;
    }

    @Override
    public void endVisit(DrdsShowMetadataLock x) {

    }

    @Override
    public boolean visit(DrdsShowMetadataLock x) {
        return false;
    }

    @Override
    public void endVisit(MariadbBinlogStatement x) {

    }

    @Override
    public boolean visit(MariadbBinlogStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbResetStatement x) {

    }

    @Override
    public boolean visit(MariadbResetStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateUserStatement x) {

    }

    /**
     * Returning false keeps the user specifications of CREATE USER from being visited.
     */
    @Override
    public boolean visit(MariadbCreateUserStatement x) {
        return false;
    }

    /**
     * UserSpecification entries belong to MariadbCreateUserStatement. With the statement overload
     * above returning false, the entries inside a CREATE USER are not reached from that statement.
     */
    @Override
    public void endVisit(MariadbCreateUserStatement.UserSpecification x) {

    }

    @Override
    public boolean visit(MariadbCreateUserStatement.UserSpecification x) {
        return false;
    }

    @Override
    public void endVisit(MariadbPartitionByKey x) {

    }

    /**
     * Returning false keeps the key columns and partition definitions under this node from being
     * visited.
     */
    @Override
    public boolean visit(MariadbPartitionByKey x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUpdatePlanCacheStatement x) {

    }

    @Override
    public boolean visit(MariadbUpdatePlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowPlanCacheStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowPlanCacheStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbClearPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MariadbClearPlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDisabledPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MariadbDisabledPlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbExplainPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MariadbExplainPlanCacheStatement x) {
        return false;
    }

    /**
     * Returning false keeps the select list, FROM, WHERE and every later clause of the block from
     * being visited. That includes subqueries nested inside the block, so none of them reach their
     * own overloads from here.
     */
    @Override
    public boolean visit(MariadbSelectQueryBlock x) {
        return false;
    }

    @Override
    public void endVisit(MariadbSelectQueryBlock x) {

    }

    @Override
    public boolean visit(MariadbOutFileExpr x) {
        return false;
    }

    @Override
    public void endVisit(MariadbOutFileExpr x) {

    }

    /**
     * Returning false stops at EXPLAIN, so the statement being explained is not visited.
     */
    @Override
    public boolean visit(MariadbExplainStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbExplainStatement x) {

    }

    /**
     * Returning false keeps the SET items, table source and WHERE condition of an UPDATE from
     * being visited.
     */
    @Override
    public boolean visit(MariadbUpdateStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUpdateStatement x) {

    }

    @Override
    public boolean visit(MariadbSetTransactionStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbSetTransactionStatement x) {

    }

    @Override
    public boolean visit(MariadbShowHMSMetaStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowHMSMetaStatement x) {

    }

    @Override
    public boolean visit(MariadbShowBinaryLogsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowBinaryLogsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowMasterLogsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowMasterLogsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCharacterSetStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCharacterSetStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCollationStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCollationStatement x) {

    }

    @Override
    public boolean visit(MariadbShowBinLogEventsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowBinLogEventsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowContributorsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowContributorsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateDatabaseStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateEventStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateEventStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateFunctionStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateFunctionStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateProcedureStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateProcedureStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateTriggerStatement x) {

    }

    @Override
    public boolean visit(MariadbShowEngineStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowEngineStatement x) {

    }

    @Override
    public boolean visit(MariadbShowEnginesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowEnginesStatement x) {

    }

    @Override
    public boolean visit(MariadbShowErrorsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowErrorsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowEventsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowEventsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowFunctionCodeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowFunctionCodeStatement x) {

    }

    @Override
    public boolean visit(MariadbShowFunctionStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowFunctionStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowGrantsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowGrantsStatement x) {

    }

    /**
     * A user name appears inside statements such as GRANT, REVOKE and CREATE USER. Those overloads
     * here return false, so this one is reached only when another parent accepts the name
     * directly.
     */
    @Override
    public boolean visit(MariadbUserName x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUserName x) {

    }

    @Override
    public boolean visit(MariadbAlterDatabaseSetOption x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterDatabaseSetOption x) {

    }

    @Override
    public boolean visit(MariadbAlterDatabaseKillJob x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterDatabaseKillJob x) {

    }

    @Override
    public boolean visit(MariadbShowMasterStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowMasterStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowOpenTablesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowOpenTablesStatement x) {

    }

    @Override
    public boolean visit(MariadbShowPluginsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowPluginsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowPartitionsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowPartitionsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowPrivilegesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowPrivilegesStatement x) {

    }

    @Override
    public boolean visit(MariadbShowProcedureCodeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowProcedureCodeStatement x) {

    }

    @Override
    public boolean visit(MariadbShowProcedureStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowProcedureStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowProcessListStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowProcessListStatement x) {

    }

    @Override
    public boolean visit(MariadbShowProfileStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowProfileStatement x) {

    }

    @Override
    public boolean visit(MariadbShowProfilesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowProfilesStatement x) {

    }

    @Override
    public boolean visit(MariadbShowRelayLogEventsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowRelayLogEventsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowSlaveHostsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowSlaveHostsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowSequencesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowSequencesStatement x) {

    }

    @Override
    public boolean visit(MariadbShowSlaveStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowSlaveStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowSlowStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowSlowStatement x) {

    }

    @Override
    public boolean visit(MariadbShowTableStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowTableStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowTriggersStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowTriggersStatement x) {

    }

    @Override
    public boolean visit(MariadbShowVariantsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowVariantsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowTraceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowTraceStatement x) {

    }

    @Override
    public boolean visit(MariadbShowBroadcastsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowBroadcastsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowRuleStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowRuleStatement x) {

    }

    @Override
    public boolean visit(MariadbShowRuleStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowRuleStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowDsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowDsStatement x) {

    }

    @Override
    public boolean visit(MariadbShowDdlStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowDdlStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowTopologyStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowTopologyStatement x) {

    }

    /**
     * Item is the per-pair entry of a RENAME TABLE. The statement overload below returns false, so
     * the items of a rename are not reached through it.
     */
    @Override
    public boolean visit(MariadbRenameTableStatement.Item item) {
        return false;
    }

    @Override
    public void endVisit(MariadbRenameTableStatement.Item x) {

    }

    /**
     * Returning false keeps the rename items from being visited, which is why the Item overload
     * above is not reached from here.
     */
    @Override
    public boolean visit(MariadbRenameTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRenameTableStatement x) {

    }

    @Override
    public boolean visit(MariadbShowDbLockStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowDbLockStatement x) {

    }

    @Override
    public boolean visit(MariadbShowDatabaseStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowDatabaseStatusStatement x) {

    }

    /**
     * Index hints hang off a table source. They are reached only when the table source's handler
     * descends into its hints, and returning false then stops at the hint itself.
     */
    @Override
    public boolean visit(MariadbUseIndexHint x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUseIndexHint x) {

    }

    @Override
    public boolean visit(MariadbIgnoreIndexHint x) {
        return false;
    }

    @Override
    public void endVisit(MariadbIgnoreIndexHint x) {

    }

    /**
     * Returning false keeps the table items of LOCK TABLES from being visited, which is why the
     * Item overload below is not reached from here.
     */
    @Override
    public boolean visit(MariadbLockTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbLockTableStatement x) {

    }

    /**
     * Item is the per-table entry of a LOCK TABLES statement. The statement overload above returns
     * false, so these entries are not reached through it.
     */
    @Override
    public boolean visit(MariadbLockTableStatement.Item x) {
        return false;
    }

    @Override
    public void endVisit(MariadbLockTableStatement.Item item) {

    }

    @Override
    public boolean visit(MariadbUnlockTablesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUnlockTablesStatement x) {

    }

    @Override
    public boolean visit(MariadbForceIndexHint x) {
        return false;
    }

    @Override
    public void endVisit(MariadbForceIndexHint x) {

    }

    @Override
    public boolean visit(MariadbAlterTableChangeColumn x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableChangeColumn x) {

    }

    @Override
    public boolean visit(MariadbAlterTableOption x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableOption x) {

    }

    /**
     * Columns, keys, table options and partitioning inside CREATE TABLE are not visited while this
     * returns false. The key, index and table-space-option overloads in this class are therefore
     * not reached through this statement.
     */
    @Override
    public boolean visit(MariadbCreateTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateTableStatement x) {

    }

    @Override
    public boolean visit(MariadbHelpStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbHelpStatement x) {

    }

    @Override
    public boolean visit(MariadbCharExpr x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCharExpr x) {

    }

    @Override
    public boolean visit(MariadbAlterTableModifyColumn x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableModifyColumn x) {

    }

    @Override
    public boolean visit(MariadbAlterTableDiscardTablespace x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableDiscardTablespace x) {

    }

    @Override
    public boolean visit(MariadbAlterTableImportTablespace x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableImportTablespace x) {

    }

    /**
     * TableSpaceOption is nested in MariadbCreateTableStatement. With that statement's overload
     * returning false, this overload is reached only when some other parent accepts an option
     * directly.
     */
    @Override
    public boolean visit(MariadbCreateTableStatement.TableSpaceOption x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateTableStatement.TableSpaceOption x) {

    }

    @Override
    public boolean visit(MariadbAnalyzeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAnalyzeStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateExternalCatalogStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateExternalCatalogStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterUserStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterUserStatement x) {

    }

    @Override
    public boolean visit(MariadbOptimizeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbOptimizeStatement x) {

    }

    @Override
    public boolean visit(MariadbHintStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbHintStatement x) {

    }

    /**
     * Ordering items sit inside ORDER BY lists. Returning false stops at the item, so the
     * expression being sorted on is not visited from here.
     */
    @Override
    public boolean visit(MariadbOrderingExpr x) {
        return false;
    }

    @Override
    public void endVisit(MariadbOrderingExpr x) {

    }

    /**
     * Returning false keeps the tested value and the WHEN branches from being visited.
     */
    @Override
    public boolean visit(MariadbCaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCaseStatement x) {

    }

    /**
     * Procedure-body statements such as DECLARE, CASE, REPEAT, LEAVE and ITERATE all return false.
     * A routine body accepted by a parent is therefore not walked past its first statement of
     * these types.
     */
    @Override
    public boolean visit(MariadbDeclareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDeclareStatement x) {

    }

    /**
     * Returning false keeps both the select and its target variables from being visited.
     */
    @Override
    public boolean visit(MariadbSelectIntoStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbSelectIntoStatement x) {

    }

    /**
     * WHEN branches sit inside a CASE statement, and the CASE overload above returns false. A
     * branch therefore reaches this overload only when it is accepted on its own.
     */
    @Override
    public boolean visit(MariadbCaseStatement.MariadbWhenStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCaseStatement.MariadbWhenStatement x) {

    }

    @Override
    public boolean visit(MariadbLeaveStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbLeaveStatement x) {

    }

    @Override
    public boolean visit(MariadbIterateStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbIterateStatement x) {

    }

    /**
     * REPEAT holds a nested statement list and a condition. Returning false skips both, so
     * statements inside the loop never reach their own overloads from here.
     */
    @Override
    public boolean visit(MariadbRepeatStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRepeatStatement x) {

    }

    @Override
    public boolean visit(MariadbCursorDeclareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCursorDeclareStatement x) {

    }

    /**
     * Returning false stops at this table source, so the tables it lists are not visited from
     * here.
     */
    @Override
    public boolean visit(MariadbUpdateTableSource x) {
        return false;
    }

    @Override
    public void endVisit(MariadbUpdateTableSource x) {

    }

    @Override
    public boolean visit(MariadbAlterTableAlterColumn x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableAlterColumn x) {

    }

    @Override
    public boolean visit(MariadbAlterTableForce x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableForce x) {

    }

    @Override
    public boolean visit(MariadbAlterTableLock x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableLock x) {

    }

    @Override
    public boolean visit(MariadbAlterTableOrderBy x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableOrderBy x) {

    }

    @Override
    public boolean visit(MariadbAlterTableValidation x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableValidation x) {

    }

    /**
     * Sub-partition definitions are reached only when a partitioning node handled elsewhere
     * descends into them. Returning false then stops at the definition.
     */
    @Override
    public boolean visit(MariadbSubPartitionByKey x) {
        return false;
    }

    @Override
    public void endVisit(MariadbSubPartitionByKey x) {

    }

    @Override
    public boolean visit(MariadbSubPartitionByList x) {
        return false;
    }

    @Override
    public void endVisit(MariadbSubPartitionByList x) {

    }

    @Override
    public boolean visit(MariadbDeclareHandlerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDeclareHandlerStatement x) {

    }

    @Override
    public boolean visit(MariadbDeclareConditionStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDeclareConditionStatement x) {

    }

    @Override
    public boolean visit(MariadbFlushStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbFlushStatement x) {

    }

    @Override
    public boolean visit(MariadbEventSchedule x) {
        return false;
    }

    @Override
    public void endVisit(MariadbEventSchedule x) {

    }

    /**
     * The event schedule and body inside CREATE EVENT are not visited while this returns false.
     * The MariadbEventSchedule overload is reached only through some other parent.
     */
    @Override
    public boolean visit(MariadbCreateEventStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateEventStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateAddLogFileGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateAddLogFileGroupStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateServerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateServerStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateTableSpaceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateTableSpaceStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterEventStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterEventStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterLogFileGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterLogFileGroupStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterServerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterServerStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterTablespaceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTablespaceStatement x) {

    }

    @Override
    public boolean visit(MariadbChecksumTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbChecksumTableStatement x) {

    }

    @Override
    public boolean visit(MariadbShowDatasourcesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowDatasourcesStatement x) {

    }

    @Override
    public boolean visit(MariadbShowNodeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowNodeStatement x) {

    }

    @Override
    public boolean visit(MariadbShowHelpStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowHelpStatement x) {

    }

    @Override
    public boolean visit(MariadbFlashbackStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbFlashbackStatement x) {

    }

    @Override
    public boolean visit(MariadbShowConfigStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowConfigStatement x) {

    }

    @Override
    public boolean visit(MariadbShowPlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MariadbShowPhysicalProcesslistStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowPhysicalProcesslistStatement x) {

    }

    @Override
    public boolean visit(MariadbRenameSequenceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRenameSequenceStatement x) {

    }

    @Override
    public boolean visit(MariadbCheckTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCheckTableStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateFullTextCharFilterStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateFullTextCharFilterStatement x) {

    }

    @Override
    public boolean visit(MariadbShowFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowFullTextStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateFullTextStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterFullTextStatement x) {

    }

    @Override
    public boolean visit(MariadbDropFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbDropFullTextStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateFullTextTokenizerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateFullTextTokenizerStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateFullTextTokenFilterStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateFullTextTokenFilterStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateFullTextAnalyzerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateFullTextAnalyzerStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateFullTextDictionaryStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateFullTextDictionaryStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterTableAlterFullTextIndex x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableAlterFullTextIndex x) {

    }

    @Override
    public boolean visit(MariadbExecuteForAdsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbExecuteForAdsStatement x) {

    }

    @Override
    public boolean visit(MariadbManageInstanceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbManageInstanceGroupStatement x) {

    }

    @Override
    public boolean visit(MariadbRaftMemberChangeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRaftMemberChangeStatement x) {

    }

    @Override
    public boolean visit(MariadbRaftLeaderTransferStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRaftLeaderTransferStatement x) {

    }

    @Override
    public boolean visit(MariadbMigrateStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbMigrateStatement x) {

    }

    @Override
    public boolean visit(MariadbShowClusterNameStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowClusterNameStatement x) {

    }

    @Override
    public boolean visit(MariadbShowJobStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowJobStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbShowMigrateTaskStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowMigrateTaskStatusStatement x) {

    }

    @Override
    public boolean visit(MariadbSubPartitionByValue x) {
        return false;
    }

    @Override
    public void endVisit(MariadbSubPartitionByValue x) {

    }

    /**
     * Returning false keeps the entries of this partition from being visited.
     */
    @Override
    public boolean visit(MariadbExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(MariadbExtPartition x) {

    }

    /**
     * Item entries belong to MariadbExtPartition, whose overload above returns false. They are not
     * reached from that node.
     */
    @Override
    public boolean visit(MariadbExtPartition.Item x) {
        return false;
    }

    @Override
    public void endVisit(MariadbExtPartition.Item x) {

    }

    /**
     * Returning false keeps the document expression, path and column list from being visited.
     */
    @Override
    public boolean visit(MariadbJSONTableExpr x) {
        return false;
    }

    @Override
    public void endVisit(MariadbJSONTableExpr x) {

    }

    /**
     * Column entries belong to the JSON table expression, whose overload above returns false.
     * Columns are not reached from that expression.
     */
    @Override
    public boolean visit(MariadbJSONTableExpr.Column x) {
        return false;
    }

    @Override
    public void endVisit(MariadbJSONTableExpr.Column x) {

    }

    @Override
    public boolean visit(MariadbAlterTableAlterCheck x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableAlterCheck x) {

    }

    /**
     * Returning false stops at the interval node, so its value expression is not visited.
     */
    @Override
    public boolean visit(MariadbIntervalExpr x) {
        return false;
    }

    @Override
    public void endVisit(MariadbIntervalExpr x) {

    }

    /**
     * Returning false stops at this table source, so anything it wraps is not visited from here.
     */
    @Override
    public boolean visit(MariadbTableTableSource x) {
        return false;
    }

    @Override
    public void endVisit(MariadbTableTableSource x) {

    }

    @Override
    public boolean visit(MariadbAlterTableAlterIndex x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableAlterIndex x) {

    }

    /**
     * Privileges, target objects and user names inside GRANT are not visited while this returns
     * false.
     */
    @Override
    public boolean visit(MariadbGrantStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbGrantStatement x) {

    }

    /**
     * Privileges, target objects and user names inside REVOKE are not visited while this returns
     * false.
     */
    @Override
    public boolean visit(MariadbRevokeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRevokeStatement x) {

    }

    @Override
    public boolean visit(MariadbRepairTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRepairTableStatement x) {

    }

    @Override
    public boolean visit(MariadbImportTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbImportTableStatement x) {

    }

    @Override
    public boolean visit(MariadbShowColumnStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowColumnStatement x) {

    }

    @Override
    public boolean visit(MariadbShowCreateTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbShowCreateTableStatement x) {

    }

    @Override
    public boolean visit(MariadbCacheIndexStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCacheIndexStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterTableAddExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableAddExtPartition x) {

    }

    @Override
    public boolean visit(MariadbKillStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbKillStatement x) {

    }

    @Override
    public boolean visit(MariadbCreateResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCreateResourceGroupStatement x) {

    }

    @Override
    public boolean visit(MariadbListResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbListResourceGroupStatement x) {

    }

    @Override
    public boolean visit(MariadbAlterTableDropExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterTableDropExtPartition x) {

    }

    @Override
    public boolean visit(MariadbAlterResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbAlterResourceGroupStatement x) {

    }
}
