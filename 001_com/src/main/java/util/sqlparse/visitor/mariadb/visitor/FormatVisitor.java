/*
 * Walks a list of parsed MySQL or MariaDB statements with Druid's visitor pattern, using perform
 * as the entry point and accept to dispatch each statement to the overload for its node type.
 * Every visit overload declared in this class returns false, and every endVisit here has an empty
 * body. So when the walk reaches one of these node types, this class takes no action on it and
 * Druid does not descend into its children. perform handles the statements one after another in
 * list order. Node types without an overload here fall back to the methods inherited from Formater
 * or supplied by the visitor interface.
 */
package util.sqlparse.visitor.mariadb.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.MySqlForceIndexHint;
import com.alibaba.druid.sql.dialect.mysql.ast.MysqlForeignKey;
import com.alibaba.druid.sql.dialect.mysql.ast.MySqlIgnoreIndexHint;
import com.alibaba.druid.sql.dialect.mysql.ast.MySqlKey;
import com.alibaba.druid.sql.dialect.mysql.ast.MySqlPrimaryKey;
import com.alibaba.druid.sql.dialect.mysql.ast.MySqlUnique;
import com.alibaba.druid.sql.dialect.mysql.ast.MySqlUseIndexHint;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlCaseStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlCursorDeclareStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlDeclareConditionStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlDeclareHandlerStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlDeclareStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlIterateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlLeaveStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlRepeatStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlSelectIntoStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlTableTableSource;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLIntervalExpr;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlJSONTableExpr;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlOrderingExpr;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlOutFileExpr;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlUserName;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.CobarShowStatus;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsBaselineStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsCancelDDLJob;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsChangeDDLJob;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsClearDDLJobCache;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsInspectDDLJobCache;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsRecoverDDLJob;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsRemoveDDLJob;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsRollbackDDLJob;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsShowDDLJobs;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsShowGlobalIndex;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.DrdsShowMetadataLock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterDatabaseKillJob;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterDatabaseSetOption;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlAlterFullTextStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterLogFileGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLAlterResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterServerStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddExtPartition;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlAlterTableAlterCheck;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableAlterFullTextIndex;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAlterIndex;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableChangeColumn;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableDiscardTablespace;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableDropExtPartition;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableForce;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableImportTablespace;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableLock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableModifyColumn;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableOption;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableOrderBy;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTableValidation;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterTablespaceStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterUserStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAnalyzeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlBinlogStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCacheIndexStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCheckTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlChecksumTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlClearPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateAddLogFileGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateExternalCatalogStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlCreateFullTextAnalyzerStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlCreateFullTextCharFilterStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlCreateFullTextDictionaryStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlCreateFullTextTokenFilterStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlCreateFullTextTokenizerStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLCreateResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateServerStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateUserStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlDeallocatePrepareStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDisabledPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlDropFullTextStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlEventSchedule;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlExecuteForAdsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlExecuteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlExplainPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlExplainStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlExtPartition;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlFlashbackStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlFlushStatement;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlHelpStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlHintStatement;
import com.alibaba.druid.sql.ast.statement.SQLImportTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlInsertStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlKillStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLListResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadDataInFileStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadXmlStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLockTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlManageInstanceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlMigrateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlOptimizeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlPartitionByKey;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlPrepareStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRaftLeaderTransferStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRaftMemberChangeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRenameSequenceStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRenameTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRepairTableStatement;
import com.alibaba.druid.sql.ast.SQLResetStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSetTransactionStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowAuthorsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowBinLogEventsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowBinaryLogsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowBroadcastsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCharacterSetStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowClusterNameStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCollationStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowColumnsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowConfigStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowContributorsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCreateEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlShowCreateFullTextStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCreateFunctionStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCreateProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowCreateTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowDatabaseStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowDatasourcesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlShowDbLockStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowDdlStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowDsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowEngineStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowEnginesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowErrorsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowEventsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlShowFullTextStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowFunctionCodeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowFunctionStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowGrantsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowHMSMetaStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowHelpStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlShowHtcStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowJobStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowMasterLogsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowMasterStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowMigrateTaskStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowNodeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowOpenTablesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowPartitionsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowPhysicalProcesslistStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowPlanCacheStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowPlanCacheStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowPluginsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowPrivilegesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowProcedureCodeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowProcedureStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowProcessListStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowProfileStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowProfilesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowRelayLogEventsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowRuleStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowRuleStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowSequencesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowSlaveHostsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowSlaveStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowSlowStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MysqlShowStcStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowTableStatusStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowTopologyStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowTraceStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowTriggersStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowVariantsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowWarningsStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSubPartitionByKey;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSubPartitionByList;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSubPartitionByValue;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlTableIndex;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUnlockTablesStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdatePlanCacheStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateTableSource;
import com.alibaba.druid.sql.dialect.mariadb.visitor.MariadbASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Pairs the traversal inherited from Formater with the MariaDB visitor interface. The overloads
 * below cover MySQL-dialect nodes, two MariaDB-only statement types and some generic SQL node
 * types. Druid's accept calls visit, walks the node's children only when visit returns true, and
 * then calls endVisit. The node types listed here therefore stop the walk at themselves. A removed
 * overload would hand its node type back to the inherited implementation.
 */
public class FormatVisitor extends Formater implements MariadbASTVisitor {

    private boolean debug = false;

    /**
     * Runs the visitor over each parsed statement and returns nothing. The list is only read,
     * never changed. A non-empty list is walked element by element. A null element inside a
     * non-empty list throws NullPointerException at accept, because only the list itself is
     * checked for null.
     */
    public void perform(List<SQLStatement> statements) {
        // The null test comes first so that the || short-circuits before size() could dereference
        // a null list. For example, perform(null) and perform on an empty list both return here
        // with nothing visited.
        if (null == statements || statements.size() == 0) {
            return;
        }

        // For a list of three statements, accept runs three times from first to last. Each
        // statement is walked completely, including its endVisit, before the next one begins.
        // Where a statement lands depends on its runtime class, so a MySqlInsertStatement reaches
        // the INSERT overload below.
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }
    }

    /**
     * The index, key, primary key, unique and foreign key nodes handled by the next five pairs are
     * table elements of CREATE TABLE. The CREATE TABLE overload further down returns false, so
     * none of these five overloads is reached while walking a CREATE TABLE. They run only when
     * some parent lets the walk descend to such a node. Even then, the false return stops at the
     * key itself, and its column list and options are not visited.
     */
    @Override
    public boolean visit(MySqlTableIndex mariadbTableIndex) {
        return false;
    }

    /**
     * Druid calls endVisit after visit whether visit returned true or false. This empty body is
     * therefore still entered for every MySqlTableIndex that is reached. Because both halves of
     * the pair do nothing, reaching the node has no effect from this class.
     */
    @Override
    public void endVisit(MySqlTableIndex x) {

    }

    /**
     * The primary key and unique overloads below are separate methods, each with its own false
     * return. Changing this MySqlKey overload alters only calls made with that exact parameter
     * type, not the primary key or unique ones.
     */
    @Override
    public boolean visit(MySqlKey x) {
        return false;
    }

    @Override
    public void endVisit(MySqlKey x) {

    }

    @Override
    public boolean visit(MySqlPrimaryKey x) {
        return false;
    }

    @Override
    public void endVisit(MySqlPrimaryKey x) {

    }

    @Override
    public boolean visit(MySqlUnique x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUnique x) {

    }

    /**
     * A foreign key's referenced table name and its column lists are children of the node. With
     * false returned, none of them is walked, so the referenced table is not seen by any other
     * overload through this node.
     */
    @Override
    public boolean visit(MysqlForeignKey x) {
        return false;
    }

    @Override
    public void endVisit(MysqlForeignKey x) {

    }

    /**
     * The order in which visit and endVisit are declared does not matter. Druid always calls visit
     * first and endVisit afterwards, so declaring the PREPARE endVisit before its visit changes
     * nothing at runtime.
     */
    @Override
    public void endVisit(MySqlPrepareStatement x) {

    }

    /**
     * The statement text being prepared is a child of this node. Returning false keeps the walk
     * from entering it, so the prepared SQL is never dispatched to the other overloads through a
     * PREPARE.
     */
    @Override
    public boolean visit(MySqlPrepareStatement x) {
        return false;
    }

    /**
     * The visit overload matching this endVisit is declared after the DEALLOCATE pair. Java binds
     * the two by parameter type, not by their position in the class.
     */
    @Override
    public void endVisit(MySqlExecuteStatement x) {

    }

    /**
     * PREPARE, EXECUTE and DEALLOCATE arrive in perform as separate list elements. Each is
     * dispatched on its own, and each stops at its own statement node.
     */
    @Override
    public boolean visit(MysqlDeallocatePrepareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlDeallocatePrepareStatement x) {

    }

    /**
     * Any USING arguments of EXECUTE are children of this node, and the false return leaves them
     * unvisited.
     */
    @Override
    public boolean visit(MySqlExecuteStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlDeleteStatement x) {

    }

    /**
     * Returning false keeps the walk out of a DELETE's table sources, WHERE condition, ORDER BY
     * and LIMIT. None of those parts reaches the table source, hint or query block overloads of
     * this class through the DELETE.
     */
    @Override
    public boolean visit(MySqlDeleteStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlInsertStatement x) {

    }

    /**
     * For INSERT, the target table, column list, VALUES rows, a nested SELECT and any ON DUPLICATE
     * KEY UPDATE assignments are all children. A query inside INSERT ... SELECT therefore never
     * reaches the MySqlSelectQueryBlock overload through this node.
     */
    @Override
    public boolean visit(MySqlInsertStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlLoadDataInFileStatement x) {

    }

    /**
     * LOAD DATA and LOAD XML, handled by this pair and the next, carry the file name, target table
     * and column lists as children. The false return keeps each of those unwalked.
     */
    @Override
    public boolean visit(MySqlLoadDataInFileStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlLoadXmlStatement x) {

    }

    @Override
    public boolean visit(MySqlLoadXmlStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowWarningsStatement x) {

    }

    /**
     * The SHOW overloads from here on all return false. Any LIKE pattern or WHERE filter attached
     * to a SHOW statement is therefore not walked, and the statement node is the only thing
     * reached.
     */
    @Override
    public boolean visit(MySqlShowWarningsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowStatusStatement x) {

    }

    /**
     * SHOW STATUS LIKE 'x' keeps its pattern as a child of the statement. With false returned,
     * that pattern literal is never passed to a literal or expression overload.
     */
    @Override
    public boolean visit(MySqlShowStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowAuthorsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowAuthorsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlShowHtcStatement x) {

    }

    @Override
    public boolean visit(MysqlShowHtcStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlShowStcStatement x) {

    }

    @Override
    public boolean visit(MysqlShowStcStatement x) {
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

    /**
     * The DDL job overloads from here through the metadata lock one form a run of administrative
     * statements. Whatever each of these nodes holds, its false return means this class adds no
     * handling below the statement node.
     */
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
    public void endVisit(MySqlBinlogStatement x) {

    }

    @Override
    public boolean visit(MySqlBinlogStatement x) {
        return false;
    }

    /**
     * SQLResetStatement is a generic node type, but this overload in the class still takes
     * precedence over any inherited one for RESET. Removing it would route RESET to the inherited
     * method instead.
     */
    @Override
    public void endVisit(SQLResetStatement x) {

    }

    @Override
    public boolean visit(SQLResetStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateUserStatement x) {

    }

    @Override
    public boolean visit(MySqlCreateUserStatement x) {
        return false;
    }

    /**
     * UserSpecification entries belong to MySqlCreateUserStatement. With the statement overload
     * above returning false, the entries inside a CREATE USER are not reached from that statement.
     */
    @Override
    public void endVisit(MySqlCreateUserStatement.UserSpecification x) {

    }

    @Override
    public boolean visit(MySqlCreateUserStatement.UserSpecification x) {
        return false;
    }

    @Override
    public void endVisit(MySqlPartitionByKey x) {

    }

    /**
     * The partition key columns, partition count and partition definitions are children of this
     * node, and the false return leaves them unwalked. The subpartition overloads further down are
     * therefore not reached through a PARTITION BY KEY clause.
     */
    @Override
    public boolean visit(MySqlPartitionByKey x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUpdatePlanCacheStatement x) {

    }

    /**
     * The five plan cache overloads in a row, from this update one through the explain one, share
     * the same treatment. Any statement or expression such a node holds is not passed on to the
     * other overloads.
     */
    @Override
    public boolean visit(MySqlUpdatePlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowPlanCacheStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowPlanCacheStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlClearPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MySqlClearPlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlDisabledPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MySqlDisabledPlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlExplainPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MySqlExplainPlanCacheStatement x) {
        return false;
    }

    /**
     * This overload is where the walk stops for every MySQL-dialect query block it meets, whether
     * that block is a top-level SELECT, a subquery or a UNION branch. Select items, FROM, WHERE,
     * GROUP BY, HAVING, ORDER BY, LIMIT and any INTO clause stay unvisited. For that reason the
     * out-file, table source, ordering and index hint overloads are not reached from inside a
     * query.
     */
    @Override
    public boolean visit(MySqlSelectQueryBlock x) {
        return false;
    }

    /**
     * endVisit follows visit directly here, with no child visits in between, because visit
     * returned false. A query block therefore produces exactly one call to each of the two empty
     * methods.
     */
    @Override
    public void endVisit(MySqlSelectQueryBlock x) {

    }

    /**
     * INTO OUTFILE sits under a query block, and the query block overload above returns false.
     * This overload is therefore reached only when some other parent lets the walk arrive at the
     * expression, and the file name inside it is not walked.
     */
    @Override
    public boolean visit(MySqlOutFileExpr x) {
        return false;
    }

    @Override
    public void endVisit(MySqlOutFileExpr x) {

    }

    /**
     * The statement being explained is a child of this node. EXPLAIN SELECT ... stops here, so the
     * inner SELECT never reaches the query block overload through EXPLAIN.
     */
    @Override
    public boolean visit(MySqlExplainStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlExplainStatement x) {

    }

    /**
     * The SET assignments, table list, WHERE, ORDER BY and LIMIT of an UPDATE are children of this
     * node. For a multi-table UPDATE, the joined table sources are not walked either.
     */
    @Override
    public boolean visit(MySqlUpdateStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUpdateStatement x) {

    }

    @Override
    public boolean visit(MySqlSetTransactionStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlSetTransactionStatement x) {

    }

    @Override
    public boolean visit(MySqlShowHMSMetaStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowHMSMetaStatement x) {

    }

    @Override
    public boolean visit(MySqlShowBinaryLogsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowBinaryLogsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowMasterLogsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowMasterLogsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCharacterSetStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCharacterSetStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCollationStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCollationStatement x) {

    }

    @Override
    public boolean visit(MySqlShowBinLogEventsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowBinLogEventsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowContributorsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowContributorsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCreateDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCreateDatabaseStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCreateEventStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCreateEventStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCreateFunctionStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCreateFunctionStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCreateProcedureStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCreateProcedureStatement x) {

    }

    @Override
    public boolean visit(MySqlShowCreateTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowCreateTriggerStatement x) {

    }

    @Override
    public boolean visit(MySqlShowEngineStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowEngineStatement x) {

    }

    @Override
    public boolean visit(MySqlShowEnginesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowEnginesStatement x) {

    }

    @Override
    public boolean visit(MySqlShowErrorsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowErrorsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowEventsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowEventsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowFunctionCodeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowFunctionCodeStatement x) {

    }

    @Override
    public boolean visit(MySqlShowFunctionStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowFunctionStatusStatement x) {

    }

    /**
     * The user named in SHOW GRANTS FOR is held under this statement. With false returned, the
     * MySqlUserName overload just below is not reached from a SHOW GRANTS.
     */
    @Override
    public boolean visit(MySqlShowGrantsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowGrantsStatement x) {

    }

    /**
     * User names appear under CREATE USER, ALTER USER, SHOW GRANTS, GRANT and REVOKE, and every
     * one of those overloads returns false in this class. This overload therefore runs only when a
     * user name is reached through some other path.
     */
    @Override
    public boolean visit(MySqlUserName x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUserName x) {

    }

    @Override
    public boolean visit(MySqlAlterDatabaseSetOption x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterDatabaseSetOption x) {

    }

    @Override
    public boolean visit(MySqlAlterDatabaseKillJob x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterDatabaseKillJob x) {

    }

    @Override
    public boolean visit(MySqlShowMasterStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowMasterStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowOpenTablesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowOpenTablesStatement x) {

    }

    @Override
    public boolean visit(MySqlShowPluginsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowPluginsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowPartitionsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowPartitionsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowPrivilegesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowPrivilegesStatement x) {

    }

    @Override
    public boolean visit(MySqlShowProcedureCodeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowProcedureCodeStatement x) {

    }

    @Override
    public boolean visit(MySqlShowProcedureStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowProcedureStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowProcessListStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowProcessListStatement x) {

    }

    @Override
    public boolean visit(MySqlShowProfileStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowProfileStatement x) {

    }

    @Override
    public boolean visit(MySqlShowProfilesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowProfilesStatement x) {

    }

    @Override
    public boolean visit(MySqlShowRelayLogEventsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowRelayLogEventsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowSlaveHostsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowSlaveHostsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowSequencesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowSequencesStatement x) {

    }

    @Override
    public boolean visit(MySqlShowSlaveStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowSlaveStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowSlowStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowSlowStatement x) {

    }

    /**
     * SHOW TABLE STATUS FROM db LIKE 'p' holds the database name and the pattern as children of
     * the statement. Both stay unwalked.
     */
    @Override
    public boolean visit(MySqlShowTableStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowTableStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowTriggersStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowTriggersStatement x) {

    }

    @Override
    public boolean visit(SQLShowVariantsStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLShowVariantsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowTraceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowTraceStatement x) {

    }

    @Override
    public boolean visit(MySqlShowBroadcastsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowBroadcastsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowRuleStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowRuleStatement x) {

    }

    @Override
    public boolean visit(MySqlShowRuleStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowRuleStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowDsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowDsStatement x) {

    }

    @Override
    public boolean visit(MySqlShowDdlStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowDdlStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowTopologyStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowTopologyStatement x) {

    }

    /**
     * Each Item holds one old-name and new-name pair of RENAME TABLE. The statement overload just
     * below returns false, so for RENAME TABLE a TO b, c TO d neither Item is reached from the
     * statement. This overload runs only through another parent, and the two names inside an Item
     * are not walked.
     */
    @Override
    public boolean visit(MySqlRenameTableStatement.Item item) {
        return false;
    }

    @Override
    public void endVisit(MySqlRenameTableStatement.Item x) {

    }

    @Override
    public boolean visit(MySqlRenameTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlRenameTableStatement x) {

    }

    @Override
    public boolean visit(MysqlShowDbLockStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlShowDbLockStatement x) {

    }

    @Override
    public boolean visit(MySqlShowDatabaseStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowDatabaseStatusStatement x) {

    }

    /**
     * USE, IGNORE and FORCE INDEX hints are attached to table sources, and the index names they
     * list are their children. Each of the three hint overloads returns false, so those names are
     * not walked. In addition, the query block, UPDATE and DELETE overloads never let the walk
     * reach the hints in the first place.
     */
    @Override
    public boolean visit(MySqlUseIndexHint x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUseIndexHint x) {

    }

    @Override
    public boolean visit(MySqlIgnoreIndexHint x) {
        return false;
    }

    @Override
    public void endVisit(MySqlIgnoreIndexHint x) {

    }

    /**
     * For LOCK TABLES t1 READ, t2 WRITE, the statement holds two Item nodes. Because this overload
     * returns false, neither Item reaches the Item overload below from this statement.
     */
    @Override
    public boolean visit(MySqlLockTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlLockTableStatement x) {

    }

    @Override
    public boolean visit(MySqlLockTableStatement.Item x) {
        return false;
    }

    @Override
    public void endVisit(MySqlLockTableStatement.Item item) {

    }

    @Override
    public boolean visit(MySqlUnlockTablesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUnlockTablesStatement x) {

    }

    @Override
    public boolean visit(MySqlForceIndexHint x) {
        return false;
    }

    @Override
    public void endVisit(MySqlForceIndexHint x) {

    }

    /**
     * CHANGE COLUMN, MODIFY COLUMN, ALTER COLUMN, table options, DISCARD and IMPORT TABLESPACE,
     * FORCE, LOCK, ORDER BY and validation each appear as a separate item of an ALTER TABLE. Each
     * has its own overload in this class returning false, so a walk that reaches an item stops
     * there. For CHANGE COLUMN, this means the new column definition and its data type are not
     * visited.
     */
    @Override
    public boolean visit(MySqlAlterTableChangeColumn x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableChangeColumn x) {

    }

    @Override
    public boolean visit(MySqlAlterTableOption x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableOption x) {

    }

    /**
     * Every part of CREATE TABLE is a child of this node: columns, keys, indexes, table options,
     * partitioning, a LIKE source and an AS SELECT. The false return cuts off the key, index,
     * tablespace option, partition and query block overloads for anything written inside a CREATE
     * TABLE. Returning true would instead send those children through the matching overloads in
     * this class.
     */
    @Override
    public boolean visit(MySqlCreateTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateTableStatement x) {

    }

    @Override
    public boolean visit(MySqlHelpStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlHelpStatement x) {

    }

    @Override
    public boolean visit(MySqlCharExpr x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCharExpr x) {

    }

    @Override
    public boolean visit(MySqlAlterTableModifyColumn x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableModifyColumn x) {

    }

    @Override
    public boolean visit(MySqlAlterTableDiscardTablespace x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableDiscardTablespace x) {

    }

    @Override
    public boolean visit(MySqlAlterTableImportTablespace x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableImportTablespace x) {

    }

    /**
     * TableSpaceOption is nested in MySqlCreateTableStatement. With that statement's overload
     * returning false, this overload is reached only when some other parent accepts an option
     * directly.
     */
    @Override
    public boolean visit(MySqlCreateTableStatement.TableSpaceOption x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateTableStatement.TableSpaceOption x) {

    }

    /**
     * ANALYZE, OPTIMIZE, CHECK TABLE and CHECKSUM TABLE all take a table list. That list is not
     * walked, because each of the four overloads returns false.
     */
    @Override
    public boolean visit(MySqlAnalyzeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAnalyzeStatement x) {

    }

    @Override
    public boolean visit(MySqlCreateExternalCatalogStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateExternalCatalogStatement x) {

    }

    @Override
    public boolean visit(MySqlAlterUserStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterUserStatement x) {

    }

    @Override
    public boolean visit(MySqlOptimizeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlOptimizeStatement x) {

    }

    @Override
    public boolean visit(MySqlHintStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlHintStatement x) {

    }

    /**
     * The wrapped expression of an ordering node is its child. Only the node itself is reached,
     * never the expression it orders by.
     */
    @Override
    public boolean visit(MySqlOrderingExpr x) {
        return false;
    }

    @Override
    public void endVisit(MySqlOrderingExpr x) {

    }

    /**
     * A stored-program CASE holds its WHEN branches and an ELSE block as children. Returning false
     * here means the WHEN nodes under a CASE never reach the MySqlWhenStatement overload, and
     * statements inside any branch are not walked.
     */
    @Override
    public boolean visit(MySqlCaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCaseStatement x) {

    }

    /**
     * DECLARE, DECLARE ... HANDLER, DECLARE ... CONDITION and DECLARE CURSOR each have their own
     * overload returning false. A handler's body or a cursor's SELECT is therefore not walked, and
     * the cursor's query does not reach the query block overload.
     */
    @Override
    public boolean visit(MySqlDeclareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlDeclareStatement x) {

    }

    /**
     * The query inside a stored-program SELECT ... INTO and its target variables are children of
     * this node, and they are left unvisited.
     */
    @Override
    public boolean visit(MySqlSelectIntoStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlSelectIntoStatement x) {

    }

    /**
     * A WHEN branch holds a condition and a list of statements. When a branch is reached through
     * some parent other than CASE, neither part is walked.
     */
    @Override
    public boolean visit(MySqlCaseStatement.MySqlWhenStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCaseStatement.MySqlWhenStatement x) {

    }

    @Override
    public boolean visit(MySqlLeaveStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlLeaveStatement x) {

    }

    @Override
    public boolean visit(MySqlIterateStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlIterateStatement x) {

    }

    /**
     * REPEAT ... UNTIL holds a statement body and an UNTIL condition. Neither is walked, so
     * statements nested in the loop are not dispatched to the other overloads in this class.
     */
    @Override
    public boolean visit(MySqlRepeatStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlRepeatStatement x) {

    }

    @Override
    public boolean visit(MySqlCursorDeclareStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCursorDeclareStatement x) {

    }

    @Override
    public boolean visit(MySqlUpdateTableSource x) {
        return false;
    }

    @Override
    public void endVisit(MySqlUpdateTableSource x) {

    }

    @Override
    public boolean visit(MySqlAlterTableAlterColumn x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableAlterColumn x) {

    }

    @Override
    public boolean visit(MySqlAlterTableForce x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableForce x) {

    }

    @Override
    public boolean visit(MySqlAlterTableLock x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableLock x) {

    }

    @Override
    public boolean visit(MySqlAlterTableOrderBy x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableOrderBy x) {

    }

    @Override
    public boolean visit(MySqlAlterTableValidation x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableValidation x) {

    }

    /**
     * Subpartitioning by KEY, LIST and value each get an overload returning false. Their column or
     * expression lists stay unwalked wherever such a clause is reached.
     */
    @Override
    public boolean visit(MySqlSubPartitionByKey x) {
        return false;
    }

    @Override
    public void endVisit(MySqlSubPartitionByKey x) {

    }

    @Override
    public boolean visit(MySqlSubPartitionByList x) {
        return false;
    }

    @Override
    public void endVisit(MySqlSubPartitionByList x) {

    }

    @Override
    public boolean visit(MySqlDeclareHandlerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlDeclareHandlerStatement x) {

    }

    @Override
    public boolean visit(MySqlDeclareConditionStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlDeclareConditionStatement x) {

    }

    /**
     * A FLUSH TABLES statement with a table list keeps that list unwalked, because the statement
     * node is where the walk stops.
     */
    @Override
    public boolean visit(MySqlFlushStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlFlushStatement x) {

    }

    /**
     * The AT, STARTS, ENDS and EVERY parts of a schedule are children of this node. With false
     * returned, whatever interval expression EVERY holds does not reach the SQLIntervalExpr
     * overload through a schedule.
     */
    @Override
    public boolean visit(MySqlEventSchedule x) {
        return false;
    }

    @Override
    public void endVisit(MySqlEventSchedule x) {

    }

    /**
     * The event schedule and body inside CREATE EVENT are not visited while this returns false.
     * The MySqlEventSchedule overload is reached only through some other parent.
     */
    @Override
    public boolean visit(MySqlCreateEventStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateEventStatement x) {

    }

    /**
     * The CREATE and ALTER overloads for log file groups, servers and tablespaces, from here down
     * to the ALTER TABLESPACE one, stop at the statement node. Their option lists are not walked.
     */
    @Override
    public boolean visit(MySqlCreateAddLogFileGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateAddLogFileGroupStatement x) {

    }

    @Override
    public boolean visit(MySqlCreateServerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateServerStatement x) {

    }

    @Override
    public boolean visit(MySqlCreateTableSpaceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCreateTableSpaceStatement x) {

    }

    /**
     * ALTER EVENT carries a schedule and a body in the same way as CREATE EVENT. Returning false
     * likewise keeps both from being walked.
     */
    @Override
    public boolean visit(MySqlAlterEventStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterEventStatement x) {

    }

    @Override
    public boolean visit(MySqlAlterLogFileGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterLogFileGroupStatement x) {

    }

    @Override
    public boolean visit(MySqlAlterServerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterServerStatement x) {

    }

    @Override
    public boolean visit(MySqlAlterTablespaceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTablespaceStatement x) {

    }

    @Override
    public boolean visit(MySqlChecksumTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlChecksumTableStatement x) {

    }

    @Override
    public boolean visit(MySqlShowDatasourcesStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowDatasourcesStatement x) {

    }

    @Override
    public boolean visit(MySqlShowNodeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowNodeStatement x) {

    }

    @Override
    public boolean visit(MySqlShowHelpStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowHelpStatement x) {

    }

    @Override
    public boolean visit(MySqlFlashbackStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlFlashbackStatement x) {

    }

    @Override
    public boolean visit(MySqlShowConfigStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowConfigStatement x) {

    }

    @Override
    public boolean visit(MySqlShowPlanCacheStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowPlanCacheStatement x) {

    }

    @Override
    public boolean visit(MySqlShowPhysicalProcesslistStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowPhysicalProcesslistStatement x) {

    }

    @Override
    public boolean visit(MySqlRenameSequenceStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlRenameSequenceStatement x) {

    }

    @Override
    public boolean visit(MySqlCheckTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlCheckTableStatement x) {

    }

    /**
     * The full-text DDL overloads, from this char filter one through the dictionary one, share the
     * same treatment. Any property list they hold is not walked.
     */
    @Override
    public boolean visit(MysqlCreateFullTextCharFilterStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlCreateFullTextCharFilterStatement x) {

    }

    @Override
    public boolean visit(MysqlShowFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlShowFullTextStatement x) {

    }

    @Override
    public boolean visit(MysqlShowCreateFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlShowCreateFullTextStatement x) {

    }

    @Override
    public boolean visit(MysqlAlterFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlAlterFullTextStatement x) {

    }

    @Override
    public boolean visit(MysqlDropFullTextStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlDropFullTextStatement x) {

    }

    @Override
    public boolean visit(MysqlCreateFullTextTokenizerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlCreateFullTextTokenizerStatement x) {

    }

    @Override
    public boolean visit(MysqlCreateFullTextTokenFilterStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlCreateFullTextTokenFilterStatement x) {

    }

    @Override
    public boolean visit(MysqlCreateFullTextAnalyzerStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlCreateFullTextAnalyzerStatement x) {

    }

    @Override
    public boolean visit(MysqlCreateFullTextDictionaryStatement x) {
        return false;
    }

    @Override
    public void endVisit(MysqlCreateFullTextDictionaryStatement x) {

    }

    @Override
    public boolean visit(MySqlAlterTableAlterFullTextIndex x) {
        return false;
    }

    @Override
    public void endVisit(MySqlAlterTableAlterFullTextIndex x) {

    }

    @Override
    public boolean visit(MySqlExecuteForAdsStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlExecuteForAdsStatement x) {

    }

    @Override
    public boolean visit(MySqlManageInstanceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlManageInstanceGroupStatement x) {

    }

    @Override
    public boolean visit(MySqlRaftMemberChangeStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlRaftMemberChangeStatement x) {

    }

    @Override
    public boolean visit(MySqlRaftLeaderTransferStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlRaftLeaderTransferStatement x) {

    }

    @Override
    public boolean visit(MySqlMigrateStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlMigrateStatement x) {

    }

    @Override
    public boolean visit(MySqlShowClusterNameStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowClusterNameStatement x) {

    }

    @Override
    public boolean visit(MySqlShowJobStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowJobStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlShowMigrateTaskStatusStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlShowMigrateTaskStatusStatement x) {

    }

    @Override
    public boolean visit(MySqlSubPartitionByValue x) {
        return false;
    }

    @Override
    public void endVisit(MySqlSubPartitionByValue x) {

    }

    @Override
    public boolean visit(MySqlExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(MySqlExtPartition x) {

    }

    /**
     * Item entries belong to MySqlExtPartition, whose overload above returns false. They are not
     * reached from that node.
     */
    @Override
    public boolean visit(MySqlExtPartition.Item x) {
        return false;
    }

    @Override
    public void endVisit(MySqlExtPartition.Item x) {

    }

    /**
     * JSON_TABLE holds a source expression, a path and a list of Column entries. The false return
     * keeps all three unwalked, so the Column overload below is not reached from a JSON_TABLE.
     */
    @Override
    public boolean visit(MySqlJSONTableExpr x) {
        return false;
    }

    @Override
    public void endVisit(MySqlJSONTableExpr x) {

    }

    /**
     * A Column reached through some other parent also stops here, and nothing inside it is walked.
     */
    @Override
    public boolean visit(MySqlJSONTableExpr.Column x) {
        return false;
    }

    @Override
    public void endVisit(MySqlJSONTableExpr.Column x) {

    }

    @Override
    public boolean visit(MysqlAlterTableAlterCheck x) {
        return false;
    }

    @Override
    public void endVisit(MysqlAlterTableAlterCheck x) {

    }

    /**
     * For INTERVAL 3 DAY, the amount 3 is the child expression and DAY is the unit. Returning
     * false means the amount is not walked, so a column or function used as the interval amount is
     * not seen.
     */
    @Override
    public boolean visit(SQLIntervalExpr x) {
        return false;
    }

    @Override
    public void endVisit(SQLIntervalExpr x) {

    }

    /**
     * Any table source of this type stops here. Its name expression and any other children are not
     * walked.
     */
    @Override
    public boolean visit(MySqlTableTableSource x) {
        return false;
    }

    @Override
    public void endVisit(MySqlTableTableSource x) {

    }

    @Override
    public boolean visit(SQLAlterTableAlterIndex x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableAlterIndex x) {

    }

    /**
     * GRANT's privilege list, the object it applies to and the grantee users are children of this
     * node. The false return keeps the user names in the grantee list from reaching the
     * MySqlUserName overload.
     */
    @Override
    public boolean visit(SQLGrantStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLGrantStatement x) {

    }

    /**
     * REVOKE is handled in the same way as GRANT: its privileges, object and users are not walked
     * from this node.
     */
    @Override
    public boolean visit(SQLRevokeStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLRevokeStatement x) {

    }

    /**
     * REPAIR TABLE and CACHE INDEX are the two MariaDB-only statement types in this class. Like
     * the MySQL ones, they stop at the statement node, and any table list they hold is not walked.
     */
    @Override
    public boolean visit(MariadbRepairTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbRepairTableStatement x) {

    }

    @Override
    public boolean visit(SQLImportTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLImportTableStatement x) {

    }

    /**
     * SHOW COLUMNS and SHOW CREATE TABLE, handled by this pair and the next, name a table as part
     * of the statement. That name stays unwalked, so no table source overload here sees it.
     */
    @Override
    public boolean visit(SQLShowColumnsStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLShowColumnsStatement x) {

    }

    @Override
    public boolean visit(SQLShowCreateTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLShowCreateTableStatement x) {

    }

    @Override
    public boolean visit(MariadbCacheIndexStatement x) {
        return false;
    }

    @Override
    public void endVisit(MariadbCacheIndexStatement x) {

    }

    @Override
    public boolean visit(SQLAlterTableAddExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableAddExtPartition x) {

    }

    /**
     * The connection or query ids named by KILL are child expressions, and they are not walked.
     */
    @Override
    public boolean visit(MySqlKillStatement x) {
        return false;
    }

    @Override
    public void endVisit(MySqlKillStatement x) {

    }

    /**
     * The CREATE, LIST and ALTER RESOURCE GROUP overloads all stop at the statement node, and
     * their properties are not walked.
     */
    @Override
    public boolean visit(SQLCreateResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLCreateResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLListResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLListResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLAlterTableDropExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableDropExtPartition x) {

    }

    /**
     * This last pair matches every other pair in the class: the walk ends at the node, and both
     * methods run without effect from this class.
     */
    @Override
    public boolean visit(SQLAlterResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterResourceGroupStatement x) {

    }
}
