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
 * walks both the shared nodes and the Gauss nodes. Every method here is abstract. Adding a node
 * type here means every implementing class must add the method too, or it stops compiling.
 */
public interface GaussASTVisitor extends SQLASTVisitor {

    /**
     * Most node types come as a pair. In the SQLASTVisitor convention, visit runs on entry and its
     * result says whether the node's children are walked, and endVisit runs on exit. Java picks
     * among these overloads by the argument's static type at compile time. A node must therefore
     * pass itself as its own Gauss class to reach its method here; passed as a supertype, it
     * selects that supertype's overload.
     */
    void endVisit(GaussSelectQueryBlock x);

    boolean visit(GaussSelectQueryBlock x);

    /**
     * The FETCH clause of a query block is its own node type with its own pair. Handling
     * GaussSelectQueryBlock does not cover it.
     */
    void endVisit(GaussSelectQueryBlock.FetchClause x);

    boolean visit(GaussSelectQueryBlock.FetchClause x);

    void endVisit(GaussSelectQueryBlock.ForClause x);

    boolean visit(GaussSelectQueryBlock.ForClause x);

    void endVisit(GaussDeleteStatement astNode);

    boolean visit(GaussDeleteStatement astNode);

    void endVisit(GaussInsertStatement astNode);

    boolean visit(GaussInsertStatement astNode);

    void endVisit(GaussSelectStatement x);

    boolean visit(GaussSelectStatement x);

    void endVisit(GaussUpdateStatement update);

    boolean visit(GaussUpdateStatement update);

    void endVisit(GaussFunctionTableSource x);

    boolean visit(GaussFunctionTableSource x);

    void endVisit(GaussTypeCastExpr x);

    boolean visit(GaussTypeCastExpr x);

    void endVisit(GaussExtractExpr x);

    boolean visit(GaussExtractExpr x);

    void endVisit(GaussBoxExpr x);

    boolean visit(GaussBoxExpr x);

    void endVisit(GaussPointExpr x);

    boolean visit(GaussPointExpr x);

    void endVisit(GaussMacAddrExpr x);

    boolean visit(GaussMacAddrExpr x);

    void endVisit(GaussInetExpr x);

    boolean visit(GaussInetExpr x);

    void endVisit(GaussCidrExpr x);

    boolean visit(GaussCidrExpr x);

    void endVisit(GaussPolygonExpr x);

    boolean visit(GaussPolygonExpr x);

    void endVisit(GaussCircleExpr x);

    boolean visit(GaussCircleExpr x);

    void endVisit(GaussLineSegmentsExpr x);

    boolean visit(GaussLineSegmentsExpr x);

    void endVisit(GaussShowStatement x);

    boolean visit(GaussShowStatement x);

    void endVisit(GaussStartTransactionStatement x);

    boolean visit(GaussStartTransactionStatement x);

    void endVisit(GaussConnectToStatement x);

    boolean visit(GaussConnectToStatement x);

    void endVisit(GaussCreateSchemaStatement x);

    boolean visit(GaussCreateSchemaStatement x);

    void endVisit(GaussDropSchemaStatement x);

    boolean visit(GaussDropSchemaStatement x);

    void endVisit(GaussAlterSchemaStatement x);

    boolean visit(GaussAlterSchemaStatement x);

    void endVisit(GaussMethodInvokeTableSource x);

    boolean visit(GaussMethodInvokeTableSource x);

    void endVisit(GaussExprTableSource x);

    boolean visit(GaussExprTableSource x);

    void endVisit(GaussSubqueryTableSource x);

    boolean visit(GaussSubqueryTableSource x);

    void endVisit(GaussValuesTableSource x);

    boolean visit(GaussValuesTableSource x);

    /**
     * A single VALUES row is its own node type, separate from the enclosing
     * GaussValuesTableSource.
     */
    void endVisit(GaussValuesTableSource.ValueRow row);

    boolean visit(GaussValuesTableSource.ValueRow row);

    /**
     * ForClauses is a separate type from ForClause above and has its own pair of overloads.
     */
    void endVisit(GaussSelectQueryBlock.ForClauses forClauses);

    boolean visit(GaussSelectQueryBlock.ForClauses forClauses);

    void endVisit(GaussColumnSimpleDefinitionExpr x);

    boolean visit(GaussColumnSimpleDefinitionExpr x);

    void endVisit(GaussRowsFromTableSource x);

    boolean visit(GaussRowsFromTableSource x);

    void endVisit(GaussAlterDatabaseStatement x);

    boolean visit(GaussAlterDatabaseStatement x);

    void endVisit(GaussAlterIndexStatement x);

    boolean visit(GaussAlterIndexStatement x);

    void endVisit(GaussAlterSequenceStatement x);

    boolean visit(GaussAlterSequenceStatement x);

    void endVisit(GaussAlterTableStatement x);

    boolean visit(GaussAlterTableStatement x);

    void endVisit(GaussAlterTableRenameColumn x);

    boolean visit(GaussAlterTableRenameColumn x);

    void endVisit(GaussAlterTableRenameConstraint x);

    boolean visit(GaussAlterTableRenameConstraint x);

    void endVisit(GaussAlterTableRenameTo x);

    boolean visit(GaussAlterTableRenameTo x);

    void endVisit(GaussAlterTableSetSchema x);

    boolean visit(GaussAlterTableSetSchema x);

    void endVisit(GaussAlterTableSetNewTableSpace x);

    boolean visit(GaussAlterTableSetNewTableSpace x);

    void endVisit(GaussAlterTableSetWith x);

    boolean visit(GaussAlterTableSetWith x);

    void endVisit(GaussAlterTableAddColumn x);

    boolean visit(GaussAlterTableAddColumn x);

    /**
     * The distribution option nested in GaussAlterTableSetWith has its own overloads. A handler
     * for the enclosing SET WITH node alone does not cover it.
     */
    void endVisit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x);

    boolean visit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x);

    void endVisit(GaussAlterTableDropColumn x);

    boolean visit(GaussAlterTableDropColumn x);

    void endVisit(GaussAlterTableAlterColumn x);

    boolean visit(GaussAlterTableAlterColumn x);

    void endVisit(GaussAlterTableAlterColumnOptions x);

    boolean visit(GaussAlterTableAlterColumnOptions x);

    /**
     * The single option value inside GaussAlterTableAlterColumnOptions is a separate type from the
     * option list and has its own pair.
     */
    void endVisit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x);

    boolean visit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x);

    void endVisit(GaussAlterTableAddConstraint x);

    boolean visit(GaussAlterTableAddConstraint x);

    /**
     * The USING INDEX form of an added constraint is a nested type with its own pair, separate
     * from GaussAlterTableAddConstraint.
     */
    void endVisit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x);

    boolean visit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x);

    void endVisit(GaussAlterTableValidateConstraint x);

    boolean visit(GaussAlterTableValidateConstraint x);

    void endVisit(GaussAlterTableDropConstraint x);

    boolean visit(GaussAlterTableDropConstraint x);

    void endVisit(GaussAlterTableDisableEnabelTrigger x);

    boolean visit(GaussAlterTableDisableEnabelTrigger x);

    void endVisit(GaussAlterTableCluster x);

    boolean visit(GaussAlterTableCluster x);

    void endVisit(GaussAlterTableSetReset x);

    boolean visit(GaussAlterTableSetReset x);

    /**
     * StorageParameter nested in GaussAlterTableSetReset is a different type from
     * GaussStorageParameter further down. Each has its own overloads, so handling one does not
     * cover the other.
     */
    void endVisit(GaussAlterTableSetReset.StorageParameter x);

    boolean visit(GaussAlterTableSetReset.StorageParameter x);

    void endVisit(GaussAlterTableInheriteOrNotParentTable x);

    boolean visit(GaussAlterTableInheriteOrNotParentTable x);

    void endVisit(GaussAlterTableOf x);

    boolean visit(GaussAlterTableOf x);

    void endVisit(GaussAlterTableSetTableSpace x);

    boolean visit(GaussAlterTableSetTableSpace x);

    void endVisit(GaussCreateDatabaseStatement x);

    boolean visit(GaussCreateDatabaseStatement x);

    /**
     * GaussConstraint and each nested kind below (check, unique, primary key, foreign key, index
     * parameters, reference) have separate pairs. Handling the base type alone does not cover the
     * nested kinds.
     */
    void endVisit(GaussConstraint x);

    boolean visit(GaussConstraint x);

    void endVisit(GaussConstraint.GaussConstraintCheck x);

    boolean visit(GaussConstraint.GaussConstraintCheck x);

    void endVisit(GaussConstraint.GaussUnique x);

    boolean visit(GaussConstraint.GaussUnique x);

    void endVisit(GaussConstraint.GaussPrimaryKey x);

    boolean visit(GaussConstraint.GaussPrimaryKey x);

    void endVisit(GaussConstraint.GaussForeignKey x);

    boolean visit(GaussConstraint.GaussForeignKey x);

    void endVisit(GaussOptionValue x);

    boolean visit(GaussOptionValue x);

    void endVisit(GaussStorageParameter gaussStorageParameter);

    boolean visit(GaussStorageParameter gaussStorageParameter);

    void endVisit(GaussConstraint.GaussIndexParamaters x);

    boolean visit(GaussConstraint.GaussIndexParamaters x);

    void endVisit(GaussConstraint.GaussReference x);

    boolean visit(GaussConstraint.GaussReference x);

    void endVisit(GaussColumnDefinition x);

    boolean visit(GaussColumnDefinition x);

    void endVisit(GaussCreateTableStatement x);

    boolean visit(GaussCreateTableStatement x);

    /**
     * The distribution clause of CREATE TABLE is a nested type with its own pair, separate from
     * GaussCreateTableStatement.
     */
    void endVisit(GaussCreateTableStatement.GaussTableDistributedBy x);

    boolean visit(GaussCreateTableStatement.GaussTableDistributedBy x);

    void endVisit(GaussSQLObjectCollection x);

    boolean visit(GaussSQLObjectCollection x);

    void endVisit(GaussSchemaTables x);

    boolean visit(GaussSchemaTables x);

    void endVisit(GaussGrantStatement x);

    boolean visit(GaussGrantStatement x);

    /**
     * From here through GaussCreateIndexStatement only visit is declared. Most of these types have
     * no endVisit overload in this interface. GaussDropSequenceStatement is the exception; its
     * endVisit is declared further down. Adding endVisit for any of the others means updating
     * every implementation.
     */
    boolean visit(GaussAlterViewStatement x);

    boolean visit(GaussCreateSeqenceStatement x);

    boolean visit(GaussCreateTableSpaceStatement x);

    boolean visit(GaussCreateViewStatement x);

    boolean visit(GaussDropSequenceStatement x);

    /**
     * The explicit public modifier changes nothing, since interface methods are public either way.
     */
    public boolean visit(GaussSQLPartitionBy x);

    public boolean visit(GaussSQLPartition x);

    public boolean visit(GaussSQLIndexSpec x);

    public boolean visit(GaussCreateIndexStatement x);


    void endVisit(GaussAlterSessionStatement x);

    boolean visit(GaussAlterSessionStatement x);

    void endVisit(GaussAlterSystemKillSessionStatement x);

    boolean visit(GaussAlterSystemKillSessionStatement x);

    void endVisit(GaussAlterTableSpaceStatement x);

    boolean visit(GaussAlterTableSpaceStatement x);

    void endVisit(GaussAlterTableModify x);

    boolean visit(GaussAlterTableModify x);

    void endVisit(GaussCreateUserStatement x);

    boolean visit(GaussCreateUserStatement x);

    void endVisit(GaussAlterUserStatement x);

    boolean visit(GaussAlterUserStatement x);

    void endVisit(GaussCommonStatement x);

    boolean visit(GaussCommonStatement x);

    void endVisit(GaussCreateGroupStatement x);

    boolean visit(GaussCreateGroupStatement x);

    void endVisit(GaussAlterGroupStatement x);

    boolean visit(GaussAlterGroupStatement x);

    void endVisit(GaussCreateMaterializedViewStatement x);

    boolean visit(GaussCreateMaterializedViewStatement x);

    /**
     * Pairs with visit(GaussDropSequenceStatement), which is declared above among the visit-only
     * types.
     */
    void endVisit(GaussDropSequenceStatement gaussDropSequenceStatement);

    void endVisit(GaussCreateSynonymStatement x);
    boolean visit(GaussCreateSynonymStatement x);

    void endVisit(GaussAlterSynonymStatement x);

    boolean visit(GaussAlterSynonymStatement x);

    void endVisit(GaussCreateRoleStatement x);

    boolean visit(GaussCreateRoleStatement x);

    void endVisit(GaussAlterRoleStatement x);

    boolean visit(GaussAlterRoleStatement x);


    void endVisit(GaussCreateTableAsStatement x);

    boolean visit(GaussCreateTableAsStatement x);

    void endVisit(GaussRevokeStatement x);

    boolean visit(GaussRevokeStatement x);

    void endVisit(GaussCreateTriggerStatement x);
    boolean visit(GaussCreateTriggerStatement x);

    void endVisit(GaussAlterTriggerStatement x);

    boolean visit(GaussAlterTriggerStatement x);


    void endVisit(GaussDropTriggerStatement x);
    boolean visit(GaussDropTriggerStatement x);
}
