package util.sqlparse.visitor.spark.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterViewStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkInsertStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkLoadStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for Spark: makes a scope wherever ParseVisitor enters one, and records the
 * tables, fields and columns of each (see ScopeRecorder). The exits are ParseVisitor's.
 */
public class ScopeVisitor extends ParseVisitor {

	private final ScopeRecorder recorder;

	public ScopeVisitor(Scope scope) {
		super(scope);
		if (scope.dialector == null) {
			scope.dialector = new SparkScopeDialector(scope);
		}
		this.recorder = new ScopeRecorder(scope, this);
	}

	@Override
	public boolean visit(SQLSelectStatement x) {
		recorder.statement(x);
		recorder.open(x);
		return true;
	}

	@Override
	public boolean visit(SparkInsertStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>();
		parts.add(x.getWith());
		parts.addAll(x.getColumns());
		parts.addAll(x.getValuesList());
		parts.add(x.getQueryTable());
		parts.add(x.getFromTable());
		parts.add(x.getQuery());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SparkLoadStatement x) {
		recorder.dml(x, x.getTable(), new ArrayList<SQLObject>());
		return false;
	}

	/**
	 * Its parts name no data, so only the scope is made.
	 */
	@Override
	public boolean visit(SparkAlterTableStatement x) {
		recorder.open(x);
		return false;
	}

	@Override
	public boolean visit(SparkAlterViewStatement x) {
		recorder.open(x);
		return false;
	}

	@Override
	public boolean visit(SQLWithSubqueryClause x) {
		recorder.open(x);
		return true;
	}

	@Override
	public boolean visit(SQLWithSubqueryClause.Entry x) {
		recorder.open(x);
		return true;
	}

	@Override
	public boolean visit(SQLSelectQueryBlock x) {
		recorder.queryBlock(x);
		return false;
	}

	@Override
	public boolean visit(SQLUnionQuery x) {
		recorder.open(x);
		return true;
	}

	/**
	 * t LATERAL VIEW udtf(args) v AS c: t is a table of the query block and the columns in args
	 * are columns of it; v has its own scope, which ParseVisitor enters.
	 */
	@Override
	public boolean visit(SQLLateralViewTableSource x) {
		recorder.lateralView(x);
		return false;
	}

	@Override
	public boolean visit(SparkSQLSubqueryTableSource x) {
		recorder.open(x);
		return true;
	}

	@Override
	public boolean visit(SQLUnionQueryTableSource x) {
		recorder.open(x);
		return true;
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
