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
 * runs once those children are done. Every method here is abstract, so adding a node type means
 * every implementing class must add the new overloads or it stops compiling.
 */
public interface GPASTVisitor extends SQLASTVisitor {

    /**
     * Java picks among these overloads by the static type at the call site, not the runtime type.
     * Each node's accept method must therefore pass itself as its own declared type, or the wrong
     * hook runs, for example a base SQLASTVisitor one.
     */
    void endVisit(GPSelectQueryBlock gpSelectQueryBlock);

    boolean visit(GPSelectQueryBlock x);

    /**
     * Nested node types such as FetchClause, ForClause and ForClauses get their own overload
     * pairs, separate from the enclosing GPSelectQueryBlock hooks.
     */
    void endVisit(GPSelectQueryBlock.FetchClause fetchClause);

    boolean visit(GPSelectQueryBlock.FetchClause fetchClause);

    void endVisit(GPSelectQueryBlock.ForClause forClause);

    boolean visit(GPSelectQueryBlock.ForClause forClause);

    void endVisit(GPDeleteStatement gpDeleteStatement);

    boolean visit(GPDeleteStatement x);

    void endVisit(GPInsertStatement gpInsertStatement);

    boolean visit(GPInsertStatement x);

    void endVisit(GPSelectStatement gpSelectStatement);

    boolean visit(GPSelectStatement x);

    void endVisit(GPUpdateStatement gpUpdateStatement);

    boolean visit(GPUpdateStatement x);

    void endVisit(GPFunctionTableSource gpFunctionTableSource);

    boolean visit(GPFunctionTableSource x);

    void endVisit(GPTypeCastExpr gpTypeCastExpr);

    boolean visit(GPTypeCastExpr x);

    void endVisit(GPExtractExpr gpExtractExpr);

    boolean visit(GPExtractExpr x);

    void endVisit(GPBoxExpr gpBoxExpr);

    boolean visit(GPBoxExpr x);

    void endVisit(GPPointExpr gpPointExpr);

    boolean visit(GPPointExpr x);

    void endVisit(GPMacAddrExpr gpMacAddrExpr);

    boolean visit(GPMacAddrExpr x);

    void endVisit(GPInetExpr gpInetExpr);

    boolean visit(GPInetExpr x);

    void endVisit(GPCidrExpr gpCidrExpr);

    boolean visit(GPCidrExpr x);

    void endVisit(GPPolygonExpr gpPolygonExpr);

    boolean visit(GPPolygonExpr x);

    void endVisit(GPCircleExpr gpCircleExpr);

    boolean visit(GPCircleExpr x);

    void endVisit(GPLineSegmentsExpr gpLineSegmentsExpr);

    boolean visit(GPLineSegmentsExpr x);

    void endVisit(GPShowStatement gpShowStatement);

    boolean visit(GPShowStatement x);

    void endVisit(GPStartTransactionStatement gpTransactionStatement);

    boolean visit(GPStartTransactionStatement x);

    void endVisit(GPConnectToStatement gpConnectToStatement);

    boolean visit(GPConnectToStatement x);

    void endVisit(GPCreateSchemaStatement gpCreateSchemaStatement);

    boolean visit(GPCreateSchemaStatement x);

    void endVisit(GPDropSchemaStatement gpDroSchemaStatement);

    boolean visit(GPDropSchemaStatement x);

    void endVisit(GPAlterSchemaStatement gpAlterSchemaStatement);

    boolean visit(GPAlterSchemaStatement x);

    void endVisit(GPMethodInvokeTableSource gpMethodInvokeTableSource);

    boolean visit(GPMethodInvokeTableSource x);

    void endVisit(GPExprTableSource gpExprTableSource);

    boolean visit(GPExprTableSource x);

    void endVisit(GPSubqueryTableSource gpSubqueryTableSource);

    boolean visit(GPSubqueryTableSource x);

    void endVisit(GPValuesTableSource gpValuesTableSource);

    boolean visit(GPValuesTableSource x);

    /**
     * One hook pair per row of the VALUES source, next to the pair for the whole
     * GPValuesTableSource.
     */
    void endVisit(GPValuesTableSource.ValueRow valueRow);

    boolean visit(GPValuesTableSource.ValueRow x);

    void endVisit(GPSelectQueryBlock.ForClauses forClauses);

    boolean visit(GPSelectQueryBlock.ForClauses x);

    void endVisit(GPColumnSimpleDefinitionExpr columnSimpleDefinitionExpr);

    boolean visit(GPColumnSimpleDefinitionExpr columnSimpleDefinitionExpr);

    void endVisit(GPRowsFromTableSource gpRowsFromTableSource);

    boolean visit(GPRowsFromTableSource x);

    void endVisit(GPAlterDatabaseStatement x);

    boolean visit(GPAlterDatabaseStatement x);

    void endVisit(GPAlterIndexStatement x);

    boolean visit(GPAlterIndexStatement x);

    void endVisit(GPAlterSequenceStatement x);

    boolean visit(GPAlterSequenceStatement x);

    void endVisit(GPAlterTableStatement x);

    boolean visit(GPAlterTableStatement x);

    void endVisit(GPAlterTableRenameColumn x);

    boolean visit(GPAlterTableRenameColumn x);

    void endVisit(GPAlterTableRenameConstraint x);

    boolean visit(GPAlterTableRenameConstraint x);

    void endVisit(GPAlterTableRenameTo x);

    boolean visit(GPAlterTableRenameTo x);

    void endVisit(GPAlterTableSetSchema x);

    boolean visit(GPAlterTableSetSchema x);

    void endVisit(GPAlterTableSetNewTableSpace x);

    boolean visit(GPAlterTableSetNewTableSpace x);

    void endVisit(GPAlterTableSetWith x);

    boolean visit(GPAlterTableSetWith x);

    void endVisit(GPAlterTableAddColumn x);

    boolean visit(GPAlterTableAddColumn x);

    /**
     * The distribute-by option nested in SET WITH has its own pair, distinct from the
     * GPAlterTableSetWith pair.
     */
    void endVisit(GPAlterTableSetWith.GPAlterTableDistributeByOption x);

    boolean visit(GPAlterTableSetWith.GPAlterTableDistributeByOption x);

    void endVisit(GPAlterTableDropColumn x);

    boolean visit(GPAlterTableDropColumn x);

    void endVisit(GPAlterTableAlterColumn x);

    boolean visit(GPAlterTableAlterColumn x);

    void endVisit(GPAlterTableAlterColumnOptions x);

    boolean visit(GPAlterTableAlterColumnOptions x);

    /**
     * Each option value inside an ALTER COLUMN options clause is visited through its own pair.
     */
    void endVisit(GPAlterTableAlterColumnOptions.GPAlterTableAlterColumnOptionValue x);

    boolean visit(GPAlterTableAlterColumnOptions.GPAlterTableAlterColumnOptionValue x);

    void endVisit(GPAlterTableAddConstraint x);

    boolean visit(GPAlterTableAddConstraint x);

    void endVisit(GPAlterTableAddConstraint.GPAlterTableAddConstraintUsingIndex x);

    boolean visit(GPAlterTableAddConstraint.GPAlterTableAddConstraintUsingIndex x);

    void endVisit(GPAlterTableValidateConstraint x);

    boolean visit(GPAlterTableValidateConstraint x);

    void endVisit(GPAlterTableDropConstraint x);

    boolean visit(GPAlterTableDropConstraint x);

    void endVisit(GPAlterTableDisableEnabelTrigger x);

    boolean visit(GPAlterTableDisableEnabelTrigger x);

    void endVisit(GPAlterTableCluster x);

    boolean visit(GPAlterTableCluster x);

    void endVisit(GPAlterTableSetReset x);

    boolean visit(GPAlterTableSetReset x);

    /**
     * Storage parameters nested in SET/RESET use this overload, which is distinct from the
     * standalone GPStorageParameter pair.
     */
    void endVisit(GPAlterTableSetReset.StorageParameter x);

    boolean visit(GPAlterTableSetReset.StorageParameter x);

    void endVisit(GPAlterTableInheriteOrNotParentTable x);

    boolean visit(GPAlterTableInheriteOrNotParentTable x);

    void endVisit(GPAlterTableOf x);

    boolean visit(GPAlterTableOf x);

    void endVisit(GPAlterTableSetTableSpace x);

    boolean visit(GPAlterTableSetTableSpace x);

    void endVisit(GPCreateDatabaseStatement x);

    boolean visit(GPCreateDatabaseStatement x);

    void endVisit(GPConstraint x);

    boolean visit(GPConstraint x);

    /**
     * Each constraint kind nested in GPConstraint has its own pair, so handling GPConstraint alone
     * does not cover check, unique, primary key or foreign key nodes.
     */
    void endVisit(GPConstraint.GPConstraintCheck x);

    boolean visit(GPConstraint.GPConstraintCheck x);

    void endVisit(GPConstraint.GPUnique x);

    boolean visit(GPConstraint.GPUnique x);

    void endVisit(GPConstraint.GPPrimaryKey x);

    boolean visit(GPConstraint.GPPrimaryKey x);

    void endVisit(GPConstraint.GPForeignKey x);

    boolean visit(GPConstraint.GPForeignKey x);

    void endVisit(GPOptionValue value);

    boolean visit(GPOptionValue x);

    void endVisit(GPStorageParameter x);

    boolean visit(GPStorageParameter x);

    void endVisit(GPConstraint.GPIndexParamaters x);

    boolean visit(GPConstraint.GPIndexParamaters x);

    void endVisit(GPConstraint.GPReference x);

    boolean visit(GPConstraint.GPReference x);

    void endVisit(GPColumnDefinition x);

    boolean visit(GPColumnDefinition x);

    void endVisit(GPCreateTableStatement x);

    boolean visit(GPCreateTableStatement x);

    void endVisit(GPCreateTableStatement.GPTableDistributedBy x);

    boolean visit(GPCreateTableStatement.GPTableDistributedBy x);

    void endVisit(GPSQLObjectCollection x);

    boolean visit(GPSQLObjectCollection x);

    void endVisit(GPSchemaTables x);

    boolean visit(GPSchemaTables x);

    void endVisit(GPGrantStatement x);

    boolean visit(GPGrantStatement x);

    /**
     * From here on, this interface declares only a visit method for each type and no endVisit.
     */
    boolean visit(GPAlterViewStatement x);

    boolean visit(GPCreateSeqenceStatement x);

    boolean visit(GPCreateTableSpaceStatement x);

    boolean visit(GPCreateViewStatement x);

    boolean visit(GPDropSequenceStatement x);

    boolean visit(GPSQLPartitionBy x);

    boolean visit(GPSQLPartition x);

    boolean visit(GPSQLIndexSpec x);

    boolean visit(GPCreateIndexStatement x);
}
