package util.sqlparse.visitor.db2.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DeleteStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SelectQueryBlock;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2UpdateStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for DB2: builds the scope tree under the given root and records the tables,
 * fields and columns of each scope (see ScopeRecorder). FieldVisitor walks the same tree later.
 */
public class ScopeVisitor extends ParseVisitor {

	private final ScopeRecorder recorder;

	public ScopeVisitor(Scope scope) {
		super(scope);
		if (scope.dialector == null) {
			scope.dialector = new DB2ScopeDialector(scope);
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
	public boolean visit(DB2SelectQueryBlock x) {
		recorder.queryBlock(x);
		return false;
	}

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
	public boolean visit(SQLUpdateStatement x) {
		recorder.dml(x, x.getTableSource(), Collections.singletonList(x.getWith()));
		visitChild(x.getItems());
		visitChild(x.getWhere());
		return false;
	}

	@Override
	public boolean visit(DB2UpdateStatement x) {
		return visit((SQLUpdateStatement) x);
	}

	@Override
	public boolean visit(SQLDeleteStatement x) {
		recorder.dml(x, x.getTableSource(), Collections.singletonList(x.getWith()));
		visitChild(x.getWhere());
		return false;
	}

	@Override
	public boolean visit(DB2DeleteStatement x) {
		return visit((SQLDeleteStatement) x);
	}

	/**
	 * MERGE: the target and the source are both tables of the statement's scope.
	 */
	@Override
	public boolean visit(SQLMergeStatement x) {
		recorder.merge(x);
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
		if (recorder.isNewColumn(x)) {
			recorder.column(x);
		}
		return false;
	}
}
