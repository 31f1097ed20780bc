package com.alibaba.druid.sql.dialect.db2.visitor;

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
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

@SuppressWarnings("ucd")
public interface DB2ASTVisitor extends SQLASTVisitor {
    /**
     * In the SQLASTVisitor convention, visit runs when a node is entered, and its boolean result
     * says whether the node's children are walked. endVisit runs after them. The methods here are
     * overloads keyed only on the parameter type. Java picks the overload from the argument's
     * static type at compile time. If a pair were removed, a call with a DB2 node could still
     * compile by binding to a broader overload inherited from SQLASTVisitor, and DB2-specific
     * handling would then be skipped silently.
     */
    void endVisit(DB2SelectQueryBlock x);

    boolean visit(DB2SelectQueryBlock x);

    /**
     * Nested clause classes have their own overloads, separate from the enclosing query block. A
     * FetchClause, ForClause or ForClauses node reaches only its own pair, never the
     * DB2SelectQueryBlock pair.
     */
    void endVisit(DB2SelectQueryBlock.FetchClause x);

    boolean visit(DB2SelectQueryBlock.FetchClause x);

    void endVisit(DB2SelectQueryBlock.ForClause x);

    boolean visit(DB2SelectQueryBlock.ForClause x);

    void endVisit(DB2DeleteStatement x);

    boolean visit(DB2DeleteStatement x);

    void endVisit(DB2InsertStatement x);

    boolean visit(DB2InsertStatement x);

    /**
     * The parameter name differs from its neighbours, but only the type DB2SelectStatement takes
     * part in overload selection.
     */
    void endVisit(DB2SelectStatement selectStatement);

    boolean visit(DB2SelectStatement x);

    void endVisit(DB2UpdateStatement x);

    boolean visit(DB2UpdateStatement x);

    /**
     * Table-source node types each get a distinct pair. An implementation handling table sources
     * in general has to cover every one of these types, and DB2ValuesTableSource.ValueRow
     * separately as well.
     */
    void endVisit(DB2FunctionTableSource x);

    boolean visit(DB2FunctionTableSource x);

    void endVisit(DB2TypeCastExpr x);

    boolean visit(DB2TypeCastExpr x);

    void endVisit(DB2ExtractExpr x);

    boolean visit(DB2ExtractExpr x);

    /**
     * The geometric and network-address expression types are unrelated parameter types. Each needs
     * its own handling in an implementation, even when the logic is the same.
     */
    void endVisit(DB2BoxExpr x);

    boolean visit(DB2BoxExpr x);

    void endVisit(DB2PointExpr x);

    boolean visit(DB2PointExpr x);

    void endVisit(DB2MacAddrExpr x);

    boolean visit(DB2MacAddrExpr x);

    void endVisit(DB2InetExpr x);

    boolean visit(DB2InetExpr x);

    void endVisit(DB2CidrExpr x);

    boolean visit(DB2CidrExpr x);

    void endVisit(DB2PolygonExpr x);

    boolean visit(DB2PolygonExpr x);

    void endVisit(DB2CircleExpr x);

    boolean visit(DB2CircleExpr x);

    void endVisit(DB2LineSegmentsExpr x);

    boolean visit(DB2LineSegmentsExpr x);

    void endVisit(DB2ShowStatement x);

    boolean visit(DB2ShowStatement x);

    void endVisit(DB2StartTransactionStatement x);

    boolean visit(DB2StartTransactionStatement x);

    void endVisit(DB2ConnectToStatement x);

    boolean visit(DB2ConnectToStatement x);

    void endVisit(DB2CreateSchemaStatement x);

    boolean visit(DB2CreateSchemaStatement x);

    void endVisit(DB2DropSchemaStatement x);

    boolean visit(DB2DropSchemaStatement x);

    void endVisit(DB2AlterSchemaStatement x);

    boolean visit(DB2AlterSchemaStatement x);

    void endVisit(DB2MethodInvokeTableSource x);

    boolean visit(DB2MethodInvokeTableSource x);

    void endVisit(DB2ExprTableSource x);

    boolean visit(DB2ExprTableSource x);

    void endVisit(DB2SubqueryTableSource x);

    boolean visit(DB2SubqueryTableSource x);

    void endVisit(DB2ValuesTableSource x);

    boolean visit(DB2ValuesTableSource x);

    /**
     * ValueRow is nested in DB2ValuesTableSource but is visited as a node of its own, with its own
     * pair.
     */
    void endVisit(DB2ValuesTableSource.ValueRow x);

    boolean visit(DB2ValuesTableSource.ValueRow x);

    void endVisit(DB2SelectQueryBlock.ForClauses x);

    boolean visit(DB2SelectQueryBlock.ForClauses x);

    void endVisit(DB2ColumnSimpleDefinitionExpr x);

    boolean visit(DB2ColumnSimpleDefinitionExpr x);

    void endVisit(DB2RowsFromTableSource x);

    boolean visit(DB2RowsFromTableSource x);

    void endVisit(DB2AlterDatabaseStatement x);

    boolean visit(DB2AlterDatabaseStatement x);


    void endVisit(DB2AlterIndexStatement x);

    boolean visit(DB2AlterIndexStatement x);

    void endVisit(DB2AlterSequenceStatement x);

    boolean visit(DB2AlterSequenceStatement x);

    void endVisit(DB2AlterTableStatement x);

    boolean visit(DB2AlterTableStatement x);


    /**
     * Each ALTER TABLE action type has its own pair, apart from DB2AlterTableStatement. Handling
     * the statement does not cover the actions it carries unless the implementation descends into
     * them.
     */
    void endVisit(DB2AlterTableRenameColumn x);

    boolean visit(DB2AlterTableRenameColumn x);

    void endVisit(DB2AlterTableRenameConstraint x);

    boolean visit(DB2AlterTableRenameConstraint x);

    void endVisit(DB2AlterTableRenameTo x);

    boolean visit(DB2AlterTableRenameTo x);

    void endVisit(DB2AlterTableSetSchema x);

    boolean visit(DB2AlterTableSetSchema x);

    void endVisit(DB2AlterTableSetNewTableSpace x);

    boolean visit(DB2AlterTableSetNewTableSpace x);

    void endVisit(DB2AlterTableSetWith x);

    boolean visit(DB2AlterTableSetWith x);

    void endVisit(DB2AlterTableAddColumn x);

    boolean visit(DB2AlterTableAddColumn x);

    /**
     * This overload takes the option type nested in DB2AlterTableSetWith, not DB2AlterTableSetWith
     * itself.
     */
    void endVisit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x);

    boolean visit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x);

    void endVisit(DB2AlterTableDropColumn x);

    boolean visit(DB2AlterTableDropColumn x);

    void endVisit(DB2AlterTableAlterColumn x);

    boolean visit(DB2AlterTableAlterColumn x);

    void endVisit(DB2AlterTableAlterColumnOptions x);

    boolean visit(DB2AlterTableAlterColumnOptions x);

    /**
     * This overload takes the option-value type nested in DB2AlterTableAlterColumnOptions, not the
     * options type itself.
     */
    void endVisit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x);

    boolean visit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x);

    void endVisit(DB2AlterTableAddConstraint x);

    boolean visit(DB2AlterTableAddConstraint x);

    void endVisit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x);

    boolean visit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x);

    /**
     * Only the parameter type matters here. The longer parameter names have no effect on which
     * method is called.
     */
    void endVisit(DB2AlterTableValidateConstraint alterTableValidateConstraint);

    boolean visit(DB2AlterTableValidateConstraint alterTableValidateConstraint);

    void endVisit(DB2AlterTableDropConstraint alterTableDropConstraint);

    boolean visit(DB2AlterTableDropConstraint alterTableDropConstraint);

    void endVisit(DB2AlterTableDisableEnabelTrigger x);

    boolean visit(DB2AlterTableDisableEnabelTrigger x);

    void endVisit(DB2AlterTableCluster x);

    boolean visit(DB2AlterTableCluster x);

    void endVisit(DB2AlterTableSetReset alterTableSetReset);

    boolean visit(DB2AlterTableSetReset x);

    /**
     * StorageParameter nested in DB2AlterTableSetReset is a different parameter type from
     * DB2StorageParameter, which is declared further down. Each has its own pair.
     */
    void endVisit(DB2AlterTableSetReset.StorageParameter storageParameter);

    boolean visit(DB2AlterTableSetReset.StorageParameter storageParameter);

    void endVisit(DB2AlterTableInheriteOrNotParentTable x);

    boolean visit(DB2AlterTableInheriteOrNotParentTable x);

    void endVisit(DB2AlterTableOf alterTableOf);

    boolean visit(DB2AlterTableOf alterTableOf);

    void endVisit(DB2AlterTableSetTableSpace alterTableSetTableSpace);

    boolean visit(DB2AlterTableSetTableSpace alterTableSetTableSpace);

    void endVisit(DB2CreateDatabaseStatement x);

    boolean visit(DB2CreateDatabaseStatement x);

    /**
     * DB2Constraint and each of its nested constraint kinds are separate overloads. A check,
     * unique, primary key or foreign key node reaches its own pair, not this one.
     */
    void endVisit(DB2Constraint x);

    boolean visit(DB2Constraint x);

    void endVisit(DB2Constraint.DB2ConstraintCheck x);

    boolean visit(DB2Constraint.DB2ConstraintCheck x);

    void endVisit(DB2Constraint.DB2Unique x);

    boolean visit(DB2Constraint.DB2Unique x);

    void endVisit(DB2Constraint.DB2PrimaryKey x);

    boolean visit(DB2Constraint.DB2PrimaryKey x);

    void endVisit(DB2Constraint.DB2ForeignKey x);

    boolean visit(DB2Constraint.DB2ForeignKey x);

    void endVisit(DB2OptionValue x);

    boolean visit(DB2OptionValue x);

    void endVisit(DB2StorageParameter x);

    boolean visit(DB2StorageParameter x);

    /**
     * The nested types DB2IndexParamaters and DB2Reference have pairs of their own, separate from
     * the constraint that holds them.
     */
    void endVisit(DB2Constraint.DB2IndexParamaters x);

    boolean visit(DB2Constraint.DB2IndexParamaters x);

    void endVisit(DB2Constraint.DB2Reference x);

    boolean visit(DB2Constraint.DB2Reference x);

    void endVisit(DB2ColumnDefinition x);

    boolean visit(DB2ColumnDefinition x);

    void endVisit(DB2CreateTableStatement x);

    boolean visit(DB2CreateTableStatement x);

    /**
     * DB2TableDistributedBy nested in DB2CreateTableStatement gets its own pair, apart from the
     * statement.
     */
    void endVisit(DB2CreateTableStatement.DB2TableDistributedBy x);

    boolean visit(DB2CreateTableStatement.DB2TableDistributedBy x);

    void endVisit(DB2SQLObjectCollection x);

    boolean visit(DB2SQLObjectCollection x);

    void endVisit(DB2SchemaTables x);

    boolean visit(DB2SchemaTables x);

    void endVisit(DB2GrantStatement x);

    boolean visit(DB2GrantStatement x);

    /**
     * From here through DB2CreateIndexStatement, this interface declares only visit for each type.
     * An endVisit call with one of these static types compiles only if some other overload accepts
     * the argument.
     */
    boolean visit(DB2AlterViewStatement x);

    boolean visit(DB2CreateSeqenceStatement x);

    boolean visit(DB2CreateTableSpaceStatement x);

    boolean visit(DB2CreateViewStatement x);

    /**
     * Only visit for DB2DropSequenceStatement is declared at this point. Its matching endVisit is
     * declared further down, next to the materialized view pair.
     */
    boolean visit(DB2DropSequenceStatement x);

    boolean visit(DB2SQLPartitionBy x);

    boolean visit(DB2SQLPartition x);

    boolean visit(DB2SQLIndexSpec x);

    boolean visit(DB2CreateIndexStatement x);

    void endVisit(DB2AlterSessionStatement x);

    boolean visit(DB2AlterSessionStatement x);

    void endVisit(DB2AlterSystemKillSessionStatement x);

    boolean visit(DB2AlterSystemKillSessionStatement x);

    void endVisit(DB2AlterTableSpaceStatement x);

    boolean visit(DB2AlterTableSpaceStatement x);

    void endVisit(DB2AlterTableModify x);

    boolean visit(DB2AlterTableModify x);

    void endVisit(DB2CreateUserStatement x);

    boolean visit(DB2CreateUserStatement x);

    void endVisit(DB2AlterUserStatement x);

    boolean visit(DB2AlterUserStatement x);


    void endVisit(DB2CommonStatement x);

    boolean visit(DB2CommonStatement x);

    void endVisit(DB2CreateGroupStatement x);

    boolean visit(DB2CreateGroupStatement x);

    void endVisit(DB2AlterGroupStatement x);

    boolean visit(DB2AlterGroupStatement x);

    void endVisit(DB2CreateMaterializedViewStatement x);

    boolean visit(DB2CreateMaterializedViewStatement x);

    /**
     * This pairs with visit(DB2DropSequenceStatement) declared above. Both must be kept, or
     * removed, together.
     */
    void endVisit(DB2DropSequenceStatement x);

    void endVisit(DB2CreateSynonymStatement x);
    
    boolean visit(DB2CreateSynonymStatement x);
    
    void endVisit(DB2AlterSynonymStatement x);
    
    boolean visit(DB2AlterSynonymStatement x);

    void endVisit(DB2CreateRoleStatement x);
    
    boolean visit(DB2CreateRoleStatement x);
    
    void endVisit(DB2AlterRoleStatement x);
    
    boolean visit(DB2AlterRoleStatement x);

    void endVisit(DB2CreateTableAsStatement x);
    
    boolean visit(DB2CreateTableAsStatement x);
    
    void endVisit(DB2RevokeStatement x);
    
    boolean visit(DB2RevokeStatement x);

    
    
 // database trigger
    void endVisit(DB2CreateTriggerStatement x);
    
    boolean visit(DB2CreateTriggerStatement x);
    
    void endVisit(DB2AlterTriggerStatement x);
    
    boolean visit(DB2AlterTriggerStatement x);
    
    void endVisit(DB2DropTriggerStatement x);
    
    boolean visit(DB2DropTriggerStatement x);
    
    
    
    void endVisit(DB2SetTransactionStatement x);
    
    boolean visit(DB2SetTransactionStatement x);
    
    void endVisit(DB2SetSessionStatement x);
    
    boolean visit(DB2SetSessionStatement x);
    
    void endVisit(DB2DropSessionStatement x);
    
    boolean visit(DB2DropSessionStatement x);
    
    void endVisit(DB2SetConnectionStatement x);
    
    boolean visit(DB2SetConnectionStatement x);
    
    void endVisit(DB2DropConnectionStatement x);
    
    boolean visit(DB2DropConnectionStatement x);
    
    
    void endVisit(DB2LockTableStatement x);
    
    boolean visit(DB2LockTableStatement x);
    
    void endVisit(DB2CurrentTimeExpr x);
    
    boolean visit(DB2CurrentTimeExpr x);

}
