/*
 * Builds the MySQL scope tree by overriding enterScope so that every node ParseVisitor enters gets
 * a new scope through ScopeRecorder; the endVisits still close them. Each statement visit collects
 * the parts that hold names, hands them with the target table to recorder.dml and returns false,
 * so Druid does not walk those children a second time. Identifiers and dotted names met on the way
 * are recorded as columns once each.
 */
package util.sqlparse.visitor.mysql.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlInsertStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for MySQL: builds the scope tree under the given root and records the tables,
 * fields and columns of each scope (see ScopeRecorder). FieldVisitor walks the same tree later.
 */
public class ScopeVisitor extends ParseVisitor {

	private final ScopeRecorder recorder;

	public ScopeVisitor(Scope scope) {
		super(scope);
		// A dialector set by the caller is kept; one is installed only if none is set, since
		// ParseVisitor.isEqual reads it.
		if (scope.dialector == null) {
			scope.dialector = new MySQLScopeDialector(scope);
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
		// The statement is recorded before super.visit opens its scope through enterScope.
		recorder.statement(x);
		return super.visit(x);
	}

	@Override
	public boolean visit(MySqlSelectQueryBlock x) {
		// Returning false stops Druid's walk into the block, so recorder.queryBlock alone decides
		// which of its parts are visited.
		recorder.queryBlock(x);
		return false;
	}

	@Override
	public boolean visit(SQLInsertStatement x) {
		// Order of parts: column list, VALUES rows, source query, then the MySQL ON DUPLICATE KEY
		// UPDATE items.
		List<SQLObject> parts = new ArrayList<SQLObject>(x.getColumns());
		parts.addAll(x.getValuesList());
		parts.add(x.getQuery());
		if (x instanceof MySqlInsertStatement) {
			parts.addAll(((MySqlInsertStatement) x).getDuplicateKeyUpdate());
		}
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SQLReplaceStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>(x.getColumns());
		parts.addAll(x.getValuesList());
		parts.add(x.getQuery());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SQLUpdateStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>(x.getItems());
		parts.add(x.getWhere());
		parts.add(x.getOrderBy());
		parts.add(x.getLimit());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SQLDeleteStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>();
		parts.add(x.getWhere());
		if (x instanceof MySqlDeleteStatement) {
			parts.add(((MySqlDeleteStatement) x).getOrderBy());
			parts.add(((MySqlDeleteStatement) x).getLimit());
		}
		// When the delete has a FROM of its own, as in a multi-table delete, those tables are
		// recorded in place of the target.
		recorder.dml(x, x.getFrom() != null ? x.getFrom() : x.getTableSource(), parts);
		return false;
	}

	@Override
	public boolean visit(SQLCreateTableStatement x) {
		List<SQLObject> parts = new ArrayList<SQLObject>();
		// Only the AS SELECT part is visited, so names in column definitions are never recorded as
		// columns.
		parts.add(x.getSelect());
		recorder.dml(x, x.getTableSource(), parts);
		return false;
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
		// Returning false keeps Druid from visiting the owner: for t.a, t.a is recorded once and t
		// is not taken as a column of its own.
		if (recorder.isNewColumn(x)) {
			recorder.column(x);
		}
		return false;
	}
}
