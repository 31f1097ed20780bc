/*
 * Declares the Gauss dialect's set of visitor hooks: a visit overload for the Gauss AST node types
 * imported above, and an endVisit overload for most of them, all with default bodies. An
 * implementing class overrides only the hooks it needs, for example
 * visit(GaussCreateTableStatement) to collect table names, and inherits the rest. Java fixes which
 * overload runs at compile time from the static type of the argument. A node passed as a more
 * general type therefore reaches the general overload, not the Gauss one here.
 */
package com.alibaba.druid.sql.dialect.gauss.visitor;

import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLIndexSpec;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartition;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartitionBy;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussBoxExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussCidrExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussCircleExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussExtractExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussInetExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussLineSegmentsExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussMacAddrExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussPointExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussPolygonExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussSQLObjectCollection;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussSchemaTables;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussTypeCastExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussStorageParameter;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussFunctionTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussMethodInvokeTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussRowsFromTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussSubqueryTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussValuesTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterGroupStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterIndexStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterRoleStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSchemaStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSequenceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSessionStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSynonymStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSystemKillSessionStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableSpaceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterViewStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCommonStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussConnectToStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateGroupStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateIndexStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateMaterializedViewStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateRoleStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateSeqenceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableAsStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateViewStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDropSchemaStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDropSequenceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDropTriggerStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussGrantStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussRevokeStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussShowStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussStartTransactionStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAddColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAlterColumnOptions;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableCluster;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableDisableEnabelTrigger;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableDropColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableDropConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableInheriteOrNotParentTable;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableModify;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableOf;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableRenameColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableRenameConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableRenameTo;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetNewTableSpace;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetReset;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetSchema;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetTableSpace;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetWith;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableValidateConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterUserStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussColumnDefinition;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussCreateUserStatement;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Visitor over the Gauss dialect AST. It extends the generic SQLASTVisitor, so one implementation
 * walks both the shared nodes and the Gauss nodes. Each visit lets the walk go on into the
 * children and each endVisit does nothing, unless the implementing class says otherwise.
 */
public interface GaussASTVisitor extends SQLASTVisitor {

    /**
     * Exit hook for a query block. Override it together with visit(GaussSelectQueryBlock) when
     * state set up on entry, such as a scope holding the block's aliases, has to be torn down on
     * exit.
     */
    default void endVisit(GaussSelectQueryBlock x) {
    }

    /**
     * An override can return false here to stay out of a block's subtree. A visitor that looks
     * only at outer queries might do this for the blocks of subqueries.
     */
    default boolean visit(GaussSelectQueryBlock x) {
        return true;
    }

    /**
     * FetchClause has its own overload, so overriding the query block hooks does not intercept it.
     * A visitor that must see the FETCH part overrides this pair directly.
     */
    default void endVisit(GaussSelectQueryBlock.FetchClause x) {
    }

    /**
     * The default of true lets the walk go on below the FETCH clause, so its child nodes still
     * reach whatever overloads match their types.
     */
    default boolean visit(GaussSelectQueryBlock.FetchClause x) {
        return true;
    }

    /**
     * ForClause and the ForClauses holder further down are different overloads. A visitor handling
     * one does not see the other, so catching both forms means overriding both.
     */
    default void endVisit(GaussSelectQueryBlock.ForClause x) {
    }

    default boolean visit(GaussSelectQueryBlock.ForClause x) {
        return true;
    }

    /**
     * The parameter is named astNode here and update further down, unlike the rest. Names have no
     * effect, because overload choice depends only on the parameter type.
     */
    default void endVisit(GaussDeleteStatement astNode) {
    }

    /**
     * An override that returns false here skips the whole DELETE subtree. A visitor that gathers
     * referenced tables would then miss any tables named inside it.
     */
    default boolean visit(GaussDeleteStatement astNode) {
        return true;
    }

    /**
     * State opened in visit for an INSERT, such as a current-target marker, should be closed here.
     * Otherwise nodes walked after this statement still see it as current.
     */
    default void endVisit(GaussInsertStatement astNode) {
    }

    default boolean visit(GaussInsertStatement astNode) {
        return true;
    }

    /**
     * The query blocks inside a SELECT statement have their own pair above. Work meant for each
     * block belongs there, and work for the statement as a whole belongs here.
     */
    default void endVisit(GaussSelectStatement x) {
    }

    default boolean visit(GaussSelectStatement x) {
        return true;
    }

    /**
     * A visitor that tracks which statement it is inside should override this pair as a unit.
     * Leaving one half at its empty default unbalances that tracking.
     */
    default void endVisit(GaussUpdateStatement update) {
    }

    default boolean visit(GaussUpdateStatement update) {
        return true;
    }

    /**
     * Gauss table sources come in several kinds in this interface: function, method invoke,
     * expression, subquery, VALUES and ROWS FROM. Each is a separate overload, so code collecting
     * FROM-clause sources must override each kind it cares about.
     */
    default void endVisit(GaussFunctionTableSource x) {
    }

    default boolean visit(GaussFunctionTableSource x) {
        return true;
    }

    /**
     * A visitor that inspects or rewrites casts overrides visit here. It still returns true if the
     * cast operand should be walked as well.
     */
    default void endVisit(GaussTypeCastExpr x) {
    }

    default boolean visit(GaussTypeCastExpr x) {
        return true;
    }

    default void endVisit(GaussExtractExpr x) {
    }

    default boolean visit(GaussExtractExpr x) {
        return true;
    }

    /**
     * The box, point, polygon, circle and line-segment literals share no common overload here. A
     * handler for all geometric values needs each of these pairs overridden.
     */
    default void endVisit(GaussBoxExpr x) {
    }

    default boolean visit(GaussBoxExpr x) {
        return true;
    }

    default void endVisit(GaussPointExpr x) {
    }

    default boolean visit(GaussPointExpr x) {
        return true;
    }

    /**
     * MAC address, inet and cidr values likewise get separate pairs, and there is no single
     * network-address overload in this interface to catch them together.
     */
    default void endVisit(GaussMacAddrExpr x) {
    }

    default boolean visit(GaussMacAddrExpr x) {
        return true;
    }

    default void endVisit(GaussInetExpr x) {
    }

    default boolean visit(GaussInetExpr x) {
        return true;
    }

    default void endVisit(GaussCidrExpr x) {
    }

    default boolean visit(GaussCidrExpr x) {
        return true;
    }

    default void endVisit(GaussPolygonExpr x) {
    }

    default boolean visit(GaussPolygonExpr x) {
        return true;
    }

    default void endVisit(GaussCircleExpr x) {
    }

    default boolean visit(GaussCircleExpr x) {
        return true;
    }

    default void endVisit(GaussLineSegmentsExpr x) {
    }

    default boolean visit(GaussLineSegmentsExpr x) {
        return true;
    }

    /**
     * SHOW, START TRANSACTION and CONNECT TO each have a plain pair with the default pass-through
     * behaviour. Overriding them is only needed when a visitor reports or rejects these statement
     * kinds.
     */
    default void endVisit(GaussShowStatement x) {
    }

    default boolean visit(GaussShowStatement x) {
        return true;
    }

    default void endVisit(GaussStartTransactionStatement x) {
    }

    default boolean visit(GaussStartTransactionStatement x) {
        return true;
    }

    default void endVisit(GaussConnectToStatement x) {
    }

    default boolean visit(GaussConnectToStatement x) {
        return true;
    }

    /**
     * Schema DDL is split into create, drop and alter types, each with its own pair. A visitor
     * auditing schema changes overrides all three.
     */
    default void endVisit(GaussCreateSchemaStatement x) {
    }

    default boolean visit(GaussCreateSchemaStatement x) {
        return true;
    }

    default void endVisit(GaussDropSchemaStatement x) {
    }

    default boolean visit(GaussDropSchemaStatement x) {
        return true;
    }

    default void endVisit(GaussAlterSchemaStatement x) {
    }

    default boolean visit(GaussAlterSchemaStatement x) {
        return true;
    }

    /**
     * GaussMethodInvokeTableSource and GaussFunctionTableSource are different overloads. A call in
     * FROM reaches only the hook that matches the node type the parser built.
     */
    default void endVisit(GaussMethodInvokeTableSource x) {
    }

    default boolean visit(GaussMethodInvokeTableSource x) {
        return true;
    }

    default void endVisit(GaussExprTableSource x) {
    }

    default boolean visit(GaussExprTableSource x) {
        return true;
    }

    /**
     * A subquery table source has its own pair. Returning false from visit here keeps the walk out
     * of the inner query under the descend-on-true rule.
     */
    default void endVisit(GaussSubqueryTableSource x) {
    }

    default boolean visit(GaussSubqueryTableSource x) {
        return true;
    }

    default void endVisit(GaussValuesTableSource x) {
    }

    default boolean visit(GaussValuesTableSource x) {
        return true;
    }

    /**
     * ValueRow is nested in GaussValuesTableSource but is a separate overload. Per-row handling
     * goes in this pair, and table-level handling goes in the pair above.
     */
    default void endVisit(GaussValuesTableSource.ValueRow row) {
    }

    default boolean visit(GaussValuesTableSource.ValueRow row) {
        return true;
    }

    /**
     * This is the list-level hook for FOR clauses. The single-clause pair for ForClause is
     * declared above and is unaffected by overriding this one.
     */
    default void endVisit(GaussSelectQueryBlock.ForClauses forClauses) {
    }

    default boolean visit(GaussSelectQueryBlock.ForClauses forClauses) {
        return true;
    }

    /**
     * Column definitions appear as this expression type and again as GaussColumnDefinition further
     * down. The two are unrelated overloads, so code that collects columns must handle both.
     */
    default void endVisit(GaussColumnSimpleDefinitionExpr x) {
    }

    default boolean visit(GaussColumnSimpleDefinitionExpr x) {
        return true;
    }

    /**
     * ROWS FROM table sources are distinct from function table sources at the visitor level, and
     * need their own override.
     */
    default void endVisit(GaussRowsFromTableSource x) {
    }

    default boolean visit(GaussRowsFromTableSource x) {
        return true;
    }

    /**
     * ALTER DATABASE and, below, ALTER INDEX and ALTER SEQUENCE each keep a separate pair, so one
     * override does not cover the others.
     */
    default void endVisit(GaussAlterDatabaseStatement x) {
    }

    default boolean visit(GaussAlterDatabaseStatement x) {
        return true;
    }

    default void endVisit(GaussAlterIndexStatement x) {
    }

    default boolean visit(GaussAlterIndexStatement x) {
        return true;
    }

    default void endVisit(GaussAlterSequenceStatement x) {
    }

    default boolean visit(GaussAlterSequenceStatement x) {
        return true;
    }

    /**
     * The ALTER TABLE actions that follow (rename, set, add, drop, alter column and the rest) each
     * have their own pair. Per-action work belongs in those rather than in a type switch here.
     */
    default void endVisit(GaussAlterTableStatement x) {
    }

    default boolean visit(GaussAlterTableStatement x) {
        return true;
    }

    /**
     * Renaming a column, renaming a constraint and renaming the table use three separate types, so
     * a rename tracker needs all three pairs.
     */
    default void endVisit(GaussAlterTableRenameColumn x) {
    }

    default boolean visit(GaussAlterTableRenameColumn x) {
        return true;
    }

    default void endVisit(GaussAlterTableRenameConstraint x) {
    }

    default boolean visit(GaussAlterTableRenameConstraint x) {
        return true;
    }

    default void endVisit(GaussAlterTableRenameTo x) {
    }

    default boolean visit(GaussAlterTableRenameTo x) {
        return true;
    }

    default void endVisit(GaussAlterTableSetSchema x) {
    }

    default boolean visit(GaussAlterTableSetSchema x) {
        return true;
    }

    default void endVisit(GaussAlterTableSetNewTableSpace x) {
    }

    default boolean visit(GaussAlterTableSetNewTableSpace x) {
        return true;
    }

    /**
     * SetWith has a nested distribute-by option type with its own pair just below. Overriding this
     * pair alone does not intercept that option.
     */
    default void endVisit(GaussAlterTableSetWith x) {
    }

    default boolean visit(GaussAlterTableSetWith x) {
        return true;
    }

    /**
     * Adding and dropping a column are separate pairs, and altering a column is a third.
     * Schema-diff code must override all of them to see every column change.
     */
    default void endVisit(GaussAlterTableAddColumn x) {
    }

    default boolean visit(GaussAlterTableAddColumn x) {
        return true;
    }

    default void endVisit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x) {
    }

    default boolean visit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x) {
        return true;
    }

    default void endVisit(GaussAlterTableDropColumn x) {
    }

    default boolean visit(GaussAlterTableDropColumn x) {
        return true;
    }

    default void endVisit(GaussAlterTableAlterColumn x) {
    }

    default boolean visit(GaussAlterTableAlterColumn x) {
        return true;
    }

    /**
     * Column options and a single option value are separate overloads. Per-value handling goes in
     * the nested type's pair below.
     */
    default void endVisit(GaussAlterTableAlterColumnOptions x) {
    }

    default boolean visit(GaussAlterTableAlterColumnOptions x) {
        return true;
    }

    default void endVisit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x) {
    }

    default boolean visit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x) {
        return true;
    }

    /**
     * The USING INDEX form of an added constraint is its own nested type with its own pair, apart
     * from this one.
     */
    default void endVisit(GaussAlterTableAddConstraint x) {
    }

    default boolean visit(GaussAlterTableAddConstraint x) {
        return true;
    }

    default void endVisit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x) {
    }

    default boolean visit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x) {
        return true;
    }

    default void endVisit(GaussAlterTableValidateConstraint x) {
    }

    default boolean visit(GaussAlterTableValidateConstraint x) {
        return true;
    }

    default void endVisit(GaussAlterTableDropConstraint x) {
    }

    default boolean visit(GaussAlterTableDropConstraint x) {
        return true;
    }

    /**
     * Trigger enable and disable inside ALTER TABLE is not the same overload as the standalone
     * trigger statements near the end of the interface.
     */
    default void endVisit(GaussAlterTableDisableEnabelTrigger x) {
    }

    default boolean visit(GaussAlterTableDisableEnabelTrigger x) {
        return true;
    }

    default void endVisit(GaussAlterTableCluster x) {
    }

    default boolean visit(GaussAlterTableCluster x) {
        return true;
    }

    /**
     * SetReset carries a nested StorageParameter type, handled by the pair just below.
     */
    default void endVisit(GaussAlterTableSetReset x) {
    }

    default boolean visit(GaussAlterTableSetReset x) {
        return true;
    }

    /**
     * This is distinct from GaussStorageParameter further down. Both overloads are needed when
     * storage parameters from every context matter.
     */
    default void endVisit(GaussAlterTableSetReset.StorageParameter x) {
    }

    default boolean visit(GaussAlterTableSetReset.StorageParameter x) {
        return true;
    }

    default void endVisit(GaussAlterTableInheriteOrNotParentTable x) {
    }

    default boolean visit(GaussAlterTableInheriteOrNotParentTable x) {
        return true;
    }

    default void endVisit(GaussAlterTableOf x) {
    }

    default boolean visit(GaussAlterTableOf x) {
        return true;
    }

    default void endVisit(GaussAlterTableSetTableSpace x) {
    }

    default boolean visit(GaussAlterTableSetTableSpace x) {
        return true;
    }

    /**
     * CREATE DATABASE has its own pair, separate from ALTER DATABASE above.
     */
    default void endVisit(GaussCreateDatabaseStatement x) {
    }

    default boolean visit(GaussCreateDatabaseStatement x) {
        return true;
    }

    /**
     * The constraint kinds check, unique, primary key, foreign key, index parameters and reference
     * are nested types with their own pairs. Being nested in GaussConstraint does not route them
     * through this overload.
     */
    default void endVisit(GaussConstraint x) {
    }

    default boolean visit(GaussConstraint x) {
        return true;
    }

    /**
     * A CHECK constraint's condition is walked only when visit returns true. An override that
     * returns false here keeps column references in the condition from being seen.
     */
    default void endVisit(GaussConstraint.GaussConstraintCheck x) {
    }

    default boolean visit(GaussConstraint.GaussConstraintCheck x) {
        return true;
    }

    default void endVisit(GaussConstraint.GaussUnique x) {
    }

    default boolean visit(GaussConstraint.GaussUnique x) {
        return true;
    }

    default void endVisit(GaussConstraint.GaussPrimaryKey x) {
    }

    default boolean visit(GaussConstraint.GaussPrimaryKey x) {
        return true;
    }

    /**
     * A foreign-key visitor usually also needs the GaussReference pair below, because that is a
     * separate overload.
     */
    default void endVisit(GaussConstraint.GaussForeignKey x) {
    }

    default boolean visit(GaussConstraint.GaussForeignKey x) {
        return true;
    }

    /**
     * Option values are a standalone expression hook. They are not the same overload as the ALTER
     * COLUMN option value pair above.
     */
    default void endVisit(GaussOptionValue x) {
    }

    default boolean visit(GaussOptionValue x) {
        return true;
    }

    default void endVisit(GaussStorageParameter gaussStorageParameter) {
    }

    default boolean visit(GaussStorageParameter gaussStorageParameter) {
        return true;
    }

    /**
     * Index parameters nested in GaussConstraint get their own pair, independent of
     * GaussSQLIndexSpec declared further down.
     */
    default void endVisit(GaussConstraint.GaussIndexParamaters x) {
    }

    default boolean visit(GaussConstraint.GaussIndexParamaters x) {
        return true;
    }

    default void endVisit(GaussConstraint.GaussReference x) {
    }

    default boolean visit(GaussConstraint.GaussReference x) {
        return true;
    }

    /**
     * This column definition type is the one used by CREATE TABLE and ALTER TABLE. It is separate
     * from GaussColumnSimpleDefinitionExpr above.
     */
    default void endVisit(GaussColumnDefinition x) {
    }

    default boolean visit(GaussColumnDefinition x) {
        return true;
    }

    /**
     * CREATE TABLE is distinct from CREATE TABLE AS further down. A visitor catching every table
     * creation overrides both pairs.
     */
    default void endVisit(GaussCreateTableStatement x) {
    }

    default boolean visit(GaussCreateTableStatement x) {
        return true;
    }

    /**
     * The DISTRIBUTED BY part of CREATE TABLE is a nested type with its own pair, so table-level
     * overrides do not cover it.
     */
    default void endVisit(GaussCreateTableStatement.GaussTableDistributedBy x) {
    }

    default boolean visit(GaussCreateTableStatement.GaussTableDistributedBy x) {
        return true;
    }

    /**
     * Object collections and schema table lists each have separate pairs. They appear as children
     * of statements such as GRANT.
     */
    default void endVisit(GaussSQLObjectCollection x) {
    }

    default boolean visit(GaussSQLObjectCollection x) {
        return true;
    }

    default void endVisit(GaussSchemaTables x) {
    }

    default boolean visit(GaussSchemaTables x) {
        return true;
    }

    /**
     * GRANT and, further down, REVOKE are separate pairs. A privilege audit must override both.
     */
    default void endVisit(GaussGrantStatement x) {
    }

    default boolean visit(GaussGrantStatement x) {
        return true;
    }

    /**
     * From here through GaussCreateIndexStatement, CREATE SEQUENCE, CREATE TABLESPACE and CREATE
     * VIEW also declare an endVisit; the other types declare only visit, save
     * GaussDropSequenceStatement, whose endVisit is declared further down.
     */
    default boolean visit(GaussAlterViewStatement x) {
        // No endVisit(GaussAlterViewStatement) is declared in this interface. An endVisit call
        // with such an argument binds to an overload for a supertype, if one is declared.
        return true;
    }

    /**
     * CREATE SEQUENCE keeps the type name GaussCreateSeqenceStatement. Overrides must match that
     * name exactly, or they declare a new, unused method instead.
     */
    default boolean visit(GaussCreateSeqenceStatement x) {
        return true;
    }

    default void endVisit(GaussCreateSeqenceStatement x) {
    }

    default boolean visit(GaussCreateTableSpaceStatement x) {
        return true;
    }

    default void endVisit(GaussCreateTableSpaceStatement x) {
    }

    default boolean visit(GaussCreateViewStatement x) {
        return true;
    }

    default void endVisit(GaussCreateViewStatement x) {
    }

    default boolean visit(GaussDropSequenceStatement x) {
        return true;
    }

    /**
     * The partition-by, partition and index-spec hooks declare only visit. Returning false from
     * one of them is the only hook-level way here to keep the walk out of that subtree.
     */
    default boolean visit(GaussSQLPartitionBy x) {
        return true;
    }

    default boolean visit(GaussSQLPartition x) {
        return true;
    }

    default boolean visit(GaussSQLIndexSpec x) {
        return true;
    }

    /**
     * CREATE INDEX likewise has visit only. Exit work for it cannot be placed in a same-typed
     * endVisit from this interface.
     */
    default boolean visit(GaussCreateIndexStatement x) {
        return true;
    }


    /**
     * ALTER SESSION and ALTER SYSTEM KILL SESSION are separate pairs. A visitor that blocks
     * session-level commands overrides both.
     */
    default void endVisit(GaussAlterSessionStatement x) {
    }

    default boolean visit(GaussAlterSessionStatement x) {
        return true;
    }

    default void endVisit(GaussAlterSystemKillSessionStatement x) {
    }

    default boolean visit(GaussAlterSystemKillSessionStatement x) {
        return true;
    }

    /**
     * ALTER TABLESPACE is separate from CREATE TABLESPACE above and from the ALTER TABLE
     * tablespace actions.
     */
    default void endVisit(GaussAlterTableSpaceStatement x) {
    }

    default boolean visit(GaussAlterTableSpaceStatement x) {
        return true;
    }

    /**
     * MODIFY is its own ALTER TABLE action. It is not routed through the alter-column pairs above.
     */
    default void endVisit(GaussAlterTableModify x) {
    }

    default boolean visit(GaussAlterTableModify x) {
        return true;
    }

    /**
     * User, group and role statements each have their own create and alter pairs. Code handling
     * account changes needs all of them.
     */
    default void endVisit(GaussCreateUserStatement x) {
    }

    default boolean visit(GaussCreateUserStatement x) {
        return true;
    }

    default void endVisit(GaussAlterUserStatement x) {
    }

    default boolean visit(GaussAlterUserStatement x) {
        return true;
    }

    /**
     * GaussCommonStatement has only its own pair. The typed statements above still go to their own
     * overloads, so a visitor acting on every statement cannot rely on this hook alone.
     */
    default void endVisit(GaussCommonStatement x) {
    }

    default boolean visit(GaussCommonStatement x) {
        return true;
    }

    default void endVisit(GaussCreateGroupStatement x) {
    }

    default boolean visit(GaussCreateGroupStatement x) {
        return true;
    }

    default void endVisit(GaussAlterGroupStatement x) {
    }

    default boolean visit(GaussAlterGroupStatement x) {
        return true;
    }

    /**
     * A materialized view is a separate overload from CREATE VIEW. View-tracking code overrides
     * both.
     */
    default void endVisit(GaussCreateMaterializedViewStatement x) {
    }

    default boolean visit(GaussCreateMaterializedViewStatement x) {
        return true;
    }

    default void endVisit(GaussDropSequenceStatement gaussDropSequenceStatement) {
    }

    /**
     * CREATE and ALTER SYNONYM are separate pairs.
     */
    default void endVisit(GaussCreateSynonymStatement x) {
    }
    default boolean visit(GaussCreateSynonymStatement x) {
        return true;
    }

    default void endVisit(GaussAlterSynonymStatement x) {
    }

    default boolean visit(GaussAlterSynonymStatement x) {
        return true;
    }

    default void endVisit(GaussCreateRoleStatement x) {
    }

    default boolean visit(GaussCreateRoleStatement x) {
        return true;
    }

    default void endVisit(GaussAlterRoleStatement x) {
    }

    default boolean visit(GaussAlterRoleStatement x) {
        return true;
    }


    /**
     * CREATE TABLE AS has its own pair. Returning false from its visit keeps the walk out of its
     * query as well.
     */
    default void endVisit(GaussCreateTableAsStatement x) {
    }

    default boolean visit(GaussCreateTableAsStatement x) {
        return true;
    }

    default void endVisit(GaussRevokeStatement x) {
    }

    default boolean visit(GaussRevokeStatement x) {
        return true;
    }

    /**
     * CREATE, ALTER and DROP TRIGGER each have their own pair. A trigger audit needs all three,
     * plus the ALTER TABLE trigger action above.
     */
    default void endVisit(GaussCreateTriggerStatement x) {
    }
    default boolean visit(GaussCreateTriggerStatement x) {
        return true;
    }

    default void endVisit(GaussAlterTriggerStatement x) {
    }

    default boolean visit(GaussAlterTriggerStatement x) {
        return true;
    }


    default void endVisit(GaussDropTriggerStatement x) {
    }
    /**
     * The default of true lets the walk go on into a DROP TRIGGER node's children like every other
     * hook in this interface.
     */
    default boolean visit(GaussDropTriggerStatement x) {
        return true;
    }
}
