/*
 * Shared walk for the Hive passes. Each node kind that has a scope enters it in visit and leaves
 * it in the matching endVisit: statements, query blocks, WITH clauses and their entries, unions,
 * and subquery or union table sources. The visits return true, so Druid walks the children inside
 * that scope. Subclasses change what entering means by overriding enterScope, and ScopeVisitor
 * creates scopes there. Druid calls endVisit after visit whatever visit returns, so each enter is
 * paired with one exit even in subclasses that stop descent.
 */
package util.sqlparse.visitor.hive.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.hive.ast.HiveInsertStatement;
import com.alibaba.druid.sql.dialect.hive.ast.HiveMultiInsertStatement;
import com.alibaba.druid.sql.dialect.hive.visitor.DefaultHiveASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * hiveSQL的解析访问器
 * 定义解析流程: 语句、查询块、WITH、UNION 和子查询表各开一个域, 访问完退出. Druid's HiveCreateTableStatement
 * dispatches to the generic create-table visits.
 */
public abstract class ParseVisitor extends DefaultHiveASTVisitor {

	protected Scope scope;

	public ParseVisitor(Scope scope) {
		this.scope = scope;
	}

	/**
	 * A null or empty list returns at once and leaves the scope untouched; otherwise reset runs
	 * once, after the last statement, not between statements.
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

	/**
	 * Routes to the generic insert visit so a Hive insert enters its scope the same way; the
	 * endVisit below is the one that exits it.
	 */
	@Override
	public boolean visit(HiveInsertStatement x) {
		return visit((SQLInsertStatement) x);
	}

	@Override
	public void endVisit(HiveInsertStatement x) {
		exitScope();
	}

	/**
	 * FROM s INSERT ... SELECT ... INSERT ... SELECT ...: one scope for the source and every
	 * target.
	 */
	@Override
	public boolean visit(HiveMultiInsertStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(HiveMultiInsertStatement x) {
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
	public boolean visit(SQLDeleteStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLDeleteStatement x) {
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
		// An entry nests inside the WITH clause's scope, so the clause exits only after every
		// entry has exited.
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause.Entry x) {
		exitScope();
	}

	@Override
	public boolean visit(SQLSelectQueryBlock x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSelectQueryBlock x) {
		exitScope();
	}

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
		// Checks the given object itself first, then climbs getParent until it finds a match or
		// reaches the root. Example: a literal in a column's DEFAULT has a SQLColumnDefinition
		// above it, so the result is true; a literal in the WHERE of a plain SELECT climbs to a
		// null parent and gives false.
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
		// Name comparison is left to the scope's dialector, so one must be set before this is
		// called; ScopeVisitor sets one in its constructor when it is missing.
		return scope.dialector.isEqual(name1, name2);
	}
}
