/*
 * Gathers table usage statistics from DB2 syntax trees by giving the generic schema statistics
 * visitor one callback per DB2 node type. Delete, insert and update statements are handled by
 * hand. At top level each is first resolved against the optional schema repository, then its WITH
 * clause is walked and the target table's counter is bumped through getTableStat. Only chosen
 * children are then accepted before returning false, which stops the normal child walk. Select
 * statements and named table sources go to the base class's generic overloads, a type cast walks
 * only its inner expression, and pseudo-column checks go to PGUtils. Every other visit just
 * returns true to let children be walked or false to skip the subtree, and every endVisit is
 * empty.
 */
package com.alibaba.druid.sql.dialect.db2.visitor;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLIndexSpec;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLPartition;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLPartitionBy;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2BoxExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2CidrExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2CircleExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2ColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2CurrentTimeExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2ExtractExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2InetExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2LineSegmentsExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2MacAddrExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2OptionValue;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2PointExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2PolygonExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2SQLObjectCollection;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2SchemaTables;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2TypeCastExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.constraint.DB2Constraint;
import com.alibaba.druid.sql.dialect.db2.ast.expr.constraint.DB2StorageParameter;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2ExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2FunctionTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2MethodInvokeTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2RowsFromTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2SubqueryTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2ValuesTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterGroupStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterIndexStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterRoleStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterSchemaStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterSequenceStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterSessionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterSynonymStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterSystemKillSessionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterTableSpaceStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterTableStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterTriggerStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2AlterViewStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CommonStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2ConnectToStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateGroupStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateIndexStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateMaterializedViewStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateRoleStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateSchemaStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateSeqenceStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateSynonymStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateTableAsStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateTableStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateTriggerStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateViewStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DeleteStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DropConnectionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DropSchemaStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DropSequenceStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DropSessionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DropTriggerStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2GrantStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2InsertStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2LockTableStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2RevokeStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SelectQueryBlock;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SelectStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SetConnectionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SetSessionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SetTransactionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2ShowStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2StartTransactionStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2UpdateStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableAddColumn;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableAlterColumnOptions;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableCluster;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableDisableEnabelTrigger;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableDropColumn;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableDropConstraint;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableInheriteOrNotParentTable;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableModify;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableOf;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableRenameColumn;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableRenameConstraint;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableRenameTo;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableSetNewTableSpace;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableSetReset;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableSetSchema;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableSetTableSpace;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableSetWith;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterTableValidateConstraint;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2AlterUserStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2ColumnDefinition;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2CreateUserStatement;
import com.alibaba.druid.sql.repository.SchemaRepository;
import com.alibaba.druid.sql.visitor.SchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.alibaba.druid.util.PGUtils;

/**
 * Declares no fields of its own, so the repository, the current mode and the table statistics read
 * and written below are all inherited state shared with the base visitor.
 */
public class DB2SchemaStatVisitor extends SchemaStatVisitor implements DB2ASTVisitor {

    /**
     * Supplies only the dialect to the base class; whether a repository is present then depends on
     * the base constructor, and the statement visits below skip resolution whenever repository is
     * null.
     */
    public DB2SchemaStatVisitor() {
        super(DbType.db2);
    }

    /**
     * Hands a schema repository to the base class, which the delete, insert and update visits use
     * to resolve top-level statements; the dialect is not passed here, but getDbType still reports
     * DB2.
     */
    public DB2SchemaStatVisitor(SchemaRepository repository) {
        super(repository);
    }

    /**
     * Returns DB2 whichever constructor built the instance.
     */
    @Override
    public DbType getDbType() {
        return DbType.db2;
    }

    /**
     * A query block needs no finishing work; the true returned by its visit lets the default
     * traversal walk the block's own children.
     */
    @Override
    public void endVisit(DB2SelectQueryBlock x) {

    }

    @Override
    public boolean visit(DB2SelectQueryBlock x) {
        return true;
    }

    /**
     * Fetch and FOR clauses add nothing to the statistics here; their visits return true only so
     * that any child nodes are still walked.
     */
    @Override
    public void endVisit(DB2SelectQueryBlock.FetchClause x) {

    }

    @Override
    public boolean visit(DB2SelectQueryBlock.FetchClause x) {
        return true;
    }

    @Override
    public void endVisit(DB2SelectQueryBlock.ForClause x) {

    }

    @Override
    public boolean visit(DB2SelectQueryBlock.ForClause x) {
        return true;
    }

    @Override
    public void endVisit(DB2DeleteStatement x) {

    }

    /**
     * Handles the whole DELETE itself and returns false, so the order of the steps below decides
     * the mode in which each part is walked.
     */
    @Override
    public boolean visit(DB2DeleteStatement x) {
        // Resolution runs only for a statement with no parent, that is one handed in at top level;
        // a nested DELETE is not resolved here.
        if (repository != null && x.getParent() == null) {
            repository.resolve(x);
        }

        // The WITH clause and the USING source are visited before the mode changes, so tables they
        // name are recorded under whatever mode was in effect on entry rather than as deletion
        // targets.
        if (x.getWith() != null) {
            x.getWith().accept(this);
        }

        SQLTableSource using = x.getUsing();
        if (using != null) {
            using.accept(this);
        }

        // The mode in effect before this statement is stored on the node under the key
        // _original_use_mode first, because setMode on the next line replaces it with Delete.
        x.putAttribute("_original_use_mode", getMode());
        this.setMode(x, TableStat.Mode.Delete);

        // The target is looked up by name and its delete counter bumped once; the target is never
        // accepted as a table source here, so it is not walked a second time.
        TableStat stat = getTableStat(x.getTableName());
        stat.incrementDeleteCount();

        // The WHERE condition is walked with the mode already set to Delete.
        accept(x.getWhere());

        // Returning false stops the default child walk, which would otherwise revisit the parts
        // already handled above.
        return false;
    }

    @Override
    public void endVisit(DB2InsertStatement x) {

    }

    /**
     * Follows the same pattern as the DELETE visit, but switches to Insert and bumps the insert
     * counter of the target table.
     */
    @Override
    public boolean visit(DB2InsertStatement x) {
        // As with DELETE, only a statement with no parent is resolved against the repository.
        if (repository != null && x.getParent() == null) {
            repository.resolve(x);
        }

        // The WITH clause is walked before the switch to Insert, so its tables are recorded under
        // the mode current on entry.
        if (x.getWith() != null) {
            x.getWith().accept(this);
        }

        // Saves the prior mode under _original_use_mode before replacing it, exactly as the DELETE
        // visit does.
        x.putAttribute("_original_use_mode", getMode());
        this.setMode(x, TableStat.Mode.Insert);

        // The target table is counted by name through getTableStat; it is not accepted as a table
        // source.
        SQLName tableName = x.getTableName();
        TableStat stat = getTableStat(tableName);
        stat.incrementInsertCount();

        // The column list and the source query are walked after the switch to Insert; for an
        // INSERT with a SELECT, that query's own tables are reached only through this accept.
        accept(x.getColumns());
        accept(x.getQuery());

        // Returning false keeps the default walk from visiting the columns and query again.
        return false;
    }

    @Override
    public void endVisit(DB2SelectStatement x) {

    }

    @Override
    public boolean visit(DB2SelectStatement x) {
        // The cast selects the inherited SQLSelectStatement overload; without it the call would
        // resolve to this same method and recurse without end.
        return visit((SQLSelectStatement) x);
    }

    @Override
    public void endVisit(DB2UpdateStatement x) {

    }

    /**
     * Decides by the long hash it is given, delegating entirely to PGUtils.isPseudoColumn, so this
     * visitor shares that helper's pseudo-column set.
     */
    @Override
    public boolean isPseudoColumn(long hash) {
        return PGUtils.isPseudoColumn(hash);
    }

    /**
     * Unlike DELETE and INSERT, no mode is saved or set here, so the FROM source, SET items and
     * WHERE condition are all walked in whatever mode was current on entry.
     */
    @Override
    public boolean visit(DB2UpdateStatement x) {
        // Same top-level-only repository resolution as the other data-changing statements.
        if (repository != null && x.getParent() == null) {
            repository.resolve(x);
        }

        if (x.getWith() != null) {
            x.getWith().accept(this);
        }

        // The target's update counter is bumped by name, before any child is walked.
        TableStat stat = getTableStat(x.getTableName());
        stat.incrementUpdateCount();

        // FROM is walked first, then the SET items, then WHERE; each accept is handed the child
        // directly.
        accept(x.getFrom());
        accept(x.getItems());
        accept(x.getWhere());

        // Returning false prevents the default walk from visiting these children twice.
        return false;
    }

    @Override
    public void endVisit(DB2FunctionTableSource x) {

    }

    /**
     * Function-call table sources record nothing themselves; true lets their arguments be walked.
     */
    @Override
    public boolean visit(DB2FunctionTableSource x) {
        return true;
    }

    @Override
    public void endVisit(DB2TypeCastExpr x) {

    }

    /**
     * Only the expression being cast is walked, and getExpr must be non-null since accept is
     * called on it directly; returning false keeps the cast node's other parts out of the walk.
     */
    @Override
    public boolean visit(DB2TypeCastExpr x) {
        x.getExpr().accept(this);

        return false;
    }

    @Override
    public void endVisit(DB2ExtractExpr x) {

    }

    /**
     * EXTRACT nodes record nothing; true lets the operand be walked by the default traversal.
     */
    @Override
    public boolean visit(DB2ExtractExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2BoxExpr x) {

    }

    /**
     * This and the geometric and network literal nodes that follow add nothing themselves;
     * returning true only lets any nested expressions be visited.
     */
    @Override
    public boolean visit(DB2BoxExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2PointExpr x) {

    }

    @Override
    public boolean visit(DB2PointExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2MacAddrExpr x) {

    }

    @Override
    public boolean visit(DB2MacAddrExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2InetExpr x) {

    }

    @Override
    public boolean visit(DB2InetExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2CidrExpr x) {

    }

    @Override
    public boolean visit(DB2CidrExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2PolygonExpr x) {

    }

    @Override
    public boolean visit(DB2PolygonExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2CircleExpr x) {

    }

    @Override
    public boolean visit(DB2CircleExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2LineSegmentsExpr x) {

    }

    @Override
    public boolean visit(DB2LineSegmentsExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2ShowStatement x) {

    }

    /**
     * SHOW returns false, so nothing beneath it is walked and it contributes no table or column
     * statistics.
     */
    @Override
    public boolean visit(DB2ShowStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2StartTransactionStatement x) {

    }

    /**
     * Transaction start and CONNECT statements likewise skip their whole subtree.
     */
    @Override
    public boolean visit(DB2StartTransactionStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2ConnectToStatement x) {

    }

    @Override
    public boolean visit(DB2ConnectToStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2CreateSchemaStatement x) {

    }

    /**
     * Schema create, drop and alter statements return false, so no names inside them reach the
     * statistics.
     */
    @Override
    public boolean visit(DB2CreateSchemaStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2DropSchemaStatement x) {

    }

    @Override
    public boolean visit(DB2DropSchemaStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2AlterSchemaStatement x) {

    }

    @Override
    public boolean visit(DB2AlterSchemaStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2MethodInvokeTableSource x) {

    }

    /**
     * Method-call table sources are walked into but counted by nothing here.
     */
    @Override
    public boolean visit(DB2MethodInvokeTableSource x) {
        return true;
    }

    @Override
    public void endVisit(DB2ExprTableSource x) {

    }

    /**
     * A named table is counted as Druid counts one.
     */
    @Override
    public boolean visit(DB2ExprTableSource x) {
        // The cast selects the generic SQLExprTableSource overload so a DB2 named table is handled
        // by the inherited logic; without it the call would recurse into this method.
        return visit((SQLExprTableSource) x);
    }

    @Override
    public void endVisit(DB2SubqueryTableSource x) {

    }

    /**
     * A subquery used as a table source is walked by the default traversal, so the tables inside
     * it are recorded through their own visits.
     */
    @Override
    public boolean visit(DB2SubqueryTableSource x) {
        return true;
    }

    @Override
    public void endVisit(DB2ValuesTableSource x) {

    }

    /**
     * VALUES sources and each of their rows are walked so that expressions inside the rows are
     * visited.
     */
    @Override
    public boolean visit(DB2ValuesTableSource x) {
        return true;
    }

    @Override
    public void endVisit(DB2ValuesTableSource.ValueRow x) {

    }

    @Override
    public boolean visit(DB2ValuesTableSource.ValueRow x) {
        return true;
    }

    @Override
    public void endVisit(DB2SelectQueryBlock.ForClauses x) {

    }

    /**
     * A group of FOR clauses is walked through; each clause is then visited by the FOR-clause
     * method above.
     */
    @Override
    public boolean visit(DB2SelectQueryBlock.ForClauses x) {
        return true;
    }

    @Override
    public void endVisit(DB2ColumnSimpleDefinitionExpr x) {

    }

    /**
     * Simple column definitions record nothing; true lets their parts be walked.
     */
    @Override
    public boolean visit(DB2ColumnSimpleDefinitionExpr x) {
        return true;
    }

    @Override
    public void endVisit(DB2RowsFromTableSource x) {

    }

    /**
     * ROWS FROM table sources pass through to their children.
     */
    @Override
    public boolean visit(DB2RowsFromTableSource x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterDatabaseStatement x) {

    }

    /**
     * From here many DDL nodes return true with no bookkeeping of their own, so their children go
     * through the default traversal and any handling for the child node types applies.
     */
    @Override
    public boolean visit(DB2AlterDatabaseStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterIndexStatement x) {

    }

    @Override
    public boolean visit(DB2AlterIndexStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterSequenceStatement x) {

    }

    @Override
    public boolean visit(DB2AlterSequenceStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableStatement x) {

    }

    /**
     * ALTER TABLE itself counts nothing here; whatever its children's visits record is all this
     * statement contributes.
     */
    @Override
    public boolean visit(DB2AlterTableStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableRenameColumn x) {

    }

    /**
     * Rename operations on columns, constraints and the table are walked into but record no rename
     * here.
     */
    @Override
    public boolean visit(DB2AlterTableRenameColumn x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableRenameConstraint x) {

    }

    @Override
    public boolean visit(DB2AlterTableRenameConstraint x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableRenameTo x) {

    }

    @Override
    public boolean visit(DB2AlterTableRenameTo x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetSchema x) {

    }

    @Override
    public boolean visit(DB2AlterTableSetSchema x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetNewTableSpace x) {

    }

    @Override
    public boolean visit(DB2AlterTableSetNewTableSpace x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetWith x) {

    }

    @Override
    public boolean visit(DB2AlterTableSetWith x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableAddColumn x) {

    }

    /**
     * Added and dropped columns are walked into; no counter is bumped by these visits.
     */
    @Override
    public boolean visit(DB2AlterTableAddColumn x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {

    }

    @Override
    public boolean visit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {
        // The distribution option nested in a SET WITH action is walked like the other alter
        // actions.
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableDropColumn x) {

    }

    @Override
    public boolean visit(DB2AlterTableDropColumn x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableAlterColumn x) {

    }

    @Override
    public boolean visit(DB2AlterTableAlterColumn x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableAlterColumnOptions x) {

    }

    @Override
    public boolean visit(DB2AlterTableAlterColumnOptions x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {

    }

    /**
     * Individual column option values pass through to their children.
     */
    @Override
    public boolean visit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableAddConstraint x) {

    }

    /**
     * Added constraints and their USING INDEX part are walked, so the constraint visits further
     * down apply to them.
     */
    @Override
    public boolean visit(DB2AlterTableAddConstraint x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {

    }

    @Override
    public boolean visit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableValidateConstraint x) {

    }

    @Override
    public boolean visit(DB2AlterTableValidateConstraint x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableDropConstraint x) {

    }

    @Override
    public boolean visit(DB2AlterTableDropConstraint x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableDisableEnabelTrigger x) {

    }

    @Override
    public boolean visit(DB2AlterTableDisableEnabelTrigger x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableCluster x) {

    }

    @Override
    public boolean visit(DB2AlterTableCluster x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetReset x) {

    }

    /**
     * SET and RESET actions and their storage parameters pass through to their children.
     */
    @Override
    public boolean visit(DB2AlterTableSetReset x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetReset.StorageParameter x) {

    }

    @Override
    public boolean visit(DB2AlterTableSetReset.StorageParameter x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableInheriteOrNotParentTable x) {

    }

    @Override
    public boolean visit(DB2AlterTableInheriteOrNotParentTable x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableOf x) {

    }

    @Override
    public boolean visit(DB2AlterTableOf x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSetTableSpace x) {

    }

    @Override
    public boolean visit(DB2AlterTableSetTableSpace x) {
        return true;
    }

    @Override
    public void endVisit(DB2CreateDatabaseStatement x) {

    }

    /**
     * CREATE DATABASE is walked into with no bookkeeping here.
     */
    @Override
    public boolean visit(DB2CreateDatabaseStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint x) {

    }

    /**
     * The generic constraint and each constraint kind below return true, so check expressions, key
     * columns and references are all walked.
     */
    @Override
    public boolean visit(DB2Constraint x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint.DB2ConstraintCheck x) {

    }

    @Override
    public boolean visit(DB2Constraint.DB2ConstraintCheck x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint.DB2Unique x) {

    }

    @Override
    public boolean visit(DB2Constraint.DB2Unique x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint.DB2PrimaryKey x) {

    }

    @Override
    public boolean visit(DB2Constraint.DB2PrimaryKey x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint.DB2ForeignKey x) {

    }

    @Override
    public boolean visit(DB2Constraint.DB2ForeignKey x) {
        return true;
    }

    @Override
    public void endVisit(DB2OptionValue x) {

    }

    @Override
    public boolean visit(DB2OptionValue x) {
        return true;
    }

    @Override
    public void endVisit(DB2StorageParameter x) {

    }

    @Override
    public boolean visit(DB2StorageParameter x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint.DB2IndexParamaters x) {

    }

    @Override
    public boolean visit(DB2Constraint.DB2IndexParamaters x) {
        return true;
    }

    @Override
    public void endVisit(DB2Constraint.DB2Reference x) {

    }

    @Override
    public boolean visit(DB2Constraint.DB2Reference x) {
        return true;
    }

    @Override
    public void endVisit(DB2ColumnDefinition x) {

    }

    /**
     * Column definitions are walked so that defaults and constraints on the column are visited.
     */
    @Override
    public boolean visit(DB2ColumnDefinition x) {
        return true;
    }

    @Override
    public void endVisit(DB2CreateTableStatement x) {

    }

    /**
     * No create counter is touched here; CREATE TABLE contributes only what its children's visits
     * record.
     */
    @Override
    public boolean visit(DB2CreateTableStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2CreateTableStatement.DB2TableDistributedBy x) {

    }

    /**
     * The DISTRIBUTED BY part of a table definition passes through to its children.
     */
    @Override
    public boolean visit(DB2CreateTableStatement.DB2TableDistributedBy x) {
        return true;
    }

    @Override
    public void endVisit(DB2SQLObjectCollection x) {

    }

    /**
     * Object collections and schema table lists are walked into without counting.
     */
    @Override
    public boolean visit(DB2SQLObjectCollection x) {
        return true;
    }

    @Override
    public void endVisit(DB2SchemaTables x) {

    }

    @Override
    public boolean visit(DB2SchemaTables x) {
        return true;
    }

    @Override
    public void endVisit(DB2GrantStatement x) {

    }

    /**
     * GRANT returns true here, while REVOKE further down returns false, so only a grant's children
     * are walked.
     */
    @Override
    public boolean visit(DB2GrantStatement x) {
        return true;
    }

    @Override
    public boolean visit(DB2AlterViewStatement x) {
        return true;
    }

    @Override
    public boolean visit(DB2CreateSeqenceStatement x) {
        return true;
    }

    @Override
    public boolean visit(DB2CreateTableSpaceStatement x) {
        return true;
    }

    /**
     * View, sequence, tablespace, partition and index definitions in this group all return true
     * and count nothing here.
     */
    @Override
    public boolean visit(DB2CreateViewStatement x) {
        return true;
    }

    @Override
    public boolean visit(DB2DropSequenceStatement x) {
        return true;
    }

    @Override
    public boolean visit(DB2SQLPartitionBy x) {
        return true;
    }

    @Override
    public boolean visit(DB2SQLPartition x) {
        return true;
    }

    @Override
    public boolean visit(DB2SQLIndexSpec x) {
        return true;
    }

    @Override
    public boolean visit(DB2CreateIndexStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterSessionStatement x) {

    }

    /**
     * Session and kill-session changes are walked into with no bookkeeping.
     */
    @Override
    public boolean visit(DB2AlterSessionStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterSystemKillSessionStatement x) {

    }

    @Override
    public boolean visit(DB2AlterSystemKillSessionStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableSpaceStatement x) {

    }

    /**
     * Tablespace alterations pass through to their children.
     */
    @Override
    public boolean visit(DB2AlterTableSpaceStatement x) {
        return true;
    }

    @Override
    public void endVisit(DB2AlterTableModify x) {

    }

    /**
     * Every visit from ALTER TABLE MODIFY to the end of the class returns false, so each of these
     * nodes ends the walk at itself.
     */
    @Override
    public boolean visit(DB2AlterTableModify x) {
        return false;
    }

    @Override
    public void endVisit(DB2CreateUserStatement x) {

    }

    @Override
    public boolean visit(DB2CreateUserStatement x) {
        // User creation and alteration contribute nothing, as their subtrees are skipped.
        return false;
    }

    @Override
    public void endVisit(DB2AlterUserStatement x) {

    }


    @Override
    public boolean visit(DB2AlterUserStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2CommonStatement x) {

    }

    @Override
    public boolean visit(DB2CommonStatement x) {
        // Common statements are not descended into.
        return false;
    }

    @Override
    public void endVisit(DB2CreateGroupStatement x) {

    }

    @Override
    public boolean visit(DB2CreateGroupStatement x) {
        // Group statements skip their subtrees.
        return false;
    }

    @Override
    public void endVisit(DB2AlterGroupStatement x) {

    }

    @Override
    public boolean visit(DB2AlterGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2CreateMaterializedViewStatement x) {

    }

    @Override
    public boolean visit(DB2CreateMaterializedViewStatement x) {
        // Nothing inside a materialized view definition is walked, so no table it names is
        // recorded by this visitor.
        return false;
    }

    /**
     * The endVisit for DROP SEQUENCE is empty; its visit, further up, returns true.
     */
    @Override
    public void endVisit(DB2DropSequenceStatement x) {

    }


    @Override
    public void endVisit(DB2CreateSynonymStatement x) {

    }

    @Override
    public boolean visit(DB2CreateSynonymStatement x) {
        // Synonym statements are skipped entirely.
        return false;
    }

    @Override
    public void endVisit(DB2AlterSynonymStatement x) {

    }

    @Override
    public boolean visit(DB2AlterSynonymStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2CreateRoleStatement x) {

    }

    @Override
    public boolean visit(DB2CreateRoleStatement x) {
        // Role statements skip their subtrees.
        return false;
    }

    @Override
    public void endVisit(DB2AlterRoleStatement x) {

    }

    @Override
    public boolean visit(DB2AlterRoleStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2CreateTableAsStatement x) {

    }

    @Override
    public boolean visit(DB2CreateTableAsStatement x) {
        // Because the subtree is skipped, neither the new table nor any table named inside this
        // statement is recorded by this visitor.
        return false;
    }

    @Override
    public void endVisit(DB2RevokeStatement x) {

    }

    @Override
    public boolean visit(DB2RevokeStatement x) {
        // REVOKE skips its subtree, unlike GRANT above.
        return false;
    }

    @Override
    public void endVisit(DB2CreateTriggerStatement x) {

    }

    @Override
    public boolean visit(DB2CreateTriggerStatement x) {
        // Trigger create, alter and drop statements are not descended into.
        return false;
    }

    @Override
    public void endVisit(DB2AlterTriggerStatement x) {

    }


    @Override
    public boolean visit(DB2AlterTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2DropTriggerStatement x) {

    }

    @Override
    public boolean visit(DB2DropTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2SetTransactionStatement x) {

    }

    @Override
    public boolean visit(DB2SetTransactionStatement x) {
        // Transaction and session settings contribute nothing.
        return false;
    }

    @Override
    public void endVisit(DB2SetSessionStatement x) {

    }

    @Override
    public boolean visit(DB2SetSessionStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2DropSessionStatement x) {

    }

    @Override
    public boolean visit(DB2DropSessionStatement x) {
        // Session and connection statements skip their subtrees.
        return false;
    }

    @Override
    public void endVisit(DB2SetConnectionStatement x) {

    }

    @Override
    public boolean visit(DB2SetConnectionStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2DropConnectionStatement x) {

    }

    @Override
    public boolean visit(DB2DropConnectionStatement x) {
        return false;
    }

    @Override
    public void endVisit(DB2LockTableStatement x) {

    }

    @Override
    public boolean visit(DB2LockTableStatement x) {
        // The locked table is not counted, since nothing beneath the statement is walked.
        return false;
    }

    @Override
    public void endVisit(DB2CurrentTimeExpr x) {

    }

    @Override
    public boolean visit(DB2CurrentTimeExpr x) {
        // A current-time expression ends descent at itself and adds nothing to the statistics.
        return false;
    }
}
