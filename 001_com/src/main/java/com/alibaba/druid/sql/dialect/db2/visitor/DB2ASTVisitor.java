/*
 * Gives default visit and endVisit overloads for the DB2 syntax-tree node types, so that an
 * implementation of Druid's SQLASTVisitor can walk DB2 trees while overriding only the nodes it
 * cares about. Seven node types (select query block, delete, insert, select statement, update,
 * expression table source and create table) are cast to their Druid base type. The cast sends each
 * call to the base overload, so a visitor written for the generic nodes handles these DB2 nodes
 * unchanged. Every other visit returns true, which in Druid's convention lets the node's children
 * be visited, and every other endVisit does nothing. The one exception is the current-time
 * expression: its visit prints the node's name when the visitor can print, then stops the descent.
 */
package com.alibaba.druid.sql.dialect.db2.visitor;

import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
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
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2ValuesStatement;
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
import com.alibaba.druid.sql.visitor.PrintableVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The visitor of the DB2 nodes. It stands in for Druid's interface of the same name, whose visitors
 * (DB2OutputVisitor, the schema resolver) run against it, so every method has a body: a node that
 * stands for a Druid one is visited as that one, any other is walked and left alone.
 */
@SuppressWarnings("ucd")
public interface DB2ASTVisitor extends SQLASTVisitor {
    /**
     * The cast fixes the overload at compile time to endVisit(SQLSelectQueryBlock). Without it,
     * overload resolution would pick this same method again and recurse until the stack overflows.
     * With it, a visitor that overrides only the base overload finishes DB2 query blocks through
     * the same code as generic ones.
     */
    default void endVisit(DB2SelectQueryBlock x) {
        endVisit((SQLSelectQueryBlock) x);
    }

    /**
     * Returns whatever the base overload returns, so the base method's boolean also decides
     * whether a DB2 block's children are visited. For example, a visitor whose
     * visit(SQLSelectQueryBlock) returns false skips the children of DB2 blocks too, unless it
     * overrides this method as well.
     */
    default boolean visit(DB2SelectQueryBlock x) {
        return visit((SQLSelectQueryBlock) x);
    }

    /**
     * The nested FetchClause type is not cast to any base type, so a visitor acts on it only by
     * overriding this pair; an override of the base query-block overloads does not reach it.
     */
    default void endVisit(DB2SelectQueryBlock.FetchClause x) {
    }

    /**
     * Returning true leaves descent into the clause's children to the clause itself; this default
     * adds no behaviour of its own.
     */
    default boolean visit(DB2SelectQueryBlock.FetchClause x) {
        return true;
    }

    /**
     * ForClause and ForClauses, declared further down, are separate types with separate pairs, so
     * overriding one leaves the other on these no-op defaults.
     */
    default void endVisit(DB2SelectQueryBlock.ForClause x) {
    }

    default boolean visit(DB2SelectQueryBlock.ForClause x) {
        return true;
    }

    /**
     * Same cast pattern as the query block: it routes to endVisit(SQLDeleteStatement), and without
     * the cast the call would resolve back to this method and never end.
     */
    default void endVisit(DB2DeleteStatement x) {
        endVisit((SQLDeleteStatement) x);
    }

    /**
     * Any base visit(SQLDeleteStatement) logic, together with its boolean deciding descent,
     * applies to DB2 deletes through this forwarding.
     */
    default boolean visit(DB2DeleteStatement x) {
        return visit((SQLDeleteStatement) x);
    }

    /**
     * Forwards to endVisit(SQLInsertStatement); the cast is what stops self-recursion.
     */
    default void endVisit(DB2InsertStatement x) {
        endVisit((SQLInsertStatement) x);
    }

    /**
     * A DB2 insert is visited exactly as a generic insert would be, and the base result decides
     * whether its children are walked.
     */
    default boolean visit(DB2InsertStatement x) {
        return visit((SQLInsertStatement) x);
    }

    /**
     * Only the parameter name differs from the other forwarders; overload choice depends on the
     * cast type alone, so this reaches endVisit(SQLSelectStatement).
     */
    default void endVisit(DB2SelectStatement selectStatement) {
        endVisit((SQLSelectStatement) selectStatement);
    }

    /**
     * Forwards to visit(SQLSelectStatement), so a visitor handling generic select statements needs
     * no DB2-specific override to see DB2 ones.
     */
    default boolean visit(DB2SelectStatement x) {
        return visit((SQLSelectStatement) x);
    }

    /**
     * Forwards to endVisit(SQLUpdateStatement) through the cast, with the same recursion guard as
     * the other forwarders.
     */
    default void endVisit(DB2UpdateStatement x) {
        endVisit((SQLUpdateStatement) x);
    }

    /**
     * The base visit(SQLUpdateStatement) result is returned unchanged and controls descent into
     * the DB2 update's children.
     */
    default boolean visit(DB2UpdateStatement x) {
        return visit((SQLUpdateStatement) x);
    }

    /**
     * Unlike DB2ExprTableSource below, this table source is not forwarded to any base table-source
     * overload, so generic table-source handling does not see it through these defaults.
     */
    default void endVisit(DB2FunctionTableSource x) {
    }

    default boolean visit(DB2FunctionTableSource x) {
        return true;
    }

    /**
     * The DB2 cast expression has its own pass-through pair, and this default does not forward it
     * to any base overload.
     */
    default void endVisit(DB2TypeCastExpr x) {
    }

    default boolean visit(DB2TypeCastExpr x) {
        return true;
    }

    /**
     * The extract expression, like the cast expression above, gets no base routing; a visitor
     * needs its own override to act on it.
     */
    default void endVisit(DB2ExtractExpr x) {
    }

    default boolean visit(DB2ExtractExpr x) {
        return true;
    }

    /**
     * From the box expression through the line-segments expression, each type has the same
     * pass-through pair, and none is forwarded to a base overload.
     */
    default void endVisit(DB2BoxExpr x) {
    }

    default boolean visit(DB2BoxExpr x) {
        return true;
    }

    default void endVisit(DB2PointExpr x) {
    }

    default boolean visit(DB2PointExpr x) {
        return true;
    }

    default void endVisit(DB2MacAddrExpr x) {
    }

    default boolean visit(DB2MacAddrExpr x) {
        return true;
    }

    /**
     * The inet and cidr expression types are distinct overloads, so overriding one leaves the
     * other on these defaults.
     */
    default void endVisit(DB2InetExpr x) {
    }

    default boolean visit(DB2InetExpr x) {
        return true;
    }

    default void endVisit(DB2CidrExpr x) {
    }

    default boolean visit(DB2CidrExpr x) {
        return true;
    }

    default void endVisit(DB2PolygonExpr x) {
    }

    default boolean visit(DB2PolygonExpr x) {
        return true;
    }

    default void endVisit(DB2CircleExpr x) {
    }

    default boolean visit(DB2CircleExpr x) {
        return true;
    }

    default void endVisit(DB2LineSegmentsExpr x) {
    }

    default boolean visit(DB2LineSegmentsExpr x) {
        return true;
    }

    /**
     * From SHOW down to the schema statements, these statement types have pass-through defaults
     * and no mapping to Druid base statements.
     */
    default void endVisit(DB2ShowStatement x) {
    }

    default boolean visit(DB2ShowStatement x) {
        return true;
    }

    default void endVisit(DB2StartTransactionStatement x) {
    }

    default boolean visit(DB2StartTransactionStatement x) {
        return true;
    }

    default void endVisit(DB2ConnectToStatement x) {
    }

    default boolean visit(DB2ConnectToStatement x) {
        return true;
    }

    /**
     * The create, drop and alter schema statements each have their own pair, so handling one kind
     * of schema change requires overriding only that pair.
     */
    default void endVisit(DB2CreateSchemaStatement x) {
    }

    default boolean visit(DB2CreateSchemaStatement x) {
        return true;
    }

    default void endVisit(DB2DropSchemaStatement x) {
    }

    default boolean visit(DB2DropSchemaStatement x) {
        return true;
    }

    default void endVisit(DB2AlterSchemaStatement x) {
    }

    default boolean visit(DB2AlterSchemaStatement x) {
        return true;
    }

    /**
     * The method-invoke table source is, like the function table source, left off the base
     * table-source path.
     */
    default void endVisit(DB2MethodInvokeTableSource x) {
    }

    default boolean visit(DB2MethodInvokeTableSource x) {
        return true;
    }

    /**
     * The only DB2 table source cast to its Druid base type: endVisit(SQLExprTableSource) runs for
     * it. A visitor that records tables in its SQLExprTableSource handler therefore sees DB2
     * expression table sources but not the subquery, values or rows-from sources declared nearby.
     */
    default void endVisit(DB2ExprTableSource x) {
        endVisit((SQLExprTableSource) x);
    }

    /**
     * Returns the base visit(SQLExprTableSource) result, so the base method also decides whether
     * the source's children are walked.
     */
    default boolean visit(DB2ExprTableSource x) {
        return visit((SQLExprTableSource) x);
    }

    default void endVisit(DB2SubqueryTableSource x) {
    }

    default boolean visit(DB2SubqueryTableSource x) {
        return true;
    }

    /**
     * The values table source and its nested ValueRow type are separate overloads; returning true
     * for the outer type does not call the row overload itself, which runs only if the row node is
     * visited.
     */
    default void endVisit(DB2ValuesTableSource x) {
    }

    default boolean visit(DB2ValuesTableSource x) {
        return true;
    }

    default void endVisit(DB2ValuesTableSource.ValueRow x) {
    }

    default boolean visit(DB2ValuesTableSource.ValueRow x) {
        return true;
    }

    default void endVisit(DB2SelectQueryBlock.ForClauses x) {
    }

    default boolean visit(DB2SelectQueryBlock.ForClauses x) {
        return true;
    }

    /**
     * The column simple definition expression has no base mapping; it is distinct from
     * DB2ColumnDefinition further down, which has its own pair.
     */
    default void endVisit(DB2ColumnSimpleDefinitionExpr x) {
    }

    default boolean visit(DB2ColumnSimpleDefinitionExpr x) {
        return true;
    }

    default void endVisit(DB2RowsFromTableSource x) {
    }

    default boolean visit(DB2RowsFromTableSource x) {
        return true;
    }

    /**
     * The alter database statement uses the plain pass-through defaults.
     */
    default void endVisit(DB2AlterDatabaseStatement x) {
    }

    default boolean visit(DB2AlterDatabaseStatement x) {
        return true;
    }


    default void endVisit(DB2AlterIndexStatement x) {
    }

    default boolean visit(DB2AlterIndexStatement x) {
        return true;
    }

    default void endVisit(DB2AlterSequenceStatement x) {
    }

    default boolean visit(DB2AlterSequenceStatement x) {
        return true;
    }

    /**
     * The alter table statement returns true, so under Druid's convention its children are walked.
     * Each ALTER TABLE action type below has its own pass-through pair, and a visitor overrides
     * only the actions it handles.
     */
    default void endVisit(DB2AlterTableStatement x) {
    }

    default boolean visit(DB2AlterTableStatement x) {
        return true;
    }


    default void endVisit(DB2AlterTableRenameColumn x) {
    }

    default boolean visit(DB2AlterTableRenameColumn x) {
        return true;
    }

    default void endVisit(DB2AlterTableRenameConstraint x) {
    }

    default boolean visit(DB2AlterTableRenameConstraint x) {
        return true;
    }

    default void endVisit(DB2AlterTableRenameTo x) {
    }

    default boolean visit(DB2AlterTableRenameTo x) {
        return true;
    }

    default void endVisit(DB2AlterTableSetSchema x) {
    }

    default boolean visit(DB2AlterTableSetSchema x) {
        return true;
    }

    default void endVisit(DB2AlterTableSetNewTableSpace x) {
    }

    default boolean visit(DB2AlterTableSetNewTableSpace x) {
        return true;
    }

    default void endVisit(DB2AlterTableSetWith x) {
    }

    default boolean visit(DB2AlterTableSetWith x) {
        return true;
    }

    default void endVisit(DB2AlterTableAddColumn x) {
    }

    default boolean visit(DB2AlterTableAddColumn x) {
        return true;
    }

    /**
     * DB2AlterTableDistributeByOption is nested in DB2AlterTableSetWith but dispatched separately,
     * so overriding the outer overloads does not cover it.
     */
    default void endVisit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {
    }

    default boolean visit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {
        return true;
    }

    default void endVisit(DB2AlterTableDropColumn x) {
    }

    default boolean visit(DB2AlterTableDropColumn x) {
        return true;
    }

    default void endVisit(DB2AlterTableAlterColumn x) {
    }

    default boolean visit(DB2AlterTableAlterColumn x) {
        return true;
    }

    default void endVisit(DB2AlterTableAlterColumnOptions x) {
    }

    default boolean visit(DB2AlterTableAlterColumnOptions x) {
        return true;
    }

    /**
     * The nested option-value type of the alter-column options gets its own pair, apart from the
     * enclosing options type.
     */
    default void endVisit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {
    }

    default boolean visit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {
        return true;
    }

    default void endVisit(DB2AlterTableAddConstraint x) {
    }

    default boolean visit(DB2AlterTableAddConstraint x) {
        return true;
    }

    /**
     * The nested USING INDEX type of the add-constraint action is dispatched on its own, not
     * through the add-constraint overloads.
     */
    default void endVisit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {
    }

    default boolean visit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {
        return true;
    }

    /**
     * The parameter names in this pair and the next differ from the usual x. Java picks overloads
     * by parameter type only, so the names have no effect on dispatch.
     */
    default void endVisit(DB2AlterTableValidateConstraint alterTableValidateConstraint) {
    }

    default boolean visit(DB2AlterTableValidateConstraint alterTableValidateConstraint) {
        return true;
    }

    default void endVisit(DB2AlterTableDropConstraint alterTableDropConstraint) {
    }

    default boolean visit(DB2AlterTableDropConstraint alterTableDropConstraint) {
        return true;
    }

    default void endVisit(DB2AlterTableDisableEnabelTrigger x) {
    }

    default boolean visit(DB2AlterTableDisableEnabelTrigger x) {
        return true;
    }

    default void endVisit(DB2AlterTableCluster x) {
    }

    default boolean visit(DB2AlterTableCluster x) {
        return true;
    }

    /**
     * The endVisit and visit of the set/reset action use different parameter names, which is
     * harmless for the same reason.
     */
    default void endVisit(DB2AlterTableSetReset alterTableSetReset) {
    }

    default boolean visit(DB2AlterTableSetReset x) {
        return true;
    }

    /**
     * StorageParameter nested in the set/reset action is a different type from DB2StorageParameter
     * further down, and each has its own overloads.
     */
    default void endVisit(DB2AlterTableSetReset.StorageParameter storageParameter) {
    }

    default boolean visit(DB2AlterTableSetReset.StorageParameter storageParameter) {
        return true;
    }

    default void endVisit(DB2AlterTableInheriteOrNotParentTable x) {
    }

    default boolean visit(DB2AlterTableInheriteOrNotParentTable x) {
        return true;
    }

    default void endVisit(DB2AlterTableOf alterTableOf) {
    }

    default boolean visit(DB2AlterTableOf alterTableOf) {
        return true;
    }

    default void endVisit(DB2AlterTableSetTableSpace alterTableSetTableSpace) {
    }

    default boolean visit(DB2AlterTableSetTableSpace alterTableSetTableSpace) {
        return true;
    }

    default void endVisit(DB2CreateDatabaseStatement x) {
    }

    default boolean visit(DB2CreateDatabaseStatement x) {
        return true;
    }

    /**
     * Each nested constraint type (check, unique, primary key, foreign key, index parameters,
     * reference) has its own pair. These defaults never forward them to visit(DB2Constraint), so
     * overriding only the outer overload does not cover them.
     */
    default void endVisit(DB2Constraint x) {
    }

    default boolean visit(DB2Constraint x) {
        return true;
    }

    default void endVisit(DB2Constraint.DB2ConstraintCheck x) {
    }

    default boolean visit(DB2Constraint.DB2ConstraintCheck x) {
        return true;
    }

    default void endVisit(DB2Constraint.DB2Unique x) {
    }

    default boolean visit(DB2Constraint.DB2Unique x) {
        return true;
    }

    default void endVisit(DB2Constraint.DB2PrimaryKey x) {
    }

    default boolean visit(DB2Constraint.DB2PrimaryKey x) {
        return true;
    }

    default void endVisit(DB2Constraint.DB2ForeignKey x) {
    }

    default boolean visit(DB2Constraint.DB2ForeignKey x) {
        return true;
    }

    /**
     * The option value and storage parameter types use plain pass-through defaults.
     */
    default void endVisit(DB2OptionValue x) {
    }

    default boolean visit(DB2OptionValue x) {
        return true;
    }

    default void endVisit(DB2StorageParameter x) {
    }

    default boolean visit(DB2StorageParameter x) {
        return true;
    }

    default void endVisit(DB2Constraint.DB2IndexParamaters x) {
    }

    default boolean visit(DB2Constraint.DB2IndexParamaters x) {
        return true;
    }

    default void endVisit(DB2Constraint.DB2Reference x) {
    }

    default boolean visit(DB2Constraint.DB2Reference x) {
        return true;
    }

    /**
     * The DB2 column definition uses the plain pass-through pair, with no routing to a base column
     * overload.
     */
    default void endVisit(DB2ColumnDefinition x) {
    }

    default boolean visit(DB2ColumnDefinition x) {
        return true;
    }

    /**
     * Forwards to endVisit(SQLCreateTableStatement) through the cast, so generic create-table
     * handling runs for DB2 tables.
     */
    default void endVisit(DB2CreateTableStatement x) {
        endVisit((SQLCreateTableStatement) x);
    }

    /**
     * Returns the base visit(SQLCreateTableStatement) result. DB2CreateTableAsStatement further
     * down is not forwarded this way.
     */
    default boolean visit(DB2CreateTableStatement x) {
        return visit((SQLCreateTableStatement) x);
    }

    /**
     * The nested distributed-by type of create table gets its own pass-through pair, apart from
     * the forwarded create-table overloads.
     */
    default void endVisit(DB2CreateTableStatement.DB2TableDistributedBy x) {
    }

    default boolean visit(DB2CreateTableStatement.DB2TableDistributedBy x) {
        return true;
    }

    /**
     * The object collection and schema tables expression types use plain pass-through defaults.
     */
    default void endVisit(DB2SQLObjectCollection x) {
    }

    default boolean visit(DB2SQLObjectCollection x) {
        return true;
    }

    default void endVisit(DB2SchemaTables x) {
    }

    default boolean visit(DB2SchemaTables x) {
        return true;
    }

    /**
     * GRANT has its own pair here; REVOKE's pair sits further down, and each must be overridden on
     * its own.
     */
    default void endVisit(DB2GrantStatement x) {
    }

    default boolean visit(DB2GrantStatement x) {
        return true;
    }

    /**
     * From here through DB2CreateIndexStatement, this interface declares only visit for each type,
     * save the endVisit of CREATE SEQUENCE, CREATE TABLESPACE and CREATE VIEW. An endVisit call
     * with one of the other static types compiles only if some other overload accepts the
     * argument.
     */
    default boolean visit(DB2AlterViewStatement x) {
        return true;
    }

    default boolean visit(DB2CreateSeqenceStatement x) {
        return true;
    }

    default void endVisit(DB2CreateSeqenceStatement x) {
    }

    default boolean visit(DB2CreateTableSpaceStatement x) {
        return true;
    }

    default void endVisit(DB2CreateTableSpaceStatement x) {
    }

    default boolean visit(DB2CreateViewStatement x) {
        return true;
    }

    default void endVisit(DB2CreateViewStatement x) {
    }

    /**
     * Its endVisit is declared further down, after the materialized view pair, rather than next to
     * this visit.
     */
    default boolean visit(DB2DropSequenceStatement x) {
        return true;
    }

    default boolean visit(DB2SQLPartitionBy x) {
        return true;
    }

    default boolean visit(DB2SQLPartition x) {
        return true;
    }

    default boolean visit(DB2SQLIndexSpec x) {
        return true;
    }

    default boolean visit(DB2CreateIndexStatement x) {
        return true;
    }

    /**
     * The session, kill-session and tablespace alter statements follow the plain pass-through
     * pattern.
     */
    default void endVisit(DB2AlterSessionStatement x) {
    }

    default boolean visit(DB2AlterSessionStatement x) {
        return true;
    }

    default void endVisit(DB2AlterSystemKillSessionStatement x) {
    }

    default boolean visit(DB2AlterSystemKillSessionStatement x) {
        return true;
    }

    default void endVisit(DB2AlterTableSpaceStatement x) {
    }

    default boolean visit(DB2AlterTableSpaceStatement x) {
        return true;
    }

    default void endVisit(DB2AlterTableModify x) {
    }

    default boolean visit(DB2AlterTableModify x) {
        return true;
    }

    /**
     * The create and alter user statements are separate overloads with the same do-nothing
     * defaults.
     */
    default void endVisit(DB2CreateUserStatement x) {
    }

    default boolean visit(DB2CreateUserStatement x) {
        return true;
    }

    default void endVisit(DB2AlterUserStatement x) {
    }

    default boolean visit(DB2AlterUserStatement x) {
        return true;
    }


    /**
     * The common statement type gets the pass-through defaults like the others.
     */
    default void endVisit(DB2CommonStatement x) {
    }

    default boolean visit(DB2CommonStatement x) {
        return true;
    }

    default void endVisit(DB2CreateGroupStatement x) {
    }

    default boolean visit(DB2CreateGroupStatement x) {
        return true;
    }

    default void endVisit(DB2AlterGroupStatement x) {
    }

    default boolean visit(DB2AlterGroupStatement x) {
        return true;
    }

    default void endVisit(DB2CreateMaterializedViewStatement x) {
    }

    default boolean visit(DB2CreateMaterializedViewStatement x) {
        return true;
    }

    /**
     * Pairs with the visit(DB2DropSequenceStatement) declared earlier in the visit-only group.
     */
    default void endVisit(DB2DropSequenceStatement x) {
    }

    default void endVisit(DB2CreateSynonymStatement x) {
    }
    
    default boolean visit(DB2CreateSynonymStatement x) {
        return true;
    }
    
    default void endVisit(DB2AlterSynonymStatement x) {
    }
    
    default boolean visit(DB2AlterSynonymStatement x) {
        return true;
    }

    default void endVisit(DB2CreateRoleStatement x) {
    }
    
    default boolean visit(DB2CreateRoleStatement x) {
        return true;
    }
    
    default void endVisit(DB2AlterRoleStatement x) {
    }
    
    default boolean visit(DB2AlterRoleStatement x) {
        return true;
    }

    /**
     * Not cast to SQLCreateTableStatement, unlike DB2CreateTableStatement, so a visitor's base
     * create-table override does not run for this statement through these defaults.
     */
    default void endVisit(DB2CreateTableAsStatement x) {
    }
    
    default boolean visit(DB2CreateTableAsStatement x) {
        return true;
    }
    
    default void endVisit(DB2RevokeStatement x) {
    }
    
    default boolean visit(DB2RevokeStatement x) {
        return true;
    }

    
    
 // database trigger
    default void endVisit(DB2CreateTriggerStatement x) {
    }
    
    /**
     * The create, alter and drop trigger statements each have their own pair with no base routing.
     */
    default boolean visit(DB2CreateTriggerStatement x) {
        return true;
    }
    
    default void endVisit(DB2AlterTriggerStatement x) {
    }
    
    default boolean visit(DB2AlterTriggerStatement x) {
        return true;
    }
    
    default void endVisit(DB2DropTriggerStatement x) {
    }
    
    default boolean visit(DB2DropTriggerStatement x) {
        return true;
    }
    
    
    
    /**
     * From SET TRANSACTION to the drop connection statement, the session and connection statement
     * types use plain pass-through defaults.
     */
    default void endVisit(DB2SetTransactionStatement x) {
    }
    
    default boolean visit(DB2SetTransactionStatement x) {
        return true;
    }
    
    default void endVisit(DB2SetSessionStatement x) {
    }
    
    default boolean visit(DB2SetSessionStatement x) {
        return true;
    }
    
    default void endVisit(DB2DropSessionStatement x) {
    }
    
    default boolean visit(DB2DropSessionStatement x) {
        return true;
    }
    
    default void endVisit(DB2SetConnectionStatement x) {
    }
    
    default boolean visit(DB2SetConnectionStatement x) {
        return true;
    }
    
    default void endVisit(DB2DropConnectionStatement x) {
    }
    
    default boolean visit(DB2DropConnectionStatement x) {
        return true;
    }
    
    
    /**
     * The lock table statement has no base mapping; a visitor must override this pair to act on
     * it.
     */
    default void endVisit(DB2LockTableStatement x) {
    }
    
    default boolean visit(DB2LockTableStatement x) {
        return true;
    }
    
    /**
     * Does nothing, because visit below already emits everything this interface prints for the
     * node.
     */
    default void endVisit(DB2CurrentTimeExpr x) {
    }
    
    default boolean visit(DB2CurrentTimeExpr x) {
        // Only a visitor that also implements PrintableVisitor produces output here, and it writes
        // getName() through print without further formatting by this method. Any other visitor
        // passes over the node without doing anything.
        if (this instanceof PrintableVisitor) {
            ((PrintableVisitor) this).print(x.getName());
        }
        // Returns false in both branches, so in Druid's convention none of the node's children are
        // visited and a printing visitor's output for it is just the name.
        return false;
    }

    /**
     * Here visit is declared before endVisit, the reverse of most pairs; declaration order has no
     * effect on which overload is called.
     */
    default boolean visit(DB2ValuesStatement x) {
        return true;
    }

    default void endVisit(DB2ValuesStatement x) {
    }
}
