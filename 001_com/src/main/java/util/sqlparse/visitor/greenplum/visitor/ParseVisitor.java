/*
 * Abstract Druid AST visitor for the Greenplum dialect that keeps a shared Scope positioned on the
 * node being walked, so subclasses can resolve names against the scope built for that node. Each
 * scope-opening node type (statements, WITH clauses and entries, query blocks, unions, subquery
 * and lateral table sources, and table sources that are not plain names) calls enterScope in visit
 * and scope.exitScope in its matching endVisit. That keeps entries and exits paired as the walk
 * goes down and back up. Every visit returns true, so Druid descends into children. perform drives
 * the walk over a statement list and resets the scope at the end.
 */
package util.sqlparse.visitor.greenplum.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPSubqueryTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDeleteStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPGrantStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPInsertStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectQueryBlock;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPUpdateStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.DefaultGPASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

public abstract class ParseVisitor extends DefaultGPASTVisitor {
	
	/**
	 * The Scope reference is stored, not copied, so the caller's object is the one mutated by
	 * every enter, exit and the final reset in perform.
	 */
	public ParseVisitor(Scope scope) {
		this.scope = scope;
	}

	/**
	 * Statements are visited in list order against one Scope; reset runs once after the last
	 * statement, not between statements. It is skipped for a null or empty list and when a visit
	 * throws.
	 */
	public void perform(List<SQLStatement> statementList) {
		if (statementList == null || statementList.size() == 0) {
			return;
		}
		for (SQLStatement statement : statementList) {
			statement.accept(this);
		}
		scope.reset();
	}

	/**
	 * Moves into the scope made for x by the scope pass.
	 */
	protected void enterScope(SQLObject x) {
		scope.enterScope(x);
	}

	@Override
	public boolean visit(SQLSelectStatement x) {
		if(debug)System.out.println("enter SQLSelectStatement" + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSelectStatement x) {
		if(debug)System.out.println("exit SQLSelectStatement" + x.toString());
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLInsertStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLInsertStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(GPInsertStatement x) {
		// Delegates to the SQLInsertStatement visit so a Greenplum insert enters exactly one
		// scope.
		return this.visit((SQLInsertStatement)x);
	}

	/**
	 * Exits the single scope entered through the SQLInsertStatement visit above.
	 */
	@Override
	public void endVisit(GPInsertStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLUpdateStatement x) {
		enterScope(x);
		return true;
	}


	@Override
	public void endVisit(SQLUpdateStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(GPUpdateStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(GPUpdateStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLDeleteStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLDeleteStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(GPDeleteStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(GPDeleteStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(GPGrantStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(GPGrantStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLRevokeStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLRevokeStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLWithSubqueryClause x) {
		if(debug)System.out.println("enter SQLWithSubqueryClause" + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause x) {
		if(debug)System.out.println("exit SQLWithSubqueryClause" + x.toString());
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLWithSubqueryClause.Entry x) {
		if(debug)System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause.Entry x) {
		if(debug)System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
		scope.exitScope();
	}

	@Override
	public boolean visit(GPSelectQueryBlock x) {
		if(debug)System.out.println("enter GPSelectQueryBlock " + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(GPSelectQueryBlock x) {
		if(debug)System.out.println("exit GPSelectQueryBlock " + x.toString());
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLSelectQueryBlock x) {
		if(debug)System.out.println("enter SQLSelectQueryBlock " + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSelectQueryBlock x) {
		if(debug)System.out.println("exit SQLSelectQueryBlock " + x.toString());
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLUnionQuery x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLUnionQuery x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLLateralViewTableSource x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLLateralViewTableSource x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLSubqueryTableSource x) {
		if(debug)System.out.println("enter SQLSubqueryTableSource" + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSubqueryTableSource x) {
		if(debug)System.out.println("exit SQLSubqueryTableSource" + x.toString());
		scope.exitScope();
	}

	@Override
	public boolean visit(GPSubqueryTableSource x) {
		if(debug)System.out.println("enter GPSubqueryTableSource" + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(GPSubqueryTableSource x) {
		if(debug)System.out.println("exit GPSubqueryTableSource" + x.toString());
		scope.exitScope();
	}

	/**
	 * Joins open no scope: their left and right table sources are visited inside the enclosing
	 * scope.
	 */
	@Override
	public boolean visit(SQLJoinTableSource x) {
		return true;
	}

	@Override
	public boolean visit(SQLUnionQueryTableSource x) {
		if(debug)System.out.println("enter SQLUnionQueryTableSource" + x.toString());
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLUnionQueryTableSource x) {
		if(debug)System.out.println("exit SQLUnionQueryTableSource" + x.toString());
		scope.exitScope();
	}

	@Override
	public void endVisit(SQLJoinTableSource x) {
	}

	/**
	 * Plain expression table sources open no scope; only the Greenplum subtype below may enter
	 * one.
	 */
	@Override
	public boolean visit(SQLExprTableSource x) {
		return true;
	}

	@Override
	public void endVisit(SQLExprTableSource x) {
	}

	/**
	 * A plain name (t) or qualified name (s.t) opens no scope, and any other expression enters its
	 * own. endVisit repeats the same test so enter and exit pair up, which holds only while
	 * x.getExpr() is unchanged between the two calls.
	 */
	@Override
	public boolean visit(GPExprTableSource x) {
		if (!(x.getExpr() instanceof SQLIdentifierExpr) && !(x.getExpr() instanceof SQLPropertyExpr)) {
			if(debug)System.out.println("enter GPExprTableSource  " + x);
			enterScope(x);
		} else {
			if(debug)System.out.println("begin GPExprTableSource" + x.toString());

		}
		return true;
	}

	@Override
	public void endVisit(GPExprTableSource x) {
		if (!(x.getExpr() instanceof SQLIdentifierExpr) && !(x.getExpr() instanceof SQLPropertyExpr)) {
			if(debug)System.out.println("exit GPExprTableSource  " + x);
			scope.exitScope();
		} else {
			if(debug)System.out.println("end GPExprTableSource" + x.toString());

		}
	}

	/**
	 * Calls accept on each element directly, so unlike visitChild(List) it does not skip null
	 * elements; a null or empty list does nothing.
	 */
	protected void acceptChild(List<? extends SQLObject> childs) {
		if (childs == null || childs.size() == 0) {
			return;
		}
		for (SQLObject child : childs) {
			child.accept(this);
		}
	}

	/**
	 * Null-tolerant single visit; visitChild(List) routes each element through here, which is how
	 * it skips null elements.
	 */
	protected void visitChild(SQLObject x) {
		if (x != null) {
			x.accept(this);
		}
	}

	protected void visitChild(List<? extends SQLObject> x) {
		if (x == null || x.size() == 0) {
			return;
		}
		for (SQLObject sqlObject : x) {
			this.visitChild(sqlObject);
		}
	}

	/**
	 * Name comparison is delegated to the dialect object held by the scope, so whatever matching
	 * rules it applies decide equality, not String.equals.
	 */
	protected boolean isEqual(String name1, String name2) {
		return scope.dialector.isEqual(name1, name2);
	}

	/**
	 * When true, the scope-opening visits print the node's SQL text to standard output on enter
	 * and exit.
	 */
	private boolean debug = false;

	protected Scope scope;

}
