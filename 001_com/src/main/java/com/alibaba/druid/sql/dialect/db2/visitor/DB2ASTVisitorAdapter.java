/*
 * Supplies a do-nothing visitor for DB2 syntax trees that subclasses extend, overriding only the
 * node types they need. Every endVisit here has an empty body and every visit returns a constant,
 * so the class holds no state and imposes no call order of its own. The constant decides descent:
 * true lets a traversal go on into the node's children, while false stops it at that node.
 * Queries, DML, table sources, constraints, most expressions and most ALTER TABLE actions return
 * true. Schema, user, group, role, synonym, trigger, session, connection, lock and several other
 * statements, plus the current-time expression, return false.
 */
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
import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

/**
 * Extending SQLASTVisitorAdapter gives defaults for the dialect-neutral nodes too, so one subclass
 * of this class can walk a mixed tree while overriding only the DB2 hooks it needs.
 */
public class DB2ASTVisitorAdapter extends SQLASTVisitorAdapter implements DB2ASTVisitor {

    /**
     * Empty hook that runs after the query block's children are walked; a subclass that pushes
     * state in visit should pop it here, or the state leaks into sibling blocks.
     */
    public void endVisit(DB2SelectQueryBlock x) {

    }

    /**
     * Returns true so the block's child nodes are walked. A subclass returning false would hide
     * everything nested under this block from every other visit method.
     */
    public boolean visit(DB2SelectQueryBlock x) {
        return true;
    }

    /**
     * Override together with the matching visit when state must be kept balanced across the fetch
     * clause.
     */
    public void endVisit(DB2SelectQueryBlock.FetchClause fetch) {

    }

    /**
     * True keeps any child of the fetch clause reachable for subclasses that only override
     * expression visits.
     */
    public boolean visit(DB2SelectQueryBlock.FetchClause fetch) {
        return true;
    }

    public void endVisit(DB2SelectQueryBlock.ForClause forClause) {

    }

    /**
     * True, so the FOR clause's children are walked like those of any other clause of the block.
     */
    public boolean visit(DB2SelectQueryBlock.ForClause forClause) {
        return true;
    }

    public void endVisit(DB2DeleteStatement x) {

    }

    /**
     * True: the DELETE's children, such as its table source and conditions, are handed on to their
     * own visit methods.
     */
    public boolean visit(DB2DeleteStatement x) {
        return true;
    }

    public void endVisit(DB2InsertStatement x) {

    }

    /**
     * Returning true lets the INSERT's target and its value or query children be walked.
     */
    public boolean visit(DB2InsertStatement x) {
        return true;
    }

    public void endVisit(DB2SelectStatement x) {

    }

    /**
     * True, so a traversal starting at the statement reaches the query block and from there its
     * clauses.
     */
    public boolean visit(DB2SelectStatement astNode) {
        return true;
    }

    public void endVisit(DB2UpdateStatement x) {

    }

    /**
     * True, so the assignments and any conditions under the UPDATE are walked in turn.
     */
    public boolean visit(DB2UpdateStatement x) {
        return true;
    }

    public void endVisit(DB2FunctionTableSource x) {

    }

    /**
     * Returns true so the arguments under a function used as a table source are visited.
     */
    public boolean visit(DB2FunctionTableSource x) {
        return true;
    }

    /**
     * True: the operand being cast is walked, so a column reference inside a cast is still seen.
     */
    public boolean visit(DB2TypeCastExpr x) {
        return true;
    }

    /**
     * Runs after the cast operand has been walked; empty here.
     */
    public void endVisit(DB2TypeCastExpr x) {
    }

    public void endVisit(DB2ExtractExpr x) {

    }

    /**
     * True lets the expression that a field is extracted from be visited.
     */
    public boolean visit(DB2ExtractExpr x) {
        return true;
    }

    public void endVisit(DB2BoxExpr originalExpr) {

    }

    /**
     * Geometric literal nodes from here down all return true, so any child expressions they hold
     * are walked.
     */
    public boolean visit(DB2BoxExpr x) {
        return true;
    }

    public void endVisit(DB2PointExpr originalExpr) {

    }

    public boolean visit(DB2PointExpr x) {
        return true;
    }

    public void endVisit(DB2MacAddrExpr originalExpr) {

    }

    public boolean visit(DB2MacAddrExpr x) {
        return true;
    }

    public void endVisit(DB2InetExpr originalExpr) {

    }

    public boolean visit(DB2InetExpr x) {
        return true;
    }

    public void endVisit(DB2CidrExpr originalExpr) {

    }

    /**
     * Same pattern as the network-address nodes above: true descends, and the matching endVisit is
     * empty.
     */
    public boolean visit(DB2CidrExpr x) {
        return true;
    }

    public void endVisit(DB2PolygonExpr originalExpr) {

    }

    public boolean visit(DB2PolygonExpr x) {
        return true;
    }

    public void endVisit(DB2CircleExpr originalExpr) {

    }

    public boolean visit(DB2CircleExpr x) {
        return true;
    }

    public void endVisit(DB2LineSegmentsExpr originalExpr) {

    }

    /**
     * True, so points or expressions held by the line-segment node are reached.
     */
    public boolean visit(DB2LineSegmentsExpr x) {
        return true;
    }

    public void endVisit(DB2ShowStatement x) {

    }

    /**
     * Returns true; a SHOW statement's children, if any, are walked.
     */
    public boolean visit(DB2ShowStatement x) {
        return true;
    }

    /**
     * True, so options under the transaction start are walked before the empty endVisit below
     * runs.
     */
    public boolean visit(DB2StartTransactionStatement x) {
        return true;
    }

    public void endVisit(DB2StartTransactionStatement x) {

    }

    /**
     * True lets the connection target and its child nodes be visited.
     */
    public boolean visit(DB2ConnectToStatement x) {
        return true;
    }

    public void endVisit(DB2ConnectToStatement x) {

    }

    /**
     * Returns false, so a traversal stops at CREATE SCHEMA and none of its children reach any
     * visit method; a subclass needing them must override this to return true.
     */
    public boolean visit(DB2CreateSchemaStatement x) {
        return false;
    }

    public void endVisit(DB2CreateSchemaStatement x) {

    }

    /**
     * False, like the CREATE form: children of DROP SCHEMA are skipped unless a subclass overrides
     * this.
     */
    public boolean visit(DB2DropSchemaStatement x) {
        return false;
    }

    public void endVisit(DB2DropSchemaStatement x) {

    }

    /**
     * False as well, so all three schema statements are opaque to a default traversal.
     */
    public boolean visit(DB2AlterSchemaStatement x) {
        return false;
    }

    public void endVisit(DB2AlterSchemaStatement x) {

    }

    /**
     * True: the method call and its arguments used as a table source are walked.
     */
    public boolean visit(DB2MethodInvokeTableSource x) {
        return true;
    }

    public void endVisit(DB2MethodInvokeTableSource x) {

    }

    /**
     * Returns true so the expression naming the table, and anything hung off it, is visited; most
     * table references pass through here.
     */
    public boolean visit(DB2ExprTableSource x) {
        return true;
    }

    public void endVisit(DB2ExprTableSource x) {

    }

    /**
     * True is what lets a traversal reach the query nested inside a subquery table source.
     */
    public boolean visit(DB2SubqueryTableSource x) {
        return true;
    }

    public void endVisit(DB2SubqueryTableSource x) {

    }

    /**
     * True, so each row of a VALUES table source is handed to the ValueRow visit below.
     */
    public boolean visit(DB2ValuesTableSource x) {
        return true;
    }

    public void endVisit(DB2ValuesTableSource x) {

    }

    /**
     * Runs after one row's values have been walked; empty, so rows carry no per-row bookkeeping
     * here.
     */
    public void endVisit(DB2ValuesTableSource.ValueRow x) {

    }

    /**
     * True, so the expressions in each VALUES row are visited one by one.
     */
    public boolean visit(DB2ValuesTableSource.ValueRow x) {
        return true;
    }

    public void endVisit(DB2SelectQueryBlock.ForClauses x) {

    }

    /**
     * True; each FOR clause inside the collection is then passed to the single-clause visit above.
     */
    public boolean visit(DB2SelectQueryBlock.ForClauses x) {
        return true;
    }

    public void endVisit(DB2ColumnSimpleDefinitionExpr x) {

    }

    /**
     * True so the name and type parts of a simple column definition are walked.
     */
    public boolean visit(DB2ColumnSimpleDefinitionExpr x) {
        return true;
    }

    public void endVisit(DB2RowsFromTableSource x) {

    }

    /**
     * True, so every function listed in a ROWS FROM source is visited.
     */
    public boolean visit(DB2RowsFromTableSource x) {
        return true;
    }

    public void endVisit(DB2AlterDatabaseStatement x) {

    }

    /**
     * The ALTER DATABASE, INDEX and SEQUENCE visits all return true, so their options are walked.
     */
    public boolean visit(DB2AlterDatabaseStatement x) {
        return true;
    }

    public void endVisit(DB2AlterIndexStatement x) {

    }

    public boolean visit(DB2AlterIndexStatement x) {
        return true;
    }

    public void endVisit(DB2AlterSequenceStatement x) {

    }

    public boolean visit(DB2AlterSequenceStatement x) {
        return true;
    }

    public void endVisit(DB2AlterTableStatement x) {

    }

    /**
     * True is required for any of the ALTER TABLE action visits below to fire, since they sit
     * under this statement.
     */
    public boolean visit(DB2AlterTableStatement x) {
        return true;
    }

    /**
     * Rename, set-schema and tablespace actions below all descend; only the modify action near the
     * end stops.
     */
    public void endVisit(DB2AlterTableRenameColumn x) {

    }

    public boolean visit(DB2AlterTableRenameColumn x) {
        return true;
    }

    public void endVisit(DB2AlterTableRenameConstraint x) {

    }

    public boolean visit(DB2AlterTableRenameConstraint x) {
        return true;
    }

    public void endVisit(DB2AlterTableRenameTo x) {

    }

    public boolean visit(DB2AlterTableRenameTo x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetSchema x) {

    }

    public boolean visit(DB2AlterTableSetSchema x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetNewTableSpace x) {

    }

    public boolean visit(DB2AlterTableSetNewTableSpace x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetWith x) {

    }

    /**
     * True, so options under SET WITH, including the distribute-by option below, are reached.
     */
    public boolean visit(DB2AlterTableSetWith x) {
        return true;
    }

    public void endVisit(DB2AlterTableAddColumn x) {

    }

    public boolean visit(DB2AlterTableAddColumn x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {

    }

    /**
     * True lets the columns or expressions of the distribute-by option be visited.
     */
    public boolean visit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {
        return true;
    }

    public void endVisit(DB2AlterTableDropColumn x) {

    }

    public boolean visit(DB2AlterTableDropColumn x) {
        return true;
    }

    public void endVisit(DB2AlterTableAlterColumn x) {

    }

    public boolean visit(DB2AlterTableAlterColumn x) {
        return true;
    }

    public void endVisit(DB2AlterTableAlterColumnOptions x) {

    }

    public boolean visit(DB2AlterTableAlterColumnOptions x) {
        return true;
    }

    public void endVisit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {

    }

    /**
     * True, so each single option value inside an alter-column options node is walked.
     */
    public boolean visit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {
        return true;
    }

    public void endVisit(DB2AlterTableAddConstraint x) {

    }

    public boolean visit(DB2AlterTableAddConstraint x) {
        return true;
    }

    public void endVisit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {

    }

    /**
     * True: the index named by an add-constraint-using-index action is visited.
     */
    public boolean visit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {
        return true;
    }

    public void endVisit(DB2AlterTableValidateConstraint x) {

    }

    public boolean visit(DB2AlterTableValidateConstraint x) {
        return true;
    }

    public void endVisit(DB2AlterTableDropConstraint x) {

    }

    public boolean visit(DB2AlterTableDropConstraint x) {
        return true;
    }

    public void endVisit(DB2AlterTableDisableEnabelTrigger x) {

    }

    public boolean visit(DB2AlterTableDisableEnabelTrigger x) {
        return true;
    }

    public void endVisit(DB2AlterTableCluster x) {

    }

    public boolean visit(DB2AlterTableCluster x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetReset x) {

    }

    public boolean visit(DB2AlterTableSetReset x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetReset.StorageParameter x) {

    }

    /**
     * True, so each storage parameter under a SET or RESET action is walked.
     */
    public boolean visit(DB2AlterTableSetReset.StorageParameter x) {
        return true;
    }

    public void endVisit(DB2AlterTableInheriteOrNotParentTable x) {

    }

    public boolean visit(DB2AlterTableInheriteOrNotParentTable x) {
        return true;
    }

    public void endVisit(DB2AlterTableOf x) {

    }

    public boolean visit(DB2AlterTableOf x) {
        return true;
    }

    public void endVisit(DB2AlterTableSetTableSpace x) {

    }

    /**
     * Returns true like the other tablespace action; descent continues into its children.
     */
    public boolean visit(DB2AlterTableSetTableSpace x) {
        return true;
    }

    public void endVisit(DB2CreateDatabaseStatement x) {

    }

    public boolean visit(DB2CreateDatabaseStatement x) {
        return true;
    }

    public void endVisit(DB2Constraint x) {

    }

    /**
     * True for the general constraint and for each specific kind below, so column lists and check
     * expressions are walked.
     */
    public boolean visit(DB2Constraint x) {
        return true;
    }

    public void endVisit(DB2Constraint.DB2ConstraintCheck x) {

    }

    /**
     * True lets the check condition be visited, so column references inside it are seen.
     */
    public boolean visit(DB2Constraint.DB2ConstraintCheck x) {
        return true;
    }

    public void endVisit(DB2Constraint.DB2Unique x) {

    }

    public boolean visit(DB2Constraint.DB2Unique x) {
        return true;
    }

    public void endVisit(DB2Constraint.DB2PrimaryKey x) {

    }

    public boolean visit(DB2Constraint.DB2PrimaryKey x) {
        return true;
    }

    public void endVisit(DB2Constraint.DB2ForeignKey x) {

    }

    /**
     * True; the referencing columns and, through the reference visit below, the referenced table
     * are walked.
     */
    public boolean visit(DB2Constraint.DB2ForeignKey x) {
        return true;
    }

    public void endVisit(DB2OptionValue db2OptionValue) {

    }

    /**
     * True, so the value held by an option node is visited.
     */
    public boolean visit(DB2OptionValue db2OptionValue) {
        return true;
    }

    public void endVisit(DB2StorageParameter db2Storage) {

    }

    public boolean visit(DB2StorageParameter db2Storage) {
        return true;
    }


    public void endVisit(DB2Constraint.DB2IndexParamaters indexSpace) {

    }

    /**
     * True, so index parameters under a constraint are walked.
     */
    public boolean visit(DB2Constraint.DB2IndexParamaters indexSpace) {
        return true;
    }

    public void endVisit(DB2Constraint.DB2Reference references) {

    }

    public boolean visit(DB2Constraint.DB2Reference references) {
        return true;
    }

    public void endVisit(DB2ColumnDefinition columnDefinition) {

    }

    /**
     * Returns true so a column's type, default and constraints reach their own visit methods.
     */
    public boolean visit(DB2ColumnDefinition columnDefinition) {
        return true;
    }

    public void endVisit(final DB2CreateTableStatement x) {

    }

    /**
     * True is what lets column definitions, constraints and the distribution clause of CREATE
     * TABLE be visited.
     */
    public boolean visit(final DB2CreateTableStatement x) {
        return true;
    }

    public void endVisit(DB2CreateTableStatement.DB2TableDistributedBy x) {

    }

    /**
     * True, so the columns of the DISTRIBUTED BY clause are walked.
     */
    public boolean visit(DB2CreateTableStatement.DB2TableDistributedBy x) {
        return true;
    }


    public void endVisit(DB2SQLObjectCollection object) {

    }

    /**
     * True: each member of the object collection is visited in turn.
     */
    public boolean visit(DB2SQLObjectCollection object) {
        return true;
    }

    public void endVisit(DB2SchemaTables object) {

    }

    /**
     * True, so the tables listed under a schema node are walked.
     */
    public boolean visit(DB2SchemaTables object) {
        return true;
    }

    public void endVisit(DB2GrantStatement x) {

    }

    /**
     * GRANT returns true, while REVOKE further down returns false, so a default traversal sees
     * grant privileges and objects but not revoke ones.
     */
    public boolean visit(DB2GrantStatement x) {
        return true;
    }

    /**
     * The ALTER VIEW, CREATE SEQUENCE, CREATE TABLESPACE and CREATE VIEW visits from here all
     * return true, so their children are walked.
     */
    public boolean visit(DB2AlterViewStatement x) {
        return true;
    }

    public boolean visit(DB2CreateSeqenceStatement x) {
        return true;
    }

    public boolean visit(DB2CreateTableSpaceStatement x) {
        return true;
    }

    public boolean visit(DB2CreateViewStatement x) {
        return true;
    }

    /**
     * True, so a DROP SEQUENCE's children are walked before the empty endVisit for it further
     * down.
     */
    public boolean visit(DB2DropSequenceStatement x) {
        return true;
    }

    /**
     * Partition nodes and index specs return true, so partition bounds and indexed columns are
     * reachable.
     */
    public boolean visit(DB2SQLPartitionBy x) {
        return true;
    }

    public boolean visit(DB2SQLPartition x) {
        return true;
    }

    public boolean visit(DB2SQLIndexSpec x) {
        return true;
    }

    /**
     * True: the indexed table and columns under CREATE INDEX are walked.
     */
    public boolean visit(DB2CreateIndexStatement x) {
        return true;
    }

    public void endVisit(DB2AlterSessionStatement x) {

    }

    /**
     * True, so session settings under ALTER SESSION are visited.
     */
    public boolean visit(DB2AlterSessionStatement x) {
        return true;
    }

    public void endVisit(DB2AlterSystemKillSessionStatement x) {

    }

    /**
     * Returns true; the session identifiers under a kill-session statement are walked.
     */
    public boolean visit(DB2AlterSystemKillSessionStatement x) {
        return true;
    }

    public void endVisit(DB2AlterTableSpaceStatement x) {

    }

    /**
     * True, so the options under ALTER TABLESPACE are visited.
     */
    public boolean visit(DB2AlterTableSpaceStatement x) {
        return true;
    }

    /**
     * Empty; with visit returning false, any work for this action must happen here or in an
     * override of visit.
     */
    public void endVisit(DB2AlterTableModify x) {

    }

    /**
     * Unlike every other ALTER TABLE action here, this returns false: the enclosing statement is
     * walked, but the modify action's own children are not.
     */
    public boolean visit(DB2AlterTableModify x) {
        return false;
    }

    public void endVisit(DB2CreateUserStatement x) {

    }

    /**
     * From here to the end every visit returns false. For user statements this means names and
     * options under them reach no other visit method.
     */
    public boolean visit(DB2CreateUserStatement x) {
        return false;
    }

    public void endVisit(DB2AlterUserStatement x) {

    }

    public boolean visit(DB2AlterUserStatement x) {
        return false;
    }

    public void endVisit(DB2CommonStatement x) {

    }

    /**
     * False, so a generic DB2 statement node is treated as a leaf by default.
     */
    public boolean visit(DB2CommonStatement x) {
        return false;
    }

    public void endVisit(DB2CreateGroupStatement x) {

    }

    /**
     * Group statements return false; their members and options are skipped.
     */
    public boolean visit(DB2CreateGroupStatement x) {
        return false;
    }

    public void endVisit(DB2AlterGroupStatement x) {

    }

    public boolean visit(DB2AlterGroupStatement x) {
        return false;
    }

    public void endVisit(DB2CreateMaterializedViewStatement x) {

    }

    /**
     * False: the query behind a materialized view is not walked, unlike the true CREATE VIEW visit
     * above.
     */
    public boolean visit(DB2CreateMaterializedViewStatement x) {
        return false;
    }

    /**
     * Pairs with the DROP SEQUENCE visit near the CREATE statements, which returns true, so this
     * runs after that statement's children are walked.
     */
    public void endVisit(DB2DropSequenceStatement x) {

    }

    public void endVisit(DB2CreateSynonymStatement x) {

    }

    /**
     * Synonym statements return false, so the object a synonym points to is not visited by
     * default.
     */
    public boolean visit(DB2CreateSynonymStatement x) {
        return false;
    }

    public void endVisit(DB2AlterSynonymStatement x) {

    }

    public boolean visit(DB2AlterSynonymStatement x) {
        return false;
    }

    public void endVisit(DB2CreateRoleStatement x) {

    }

    /**
     * Role statements return false; role names and options are not walked.
     */
    public boolean visit(DB2CreateRoleStatement x) {
        return false;
    }

    public void endVisit(DB2AlterRoleStatement x) {

    }

    public boolean visit(DB2AlterRoleStatement x) {
        return false;
    }

    public void endVisit(DB2CreateTableAsStatement x) {

    }

    /**
     * False, so the source query of CREATE TABLE AS is skipped even though the plain CREATE TABLE
     * visit descends.
     */
    public boolean visit(DB2CreateTableAsStatement x) {
        return false;
    }

    public void endVisit(DB2RevokeStatement x) {

    }

    /**
     * False; revoked privileges and objects are not walked, which differs from the true GRANT
     * visit above.
     */
    public boolean visit(DB2RevokeStatement x) {
        return false;
    }

    public void endVisit(DB2CreateTriggerStatement x) {

    }

    /**
     * The three trigger statements return false, so a trigger's body and target table are not
     * visited.
     */
    public boolean visit(DB2CreateTriggerStatement x) {
        return false;
    }

    public void endVisit(DB2AlterTriggerStatement x) {

    }

    public boolean visit(DB2AlterTriggerStatement x) {
        return false;
    }

    public void endVisit(DB2DropTriggerStatement x) {

    }

    public boolean visit(DB2DropTriggerStatement x) {
        return false;
    }

    public void endVisit(DB2SetTransactionStatement x) {

    }

    /**
     * False: transaction settings are treated as a leaf.
     */
    public boolean visit(DB2SetTransactionStatement x) {
        return false;
    }

    public void endVisit(DB2SetSessionStatement x) {

    }

    /**
     * Session and connection statements from here return false; their options and names are not
     * walked.
     */
    public boolean visit(DB2SetSessionStatement x) {
        return false;
    }

    public void endVisit(DB2DropSessionStatement x) {

    }

    public boolean visit(DB2DropSessionStatement x) {
        return false;
    }

    public void endVisit(DB2SetConnectionStatement x) {

    }

    public boolean visit(DB2SetConnectionStatement x) {
        return false;
    }

    public void endVisit(DB2DropConnectionStatement x) {

    }

    public boolean visit(DB2DropConnectionStatement x) {
        return false;
    }

    public void endVisit(DB2LockTableStatement x) {

    }

    /**
     * False, so the locked table references are not passed to the table-source visits above.
     */
    public boolean visit(DB2LockTableStatement x) {
        return false;
    }

    /**
     * Empty; this is the only place a subclass sees the node when it leaves visit returning false.
     */
    public void endVisit(DB2CurrentTimeExpr x) {
        
    }

    /**
     * The only expression node here that returns false, so nothing nested inside the current-time
     * expression is visited.
     */
    public boolean visit(DB2CurrentTimeExpr x) {
        return false;
    }
}
