package util.sqlparse.visitor.hive.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.hive.ast.HiveInsert;
import com.alibaba.druid.sql.dialect.hive.ast.HiveMultiInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for Hive: builds the scope tree under the given root and records the tables,
 * fields and columns of each scope (see ScopeRecorder). FieldVisitor walks the same tree later.
 */
public class ScopeVisitor extends ParseVisitor {

	private final ScopeRecorder recorder;

	public ScopeVisitor(Scope scope) {
		super(scope);
		if (scope.dialector == null) {
			scope.dialector = new HiveScopeDialector(scope);
		}
		this.recorder = new ScopeRecorder(scope, this);
	}

	/**
	 * Here a scope is made, where the later passes only move into it.
	 */
	@Override
	protected void enterScope(SQLObject x) {
		recorder.open(x);
	}

	@Override
	public boolean visit(SQLSelectStatement x) {
		recorder.statement(x);
		return super.visit(x);
	}

	@Override
	public boolean visit(SQLSelectQueryBlock x) {
		recorder.queryBlock(x);
		return false;
	}

	/**
	 * INSERT [OVERWRITE] TABLE t [PARTITION (p = v)] ...: the partition spec names no data, so
	 * the select below stays the statement's output.
	 */
	@Override
	public boolean visit(SQLInsertStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>();
		parts.add(x.getWith());
		parts.addAll(x.getColumns());
		parts.addAll(x.getValuesList());
		parts.add(x.getQuery());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(HiveMultiInsertStatement x) {
		recorder.dml(x, x.getFrom(), x.getItems());
		return false;
	}

	/**
	 * A target of a multi-insert: its table joins the statement's scope, after the source.
	 */
	@Override
	public boolean visit(HiveInsert x) {
		recorder.tables(x.getTableSource());
		if (x.getQuery() != null) {
			x.getQuery().accept(this);
		}
		return false;
	}

	@Override
	public boolean visit(SQLUpdateStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>(x.getItems());
		parts.add(x.getWhere());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SQLDeleteStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>();
		parts.add(x.getWhere());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SQLCreateTableStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>();
		parts.add(x.getSelect());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	/**
	 * t LATERAL VIEW udtf(args) v AS c: t is a table of the query block and the columns in args
	 * are columns of it; v is a table of the block, whose scope this pass alone has.
	 */
	@Override
	public boolean visit(SQLLateralViewTableSource x) {
		recorder.lateralView(x);
		return false;
	}

	@Override
	public void endVisit(SQLLateralViewTableSource x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLIdentifierExpr x) {
		if (recorder.isNewColumn(x)) {
			recorder.column(x);
		}
		return false;
	}

	@Override
	public boolean visit(SQLPropertyExpr x) {
		if (recorder.isNewColumn(x)) {
			recorder.column(x);
		}
		return false;
	}
}
