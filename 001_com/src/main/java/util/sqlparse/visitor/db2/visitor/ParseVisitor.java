/*
 * Keeps a shared Scope in step with Druid's walk over parsed DB2 statements. For each node kind
 * that forms a query or statement scope, visit enters that node's scope and returns true so Druid
 * walks the children, and endVisit then leaves it, so all nodes below run with that scope current.
 * Subclasses build on these hooks, and each enterScope has a matching exitScope so the scope
 * returns to where it was. perform drives one pass over a statement list and resets the scope once
 * the pass is done.
 */
package util.sqlparse.visitor.db2.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2ExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2SubqueryTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DeleteStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2GrantStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2InsertStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SelectQueryBlock;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2UpdateStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DefaultDB2ASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

public abstract class ParseVisitor extends DefaultDB2ASTVisitor{
    /**
     * When true, the hooks that trace print each enter or exit, with the node's SQL, to standard
     * output.
     */
    private boolean debug = false;
    /**
     * Shared with subclasses. It is moved by enterScope and exitScope during the walk and reset at
     * the end of perform, and its dialector decides name equality for isEqual.
     */
    protected Scope scope;
    public ParseVisitor(Scope scope){
        this.scope = scope;
    }

    /**
     * Visits the statements in list order with this visitor. On a null or empty list it returns
     * before reset, so the scope is left untouched.
     */
    public void perform(List<SQLStatement> statements){
        if(statements == null || statements.size() == 0) return;
        for(SQLStatement statement : statements){
            statement.accept(this);
        }
        // Reset runs once after the loop, not per statement, so the scope position carries from
        // one statement to the next within a single perform call.
        scope.reset();
    }

    /**
     * Moves into the scope made for x by the scope pass.
     */
    protected void enterScope(SQLObject x) {
        scope.enterScope(x);
    }


    /**
     * Returning true makes Druid visit the children and then call endVisit, so every node under
     * the statement runs inside its scope.
     */
    @Override
    public boolean visit(SQLSelectStatement x) {
        if(debug) System.out.println("enter SQLSelectStatement" + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLSelectStatement x) {
        if(debug) System.out.println("exit SQLSelectStatement" + x.toString());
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
    public boolean visit(SQLMergeStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLMergeStatement x) {
        scope.exitScope();
    }

    /**
     * Delegates to the SQLInsertStatement hook, so a DB2 insert enters its scope the same way, and
     * endVisit below exits directly to keep the pair balanced. Because the call dispatches
     * virtually, a subclass that overrides visit(SQLInsertStatement) also changes this path.
     */
    @Override
    public boolean visit(DB2InsertStatement x) {
        return visit((SQLInsertStatement) x);
    }

    @Override
    public void endVisit(DB2InsertStatement x) {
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
    public boolean visit(DB2UpdateStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(DB2UpdateStatement x) {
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
    public boolean visit(DB2DeleteStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(DB2DeleteStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(DB2GrantStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(DB2GrantStatement x) {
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

    /**
     * The WITH clause and each of its entries open separate scopes, with each entry's scope nested
     * inside the clause's.
     */
    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        if(debug) System.out.println("enter SQLWithSubqueryClause" + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause x) {
        if(debug) System.out.println("exit SQLWithSubqueryClause" + x.toString());
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLWithSubqueryClause.Entry x) {
        if(debug) System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause.Entry x) {
        if(debug) System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        scope.exitScope();
    }


    /**
     * Each DB2 query block gets its own scope. Inside a UNION, that scope nests within the one
     * entered by the SQLUnionQuery hook.
     */
    @Override
    public boolean visit(DB2SelectQueryBlock x) {
        if(debug) System.out.println("enter DB2SelectQueryBlock " + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(DB2SelectQueryBlock x) {
        if(debug) System.out.println("exit DB2SelectQueryBlock " + x.toString());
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

    /**
     * Derived tables in FROM open their own scope, in both the generic and the DB2 form.
     */
    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        if(debug) System.out.println("enter SQLSubqueryTableSource" + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLSubqueryTableSource x) {
        if(debug) System.out.println("exit SQLSubqueryTableSource" + x.toString());
        scope.exitScope();
    }

    @Override
    public boolean visit(DB2SubqueryTableSource x) {
        if(debug) System.out.println("enter DB2SubqueryTableSource" + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(DB2SubqueryTableSource x) {
        if(debug) System.out.println("exit DB2SubqueryTableSource" + x.toString());
        scope.exitScope();
    }

    /**
     * Joins open no scope: their left and right sources are visited in the enclosing query's
     * scope. The empty endVisit for joins must therefore stay without exitScope.
     */
    @Override
    public boolean visit(SQLJoinTableSource x) {
        return true;
    }

    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        if(debug) System.out.println("enter SQLUnionQueryTableSource" + x.toString());
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUnionQueryTableSource x) {
        if(debug) System.out.println("exit SQLUnionQueryTableSource" + x.toString());
        scope.exitScope();
    }

    @Override
    public void endVisit(SQLJoinTableSource x) {

    }

    /**
     * Plain expression table sources open no scope either, so visit only lets the walk continue
     * and endVisit does nothing. The DB2 subtype has its own hooks below.
     */
    @Override
    public boolean visit(SQLExprTableSource x) {
        return true;
    }

    @Override
    public void endVisit(SQLExprTableSource x) {

    }

    /**
     * Only table sources whose expression is not a name open a scope. A bare or qualified table
     * name ("users", "db2inst1.users") is recorded in the scope of the enclosing query. endVisit
     * repeats the same test, so the two methods must change together or enter and exit will drift
     * apart.
     */
    @Override
    public boolean visit(DB2ExprTableSource x) {
        if(!(x.getExpr() instanceof SQLIdentifierExpr) && !(x.getExpr() instanceof SQLPropertyExpr)) {
            if(debug) System.out.println("enter DB2ExprTableSource  " + x );
            enterScope(x);
        } else {
            if(debug) System.out.println("begin DB2ExprTableSource" + x.toString());
        }
        return true;
    }

    @Override
    public void endVisit(DB2ExprTableSource x) {
        if(!(x.getExpr() instanceof SQLIdentifierExpr) && !(x.getExpr() instanceof SQLPropertyExpr)) {
            if(debug) System.out.println("exit DB2ExprTableSource  " + x );
            scope.exitScope();
        } else {
            if(debug) System.out.println("end DB2ExprTableSource" + x.toString());
        }
    }

    /**
     * Accepts each element in order, and does nothing for a null or empty list. Elements are not
     * null-checked here, unlike in visitChild(List).
     */
    protected void acceptChild(List<? extends SQLObject> children) {
        if(children != null && children.size() != 0) {
            for(SQLObject child : children) {
                child.accept(this);
            }
        }
    }

    /**
     * Null-safe accept for one optional child node.
     */
    protected void visitChild(SQLObject x) {
        if(x != null) {
            x.accept(this);
        }
    }

    /**
     * Same walk as acceptChild, but each element goes through visitChild, so null entries are
     * skipped.
     */
    protected void visitChild(List<? extends SQLObject> x) {
        if(x != null && x.size() != 0) {
            for(SQLObject sqlObject : x) {
                visitChild(sqlObject);
            }
        }
    }
    /**
     * The scope's dialector decides whether two names match, not String.equals.
     */
    protected boolean isEqual(String name1, String name2) {

        return scope.dialector.isEqual(name1,name2);
    }
}
