/*
 * Keeps one shared Scope in step with Druid's walk of a MySQL tree. Each scope-opening node calls
 * enterScope in visit and returns true, so Druid walks its children inside that scope, and
 * endVisit calls exitScope afterwards. The MySQL statement subtypes pass through a cast to the
 * generic visit, so a subclass overrides one method per kind. Subclasses change only what
 * enterScope does: the scope pass creates scopes, and later passes move into the ones already
 * made. Two helpers serve subclasses: isParentTypeRecursive tells a value in a type or index
 * definition from data, and isEqual leaves name comparison to the scope's dialector.
 */
package util.sqlparse.visitor.mysql.visitor;

import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddIndex;
import com.alibaba.druid.sql.ast.statement.SQLCheck;
import com.alibaba.druid.sql.ast.statement.SQLColumnDefinition;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlInsertStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.DefaultMySqlASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * mysqlSQL的解析访问器
 * 定义解析流程: 语句、查询块、WITH、UNION 和子查询表各开一个域, 访问完退出
 */
public abstract class ParseVisitor extends DefaultMySqlASTVisitor {

	/**
	 * Shared with subclasses and, through them, with ScopeRecorder; it holds the current position
	 * and the dialector.
	 */
	protected Scope scope;

	/**
	 * All visits share this scope. Every visit that enters a scope is paired with an endVisit that
	 * exits it.
	 */
	public ParseVisitor(Scope scope) {
		this.scope = scope;
	}

	/**
	 * A null or empty list returns before reset, so the scope is left as it was; otherwise reset
	 * runs once after the last statement, not between statements.
	 */
	public void perform(List<SQLStatement> stmts) {
		if (stmts == null || stmts.size() == 0) {
			return;
		}
		for (SQLStatement sqlStatement : stmts) {
			sqlStatement.accept(this);
		}
		scope.reset();
	}

	/**
	 * Moves into the scope made for x by the scope pass.
	 */
	protected void enterScope(SQLObject x) {
		scope.enterScope(x);
	}

	protected void exitScope() {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLSelectStatement x) {
		// Returning true lets Druid visit the statement's children inside the new scope; the
		// matching endVisit leaves it once they are done.
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSelectStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLInsertStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLInsertStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(MySqlInsertStatement x) {
		// The cast picks the SQLInsertStatement overload, which is virtual, so a subclass override
		// of it also handles MySQL inserts; the MySQL scope pass uses this to add ON DUPLICATE KEY
		// UPDATE items.
		return visit((SQLInsertStatement) x);
	}

	@Override
	public void endVisit(MySqlInsertStatement x) {
		// Exits directly, not through the generic endVisit, so the single enterScope reached
		// through visit is matched by one exit.
		exitScope();
	}

	@Override
	public boolean visit(SQLReplaceStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLReplaceStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLUpdateStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLUpdateStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(MySqlUpdateStatement x) {
		return visit((SQLUpdateStatement) x);
	}

	@Override
	public void endVisit(MySqlUpdateStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLDeleteStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLDeleteStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(MySqlDeleteStatement x) {
		return visit((SQLDeleteStatement) x);
	}

	@Override
	public void endVisit(MySqlDeleteStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLCreateTableStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLCreateTableStatement x) {
		exitScope();
	}

	@Override
	public boolean visit(MySqlCreateTableStatement x) {
		return visit((SQLCreateTableStatement) x);
	}

	@Override
	public void endVisit(MySqlCreateTableStatement x) {
		exitScope();
	}

	/**
	 * The WITH clause opens a scope, and each entry then opens another inside it.
	 */
	@Override
	public boolean visit(SQLWithSubqueryClause x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLWithSubqueryClause.Entry x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause.Entry x) {
		exitScope();
	}

	@Override
	public boolean visit(MySqlSelectQueryBlock x) {
		// The scope pass overrides this visit and returns false, so in that pass the block is not
		// entered here.
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(MySqlSelectQueryBlock x) {
		exitScope();
	}

	/**
	 * A union opens a scope that encloses the query blocks of its branches.
	 */
	@Override
	public boolean visit(SQLUnionQuery x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLUnionQuery x) {
		exitScope();
	}

	/**
	 * A FROM subquery opens a scope around the query it wraps, so two scopes are nested.
	 */
	@Override
	public boolean visit(SQLSubqueryTableSource x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSubqueryTableSource x) {
		exitScope();
	}

	/**
	 * Same pairing as a FROM subquery, for a derived table whose query is a union.
	 */
	@Override
	public boolean visit(SQLUnionQueryTableSource x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLUnionQueryTableSource x) {
		exitScope();
	}

	/**
	 * Whether x or one of its parents is a data type, a check, a column definition or an index
	 * statement: values there are not data.
	 */
	public boolean isParentTypeRecursive(SQLObject parent) {
		// The check starts at the given node itself and climbs getParent until a match or the
		// root. A literal under VARCHAR(20) meets SQLDataType at once and gives true; a literal in
		// a WHERE climbs to the statement, whose parent is null, and gives false.
		if (null != parent) {
			if ((parent instanceof SQLDataType) ||
					(parent instanceof SQLCheck) ||
					(parent instanceof SQLColumnDefinition) ||
					(parent instanceof SQLCreateIndexStatement) ||
					(parent instanceof SQLAlterIndexStatement) ||
					(parent instanceof SQLAlterTableAddIndex)) {
				return true;
			} else {
				return isParentTypeRecursive(parent.getParent());
			}
		} else {
			return false;
		}
	}

	/**
	 * 判断两个字段名称是否相等
	 */
	protected boolean isEqual(String name1, String name2) {
		// The rule comes from scope.dialector, so one must be set before the first call; the MySQL
		// scope pass installs one in its constructor.
		return scope.dialector.isEqual(name1, name2);
	}
}
