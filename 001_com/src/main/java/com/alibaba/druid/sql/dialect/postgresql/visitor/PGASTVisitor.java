/*
 * Declares a visit and endVisit hook for each PostgreSQL node type as a default method, so an
 * implementation overrides only the hooks it needs and inherits the rest. The overloads are picked
 * by the static type of the argument, so a node reaches them only after casting the visitor to
 * this interface, as PGColumnDefinition.accept0 does; any other visitor gets the generic
 * SQLASTVisitor path. A visit's boolean result is what a node's accept0 may read to decide whether
 * to walk its children, and endVisit comes after. Three pairs (select query block, select
 * statement, char expression) do not answer themselves but forward to the SQLASTVisitor overload
 * for their generic base type.
 */
package com.alibaba.druid.sql.dialect.postgresql.visitor;

import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.PGSQLIndexSpec;
import com.alibaba.druid.sql.dialect.postgresql.ast.PGSQLPartition;
import com.alibaba.druid.sql.dialect.postgresql.ast.PGSQLPartitionBy;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGAttrExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGBoxExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGCharExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGCidrExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGCircleExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGExtractExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGInetExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGLineSegmentsExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGMacAddrExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGOptionValue;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGPointExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGPolygonExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGSQLObjectCollection;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGSchemaTables;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGTypeCastExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.constraint.PGConstraint;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.constraint.PGStorageParameter;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGExprTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGMethodInvokeTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGRowsFromTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGSubqueryTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGValuesTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAlterIndexStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAlterSchemaStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAlterSequenceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAlterTableStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAlterViewStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGAnalyzeStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGConnectToStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateIndexStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateSeqenceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateTableStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateViewStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDoStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDropDatabaseStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDropSchemaStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDropSequenceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGEndTransactionStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGFunctionTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGGrantStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGShowStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGStartTransactionStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGVacuumStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableAddColumn;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableAlterColumnOptions;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableCluster;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableDisableEnabelTrigger;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableDropColumn;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableDropConstraint;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableInheriteOrNotParentTable;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableOf;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableRenameColumn;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableRenameConstraint;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableRenameTo;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableSetNewTableSpace;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableSetReset;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableSetSchema;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableSetTableSpace;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableSetWith;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGAlterTableValidateConstraint;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.alterTable.PGColumnDefinition;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The visitor of the PostgreSQL nodes: Druid's own (the same default methods as Druid's interface of
 * this name, which Druid's PostgreSQL nodes and visitors use) and those of the project's fork, whose
 * visitors name them. Each visit lets the walk go on into the children; each endVisit does nothing.
 */
public interface PGASTVisitor extends SQLASTVisitor {

    /**
     * Forwards to the generic select-block hook, so a visitor that only overrides
     * endVisit(SQLSelectQueryBlock) still runs its code on PostgreSQL blocks. Overriding this
     * overload instead cuts that path for PostgreSQL blocks alone.
     */
    default void endVisit(PGSelectQueryBlock x) {
        endVisit((SQLSelectQueryBlock) x);
    }

    /**
     * The result comes from the generic select-block hook, so the decision to walk the block's
     * children is made there. PGNodeUpgrader overrides this overload to swap a plain
     * PGSelectQueryBlock for the dialect's block and walk that block itself. It then returns false
     * so the old block's children are not walked a second time.
     */
    default boolean visit(PGSelectQueryBlock x) {
        return visit((SQLSelectQueryBlock) x);
    }

    /**
     * The fetch clause is a child of PGSelectQueryBlock. PGNodeUpgrader.move reparents it to the
     * new block, so after an upgrade this hook sees it under the dialect's block.
     */
    default void endVisit(PGSelectQueryBlock.FetchClause x) {
    }

    /**
     * Returning true lets the walk continue into the clause's own children, if its accept0 walks
     * any.
     */
    default boolean visit(PGSelectQueryBlock.FetchClause x) {
        return true;
    }

    /**
     * Closes the FOR clause of a PostgreSQL select block; PGNodeUpgrader.move also reparents this
     * clause to the replacement block.
     */
    default void endVisit(PGSelectQueryBlock.ForClause x) {
    }

    default boolean visit(PGSelectQueryBlock.ForClause x) {
        return true;
    }

    /**
     * Runs after a DELETE has been walked. When PGNodeUpgrader replaces the statement, the
     * endVisit that follows is the one for the replacement it walked, not this node.
     */
    default void endVisit(PGDeleteStatement x) {
    }

    /**
     * PGNodeUpgrader overrides this overload. It lets a subclass through with true and swaps an
     * exact PGDeleteStatement for the dialect's statement. Overriding it in a further subclass of
     * the upgrader would bypass that swap.
     */
    default boolean visit(PGDeleteStatement x) {
        return true;
    }

    /**
     * Called once the INSERT's children, such as values clauses and conflict items, have been
     * walked, provided visit returned true.
     */
    default void endVisit(PGInsertStatement x) {
    }

    /**
     * Also overridden by PGNodeUpgrader. There, returning false means the node was replaced in its
     * parent and the replacement has already been walked.
     */
    default boolean visit(PGInsertStatement x) {
        return true;
    }

    /**
     * Forwards like the select-block pair, so handlers written for SQLSelectStatement also cover
     * the PostgreSQL select statement.
     */
    default void endVisit(PGSelectStatement x) {
        endVisit((SQLSelectStatement) x);
    }

    /**
     * The result of the generic statement hook decides whether the query below the statement is
     * walked.
     */
    default boolean visit(PGSelectStatement x) {
        return visit((SQLSelectStatement) x);
    }

    /**
     * Runs after an UPDATE; the table source, SET items, FROM, WHERE and RETURNING are the parts
     * PGNodeUpgrader.move carries over.
     */
    default void endVisit(PGUpdateStatement x) {
    }

    /**
     * PGNodeUpgrader overrides this overload with the same exact-class test as for insert and
     * delete, so only a plain PGUpdateStatement is swapped.
     */
    default boolean visit(PGUpdateStatement x) {
        return true;
    }

    /**
     * Ends the visit of a function used as a table source.
     */
    default void endVisit(PGFunctionTableSource x) {
    }

    default boolean visit(PGFunctionTableSource x) {
        return true;
    }

    /**
     * Ends the visit of a type cast expression; the cast operand is walked in between if visit
     * returns true.
     */
    default void endVisit(PGTypeCastExpr x) {
    }

    default boolean visit(PGTypeCastExpr x) {
        return true;
    }

    /**
     * Ends the visit of an EXTRACT expression.
     */
    default void endVisit(PGExtractExpr x) {
    }

    default boolean visit(PGExtractExpr x) {
        return true;
    }

    /**
     * This hook and the ones down to PGLineSegmentsExpr cover typed literal expressions. Each is a
     * plain pass-through that keeps the walk going and does nothing on the way out.
     */
    default void endVisit(PGBoxExpr x) {
    }

    default boolean visit(PGBoxExpr x) {
        return true;
    }

    /**
     * Ends the visit of an attribute expression.
     */
    default void endVisit(PGAttrExpr x) {
    }

    default boolean visit(PGAttrExpr x) {
        return true;
    }

    default void endVisit(PGPointExpr x) {
    }

    default boolean visit(PGPointExpr x) {
        return true;
    }

    default void endVisit(PGMacAddrExpr x) {
    }

    default boolean visit(PGMacAddrExpr x) {
        return true;
    }

    /**
     * Same pass-through as the other literal hooks, here for the inet literal.
     */
    default void endVisit(PGInetExpr x) {
    }

    default boolean visit(PGInetExpr x) {
        return true;
    }

    default void endVisit(PGCidrExpr x) {
    }

    default boolean visit(PGCidrExpr x) {
        return true;
    }

    /**
     * Same pass-through, for the polygon literal.
     */
    default void endVisit(PGPolygonExpr x) {
    }

    default boolean visit(PGPolygonExpr x) {
        return true;
    }

    default void endVisit(PGCircleExpr x) {
    }

    default boolean visit(PGCircleExpr x) {
        return true;
    }

    default void endVisit(PGLineSegmentsExpr x) {
    }

    default boolean visit(PGLineSegmentsExpr x) {
        return true;
    }

    /**
     * Ends the visit of a SHOW statement.
     */
    default void endVisit(PGShowStatement x) {
    }

    default boolean visit(PGShowStatement x) {
        return true;
    }

    /**
     * Ends the visit of a start-transaction statement; the end-transaction pair below mirrors it.
     */
    default void endVisit(PGStartTransactionStatement x) {
    }

    default boolean visit(PGStartTransactionStatement x) {
        return true;
    }

    /**
     * Ends the visit of a DO statement.
     */
    default void endVisit(PGDoStatement x) {
    }

    default boolean visit(PGDoStatement x) {
        return true;
    }

    default void endVisit(PGEndTransactionStatement x) {
    }

    default boolean visit(PGEndTransactionStatement x) {
        return true;
    }

    /**
     * Ends the visit of a CONNECT TO statement.
     */
    default void endVisit(PGConnectToStatement x) {
    }

    default boolean visit(PGConnectToStatement x) {
        return true;
    }

    /**
     * Ends the visit of a CREATE SCHEMA statement.
     */
    default void endVisit(PGCreateSchemaStatement x) {
    }

    default boolean visit(PGCreateSchemaStatement x) {
        return true;
    }

    /**
     * This pair and the drop-database pair are interleaved: endVisit for the schema sits above
     * visit for the database. Overloads pair by parameter type, not position, so each node still
     * gets both of its hooks.
     */
    default void endVisit(PGDropSchemaStatement x) {
    }

    default boolean visit(PGDropDatabaseStatement x) {
        return true;
    }

    default void endVisit(PGDropDatabaseStatement x) {
    }

    default boolean visit(PGDropSchemaStatement x) {
        return true;
    }

    default void endVisit(PGAlterSchemaStatement x) {
    }

    /**
     * Keeps the walk going into an ALTER SCHEMA statement's children.
     */
    default boolean visit(PGAlterSchemaStatement x) {
        return true;
    }

    /**
     * Forwards to the SQLCharExpr hook, so a visitor handling string literals generically also
     * sees PostgreSQL ones.
     */
    default void endVisit(PGCharExpr x) {
        endVisit((SQLCharExpr) x);
    }

    /**
     * The generic char-literal hook decides the result, just as for select blocks and statements.
     */
    default boolean visit(PGCharExpr x) {
        return visit((SQLCharExpr) x);
    }

    /**
     * Ends the visit of an ANALYZE statement; the VACUUM pair below has the same shape.
     */
    default void endVisit(PGAnalyzeStatement x) {
    }

    default boolean visit(PGAnalyzeStatement x) {
        return true;
    }

    default void endVisit(PGVacuumStatement x) {
    }

    default boolean visit(PGVacuumStatement x) {
        return true;
    }

    /**
     * From here on most pairs list visit before endVisit; only the order of declarations changes,
     * not which method a node calls.
     */
    default boolean visit(PGCreateDatabaseStatement x) {
        return true;
    }

    default void endVisit(PGCreateDatabaseStatement x) {
    }

    /**
     * Ends the visit of an ALTER DATABASE statement.
     */
    default void endVisit(PGAlterDatabaseStatement x) {
    }

    default boolean visit(PGAlterDatabaseStatement x) {
        return true;
    }

    // The nodes of the project's fork.

    default boolean visit(PGSQLIndexSpec x) {
        return true;
    }

    /**
     * From here every hook belongs to the fork's nodes, and each visit returns true with an empty
     * endVisit.
     */
    default void endVisit(PGSQLIndexSpec x) {
    }

    default boolean visit(PGSQLPartition x) {
        return true;
    }

    /**
     * Ends the visit of a partition node; the partition-by pair follows.
     */
    default void endVisit(PGSQLPartition x) {
    }

    default boolean visit(PGSQLPartitionBy x) {
        return true;
    }

    default void endVisit(PGSQLPartitionBy x) {
    }

    default boolean visit(PGColumnSimpleDefinitionExpr x) {
        return true;
    }

    default void endVisit(PGColumnSimpleDefinitionExpr x) {
    }

    default boolean visit(PGOptionValue x) {
        return true;
    }

    default void endVisit(PGOptionValue x) {
    }

    /**
     * Keeps the walk going into a collection node's children, if its accept0 walks any.
     */
    default boolean visit(PGSQLObjectCollection x) {
        return true;
    }

    default void endVisit(PGSQLObjectCollection x) {
    }

    default boolean visit(PGSchemaTables x) {
        return true;
    }

    default void endVisit(PGSchemaTables x) {
    }

    /**
     * Base constraint hook; the nested constraint kinds below each have their own overload.
     * Overriding this one alone therefore does not reach a node whose accept0 calls a nested-kind
     * overload.
     */
    default boolean visit(PGConstraint x) {
        return true;
    }

    default void endVisit(PGConstraint x) {
    }

    /**
     * Check-constraint hook, chosen when the node passes itself as a
     * PGConstraint.PGConstraintCheck.
     */
    default boolean visit(PGConstraint.PGConstraintCheck x) {
        return true;
    }

    default void endVisit(PGConstraint.PGConstraintCheck x) {
    }

    default boolean visit(PGConstraint.PGIndexParamaters x) {
        return true;
    }

    default void endVisit(PGConstraint.PGIndexParamaters x) {
    }

    default boolean visit(PGConstraint.PGUnique x) {
        return true;
    }

    default void endVisit(PGConstraint.PGUnique x) {
    }

    default boolean visit(PGConstraint.PGPrimaryKey x) {
        return true;
    }

    default void endVisit(PGConstraint.PGPrimaryKey x) {
    }

    /**
     * Foreign key and reference have separate pairs, so a visitor can handle the key clause and
     * its referenced target apart.
     */
    default boolean visit(PGConstraint.PGForeignKey x) {
        return true;
    }

    default void endVisit(PGConstraint.PGForeignKey x) {
    }

    default boolean visit(PGConstraint.PGReference x) {
        return true;
    }

    default void endVisit(PGConstraint.PGReference x) {
    }

    /**
     * Keeps the walk going into a storage parameter's children.
     */
    default boolean visit(PGStorageParameter x) {
        return true;
    }

    default void endVisit(PGStorageParameter x) {
    }

    /**
     * Hook for the fork's table source over an expression.
     * PGNodeUpgrader.visit(SQLExprTableSource) handles only the exact SQLExprTableSource class and
     * returns false for any subclass.
     */
    default boolean visit(PGExprTableSource x) {
        return true;
    }

    default void endVisit(PGExprTableSource x) {
    }

    /**
     * Table source built from a method call.
     */
    default boolean visit(PGMethodInvokeTableSource x) {
        return true;
    }

    default void endVisit(PGMethodInvokeTableSource x) {
    }

    /**
     * Table source for a ROWS FROM list.
     */
    default boolean visit(PGRowsFromTableSource x) {
        return true;
    }

    default void endVisit(PGRowsFromTableSource x) {
    }

    /**
     * Hook for the fork's subquery table source; returning true lets the subquery below it be
     * walked.
     */
    default boolean visit(PGSubqueryTableSource x) {
        return true;
    }

    default void endVisit(PGSubqueryTableSource x) {
    }

    /**
     * VALUES as a table source; its rows come through the ValueRow pair below.
     */
    default boolean visit(PGValuesTableSource x) {
        return true;
    }

    default void endVisit(PGValuesTableSource x) {
    }

    /**
     * Hook for one row of a VALUES table source.
     */
    default boolean visit(PGValuesTableSource.ValueRow x) {
        return true;
    }

    default void endVisit(PGValuesTableSource.ValueRow x) {
    }

    /**
     * Keeps the walk going into an ALTER INDEX statement's children.
     */
    default boolean visit(PGAlterIndexStatement x) {
        return true;
    }

    default void endVisit(PGAlterIndexStatement x) {
    }

    default boolean visit(PGAlterSequenceStatement x) {
        return true;
    }

    default void endVisit(PGAlterSequenceStatement x) {
    }

    /**
     * ALTER TABLE statement; each action it holds, such as add column or rename, has its own pair
     * further down.
     */
    default boolean visit(PGAlterTableStatement x) {
        return true;
    }

    default void endVisit(PGAlterTableStatement x) {
    }

    default boolean visit(PGAlterViewStatement x) {
        return true;
    }

    default void endVisit(PGAlterViewStatement x) {
    }

    default boolean visit(PGCreateIndexStatement x) {
        return true;
    }

    default void endVisit(PGCreateIndexStatement x) {
    }

    /**
     * Hook for CREATE SEQUENCE, using the node class's name as it stands.
     */
    default boolean visit(PGCreateSeqenceStatement x) {
        return true;
    }

    default void endVisit(PGCreateSeqenceStatement x) {
    }

    default boolean visit(PGCreateTableSpaceStatement x) {
        return true;
    }

    default void endVisit(PGCreateTableSpaceStatement x) {
    }

    /**
     * CREATE TABLE statement; its distribution clause is a nested node with the pair below.
     */
    default boolean visit(PGCreateTableStatement x) {
        return true;
    }

    default void endVisit(PGCreateTableStatement x) {
    }

    /**
     * Nested distribution clause of CREATE TABLE.
     */
    default boolean visit(PGCreateTableStatement.PGTableDistributedBy x) {
        return true;
    }

    default void endVisit(PGCreateTableStatement.PGTableDistributedBy x) {
    }

    default boolean visit(PGCreateViewStatement x) {
        return true;
    }

    default void endVisit(PGCreateViewStatement x) {
    }

    default boolean visit(PGDropSequenceStatement x) {
        return true;
    }

    default void endVisit(PGDropSequenceStatement x) {
    }

    /**
     * Ends nothing special for GRANT; both hooks are plain pass-throughs.
     */
    default boolean visit(PGGrantStatement x) {
        return true;
    }

    default void endVisit(PGGrantStatement x) {
    }

    /**
     * First of the ALTER TABLE action hooks; each action node has its own pair, so one override
     * covers one action kind.
     */
    default boolean visit(PGAlterTableAddColumn x) {
        return true;
    }

    default void endVisit(PGAlterTableAddColumn x) {
    }

    default boolean visit(PGAlterTableAddConstraint x) {
        return true;
    }

    default void endVisit(PGAlterTableAddConstraint x) {
    }

    /**
     * Variant of add-constraint that names an index.
     */
    default boolean visit(PGAlterTableAddConstraint.PGAlterTableAddConstraintUsingIndex x) {
        return true;
    }

    default void endVisit(PGAlterTableAddConstraint.PGAlterTableAddConstraintUsingIndex x) {
    }

    default boolean visit(PGAlterTableAlterColumn x) {
        return true;
    }

    default void endVisit(PGAlterTableAlterColumn x) {
    }

    default boolean visit(PGAlterTableAlterColumnOptions x) {
        return true;
    }

    default void endVisit(PGAlterTableAlterColumnOptions x) {
    }

    /**
     * One value inside a column options action.
     */
    default boolean visit(PGAlterTableAlterColumnOptions.PGAlterTableAlterColumnOptionValue x) {
        return true;
    }

    default void endVisit(PGAlterTableAlterColumnOptions.PGAlterTableAlterColumnOptionValue x) {
    }

    default boolean visit(PGAlterTableCluster x) {
        return true;
    }

    default void endVisit(PGAlterTableCluster x) {
    }

    /**
     * Trigger disable or enable action.
     */
    default boolean visit(PGAlterTableDisableEnabelTrigger x) {
        return true;
    }

    default void endVisit(PGAlterTableDisableEnabelTrigger x) {
    }

    default boolean visit(PGAlterTableDropColumn x) {
        return true;
    }

    default void endVisit(PGAlterTableDropColumn x) {
    }

    default boolean visit(PGAlterTableDropConstraint x) {
        return true;
    }

    default void endVisit(PGAlterTableDropConstraint x) {
    }

    /**
     * Inherit or no-inherit parent-table action.
     */
    default boolean visit(PGAlterTableInheriteOrNotParentTable x) {
        return true;
    }

    default void endVisit(PGAlterTableInheriteOrNotParentTable x) {
    }

    default boolean visit(PGAlterTableOf x) {
        return true;
    }

    default void endVisit(PGAlterTableOf x) {
    }

    default boolean visit(PGAlterTableRenameColumn x) {
        return true;
    }

    default void endVisit(PGAlterTableRenameColumn x) {
    }

    default boolean visit(PGAlterTableRenameConstraint x) {
        return true;
    }

    default void endVisit(PGAlterTableRenameConstraint x) {
    }

    default boolean visit(PGAlterTableRenameTo x) {
        return true;
    }

    default void endVisit(PGAlterTableRenameTo x) {
    }

    default boolean visit(PGAlterTableSetNewTableSpace x) {
        return true;
    }

    default void endVisit(PGAlterTableSetNewTableSpace x) {
    }

    /**
     * SET or RESET of table storage; each parameter comes through the StorageParameter pair below.
     */
    default boolean visit(PGAlterTableSetReset x) {
        return true;
    }

    default void endVisit(PGAlterTableSetReset x) {
    }

    default boolean visit(PGAlterTableSetReset.StorageParameter x) {
        return true;
    }

    default void endVisit(PGAlterTableSetReset.StorageParameter x) {
    }

    default boolean visit(PGAlterTableSetSchema x) {
        return true;
    }

    default void endVisit(PGAlterTableSetSchema x) {
    }

    default boolean visit(PGAlterTableSetTableSpace x) {
        return true;
    }

    default void endVisit(PGAlterTableSetTableSpace x) {
    }

    default boolean visit(PGAlterTableSetWith x) {
        return true;
    }

    default void endVisit(PGAlterTableSetWith x) {
    }

    /**
     * Distribution option nested in a SET WITH action.
     */
    default boolean visit(PGAlterTableSetWith.PGAlterTableDistributeByOption x) {
        return true;
    }

    default void endVisit(PGAlterTableSetWith.PGAlterTableDistributeByOption x) {
    }

    default boolean visit(PGAlterTableValidateConstraint x) {
        return true;
    }

    default void endVisit(PGAlterTableValidateConstraint x) {
    }

    /**
     * PGColumnDefinition.accept0 calls this then endVisit without reading the result and walks no
     * children on that path. So for this node, returning true or false changes nothing.
     */
    default boolean visit(PGColumnDefinition x) {
        return true;
    }

    /**
     * Called straight after visit by PGColumnDefinition.accept0, and only when the visitor
     * implements this interface; other visitors go through SQLColumnDefinition's own accept0.
     */
    default void endVisit(PGColumnDefinition x) {
    }
}
