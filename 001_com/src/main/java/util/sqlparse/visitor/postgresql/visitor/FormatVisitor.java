/*
 * Walks parsed PostgreSQL statements through Druid's visitor protocol, so that each node type
 * reaches its own visit and endVisit overload. perform is the entry point: it calls accept with
 * this visitor on each statement, and the node's concrete class then picks the matching overload.
 * Every visit overload here returns false, which tells Druid's accept logic not to descend into
 * that node's children. Every endVisit body is empty. As written, a pass stops at the top node of
 * each statement, and these overrides produce nothing; any output has to come from code added to
 * these methods or from the inherited Formater type.
 */
package util.sqlparse.visitor.postgresql.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.PGSQLIndexSpec;
import com.alibaba.druid.sql.dialect.postgresql.ast.PGSQLPartition;
import com.alibaba.druid.sql.dialect.postgresql.ast.PGSQLPartitionBy;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGBoxExpr;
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
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGConnectToStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateIndexStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateSeqenceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateTableStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGCreateViewStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDropSchemaStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDropSequenceStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGFunctionTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGGrantStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGShowStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGStartTransactionStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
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
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Extends Formater and implements PGASTVisitor, so an instance can be passed wherever Druid
 * expects a PostgreSQL visitor. The overloads below are the per-node hooks that the interface
 * dispatches to.
 */
public class FormatVisitor extends Formater implements PGASTVisitor {
	private boolean debug = false;

	/**
	 * 让每条语句依次接受本访问者
	 * @param statements 待处理的语句
	 */
	public void perform(List<SQLStatement> statements){
		// A null or empty list is a no-op rather than an error. The null test must come before
		// size(), because calling size() on null would throw NullPointerException.
		if (null == statements || statements.size() == 0){
			return;
		}
		// Statements are visited in list order, and each accept call finishes before the next
		// begins. A null element inside a non-empty list is not filtered out and would throw
		// NullPointerException at the accept call.
		for (SQLStatement statement : statements) {
			// accept dispatches on the statement's runtime class. Example: for a list holding a
			// PGSelectStatement and then a PGInsertStatement, the first call reaches
			// visit(PGSelectStatement), which returns false, then the empty
			// endVisit(PGSelectStatement). Control then returns here, and the insert takes the
			// same two steps through its own overloads.
			statement.accept(this);
		}
	}


	/**
	 * Druid calls endVisit after visit for the same node whether visit returned true or false.
	 * That makes endVisit the place for work after a node is finished; it is empty here, as is
	 * every endVisit override in this class.
	 */
	@Override
	public void endVisit(PGAlterTableAddColumn x) {

	}

	@Override
	public boolean visit(PGAlterTableAddColumn x) {
		// Returning false keeps Druid from walking the parts nested inside this add-column action,
		// so their own overloads are not reached through this node.
		return false;
	}

	@Override
	public void endVisit(PGCreateTableStatement x) {

	}

	@Override
	public boolean visit(PGCreateTableStatement x) {
		// False stops descent into the CREATE TABLE node's children, such as its column and
		// constraint elements. Those element overloads further down are therefore not entered from
		// a statement handled here.
		return false;
	}

	@Override
	public void endVisit(PGColumnDefinition x) {

	}

	@Override
	public boolean visit(PGColumnDefinition x) {
		// This overload runs only when a column definition node is reached directly, or through a
		// parent whose visit returned true. To make a walk from perform arrive here, the enclosing
		// statement's visit must return true first.
		return false;
	}

	@Override
	public void endVisit(PGStorageParameter x) {

	}

	@Override
	public boolean visit(PGStorageParameter x) {
		return false;
	}

	@Override
	public void endVisit(PGSchemaTables x) {

	}

	@Override
	public boolean visit(PGSchemaTables x) {
		return false;
	}

	@Override
	public void endVisit(PGCreateDatabaseStatement x) {

	}

	@Override
	public boolean visit(PGCreateDatabaseStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGConstraint.PGPrimaryKey x) {

	}

	@Override
	public boolean visit(PGConstraint.PGPrimaryKey x) {
		return false;
	}

	@Override
	public void endVisit(PGSelectStatement x) {

	}

	@Override
	public boolean visit(PGSelectStatement x) {
		// For a SELECT, false here means the wrapped query is skipped. As a result,
		// visit(PGSelectQueryBlock) and its FetchClause and ForClause overloads are not entered
		// from a select statement passed to perform.
		return false;
	}

	@Override
	public void endVisit(PGSelectQueryBlock x) {

	}

	@Override
	public boolean visit(PGSelectQueryBlock x) {
		// The same rule applies one level down: returning false leaves the query block's select
		// list, FROM, WHERE and other clauses unvisited.
		return false;
	}

	@Override
	public void endVisit(PGSelectQueryBlock.FetchClause x) {

	}

	@Override
	public boolean visit(PGSelectQueryBlock.FetchClause x) {
		return false;
	}

	@Override
	public void endVisit(PGSelectQueryBlock.ForClause x) {

	}

	@Override
	public boolean visit(PGSelectQueryBlock.ForClause x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterSequenceStatement x) {

	}

	@Override
	public boolean visit(PGAlterSequenceStatement x) {
		return false;
	}



	@Override
	public void endVisit(PGDeleteStatement x) {

	}

	@Override
	public boolean visit(PGDeleteStatement x) {
		// DELETE, INSERT and UPDATE all follow this pattern. The statement's table, values and
		// conditions are left unvisited, and the matching endVisit does nothing.
		return false;
	}

	@Override
	public void endVisit(PGInsertStatement x) {

	}

	@Override
	public boolean visit(PGInsertStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGUpdateStatement x) {

	}

	@Override
	public boolean visit(PGUpdateStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGFunctionTableSource x) {

	}

	@Override
	public boolean visit(PGFunctionTableSource x) {
		return false;
	}

	@Override
	public void endVisit(PGTypeCastExpr x) {

	}

	@Override
	public boolean visit(PGTypeCastExpr x) {
		// A false return leaves the cast's operand and target type unwalked. Changing it to true
		// would let Druid visit them and call whichever expression overloads match their classes.
		return false;
	}

	@Override
	public void endVisit(PGExtractExpr x) {

	}

	@Override
	public boolean visit(PGExtractExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableStatement x) {

	}

	@Override
	public boolean visit(PGAlterTableStatement x) {
		// Returning false keeps Druid from walking the alter actions this statement holds. The
		// PGAlterTable* action overloads further down are therefore not entered from an ALTER
		// TABLE statement handled here.
		return false;
	}

	@Override
	public void endVisit(PGBoxExpr x) {

	}

	@Override
	public boolean visit(PGBoxExpr x) {
		// The geometric and network literal overloads from here through PGLineSegmentsExpr follow
		// the same rule. Each returns false, so any inner value expressions they carry are not
		// walked.
		return false;
	}

	@Override
	public void endVisit(PGPointExpr x) {

	}

	@Override
	public boolean visit(PGPointExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGMacAddrExpr x) {

	}

	@Override
	public boolean visit(PGMacAddrExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGInetExpr x) {

	}

	@Override
	public boolean visit(PGInetExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGCidrExpr x) {

	}

	@Override
	public boolean visit(PGCidrExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGPolygonExpr x) {

	}

	@Override
	public boolean visit(PGPolygonExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGCircleExpr x) {

	}

	@Override
	public boolean visit(PGCircleExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGLineSegmentsExpr x) {

	}

	@Override
	public boolean visit(PGLineSegmentsExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGShowStatement x) {

	}

	@Override
	public boolean visit(PGShowStatement x) {
		// SHOW, START TRANSACTION and CONNECT TO statements take the same path: visit returns
		// false and endVisit is empty. perform therefore passes over them without any effect from
		// this class.
		return false;
	}

	@Override
	public void endVisit(PGStartTransactionStatement x) {

	}

	@Override
	public boolean visit(PGStartTransactionStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGConnectToStatement x) {

	}

	@Override
	public boolean visit(PGConnectToStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGCreateSchemaStatement x) {

	}

	@Override
	public boolean visit(PGCreateSchemaStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGDropSchemaStatement x) {

	}

	@Override
	public boolean visit(PGDropSchemaStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterSchemaStatement x) {

	}

	@Override
	public boolean visit(PGAlterSchemaStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGOptionValue x) {

	}

	@Override
	public boolean visit(PGOptionValue x) {
		return false;
	}

	@Override
	public void endVisit(PGCreateTableStatement.PGTableDistributedBy x) {

	}

	@Override
	public boolean visit(PGCreateTableStatement.PGTableDistributedBy x) {
		// Nested AST classes such as this distribution clause get their own overload because each
		// node passes itself to visit with its own type. A nested class does not fall back to the
		// handler of its enclosing class.
		return false;
	}

	@Override
	public void endVisit(PGAlterTableAddConstraint x) {

	}

	@Override
	public boolean visit(PGAlterTableAddConstraint x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableAddConstraint.PGAlterTableAddConstraintUsingIndex x) {

	}

	@Override
	public boolean visit(PGAlterTableAddConstraint.PGAlterTableAddConstraintUsingIndex x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableAlterColumn x) {

	}

	@Override
	public boolean visit(PGAlterTableAlterColumn x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableAlterColumnOptions x) {

	}

	@Override
	public boolean visit(PGAlterTableAlterColumnOptions x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableAlterColumnOptions.PGAlterTableAlterColumnOptionValue x) {

	}

	@Override
	public boolean visit(PGAlterTableAlterColumnOptions.PGAlterTableAlterColumnOptionValue x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableCluster x) {

	}

	@Override
	public boolean visit(PGAlterTableCluster x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableDisableEnabelTrigger x) {

	}

	@Override
	public boolean visit(PGAlterTableDisableEnabelTrigger x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableDropColumn x) {

	}

	@Override
	public boolean visit(PGAlterTableDropColumn x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableDropConstraint x) {

	}

	@Override
	public boolean visit(PGAlterTableDropConstraint x) {
		return false;
	}

	@Override
	public void endVisit(PGConstraint x) {

	}

	@Override
	public boolean visit(PGConstraint x) {
		// The plain PGConstraint overload is separate from the nested PGPrimaryKey, PGUnique,
		// PGForeignKey, PGReference and check overloads. Which one runs depends on the runtime
		// class of the node calling visit, not on the declared type of the field that holds it.
		return false;
	}

	@Override
	public void endVisit(PGConstraint.PGConstraintCheck x) {

	}

	@Override
	public boolean visit(PGConstraint.PGConstraintCheck x) {
		return false;
	}

	@Override
	public void endVisit(PGConstraint.PGIndexParamaters x) {

	}

	@Override
	public boolean visit(PGConstraint.PGIndexParamaters x) {
		return false;
	}

	@Override
	public void endVisit(PGConstraint.PGUnique x) {

	}

	@Override
	public boolean visit(PGConstraint.PGUnique x) {
		return false;
	}

	@Override
	public void endVisit(PGConstraint.PGForeignKey x) {

	}

	@Override
	public boolean visit(PGConstraint.PGForeignKey x) {
		return false;
	}

	@Override
	public void endVisit(PGConstraint.PGReference x) {

	}

	@Override
	public boolean visit(PGConstraint.PGReference x) {
		return false;
	}

	@Override
	public void endVisit(PGColumnSimpleDefinitionExpr x) {

	}

	@Override
	public boolean visit(PGColumnSimpleDefinitionExpr x) {
		return false;
	}

	@Override
	public void endVisit(PGValuesTableSource.ValueRow x) {

	}

	@Override
	public boolean visit(PGValuesTableSource.ValueRow x) {
		// A single row of a VALUES list has its own hook. Because the enclosing VALUES source also
		// returns false, rows are reached here only if that parent overload is changed to return
		// true.
		return false;
	}

	@Override
	public void endVisit(PGAlterTableInheriteOrNotParentTable x) {

	}

	@Override
	public boolean visit(PGAlterTableInheriteOrNotParentTable x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableOf x) {

	}

	@Override
	public boolean visit(PGAlterTableOf x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableRenameColumn x) {

	}

	@Override
	public boolean visit(PGAlterTableRenameColumn x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableRenameConstraint x) {

	}

	@Override
	public boolean visit(PGAlterTableRenameConstraint x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableRenameTo x) {

	}

	@Override
	public boolean visit(PGAlterTableRenameTo x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetNewTableSpace x) {

	}

	@Override
	public boolean visit(PGAlterTableSetNewTableSpace x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetReset x) {

	}

	@Override
	public boolean visit(PGAlterTableSetReset x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetReset.StorageParameter x) {

	}

	@Override
	public boolean visit(PGAlterTableSetReset.StorageParameter x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetSchema x) {

	}

	@Override
	public boolean visit(PGAlterTableSetSchema x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetTableSpace x) {

	}

	@Override
	public boolean visit(PGAlterTableSetTableSpace x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetWith x) {

	}

	@Override
	public boolean visit(PGAlterTableSetWith x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableSetWith.PGAlterTableDistributeByOption x) {

	}

	@Override
	public boolean visit(PGAlterTableSetWith.PGAlterTableDistributeByOption x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterTableValidateConstraint x) {

	}

	@Override
	public boolean visit(PGAlterTableValidateConstraint x) {
		return false;
	}

	/**
	 * Several visit overloads from here on have no matching endVisit override in this class: this
	 * one, the partition, index-spec, tablespace, view, sequence and create-index ones, and
	 * PGDropSequenceStatement. An endVisit call for those node types uses whatever inherited
	 * definition the visitor type provides.
	 */
	@Override
	public boolean visit(PGSQLPartitionBy x) {
		return false;
	}

	@Override
	public boolean visit(PGSQLPartition x) {
		return false;
	}

	@Override
	public boolean visit(PGSQLIndexSpec x) {
		return false;
	}

	@Override
	public boolean visit(PGCreateTableSpaceStatement x) {
		return false;
	}

	@Override
	public boolean visit(PGCreateViewStatement x) {
		return false;
	}

	@Override
	public boolean visit(PGCreateSeqenceStatement x) {
		return false;
	}

	@Override
	public boolean visit(PGAlterViewStatement x) {
		return false;
	}

	@Override
	public boolean visit(PGSQLObjectCollection x) {
		return false;
	}

	@Override
	public boolean visit(PGCreateIndexStatement x) {
		return false;
	}

	/**
	 * This endVisit sits apart from its visit overload above. The order of methods in the class
	 * has no effect on dispatch, which depends only on parameter types.
	 */
	@Override
	public void endVisit(PGSQLObjectCollection x) {

	}

	@Override
	public void endVisit(PGGrantStatement x) {

	}

	@Override
	public boolean visit(PGGrantStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterIndexStatement x) {

	}

	@Override
	public boolean visit(PGAlterIndexStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGSubqueryTableSource x) {

	}

	@Override
	public boolean visit(PGSubqueryTableSource x) {
		return false;
	}

	@Override
	public boolean visit(PGDropSequenceStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGMethodInvokeTableSource x) {

	}

	@Override
	public boolean visit(PGMethodInvokeTableSource x) {
		return false;
	}

	@Override
	public void endVisit(PGExprTableSource x) {

	}

	@Override
	public boolean visit(PGExprTableSource x) {
		return false;
	}

	@Override
	public void endVisit(PGRowsFromTableSource x) {

	}

	@Override
	public boolean visit(PGRowsFromTableSource x) {
		return false;
	}

	@Override
	public void endVisit(PGAlterDatabaseStatement x) {

	}

	@Override
	public boolean visit(PGAlterDatabaseStatement x) {
		return false;
	}

	@Override
	public void endVisit(PGValuesTableSource x) {

	}

	@Override
	public boolean visit(PGValuesTableSource x) {
		// A VALUES table source stops here as well, so its ValueRow entries are not walked and
		// visit(PGValuesTableSource.ValueRow) is not reached from this node while this returns
		// false.
		return false;
	}
}
