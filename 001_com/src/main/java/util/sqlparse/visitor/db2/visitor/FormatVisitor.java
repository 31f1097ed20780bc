/*
 * Walks parsed DB2 statements with a Druid visitor. perform hands each SQLStatement in the list to
 * accept(this), and Druid's dispatch then calls the visit overload that matches the node's type,
 * followed by the matching endVisit. Every visit overload declared in this class returns false
 * without reading its node, and every endVisit declared here has an empty body. So for DB2 node
 * types, these overloads neither act on the node nor let traversal reach its children. All work
 * happens on the call stack of accept, and no call order is needed beyond passing the statement
 * list to perform.
 */
package util.sqlparse.visitor.db2.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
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
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Takes its superclass from Formater and its contract from DB2ASTVisitor. Druid's DB2 node classes
 * check for that interface when dispatching, so they route to the typed DB2 overloads below and
 * not to generic SQL ones.
 */
public class FormatVisitor extends Formater implements DB2ASTVisitor {

	private boolean debug = false;

	/**
	 * A null or empty list returns at once with no visit calls. Otherwise statements are visited
	 * one at a time, in list order. A visit returning false only ends the walk below that
	 * statement, not the loop, so a list of three statements still gets three top-level
	 * dispatches.
	 */
	public void perform(List<SQLStatement> list){
		if(list == null || list.size() == 0) return ;
			
		for (SQLStatement sqlStatement : list) {
			sqlStatement.accept(this);
		}
	}
	
	/**
	 * Druid calls endVisit after visit whether or not visit returned true, so this runs for every
	 * dispatched query block. Its empty body adds nothing after the skipped children.
	 */
	@Override
	public void endVisit(DB2SelectQueryBlock x) {
	}

	/**
	 * Returning false tells Druid's accept not to walk this block's children. The select items,
	 * FROM and WHERE parts under it therefore reach no visit overload through this block.
	 */
	@Override
	public boolean visit(DB2SelectQueryBlock x) {
		return false;
	}

	/**
	 * FetchClause is a nested type of DB2SelectQueryBlock with its own overload pair. Both
	 * overloads are no-ops.
	 */
	@Override
	public void endVisit(DB2SelectQueryBlock.FetchClause x) {
	}

	/**
	 * Returning false also skips whatever child nodes the clause holds, so none of them is
	 * dispatched from here.
	 */
	@Override
	public boolean visit(DB2SelectQueryBlock.FetchClause x) {
		return false;
	}

	@Override
	public void endVisit(DB2SelectQueryBlock.ForClause x) {
	}

	/**
	 * The ForClause nested type follows the same rule: no work on entry and no descent into its
	 * children.
	 */
	@Override
	public boolean visit(DB2SelectQueryBlock.ForClause x) {
		return false;
	}

	@Override
	public void endVisit(DB2DeleteStatement x) {
	}

	/**
	 * Because visit returns false, none of the delete statement's child nodes are walked.
	 * Overloads such as the table-source ones further down are not reached from a delete through
	 * this path.
	 */
	@Override
	public boolean visit(DB2DeleteStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2InsertStatement x) {
	}

	/**
	 * Same rule for inserts: the statement is left unread, and its children never reach this
	 * visitor from here.
	 */
	@Override
	public boolean visit(DB2InsertStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2SelectStatement x) {
	}

	/**
	 * The query block overloads above are reached through a select statement only when this
	 * returns true. As written, visit(DB2SelectQueryBlock) runs only if accept is called on the
	 * block itself.
	 */
	@Override
	public boolean visit(DB2SelectStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2UpdateStatement x) {
	}

	/**
	 * Update statements are skipped like deletes: no child node is dispatched below this call.
	 */
	@Override
	public boolean visit(DB2UpdateStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2FunctionTableSource x) {
	}

	/**
	 * Function table sources get a no-op pair, and returning false keeps any call arguments under
	 * them from being visited.
	 */
	@Override
	public boolean visit(DB2FunctionTableSource x) {
		return false;
	}

	@Override
	public void endVisit(DB2TypeCastExpr x) {
	}

	/**
	 * Every expression overload from here down to the line-segments type follows one rule: visit
	 * returns false, so an expression's operands are never dispatched. An expression nested inside
	 * a statement skipped above never reaches these overloads during perform.
	 */
	@Override
	public boolean visit(DB2TypeCastExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2ExtractExpr x) {
	}

	/**
	 * Extract expressions are entered and left with no output and no descent into their operands.
	 */
	@Override
	public boolean visit(DB2ExtractExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2BoxExpr x) {
	}

	/**
	 * The box, point, MAC address, inet, CIDR, polygon, circle and line-segment overloads that
	 * follow are all no-op pairs of the same shape.
	 */
	@Override
	public boolean visit(DB2BoxExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2PointExpr x) {
	}

	@Override
	public boolean visit(DB2PointExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2MacAddrExpr x) {
	}

	@Override
	public boolean visit(DB2MacAddrExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2InetExpr x) {
	}

	@Override
	public boolean visit(DB2InetExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2CidrExpr x) {
	}

	@Override
	public boolean visit(DB2CidrExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2PolygonExpr x) {
	}

	@Override
	public boolean visit(DB2PolygonExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2CircleExpr x) {
	}

	@Override
	public boolean visit(DB2CircleExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2LineSegmentsExpr x) {
	}

	@Override
	public boolean visit(DB2LineSegmentsExpr x) {
		return false;
	}

	/**
	 * The show, start-transaction and connect-to statement pairs do nothing. Each visit returns
	 * false, so their children are not walked.
	 */
	@Override
	public void endVisit(DB2ShowStatement x) {
	}

	@Override
	public boolean visit(DB2ShowStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2StartTransactionStatement x) {
	}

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
	 * The schema statement overloads for create, drop and alter all return false without reading
	 * the node.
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

	/**
	 * The body is empty; the blank line inside it has no effect.
	 */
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
	 * Table source overloads from here to the rows-from type skip their nodes. A subquery table
	 * source returning false means the query inside it is never dispatched from here.
	 */
	@Override
	public boolean visit(DB2MethodInvokeTableSource x) {
		return false;
	}

	@Override
	public void endVisit(DB2ExprTableSource x) {
	}

	@Override
	public boolean visit(DB2ExprTableSource x) {
		return false;
	}

	@Override
	public void endVisit(DB2SubqueryTableSource x) {
	}

	@Override
	public boolean visit(DB2SubqueryTableSource x) {
		return false;
	}

	@Override
	public void endVisit(DB2ValuesTableSource x) {
	}

	/**
	 * For a values table source, returning false keeps Druid from reaching its rows, so
	 * visit(ValueRow) below runs only when accept is called on a row directly.
	 */
	@Override
	public boolean visit(DB2ValuesTableSource x) {
		return false;
	}

	@Override
	public void endVisit(DB2ValuesTableSource.ValueRow x) {
	}

	/**
	 * ValueRow is a nested type of DB2ValuesTableSource; its pair does nothing.
	 */
	@Override
	public boolean visit(DB2ValuesTableSource.ValueRow x) {
		return false;
	}

	@Override
	public void endVisit(DB2SelectQueryBlock.ForClauses x) {
	}

	/**
	 * ForClauses, a nested type of DB2SelectQueryBlock, is skipped the same way as the single
	 * ForClause overloads above.
	 */
	@Override
	public boolean visit(DB2SelectQueryBlock.ForClauses x) {
		return false;
	}

	@Override
	public void endVisit(DB2ColumnSimpleDefinitionExpr x) {
	}

	/**
	 * Column simple definition expressions are entered without reading the node, and their
	 * children are not walked.
	 */
	@Override
	public boolean visit(DB2ColumnSimpleDefinitionExpr x) {
		return false;
	}

	@Override
	public void endVisit(DB2RowsFromTableSource x) {
	}

	@Override
	public boolean visit(DB2RowsFromTableSource x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterDatabaseStatement x) {
	}

	/**
	 * The alter database, index and sequence statements each return false, so their option or
	 * argument nodes stay unvisited.
	 */
	@Override
	public boolean visit(DB2AlterDatabaseStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterIndexStatement x) {
	}

	@Override
	public boolean visit(DB2AlterIndexStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterSequenceStatement x) {
	}

	@Override
	public boolean visit(DB2AlterSequenceStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableStatement x) {
	}

	/**
	 * For alter table, returning false stops Druid from walking this statement's children. Any
	 * child nodes it holds are not dispatched from this call to the alter-table item overloads
	 * below.
	 */
	@Override
	public boolean visit(DB2AlterTableStatement x) {
		return false;
	}

	/**
	 * The alter-table item overloads from here to DB2AlterTableSetTableSpace all have empty
	 * endVisit bodies and visit methods that return false.
	 */
	@Override
	public void endVisit(DB2AlterTableRenameColumn x) {
	}

	@Override
	public boolean visit(DB2AlterTableRenameColumn x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableRenameConstraint x) {
	}

	@Override
	public boolean visit(DB2AlterTableRenameConstraint x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableRenameTo x) {
	}

	@Override
	public boolean visit(DB2AlterTableRenameTo x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSetSchema x) {
	}

	@Override
	public boolean visit(DB2AlterTableSetSchema x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSetNewTableSpace x) {
	}

	@Override
	public boolean visit(DB2AlterTableSetNewTableSpace x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSetWith x) {
	}

	@Override
	public boolean visit(DB2AlterTableSetWith x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableAddColumn x) {
	}

	@Override
	public boolean visit(DB2AlterTableAddColumn x) {
		return false;
	}

	/**
	 * DB2AlterTableDistributeByOption is nested in DB2AlterTableSetWith, and it has its own no-op
	 * pair alongside the outer type's pair above.
	 */
	@Override
	public void endVisit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {
	}

	@Override
	public boolean visit(DB2AlterTableSetWith.DB2AlterTableDistributeByOption x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableDropColumn x) {
	}

	@Override
	public boolean visit(DB2AlterTableDropColumn x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableAlterColumn x) {
	}

	@Override
	public boolean visit(DB2AlterTableAlterColumn x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableAlterColumnOptions x) {
	}

	@Override
	public boolean visit(DB2AlterTableAlterColumnOptions x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {
	}

	/**
	 * DB2AlterTableAlterColumnOptionValue, nested in DB2AlterTableAlterColumnOptions, is skipped
	 * just like its enclosing type.
	 */
	@Override
	public boolean visit(DB2AlterTableAlterColumnOptions.DB2AlterTableAlterColumnOptionValue x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableAddConstraint x) {
	}

	@Override
	public boolean visit(DB2AlterTableAddConstraint x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {
	}

	/**
	 * The using-index form, nested in DB2AlterTableAddConstraint, gets a separate overload pair
	 * that also does nothing.
	 */
	@Override
	public boolean visit(DB2AlterTableAddConstraint.DB2AlterTableAddConstraintUsingIndex x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableValidateConstraint x) {
	}

	@Override
	public boolean visit(DB2AlterTableValidateConstraint x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableDropConstraint x) {
	}

	@Override
	public boolean visit(DB2AlterTableDropConstraint x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableDisableEnabelTrigger x) {
	}

	@Override
	public boolean visit(DB2AlterTableDisableEnabelTrigger x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableCluster x) {
	}

	@Override
	public boolean visit(DB2AlterTableCluster x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSetReset x) {
	}

	@Override
	public boolean visit(DB2AlterTableSetReset x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSetReset.StorageParameter x) {
	}

	/**
	 * StorageParameter, nested in DB2AlterTableSetReset, is a different type from the top-level
	 * DB2StorageParameter handled further down. Each has its own overload, and Java picks between
	 * them by static parameter type.
	 */
	@Override
	public boolean visit(DB2AlterTableSetReset.StorageParameter x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableInheriteOrNotParentTable x) {
	}

	@Override
	public boolean visit(DB2AlterTableInheriteOrNotParentTable x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableOf x) {
	}

	@Override
	public boolean visit(DB2AlterTableOf x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSetTableSpace x) {
	}

	@Override
	public boolean visit(DB2AlterTableSetTableSpace x) {
		return false;
	}

	@Override
	public void endVisit(DB2CreateDatabaseStatement x) {
	}

	/**
	 * Create database statements are left unread, and their child nodes are not walked.
	 */
	@Override
	public boolean visit(DB2CreateDatabaseStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint x) {
	}

	/**
	 * DB2Constraint and its nested check, unique, primary key, foreign key, index-parameter and
	 * reference types each have a pair. Every visit returns false, so a constraint's column lists
	 * are never dispatched from here.
	 */
	@Override
	public boolean visit(DB2Constraint x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint.DB2ConstraintCheck x) {
	}

	@Override
	public boolean visit(DB2Constraint.DB2ConstraintCheck x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint.DB2Unique x) {
	}

	@Override
	public boolean visit(DB2Constraint.DB2Unique x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint.DB2PrimaryKey x) {
	}

	@Override
	public boolean visit(DB2Constraint.DB2PrimaryKey x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint.DB2ForeignKey x) {
	}

	@Override
	public boolean visit(DB2Constraint.DB2ForeignKey x) {
		return false;
	}

	@Override
	public void endVisit(DB2OptionValue x) {
	}

	/**
	 * Option values are entered with no action, and no child of the value is visited.
	 */
	@Override
	public boolean visit(DB2OptionValue x) {
		return false;
	}

	@Override
	public void endVisit(DB2StorageParameter x) {
	}

	/**
	 * This is the top-level DB2StorageParameter, distinct from the nested StorageParameter above.
	 * It has the same no-op behavior.
	 */
	@Override
	public boolean visit(DB2StorageParameter x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint.DB2IndexParamaters x) {
	}

	@Override
	public boolean visit(DB2Constraint.DB2IndexParamaters x) {
		return false;
	}

	@Override
	public void endVisit(DB2Constraint.DB2Reference x) {
	}

	@Override
	public boolean visit(DB2Constraint.DB2Reference x) {
		return false;
	}

	@Override
	public void endVisit(DB2ColumnDefinition x) {
	}

	/**
	 * Column definitions return false, so their type and default expressions are not walked from
	 * here.
	 */
	@Override
	public boolean visit(DB2ColumnDefinition x) {
		return false;
	}

	@Override
	public void endVisit(DB2CreateTableStatement x) {
	}

	/**
	 * Create table statements skip their children. Column definitions and constraints inside them
	 * therefore reach the overloads above only through a direct accept call.
	 */
	@Override
	public boolean visit(DB2CreateTableStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2CreateTableStatement.DB2TableDistributedBy x) {
	}

	/**
	 * DB2TableDistributedBy, nested in DB2CreateTableStatement, is skipped like its enclosing
	 * type.
	 */
	@Override
	public boolean visit(DB2CreateTableStatement.DB2TableDistributedBy x) {
		return false;
	}

	@Override
	public void endVisit(DB2SQLObjectCollection x) {
	}

	/**
	 * Object collection and schema-tables nodes are both no-op pairs that return false.
	 */
	@Override
	public boolean visit(DB2SQLObjectCollection x) {
		return false;
	}

	@Override
	public void endVisit(DB2SchemaTables x) {
	}

	@Override
	public boolean visit(DB2SchemaTables x) {
		return false;
	}

	@Override
	public void endVisit(DB2GrantStatement x) {
	}

	/**
	 * Grant statements are left unread; the paired revoke overloads are further down.
	 */
	@Override
	public boolean visit(DB2GrantStatement x) {
		return false;
	}

	/**
	 * This class declares no endVisit for DB2AlterViewStatement. Of the nine visit overloads from
	 * here to visit(DB2CreateIndexStatement), only the DB2DropSequenceStatement one has an
	 * endVisit partner in this class, and that partner is declared further down.
	 */
	@Override
	public boolean visit(DB2AlterViewStatement x) {
		return false;
	}

	@Override
	public boolean visit(DB2CreateSeqenceStatement x) {
		return false;
	}

	@Override
	public boolean visit(DB2CreateTableSpaceStatement x) {
		return false;
	}

	@Override
	public boolean visit(DB2CreateViewStatement x) {
		return false;
	}

	@Override
	public boolean visit(DB2DropSequenceStatement x) {
		return false;
	}

	/**
	 * The partition-by, partition and index-spec nodes return false, so their partition bounds or
	 * indexed columns are not visited.
	 */
	@Override
	public boolean visit(DB2SQLPartitionBy x) {
		return false;
	}

	@Override
	public boolean visit(DB2SQLPartition x) {
		return false;
	}

	@Override
	public boolean visit(DB2SQLIndexSpec x) {
		return false;
	}

	/**
	 * Create index statements are skipped without descending into their columns or options.
	 */
	@Override
	public boolean visit(DB2CreateIndexStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterSessionStatement x) {
	}

	/**
	 * The alter session and kill session statements are entered with no action and no descent.
	 */
	@Override
	public boolean visit(DB2AlterSessionStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterSystemKillSessionStatement x) {
	}

	@Override
	public boolean visit(DB2AlterSystemKillSessionStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableSpaceStatement x) {
	}

	/**
	 * Alter tablespace statements return false, the same as create tablespace above.
	 */
	@Override
	public boolean visit(DB2AlterTableSpaceStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2AlterTableModify x) {
	}

	/**
	 * The modify item for alter table is a no-op pair, and like the other alter-table items it is
	 * not reached through the alter statement during perform.
	 */
	@Override
	public boolean visit(DB2AlterTableModify x) {
		return false;
	}

	@Override
	public void endVisit(DB2CreateUserStatement x) {
	}

	/**
	 * The create user and alter user statements are both skipped, with no child dispatch.
	 */
	@Override
	public boolean visit(DB2CreateUserStatement x) {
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

	/**
	 * DB2CommonStatement gets the same no-op handling as the specific statement types.
	 */
	@Override
	public boolean visit(DB2CommonStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2CreateGroupStatement x) {
	}

	/**
	 * The create group and alter group statements each return false without reading the node.
	 */
	@Override
	public boolean visit(DB2CreateGroupStatement x) {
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

	/**
	 * Materialized view creation returns false, so any query inside it is not walked from here.
	 */
	@Override
	public boolean visit(DB2CreateMaterializedViewStatement x) {
		return false;
	}

	/**
	 * This is the partner of visit(DB2DropSequenceStatement) declared earlier. Java resolves
	 * overloads by parameter type, so its place in the file has no effect on dispatch.
	 */
	@Override
	public void endVisit(DB2DropSequenceStatement x) {
	}

	@Override
	public void endVisit(DB2CreateSynonymStatement x) {
	}

	/**
	 * The create synonym and alter synonym overload pairs do nothing and skip their children.
	 */
	@Override
	public boolean visit(DB2CreateSynonymStatement x) {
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

	/**
	 * The create role and alter role statements are entered and left without action.
	 */
	@Override
	public boolean visit(DB2CreateRoleStatement x) {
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

	/**
	 * For create-table-as, returning false means the source query is not dispatched through this
	 * visitor.
	 */
	@Override
	public boolean visit(DB2CreateTableAsStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2RevokeStatement x) {
	}

	/**
	 * Revoke statements mirror the grant overloads above: empty endVisit, and a visit that returns
	 * false.
	 */
	@Override
	public boolean visit(DB2RevokeStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2CreateTriggerStatement x) {
	}

	/**
	 * The trigger statements for create, alter and drop are all skipped, and no trigger body or
	 * condition is walked.
	 */
	@Override
	public boolean visit(DB2CreateTriggerStatement x) {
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

	/**
	 * The set transaction, set session, drop session, set connection and drop connection pairs
	 * that follow are all no-ops that return false.
	 */
	@Override
	public boolean visit(DB2SetTransactionStatement x) {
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

	/**
	 * Lock table statements are left unread, and their table references are not visited.
	 */
	@Override
	public boolean visit(DB2LockTableStatement x) {
		return false;
	}

	@Override
	public void endVisit(DB2CurrentTimeExpr x) {
	}

	/**
	 * Current-time expressions have no operands to walk in practice here, since returning false
	 * ends the visit at this node either way.
	 */
	@Override
	public boolean visit(DB2CurrentTimeExpr x) {
		return false;
	}
}
