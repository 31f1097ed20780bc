/*
 * Walks a list of parsed Dameng-dialect statements and hands each supported statement to
 * SQLParser, adding one SQLResult per statement to the shared Scope. It also descends into the
 * bodies of procedures, functions, triggers and blocks. Each visit method returns false after it
 * handles its node, so Druid does not recurse into the node's children; bodies and blocks are
 * walked by hand instead. parseStatement filters by StatementType and returns true only for types
 * outside its list, which lets the base visitor keep descending. perform resets the scope after
 * the last statement has been visited.
 */
package util.sqlparse.visitor.dm.visitor;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLQueryExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;
import com.alibaba.druid.sql.ast.statement.SQLCallStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLReturnStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.visitor.DefaultDmASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.dm.SQLParser;

/**
 * SQL复合语句处理器
 *
 */
public class CompoundVisitor extends DefaultDmASTVisitor {

	/**
	 * When true, parseStatement prints every statement it receives to standard output before
	 * classifying it.
	 */
	private boolean debug = false;

	/**
	 * Shared with the caller: its context supplies the database and schema for each parse, and its
	 * results list receives every SQLResult.
	 */
	private Scope scope;

	public CompoundVisitor(Scope scope) {
		this.scope = scope;
	}

	/**
	 * 从复合语句节点开始解析
	 */
	public void perform(List<SQLStatement> statements) {
		// Null or empty input returns before scope.reset() is called, so the scope is left as it
		// was.
		if (statements == null || statements.size() == 0) { return; }
		for (SQLStatement statement : statements) {
			// Double dispatch selects the visit overload that matches the statement's runtime
			// type.
			statement.accept(this);
		}

		// 当作用域语句解析完后，需要重置作用域
		scope.reset();
	}

	@Override
	public boolean visit(SQLCreateProcedureStatement statement) {
		// A procedure without a block produces nothing. Returning false stops Druid from visiting
		// the procedure's other children, so only statements in the body are parsed.
		SQLStatement block = statement.getBlock();
		if (block == null) { return false; }
		block.accept(this);
		return false;
	}

	@Override
	public boolean visit(SQLCreateFunctionStatement statement) {
		// Functions are handled the same way as procedures: only the statements in the block reach
		// parseStatement.
		SQLStatement block = statement.getBlock();
		if (block == null) { return false; }
		block.accept(this);
		return false;
	}

	@Override
	public boolean visit(SQLCreateTriggerStatement statement) {
		// Triggers keep their statements in body rather than block, but the handling is otherwise
		// the same.
		SQLStatement block = statement.getBody();
		if (block == null) { return false; }
		block.accept(this);
		return false;
	}

	@Override
	public boolean visit(SQLBlockStatement statement) {
		// A nested block comes back through this same method, so statements at any depth of nested
		// blocks reach parseStatement.
		for (SQLStatement sqlStatement : statement.getStatementList()) {
			sqlStatement.accept(this);
		}
		return false;
	}

	/********************************************
	 ** SQL语句解析 开始
	 ********************************************/

	@Override
	public boolean visit(SQLSelectStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLInsertStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(DmInsertStatement statement) {
		return parseStatement(statement);
	}

	// 对于return子查询的处理
	@Override
	public boolean visit(SQLReturnStatement statement) {
		// A RETURN whose expression is not a subquery yields no result.
		SQLExpr expr = statement.getExpr();
		if (!(expr instanceof SQLQueryExpr)) { return false; }

		SQLQueryExpr queryExpr = (SQLQueryExpr) expr;
		// The subquery is wrapped in a new SELECT statement, so it follows the same SELECT path as
		// a standalone query and adds one result.
		SQLSelectStatement select = new SQLSelectStatement();
		select.setSelect(queryExpr.subQuery);

		select.accept(this);
		return false;
	}

	@Override
	public boolean visit(SQLUpdateStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(DmUpdateStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDeleteStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLReplaceStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLCreateTableStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLAlterTableStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDropTableStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLCreateIndexStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLAlterIndexStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDropIndexStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLCreateViewStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLAlterViewStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDropViewStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLAlterProcedureStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDropProcedureStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLAlterFunctionStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDropFunctionStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLDropTriggerStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLCallStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLGrantStatement statement) {
		return parseStatement(statement);
	}

	@Override
	public boolean visit(SQLRevokeStatement statement) {
		return parseStatement(statement);
	}

	/**
	 * 解析SQL语句：判断SQL语句类型，如果语句类型是允许的类型，就开始解析SQL语句，否则不进行解析
	 */
	private boolean parseStatement(SQLStatement statement) {
		if (debug) {
			System.out.println(statement);
		}

		// 判断SQL语句类型，不在下列允许的语句类型内就不进行解析
		StatementType type = SQLParser.getStatementType(statement);
		// Each type listed here is parsed into a result. Any other type falls through to return
		// true, so the base visitor keeps descending into that statement's children.
		switch (type) {
		case select:
		case update:
		case delete:
		case insert:
		case replace:
		case loadData:
		case loadXml:
		case truncate:
		case renameTable:
		case createTable:
		case alterTable:
		case dropTable:
		case createIndex:
		case alterIndex:
		case dropIndex:
		case createView:
		case alterView:
		case dropView:
		case createProc:
		case alterProc:
		case dropProc:
		case createFunction:
		case alterFunction:
		case dropFunction:
		case createTrigger:
		case dropTrigger:
		case createEvent:
		case alterEvent:
		case dropEvent:
		case revoke:
		case grant:
			parseResult(statement);
			// Returning false stops traversal into the children of a statement that has already
			// been parsed. As a result, its subqueries do not produce separate results.
			return false;
		default:
			break;
		}

		return true;
	}

	private void parseResult(SQLStatement statement) {
		// A new parser is created for every statement, so no parser state carries over from one
		// statement to the next.
		SQLParser parser = new SQLParser();

		Context context = scope.context;
		DataBase dataBase = context.getDataBase();
		String schema = context.getSchema();
		// The database and schema are read from the scope context on every call. If the context
		// changes between statements, later results see the new values.
		SQLResult result = parser.parse(statement, dataBase, schema);

		// Results are appended in visit order, so outer statements and block statements appear in
		// source order.
		scope.results.add(result);
	}

}
