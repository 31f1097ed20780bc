/*
 * Walks parsed PostgreSQL statements with Druid's visitor and keeps the shared Scope in step with
 * the tree. Statements, query blocks, WITH clauses and entries, unions, lateral views, subquery
 * and union table sources, and some table sources each enter their scope on visit and leave it on
 * endVisit. Subclasses inherit this bookkeeping, so their own visit methods can read
 * scope.getCurrent() for the node being processed. perform is the entry point: it walks each
 * statement in turn and resets the scope once all of them are done.
 */
package util.sqlparse.visitor.postgresql.visitor;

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
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGExprTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGSubqueryTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGGrantStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.DefaultPGASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

public abstract class ParseVisitor extends DefaultPGASTVisitor{

	/**
	 * Gates the console trace lines printed when entering and leaving nodes.
	 */
	private boolean debug=false;
	
	/**
	 * Tracks which scope is current during the walk; subclasses read it to resolve names for the
	 * node being visited.
	 */
	protected Scope scope;
	public ParseVisitor(Scope scope) {
		this.scope=scope;
	}
	
	/**
	 * A null or empty list returns at once without resetting the scope; otherwise reset is called
	 * a single time, after the last statement has been walked.
	 */
	public void perform(List<SQLStatement> stmtList) {
		if(stmtList==null||stmtList.size()==0) {
			return;
		}
		for (SQLStatement sqlStatement : stmtList) {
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
	

	/**
	 * Each visit that calls enterScope returns true so Druid walks the children inside that scope,
	 * and the matching endVisit calls exitScope. Every enter must have exactly one exit, or later
	 * nodes would be resolved against the wrong scope.
	 */
	@Override
	public boolean visit(SQLSelectStatement x) {
		if(debug) {
			System.out.println("enter SQLSelectStatement"+x.toString());
		}
		enterScope(x);
        return true;
	}

	@Override
    public void endVisit(SQLSelectStatement x) {
		
		if(debug) {
			System.out.println("exit SQLSelectStatement"+x.toString());
		}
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
    
	/**
	 * Delegates to the SQLInsertStatement handler, which enters the scope; the endVisit below
	 * exits it, so one enter is still matched by one exit.
	 */
	@Override
	public boolean visit(PGInsertStatement x) {
		return visit((SQLInsertStatement)x);
	}

	@Override
	public void endVisit(PGInsertStatement x) {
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
	public boolean visit(PGUpdateStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(PGUpdateStatement x) {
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
	public boolean visit(PGDeleteStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(PGDeleteStatement x) {
		scope.exitScope();
	}

	@Override
	public boolean visit(PGGrantStatement x) {
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(PGGrantStatement x) {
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
		
		if(debug) {
			System.out.println("enter SQLWithSubqueryClause"+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause x) {
		
		if(debug) {
			System.out.println("exit SQLWithSubqueryClause"+x.toString());
		}
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLWithSubqueryClause.Entry x) {
		if(debug) {
			System.out.println("enter SQLWithSubqueryClause.Entry"+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLWithSubqueryClause.Entry x) {
		if(debug) {
			System.out.println("exit SQLWithSubqueryClause.Entry"+x.toString());
		}
		scope.exitScope();
	}
	

	@Override
	public boolean visit(PGSelectQueryBlock x) {
		if(debug) {
			System.out.println("enter PGSelectQueryBlock "+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(PGSelectQueryBlock x) {
		if(debug) {
			System.out.println("exit PGSelectQueryBlock "+x.toString());
		}
		scope.exitScope();
	}

	@Override
	public boolean visit(SQLSelectQueryBlock x) {
		if(debug) {
			System.out.println("enter SQLSelectQueryBlock "+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
    public void endVisit(SQLSelectQueryBlock x) {
		if(debug) {
			System.out.println("exit SQLSelectQueryBlock "+x.toString());
		}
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
		if(debug) {
			System.out.println("enter SQLSubqueryTableSource"+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLSubqueryTableSource x) {
		if(debug) {
			System.out.println("exit SQLSubqueryTableSource"+x.toString());
		}
		scope.exitScope();
	}

	@Override
	public boolean visit(PGSubqueryTableSource x) {
		if(debug) {
			System.out.println("enter PGSubqueryTableSource"+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(PGSubqueryTableSource x) {
		if(debug) {
			System.out.println("exit PGSubqueryTableSource"+x.toString());
		}
		scope.exitScope();
	}
	
	/**
	 * Joins open no scope of their own: returning true lets their left and right sources be
	 * visited inside the enclosing query block's scope, and the empty endVisit matches this.
	 */
	@Override
	public boolean visit(SQLJoinTableSource x) {
		return true;
	}

	@Override
	public boolean visit(SQLUnionQueryTableSource x) {
		if(debug) {
			System.out.println("enter SQLUnionQueryTableSource"+x.toString());
		}
		enterScope(x);
		return true;
	}

	@Override
	public void endVisit(SQLUnionQueryTableSource x) {
		if(debug) {
			System.out.println("exit SQLUnionQueryTableSource"+x.toString());
		}
		scope.exitScope();
	}


	@Override
	public void endVisit(SQLJoinTableSource x) {
	}

	/**
	 * A plain table reference likewise opens no scope and needs no exit.
	 */
	@Override
	public boolean visit(SQLExprTableSource x) {
		return true;
	}

	@Override
	public void endVisit(SQLExprTableSource x) {
	}	

	/**
	 * Only table sources whose expression is neither a bare name such as users nor a dotted name
	 * such as s.users get their own scope, for example a function call used in FROM. endVisit
	 * repeats the same test, so exitScope runs only when enterScope did.
	 */
	@Override
	public boolean visit(PGExprTableSource x) {
		if(!(x.getExpr() instanceof SQLIdentifierExpr)&&!(x.getExpr() instanceof SQLPropertyExpr)) {
			if(debug) {
				System.out.println("enter PGExprTableSource  "+x);
			}
			enterScope(x);
		}else {
			if(debug) {
				System.out.println("begin PGExprTableSource"+x.toString());
			}
		}
		return true;
	}

	@Override
	public void endVisit(PGExprTableSource x) {
		if(!(x.getExpr() instanceof SQLIdentifierExpr)&&!(x.getExpr() instanceof SQLPropertyExpr)) {
			if(debug) {
				System.out.println("exit PGExprTableSource  "+x);
			}
			scope.exitScope();
		}else {
			if(debug) {
				System.out.println("end PGExprTableSource"+x.toString());
			}
		}
	}

	/**
	 * Visits each element in list order and skips a null or empty list; each child's own visit and
	 * endVisit pair handles any scope it opens.
	 */
	protected void acceptChild(List<? extends SQLObject> child) {
		if(child==null||child.size()==0) {
			return;
		}
		for (SQLObject sqlObject : child) {
			sqlObject.accept(this);
		}
	}

	/**
	 * Null-safe visit of a single child; the list overload below calls it for each element, so
	 * null elements inside a list are skipped too.
	 */
	protected void visitChild(SQLObject x) {
		if(x!=null) {
			x.accept(this);
		}
	}

	protected void visitChild(List<? extends SQLObject> x) {
		if(x!=null&&x.size()!=0) {
			for (SQLObject sqlObject : x) {
				visitChild(sqlObject);
			}
		}
	}
	
	/**
	 * Delegates name comparison to the scope's dialector, so the dialect's matching rules apply
	 * rather than plain String.equals.
	 */
	protected boolean isEqual(String name1,String name2) {
		return scope.dialector.isEqual(name1, name2);
	}
}
