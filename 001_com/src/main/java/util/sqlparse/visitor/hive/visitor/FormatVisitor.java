/*
 * Walks parsed statements with the inherited Formater logic as a Hive-aware visitor. The
 * Hive-specific nodes for insert, multi-insert, create function, load data and MSCK repair are
 * stopped at their visit, so none of their children are walked, and their endVisit does nothing.
 */
package util.sqlparse.visitor.hive.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.hive.ast.HiveInsert;
import com.alibaba.druid.sql.dialect.hive.ast.HiveInsertStatement;
import com.alibaba.druid.sql.dialect.hive.ast.HiveMultiInsertStatement;
import com.alibaba.druid.sql.dialect.hive.stmt.HiveCreateFunctionStatement;
import com.alibaba.druid.sql.dialect.hive.stmt.HiveLoadDataStatement;
import com.alibaba.druid.sql.dialect.hive.stmt.HiveMsckRepairStatement;
import com.alibaba.druid.sql.dialect.hive.visitor.HiveASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

public class FormatVisitor extends Formater implements HiveASTVisitor {
	
	private boolean debug = false;

	/**
	 * Returns at once on a null or empty list; otherwise each statement accepts this visitor in
	 * list order.
	 */
	public void perform(List<SQLStatement> statList) {
		if (statList == null || statList.size() == 0) {
			return;
		}
		for (SQLStatement statement : statList) {
			statement.accept(this);
		}
	}

	/**
	 * Returning false here and in every Hive-specific visit below keeps the walk out of that
	 * node's children.
	 */
	@Override
	public boolean visit(HiveInsert x) {
		return false;
	}

	@Override
	public void endVisit(HiveInsert x) {

	}

	@Override
	public boolean visit(HiveMultiInsertStatement x) {
		return false;
	}

	@Override
	public void endVisit(HiveMultiInsertStatement x) {

	}

	@Override
	public boolean visit(HiveInsertStatement x) {
		return false;
	}

	@Override
	public void endVisit(HiveInsertStatement x) {

	}

	@Override
	public boolean visit(HiveCreateFunctionStatement x) {
		return false;
	}

	@Override
	public void endVisit(HiveCreateFunctionStatement x) {

	}

	@Override
	public boolean visit(HiveLoadDataStatement x) {
		return false;
	}

	@Override
	public void endVisit(HiveLoadDataStatement x) {

	}

	@Override
	public boolean visit(HiveMsckRepairStatement x) {
		return false;
	}

	@Override
	public void endVisit(HiveMsckRepairStatement x) {

	}
}
