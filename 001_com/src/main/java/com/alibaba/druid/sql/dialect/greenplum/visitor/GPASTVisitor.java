/*
 * Declares the Greenplum callbacks a tree walker can receive, one overload per dialect node type,
 * including nested node classes such as fetch and for clauses, value rows, constraint kinds and
 * alter-table options. Every method is a default with a fixed body, so an implementing class
 * overrides only the node types it cares about and inherits the rest unchanged. Java picks which
 * overload runs at compile time from the static type of the argument at the call site. A Greenplum
 * node passed as its own type therefore reaches the most specific overload here rather than a
 * generic SQLASTVisitor one. The interface holds no fields and keeps no state between calls.
 */
package com.alibaba.druid.sql.dialect.greenplum.visitor;

import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLIndexSpec;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLPartition;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLPartitionBy;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPBoxExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPCidrExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPCircleExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPExtractExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPInetExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPLineSegmentsExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPMacAddrExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPOptionValue;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPPointExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPPolygonExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPSQLObjectCollection;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPSchemaTables;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPTypeCastExpr;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint.GPConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint.GPStorageParameter;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPFunctionTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPMethodInvokeTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPRowsFromTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPSubqueryTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPValuesTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterIndexStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterSchemaStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterSequenceStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterViewStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPConnectToStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateIndexStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateSeqenceStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateViewStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDeleteStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDropSchemaStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDropSequenceStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPGrantStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPInsertStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectQueryBlock;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPShowStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPStartTransactionStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPUpdateStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableAddColumn;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableAlterColumnOptions;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableCluster;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableDisableEnabelTrigger;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableDropColumn;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableDropConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableInheriteOrNotParentTable;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableOf;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableRenameColumn;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableRenameConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableRenameTo;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableSetNewTableSpace;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableSetReset;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableSetSchema;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableSetTableSpace;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableSetWith;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPAlterTableValidateConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPColumnDefinition;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Visitor hooks for the Greenplum dialect nodes, on top of the common SQLASTVisitor hooks. In
 * Druid a visit method returns true to let traversal go on into the node's children, and endVisit
 * runs once those children are done. Each visit here lets the walk go on and each endVisit does
 * nothing, unless the implementing class says otherwise.
 */
public interface GPASTVisitor extends SQLASTVisitor {

    /**
     * Overloads are resolved by the argument's static type. This hook fires only where the caller
     * passes the node typed as GPSelectQueryBlock; a call with the node typed as a broader base
     * type goes to whichever inherited overload matches that type instead.
     */
    default void endVisit(GPSelectQueryBlock gpSelectQueryBlock) {
    }

    /**
     * Overriding this hook changes nothing for the nested clause types declared below. Each of
     * those is a separate parameter type with its own pair of defaults.
     */
    default boolean visit(GPSelectQueryBlock x) {
        return true;
    }

    /**
     * FetchClause is a nested class of the query block, so it is its own overload target. An
     * implementation that overrides only the block hooks keeps these do-nothing defaults for it.
     */
    default void endVisit(GPSelectQueryBlock.FetchClause fetchClause) {
    }

    default boolean visit(GPSelectQueryBlock.FetchClause fetchClause) {
        return true;
    }

    /**
     * ForClause and ForClauses are distinct types with separate pairs; the list form is declared
     * further down. An override meant for the list of clauses must take ForClauses, or it will not
     * be called for that node.
     */
    default void endVisit(GPSelectQueryBlock.ForClause forClause) {
    }

    default boolean visit(GPSelectQueryBlock.ForClause forClause) {
        return true;
    }

    /**
     * The four DML statements, delete, insert, select and update, each have an independent pair,
     * and none of the defaults delegates to another. A visitor that treats all four alike must
     * override every one of them.
     */
    default void endVisit(GPDeleteStatement gpDeleteStatement) {
    }

    default boolean visit(GPDeleteStatement x) {
        return true;
    }

    /**
     * The parameter names differ between visit and endVisit in many pairs here. This has no
     * effect, since overriding in Java matches on parameter types only.
     */
    default void endVisit(GPInsertStatement gpInsertStatement) {
    }

    default boolean visit(GPInsertStatement x) {
        return true;
    }

    default void endVisit(GPSelectStatement gpSelectStatement) {
    }

    default boolean visit(GPSelectStatement x) {
        return true;
    }

    default void endVisit(GPUpdateStatement gpUpdateStatement) {
    }

    default boolean visit(GPUpdateStatement x) {
        return true;
    }

    /**
     * Function, method-invoke, expression, subquery, values and ROWS FROM table sources each get a
     * separate pair in this interface. Handling every table source the same way means overriding
     * each overload in turn.
     */
    default void endVisit(GPFunctionTableSource gpFunctionTableSource) {
    }

    default boolean visit(GPFunctionTableSource x) {
        return true;
    }

    /**
     * The type-cast node gets its own pair. Overriding visit for it changes nothing for the plain
     * expression hooks inherited from SQLASTVisitor.
     */
    default void endVisit(GPTypeCastExpr gpTypeCastExpr) {
    }

    default boolean visit(GPTypeCastExpr x) {
        return true;
    }

    default void endVisit(GPExtractExpr gpExtractExpr) {
    }

    default boolean visit(GPExtractExpr x) {
        return true;
    }

    /**
     * Box, point, MAC address, inet, cidr, polygon, circle and line-segment nodes each have their
     * own pair, down to the line-segment hooks. They share no common default, so code that handles
     * all of them alike must override each type.
     */
    default void endVisit(GPBoxExpr gpBoxExpr) {
    }

    default boolean visit(GPBoxExpr x) {
        return true;
    }

    default void endVisit(GPPointExpr gpPointExpr) {
    }

    default boolean visit(GPPointExpr x) {
        return true;
    }

    default void endVisit(GPMacAddrExpr gpMacAddrExpr) {
    }

    default boolean visit(GPMacAddrExpr x) {
        return true;
    }

    default void endVisit(GPInetExpr gpInetExpr) {
    }

    default boolean visit(GPInetExpr x) {
        return true;
    }

    default void endVisit(GPCidrExpr gpCidrExpr) {
    }

    default boolean visit(GPCidrExpr x) {
        return true;
    }

    default void endVisit(GPPolygonExpr gpPolygonExpr) {
    }

    default boolean visit(GPPolygonExpr x) {
        return true;
    }

    default void endVisit(GPCircleExpr gpCircleExpr) {
    }

    default boolean visit(GPCircleExpr x) {
        return true;
    }

    default void endVisit(GPLineSegmentsExpr gpLineSegmentsExpr) {
    }

    default boolean visit(GPLineSegmentsExpr x) {
        return true;
    }

    /**
     * SHOW, START TRANSACTION and CONNECT TO statements each have a plain pair. Returning false
     * from an override only declines descent below that node.
     */
    default void endVisit(GPShowStatement gpShowStatement) {
    }

    default boolean visit(GPShowStatement x) {
        return true;
    }

    default void endVisit(GPStartTransactionStatement gpTransactionStatement) {
    }

    default boolean visit(GPStartTransactionStatement x) {
        return true;
    }

    default void endVisit(GPConnectToStatement gpConnectToStatement) {
    }

    default boolean visit(GPConnectToStatement x) {
        return true;
    }

    /**
     * Create, drop and alter schema nodes are three separate types with three separate pairs.
     * Tracking schema changes requires overriding all three.
     */
    default void endVisit(GPCreateSchemaStatement gpCreateSchemaStatement) {
    }

    default boolean visit(GPCreateSchemaStatement x) {
        return true;
    }

    default void endVisit(GPDropSchemaStatement gpDroSchemaStatement) {
    }

    default boolean visit(GPDropSchemaStatement x) {
        return true;
    }

    default void endVisit(GPAlterSchemaStatement gpAlterSchemaStatement) {
    }

    default boolean visit(GPAlterSchemaStatement x) {
        return true;
    }

    /**
     * The method-invoke, expression, subquery and values table sources follow the same pattern as
     * the function source above. Each pair is independent of the others.
     */
    default void endVisit(GPMethodInvokeTableSource gpMethodInvokeTableSource) {
    }

    default boolean visit(GPMethodInvokeTableSource x) {
        return true;
    }

    default void endVisit(GPExprTableSource gpExprTableSource) {
    }

    default boolean visit(GPExprTableSource x) {
        return true;
    }

    default void endVisit(GPSubqueryTableSource gpSubqueryTableSource) {
    }

    default boolean visit(GPSubqueryTableSource x) {
        return true;
    }

    default void endVisit(GPValuesTableSource gpValuesTableSource) {
    }

    default boolean visit(GPValuesTableSource x) {
        return true;
    }

    /**
     * ValueRow is nested in GPValuesTableSource, so it is a separate overload target. Overriding
     * the values-source hooks does not reach the individual rows.
     */
    default void endVisit(GPValuesTableSource.ValueRow valueRow) {
    }

    default boolean visit(GPValuesTableSource.ValueRow x) {
        return true;
    }

    default void endVisit(GPSelectQueryBlock.ForClauses forClauses) {
    }

    default boolean visit(GPSelectQueryBlock.ForClauses x) {
        return true;
    }

    /**
     * Like the other hooks in this interface, the column simple-definition pair returns true from
     * visit and does nothing in endVisit.
     */
    default void endVisit(GPColumnSimpleDefinitionExpr columnSimpleDefinitionExpr) {
    }

    default boolean visit(GPColumnSimpleDefinitionExpr columnSimpleDefinitionExpr) {
        return true;
    }

    default void endVisit(GPRowsFromTableSource gpRowsFromTableSource) {
    }

    default boolean visit(GPRowsFromTableSource x) {
        return true;
    }

    /**
     * From here on, both hooks in each pair name their parameter x. This changes nothing about
     * which method an override replaces.
     */
    default void endVisit(GPAlterDatabaseStatement x) {
    }

    default boolean visit(GPAlterDatabaseStatement x) {
        return true;
    }

    default void endVisit(GPAlterIndexStatement x) {
    }

    default boolean visit(GPAlterIndexStatement x) {
        return true;
    }

    default void endVisit(GPAlterSequenceStatement x) {
    }

    default boolean visit(GPAlterSequenceStatement x) {
        return true;
    }

    /**
     * The alter-table statement and each of its action nodes, from rename column through set
     * tablespace, have independent pairs. Overriding this statement hook does not intercept any
     * individual action.
     */
    default void endVisit(GPAlterTableStatement x) {
    }

    default boolean visit(GPAlterTableStatement x) {
        return true;
    }

    default void endVisit(GPAlterTableRenameColumn x) {
    }

    default boolean visit(GPAlterTableRenameColumn x) {
        return true;
    }

    default void endVisit(GPAlterTableRenameConstraint x) {
    }

    default boolean visit(GPAlterTableRenameConstraint x) {
        return true;
    }

    default void endVisit(GPAlterTableRenameTo x) {
    }

    default boolean visit(GPAlterTableRenameTo x) {
        return true;
    }

    default void endVisit(GPAlterTableSetSchema x) {
    }

    default boolean visit(GPAlterTableSetSchema x) {
        return true;
    }

    default void endVisit(GPAlterTableSetNewTableSpace x) {
    }

    default boolean visit(GPAlterTableSetNewTableSpace x) {
        return true;
    }

    default void endVisit(GPAlterTableSetWith x) {
    }

    default boolean visit(GPAlterTableSetWith x) {
        return true;
    }

    default void endVisit(GPAlterTableAddColumn x) {
    }

    default boolean visit(GPAlterTableAddColumn x) {
        return true;
    }

    /**
     * The distribute-by option is nested in GPAlterTableSetWith. A call whose argument is
     * statically typed as this nested class goes here, not to the set-with hooks above.
     */
    default void endVisit(GPAlterTableSetWith.GPAlterTableDistributeByOption x) {
    }

    default boolean visit(GPAlterTableSetWith.GPAlterTableDistributeByOption x) {
        return true;
    }

    default void endVisit(GPAlterTableDropColumn x) {
    }

    default boolean visit(GPAlterTableDropColumn x) {
        return true;
    }

    default void endVisit(GPAlterTableAlterColumn x) {
    }

    default boolean visit(GPAlterTableAlterColumn x) {
        return true;
    }

    default void endVisit(GPAlterTableAlterColumnOptions x) {
    }

    default boolean visit(GPAlterTableAlterColumnOptions x) {
        return true;
    }

    /**
     * The option value is nested in GPAlterTableAlterColumnOptions and has its own pair, separate
     * from the enclosing options node.
     */
    default void endVisit(GPAlterTableAlterColumnOptions.GPAlterTableAlterColumnOptionValue x) {
    }

    default boolean visit(GPAlterTableAlterColumnOptions.GPAlterTableAlterColumnOptionValue x) {
        return true;
    }

    default void endVisit(GPAlterTableAddConstraint x) {
    }

    default boolean visit(GPAlterTableAddConstraint x) {
        return true;
    }

    /**
     * The using-index form is nested in GPAlterTableAddConstraint. It is resolved to this overload
     * only when passed with its nested static type.
     */
    default void endVisit(GPAlterTableAddConstraint.GPAlterTableAddConstraintUsingIndex x) {
    }

    default boolean visit(GPAlterTableAddConstraint.GPAlterTableAddConstraintUsingIndex x) {
        return true;
    }

    default void endVisit(GPAlterTableValidateConstraint x) {
    }

    default boolean visit(GPAlterTableValidateConstraint x) {
        return true;
    }

    default void endVisit(GPAlterTableDropConstraint x) {
    }

    default boolean visit(GPAlterTableDropConstraint x) {
        return true;
    }

    default void endVisit(GPAlterTableDisableEnabelTrigger x) {
    }

    default boolean visit(GPAlterTableDisableEnabelTrigger x) {
        return true;
    }

    default void endVisit(GPAlterTableCluster x) {
    }

    default boolean visit(GPAlterTableCluster x) {
        return true;
    }

    default void endVisit(GPAlterTableSetReset x) {
    }

    default boolean visit(GPAlterTableSetReset x) {
        return true;
    }

    /**
     * GPAlterTableSetReset.StorageParameter is a different type from GPStorageParameter further
     * down, despite the similar name. An override must take the exact type the node has, or the
     * default stays in effect.
     */
    default void endVisit(GPAlterTableSetReset.StorageParameter x) {
    }

    default boolean visit(GPAlterTableSetReset.StorageParameter x) {
        return true;
    }

    default void endVisit(GPAlterTableInheriteOrNotParentTable x) {
    }

    default boolean visit(GPAlterTableInheriteOrNotParentTable x) {
        return true;
    }

    default void endVisit(GPAlterTableOf x) {
    }

    default boolean visit(GPAlterTableOf x) {
        return true;
    }

    default void endVisit(GPAlterTableSetTableSpace x) {
    }

    default boolean visit(GPAlterTableSetTableSpace x) {
        return true;
    }

    default void endVisit(GPCreateDatabaseStatement x) {
    }

    default boolean visit(GPCreateDatabaseStatement x) {
        return true;
    }

    /**
     * A call whose argument is statically typed as one of GPConstraint's nested kinds goes to that
     * kind's own overload, not this one. Those kinds are check, unique, primary key, foreign key,
     * index parameters and reference.
     */
    default void endVisit(GPConstraint x) {
    }

    default boolean visit(GPConstraint x) {
        return true;
    }

    default void endVisit(GPConstraint.GPConstraintCheck x) {
    }

    default boolean visit(GPConstraint.GPConstraintCheck x) {
        return true;
    }

    default void endVisit(GPConstraint.GPUnique x) {
    }

    default boolean visit(GPConstraint.GPUnique x) {
        return true;
    }

    default void endVisit(GPConstraint.GPPrimaryKey x) {
    }

    default boolean visit(GPConstraint.GPPrimaryKey x) {
        return true;
    }

    default void endVisit(GPConstraint.GPForeignKey x) {
    }

    default boolean visit(GPConstraint.GPForeignKey x) {
        return true;
    }

    /**
     * GPOptionValue's endVisit names its parameter value rather than x. Overriding matches on type
     * alone, so the name has no effect.
     */
    default void endVisit(GPOptionValue value) {
    }

    default boolean visit(GPOptionValue x) {
        return true;
    }

    /**
     * GPStorageParameter sits in the constraint package. It is a separate overload target from the
     * nested alter-table StorageParameter type handled earlier.
     */
    default void endVisit(GPStorageParameter x) {
    }

    default boolean visit(GPStorageParameter x) {
        return true;
    }

    default void endVisit(GPConstraint.GPIndexParamaters x) {
    }

    default boolean visit(GPConstraint.GPIndexParamaters x) {
        return true;
    }

    default void endVisit(GPConstraint.GPReference x) {
    }

    default boolean visit(GPConstraint.GPReference x) {
        return true;
    }

    /**
     * GPColumnDefinition is imported from the alterTable package. Column definitions of that type
     * reach these hooks whether they appear in a create-table or an alter-table context.
     */
    default void endVisit(GPColumnDefinition x) {
    }

    default boolean visit(GPColumnDefinition x) {
        return true;
    }

    default void endVisit(GPCreateTableStatement x) {
    }

    default boolean visit(GPCreateTableStatement x) {
        return true;
    }

    /**
     * The distributed-by clause is nested in GPCreateTableStatement and has its own pair.
     * Overriding the create-table hooks does not cover it.
     */
    default void endVisit(GPCreateTableStatement.GPTableDistributedBy x) {
    }

    default boolean visit(GPCreateTableStatement.GPTableDistributedBy x) {
        return true;
    }

    /**
     * The object collection and schema tables nodes each have a plain pair, following the same
     * pattern as the rest.
     */
    default void endVisit(GPSQLObjectCollection x) {
    }

    default boolean visit(GPSQLObjectCollection x) {
        return true;
    }

    default void endVisit(GPSchemaTables x) {
    }

    default boolean visit(GPSchemaTables x) {
        return true;
    }

    /**
     * GRANT gets a single pair here. Any privilege handling must be written in an implementing
     * class.
     */
    default void endVisit(GPGrantStatement x) {
    }

    default boolean visit(GPGrantStatement x) {
        return true;
    }

    /**
     * From here on, CREATE SEQUENCE, CREATE TABLESPACE, CREATE VIEW and DROP SEQUENCE also declare
     * an endVisit; the other types declare only a visit method.
     */
    default boolean visit(GPAlterViewStatement x) {
        // With no endVisit declared here for GPAlterViewStatement, an endVisit call on this type
        // compiles only if an inherited overload for one of its supertypes applies, and that
        // overload then runs.
        return true;
    }

    /**
     * CREATE SEQUENCE, CREATE TABLESPACE, CREATE VIEW and DROP SEQUENCE below list visit before
     * endVisit. Declaration order in an interface has no effect on dispatch.
     */
    default boolean visit(GPCreateSeqenceStatement x) {
        return true;
    }

    default void endVisit(GPCreateSeqenceStatement x) {
    }

    default boolean visit(GPCreateTableSpaceStatement x) {
        return true;
    }

    default void endVisit(GPCreateTableSpaceStatement x) {
    }

    /**
     * The create-view pair is separate from the alter-view visit above. Overriding one does not
     * affect the other.
     */
    default boolean visit(GPCreateViewStatement x) {
        return true;
    }

    default void endVisit(GPCreateViewStatement x) {
    }

    default boolean visit(GPDropSequenceStatement x) {
        return true;
    }

    default void endVisit(GPDropSequenceStatement x) {
    }

    /**
     * The partition-by, partition, index-spec and create-index types get only a visit hook here.
     * Finishing work for them after their children cannot be attached through a GP-specific
     * endVisit in this interface.
     */
    default boolean visit(GPSQLPartitionBy x) {
        return true;
    }

    default boolean visit(GPSQLPartition x) {
        return true;
    }

    default boolean visit(GPSQLIndexSpec x) {
        return true;
    }

    /**
     * Any hook added to this interface should stay a default method. An abstract method would stop
     * every implementing class from compiling until it supplied a body.
     */
    default boolean visit(GPCreateIndexStatement x) {
        return true;
    }
}
