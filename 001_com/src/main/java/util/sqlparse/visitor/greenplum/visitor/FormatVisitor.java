/*
 * Walks parsed Greenplum statements with the druid visitor pattern, as a formatter built on
 * Formater. The entry point is perform, which hands this one visitor to each statement in list
 * order. Each statement then calls back the visit overload for its own node type. Every visit
 * override shown here returns false, so druid does not descend into that node's children, and
 * every endVisit override shown has an empty body. As a result, none of these overrides writes
 * output or changes state. Any formatting work has to be added inside these callbacks.
 */
package util.sqlparse.visitor.greenplum.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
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
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * 提供格式化
 */

public class FormatVisitor extends Formater implements GPASTVisitor {
	/**
	 * Set to false here and not read by any method in this class.
	 */
	private boolean debug=false;
	/**
	 * Formats a batch of statements by dispatching this visitor into each one. Statements are
	 * handled strictly in list order, so for [INSERT, SELECT] the insert's callbacks all finish
	 * before the select's begin. The same instance serves every statement, so anything the
	 * callbacks record is shared across the whole batch.
	 */
	public void perform(List<SQLStatement> statements) {
		// A null or empty list returns at once without touching the visitor. The size check only
		// runs when the list is non-null, because the || short-circuits. A null element inside a
		// non-empty list is not guarded and would throw NullPointerException at accept.
		if(statements==null ||statements.size()==0)
			return;
		for(SQLStatement statement:statements) {
			// accept makes the statement call back into this visitor, starting with the visit
			// overload that matches the statement's concrete type. Whether the node's children are
			// then visited depends on that overload's boolean result.
			statement.accept(this);
		}		
		
	}
	/**
	 * endVisit runs after a node's visit, and after its children if visit returned true. With the
	 * empty bodies used throughout this class, nothing happens on the way back out of a node.
	 */
	@Override
	public void endVisit(GPSelectQueryBlock x) {

	}
	/**
	 * Returning false tells druid not to traverse this query block's select list, FROM source,
	 * WHERE, grouping or ordering children. To format any of those, return true here or visit them
	 * explicitly.
	 */
	@Override
	public boolean visit(GPSelectQueryBlock x) {
		return false;
	}
	@Override
	public void endVisit(GPSelectQueryBlock.FetchClause x) {

	}
	@Override
	public boolean visit(GPSelectQueryBlock.FetchClause x) {
		// The fetch clause is only entered when its parent query block is descended into. Since
		// the query block visit above returns false, this callback is not reached through a select
		// query block.
		return false;
	}
	@Override
	public void endVisit(GPSelectQueryBlock.ForClause x) {

	}
	@Override
	public boolean visit(GPSelectQueryBlock.ForClause x) {
		// Same situation as the fetch clause: the FOR clause lives under the query block, whose
		// visit stops descent.
		return false;
	}
	@Override
	public void endVisit(GPDeleteStatement x) {

	}
	@Override
	public boolean visit(GPDeleteStatement x) {
		// A DELETE statement's target table and WHERE condition are children. The false return
		// keeps druid from visiting them, so only this top-level callback fires for a DELETE.
		return false;
	}
	@Override
	public void endVisit(GPInsertStatement x) {

	}
	@Override
	public boolean visit(GPInsertStatement x) {
		// An INSERT's target table, column list and values or subquery are not traversed because
		// this returns false. For one INSERT statement passed to perform, the only callbacks
		// reached are this visit and the empty endVisit above.
		return false;
	}
	@Override
	public void endVisit(GPSelectStatement x) {

	}
	@Override
	public boolean visit(GPSelectStatement x) {
		// The SELECT statement wraps a query block. Returning false means
		// visit(GPSelectQueryBlock) is never reached through a statement handed to perform.
		return false;
	}
	@Override
	public void endVisit(GPUpdateStatement x) {

	}
	@Override
	public boolean visit(GPUpdateStatement x) {
		// The SET assignments, table and WHERE of an UPDATE are children and are skipped for the
		// same reason.
		return false;
	}
	@Override
	public void endVisit(GPFunctionTableSource x) {

	}
	@Override
	public boolean visit(GPFunctionTableSource x) {
		// Table-source overloads like this one are reached only from a FROM clause, which is never
		// entered here because the statement and query block visits return false.
		return false;
	}
	@Override
	public void endVisit(GPTypeCastExpr x) {

	}
	@Override
	public boolean visit(GPTypeCastExpr x) {
		// Expression callbacks such as casts, EXTRACT, geometric types and network address types
		// all sit below statements. They stay unreachable from perform while every statement-level
		// visit returns false.
		return false;
	}
	@Override
	public void endVisit(GPExtractExpr x) {

	}
	@Override
	public boolean visit(GPExtractExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPBoxExpr x) {

	}
	@Override
	public boolean visit(GPBoxExpr x) {
		// The geometric literal nodes below (box, point, polygon, circle, line segments) follow
		// the same pattern. A true return would also walk any child expressions they hold.
		return false;
	}
	@Override
	public void endVisit(GPPointExpr x) {

	}
	@Override
	public boolean visit(GPPointExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPMacAddrExpr x) {

	}
	@Override
	public boolean visit(GPMacAddrExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPInetExpr x) {

	}
	@Override
	public boolean visit(GPInetExpr x) {
		// The inet and cidr address literal nodes are handled the same way. They produce nothing
		// whether reached or not.
		return false;
	}
	@Override
	public void endVisit(GPCidrExpr x) {

	}
	@Override
	public boolean visit(GPCidrExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPPolygonExpr x) {

	}
	@Override
	public boolean visit(GPPolygonExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPCircleExpr x) {

	}
	@Override
	public boolean visit(GPCircleExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPLineSegmentsExpr x) {

	}
	@Override
	public boolean visit(GPLineSegmentsExpr x) {
		return false;
	}
	@Override
	public void endVisit(GPShowStatement x) {

	}
	@Override
	public boolean visit(GPShowStatement x) {
		// SHOW, START TRANSACTION and CONNECT TO are top-level statements. perform therefore
		// reaches these visits directly, but each one stops immediately.
		return false;
	}
	@Override
	public void endVisit(GPStartTransactionStatement x) {

	}
	@Override
	public boolean visit(GPStartTransactionStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPConnectToStatement x) {

	}
	@Override
	public boolean visit(GPConnectToStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPCreateSchemaStatement x) {

	}
	@Override
	public boolean visit(GPCreateSchemaStatement x) {
		// The schema statements (create, drop, alter) reach their visit directly from perform.
		// Their names and options are not traversed.
		return false;
	}
	@Override
	public void endVisit(GPDropSchemaStatement x) {

	}
	@Override
	public boolean visit(GPDropSchemaStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterSchemaStatement x) {

	}
	@Override
	public boolean visit(GPAlterSchemaStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPMethodInvokeTableSource x) {

	}
	@Override
	public boolean visit(GPMethodInvokeTableSource x) {
		return false;
	}
	@Override
	public void endVisit(GPExprTableSource x) {

	}
	@Override
	public boolean visit(GPExprTableSource x) {
		// An expression table source holds a table name and alias. This is again only reachable
		// from inside a query, which is never entered.
		return false;
	}
	@Override
	public void endVisit(GPSubqueryTableSource x) {

	}
	@Override
	public boolean visit(GPSubqueryTableSource x) {
		return false;
	}
	@Override
	public void endVisit(GPValuesTableSource x) {

	}
	@Override
	public boolean visit(GPValuesTableSource x) {
		return false;
	}
	@Override
	public void endVisit(GPValuesTableSource.ValueRow x) {

	}
	@Override
	public boolean visit(GPValuesTableSource.ValueRow x) {
		// A VALUES row is a child of GPValuesTableSource. It is reached only if the visit just
		// above returns true.
		return false;
	}
	@Override
	public void endVisit(GPSelectQueryBlock.ForClauses x) {

	}
	@Override
	public boolean visit(GPSelectQueryBlock.ForClauses x) {
		return false;
	}
	@Override
	public void endVisit(GPColumnSimpleDefinitionExpr x) {

	}
	@Override
	public boolean visit(GPColumnSimpleDefinitionExpr x) {
		// A simple column definition expression appears inside table sources with column lists.
		// Its visit returns false like the rest.
		return false;
	}
	@Override
	public void endVisit(GPRowsFromTableSource x) {

	}
	@Override
	public boolean visit(GPRowsFromTableSource x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterDatabaseStatement x) {

	}
	@Override
	public boolean visit(GPAlterDatabaseStatement x) {
		// ALTER DATABASE, ALTER INDEX and ALTER SEQUENCE are top-level and reach their visit from
		// perform, which returns false at once.
		return false;
	}
	@Override
	public void endVisit(GPAlterIndexStatement x) {

	}
	@Override
	public boolean visit(GPAlterIndexStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterSequenceStatement x) {

	}
	@Override
	public boolean visit(GPAlterSequenceStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableStatement x) {

	}
	@Override
	public boolean visit(GPAlterTableStatement x) {
		// The ALTER TABLE statement holds its actions (rename, add or drop column, constraints,
		// SET WITH and similar) as children. The false return keeps druid from dispatching any of
		// the action overloads that follow.
		return false;
	}
	@Override
	public void endVisit(GPAlterTableRenameColumn x) {

	}
	@Override
	public boolean visit(GPAlterTableRenameColumn x) {
		// Every alter-table action callback from here down is reachable only through the ALTER
		// TABLE visit above. Enabling one requires that visit to return true, or the action to be
		// visited explicitly.
		return false;
	}
	@Override
	public void endVisit(GPAlterTableRenameConstraint x) {

	}
	@Override
	public boolean visit(GPAlterTableRenameConstraint x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableRenameTo x) {

	}
	@Override
	public boolean visit(GPAlterTableRenameTo x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetSchema x) {

	}
	@Override
	public boolean visit(GPAlterTableSetSchema x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetNewTableSpace x) {

	}
	@Override
	public boolean visit(GPAlterTableSetNewTableSpace x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetWith x) {

	}
	@Override
	public boolean visit(GPAlterTableSetWith x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableAddColumn x) {

	}
	@Override
	public boolean visit(GPAlterTableAddColumn x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetWith.GPAlterTableDistributeByOption x) {

	}
	@Override
	public boolean visit(GPAlterTableSetWith.GPAlterTableDistributeByOption x) {
		// The distribute-by option is nested one level further, inside SET WITH. It needs both the
		// ALTER TABLE and the SET WITH visits to allow descent before it can be reached.
		return false;
	}
	@Override
	public void endVisit(GPAlterTableDropColumn x) {

	}
	@Override
	public boolean visit(GPAlterTableDropColumn x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableAlterColumn x) {

	}
	@Override
	public boolean visit(GPAlterTableAlterColumn x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableAlterColumnOptions x) {

	}
	@Override
	public boolean visit(GPAlterTableAlterColumnOptions x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableAlterColumnOptions.GPAlterTableAlterColumnOptionValue x) {

	}
	@Override
	public boolean visit(GPAlterTableAlterColumnOptions.GPAlterTableAlterColumnOptionValue x) {
		// The option value is nested inside the alter-column options node. Reaching it needs
		// descent at three levels: the statement, the options node and this value.
		return false;
	}
	@Override
	public void endVisit(GPAlterTableAddConstraint x) {

	}
	@Override
	public boolean visit(GPAlterTableAddConstraint x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableAddConstraint.GPAlterTableAddConstraintUsingIndex x) {

	}
	@Override
	public boolean visit(GPAlterTableAddConstraint.GPAlterTableAddConstraintUsingIndex x) {
		// The USING INDEX form is nested inside the add-constraint action, so it needs that
		// action's visit to return true as well.
		return false;
	}
	@Override
	public void endVisit(GPAlterTableValidateConstraint x) {

	}
	@Override
	public boolean visit(GPAlterTableValidateConstraint x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableDropConstraint x) {

	}
	@Override
	public boolean visit(GPAlterTableDropConstraint x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableDisableEnabelTrigger x) {

	}
	@Override
	public boolean visit(GPAlterTableDisableEnabelTrigger x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableCluster x) {

	}
	@Override
	public boolean visit(GPAlterTableCluster x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetReset x) {

	}
	@Override
	public boolean visit(GPAlterTableSetReset x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetReset.StorageParameter x) {

	}
	@Override
	public boolean visit(GPAlterTableSetReset.StorageParameter x) {
		// The storage parameter is nested inside the SET/RESET action, so it needs that action's
		// visit to return true as well.
		return false;
	}
	@Override
	public void endVisit(GPAlterTableInheriteOrNotParentTable x) {

	}
	@Override
	public boolean visit(GPAlterTableInheriteOrNotParentTable x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableOf x) {

	}
	@Override
	public boolean visit(GPAlterTableOf x) {
		return false;
	}
	@Override
	public void endVisit(GPAlterTableSetTableSpace x) {

	}
	@Override
	public boolean visit(GPAlterTableSetTableSpace x) {
		return false;
	}
	@Override
	public void endVisit(GPCreateDatabaseStatement x) {

	}
	@Override
	public boolean visit(GPCreateDatabaseStatement x) {
		return false;
	}
	@Override
	public void endVisit(GPConstraint x) {

	}
	@Override
	public boolean visit(GPConstraint x) {
		// Constraint nodes and their check, unique, primary key, foreign key, index parameter and
		// reference subtypes appear under column definitions and table or alter-table constraints.
		// Every one returns false.
		return false;
	}
	@Override
	public void endVisit(GPConstraint.GPConstraintCheck x) {

	}
	@Override
	public boolean visit(GPConstraint.GPConstraintCheck x) {
		return false;
	}
	@Override
	public void endVisit(GPConstraint.GPUnique x) {

	}
	@Override
	public boolean visit(GPConstraint.GPUnique x) {
		return false;
	}
	@Override
	public void endVisit(GPConstraint.GPPrimaryKey x) {

	}
	@Override
	public boolean visit(GPConstraint.GPPrimaryKey x) {
		return false;
	}
	@Override
	public void endVisit(GPConstraint.GPForeignKey x) {

	}
	@Override
	public boolean visit(GPConstraint.GPForeignKey x) {
		return false;
	}
	@Override
	public void endVisit(GPOptionValue x) {

	}
	@Override
	public boolean visit(GPOptionValue x) {
		return false;
	}
	@Override
	public void endVisit(GPStorageParameter x) {

	}
	@Override
	public boolean visit(GPStorageParameter x) {
		return false;
	}
	@Override
	public void endVisit(GPConstraint.GPIndexParamaters x) {

	}
	@Override
	public boolean visit(GPConstraint.GPIndexParamaters x) {
		return false;
	}
	@Override
	public void endVisit(GPConstraint.GPReference x) {

	}
	@Override
	public boolean visit(GPConstraint.GPReference x) {
		return false;
	}
	@Override
	public void endVisit(GPColumnDefinition x) {

	}
	@Override
	public boolean visit(GPColumnDefinition x) {
		// A column definition belongs to CREATE TABLE or ADD COLUMN. Neither parent descends, so
		// this callback is not reached from perform.
		return false;
	}
	@Override
	public void endVisit(GPCreateTableStatement x) {

	}
	@Override
	public boolean visit(GPCreateTableStatement x) {
		// CREATE TABLE's columns, constraints, distribution clause and storage options are
		// children. Returning false skips them all.
		return false;
	}
	@Override
	public void endVisit(GPCreateTableStatement.GPTableDistributedBy x) {

	}
	@Override
	public boolean visit(GPCreateTableStatement.GPTableDistributedBy x) {
		// The DISTRIBUTED BY clause is nested in CREATE TABLE and is only visited if the visit
		// above returns true.
		return false;
	}
	@Override
	public void endVisit(GPSQLObjectCollection x) {

	}
	@Override
	public boolean visit(GPSQLObjectCollection x) {
		return false;
	}
	@Override
	public void endVisit(GPSchemaTables x) {

	}
	@Override
	public boolean visit(GPSchemaTables x) {
		return false;
	}
	@Override
	public void endVisit(GPGrantStatement x) {

	}
	@Override
	public boolean visit(GPGrantStatement x) {
		// GRANT is top-level and reaches this visit from perform. Its privilege and object
		// collection children, handled by the two overloads above, are skipped.
		return false;
	}
	/**
	 * For this type and the rest that follow, only visit is overridden in this class. The same
	 * false return stops any descent into their children.
	 */
	@Override
	public boolean visit(GPAlterViewStatement x) {
		return false;
	}
	@Override
	public boolean visit(GPCreateSeqenceStatement x) {
		return false;
	}
	@Override
	public boolean visit(GPCreateTableSpaceStatement x) {
		return false;
	}
	@Override
	public boolean visit(GPCreateViewStatement x) {
		return false;
	}
	@Override
	public boolean visit(GPDropSequenceStatement x) {
		return false;
	}
	@Override
	public boolean visit(GPSQLPartitionBy x) {
		// Partition and index-spec nodes sit inside CREATE TABLE or CREATE INDEX definitions. They
		// are reached only if a parent visit returns true.
		return false;
	}
	@Override
	public boolean visit(GPSQLPartition x) {
		return false;
	}
	@Override
	public boolean visit(GPSQLIndexSpec x) {
		return false;
	}
	@Override
	public boolean visit(GPCreateIndexStatement x) {
		// CREATE INDEX is top-level, so perform reaches this visit directly. Its index
		// specification is not traversed.
		return false;
	}
	
}
