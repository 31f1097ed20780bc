/*
 * Walks a parsed Gauss SQL tree and keeps a shared Scope in step with the traversal, so subclasses
 * can resolve names against the scope of the node being visited. Each node kind that forms a scope
 * enters it in visit and leaves it in the matching endVisit: statements, query blocks, unions,
 * WITH clauses and their entries, subquery and lateral-view table sources, and table sources that
 * are not plain table names. Each such visit returns true, so druid visits the children inside the
 * new scope before endVisit pops it. Joins and plain named tables open nothing, so they stay in
 * the enclosing scope.
 */
package util.sqlparse.visitor.gauss.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussSubqueryTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussGrantStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.DefaultGaussASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * 遍历sql，生成表上下文信息
 */
public abstract class ParseVisitor extends DefaultGaussASTVisitor {
    /**
     * When true, the visit and endVisit methods that check it print their node and its SQL text to
     * standard output. It starts false and no method here changes it.
     */
    private boolean debug = false;

    /**
     * Cursor into the scope tree, shared with subclasses. Each enterScope must be matched by
     * exactly one exitScope, or every later node is resolved against the wrong scope.
     */
    protected Scope scope;

    public ParseVisitor(Scope scope){
        this.scope = scope;
    }

    /**
     * Statements are visited in list order against the same Scope. A null or empty list returns
     * before reset, and so does an exception thrown from accept.
     */
    public void perform(List<SQLStatement> statements){
        if(statements == null || statements.size() == 0){
            return;
        }

        for(SQLStatement statement : statements){
            statement.accept(this);
        }
        // Reset runs once, after all statements, so the scope state built while visiting one
        // statement stays in place until the whole list is done.
        scope.reset();
    }

    /**
     * Moves into the scope made for x by the scope pass.
     */
    protected void enterScope(SQLObject x) {
        scope.enterScope(x);
    }

    /**
     * Returning true makes druid visit the children while this statement's scope is current.
     * endVisit then runs after them and pops it.
     */
    public boolean visit(SQLSelectStatement x) {
        if(debug){
            System.out.println("enter SQLSelectStatement" + x.toString());
        }

        enterScope(x);
        return true;
    }

    public void endVisit(SQLSelectStatement x) {
        if(debug){
            System.out.println("exit SQLSelectStatement" + x.toString());
        }

        this.scope.exitScope();
    }

    public boolean visit(SQLInsertStatement x){
        enterScope(x);
        return true;
    }

    public void endVisit(SQLInsertStatement x){
        scope.exitScope();
    }

    /**
     * Delegates so that a Gauss insert enters its scope the same way as a generic insert. The
     * matching endVisit below pops exactly once.
     */
    public boolean visit(GaussInsertStatement x){
        return visit((SQLInsertStatement)x);
    }

    /**
     * Pops the scope that visit entered through the delegated SQLInsertStatement visit.
     */
    public void endVisit(GaussInsertStatement x){
        scope.exitScope();
    }

    public boolean visit(SQLUpdateStatement x) {
        enterScope(x);
        return true;
    }

    public void endVisit(SQLUpdateStatement x) {
        this.scope.exitScope();
    }

    @Override
    public boolean visit(GaussUpdateStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(GaussUpdateStatement x) {
        this.scope.exitScope();
    }

    public boolean visit(SQLDeleteStatement x){
        enterScope(x);
        return true;
    }

    public void endVisit(SQLDeleteStatement x){
        scope.exitScope();
    }

    @Override
    public boolean visit(GaussDeleteStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(GaussDeleteStatement x) {
        scope.exitScope();
    }


    /**
     * GRANT and REVOKE get their own scope like data statements, so the object names inside them
     * resolve there.
     */
    public boolean visit(GaussGrantStatement x) {
        enterScope(x);
        return true;
    }

    public void endVisit(GaussGrantStatement x) {
        scope.exitScope();
    }

    public boolean visit(SQLRevokeStatement x){
        enterScope(x);
        return true;
    }

    public void endVisit(SQLRevokeStatement x){
        scope.exitScope();
    }


    /**
     * The WITH clause opens a scope and each entry opens a nested one inside it. A CTE body is
     * therefore resolved one level below the clause.
     */
    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        if(debug) {
            System.out.println("enter SQLWithSubqueryClause" + x.toString());
        }
        enterScope(x);
        return true;
    }
    @Override
    public void endVisit(SQLWithSubqueryClause x){
        if(debug) {
            System.out.println("exit SQLWithSubqueryClause" + x.toString());
        }
        this.scope.exitScope();
    }

    @Override
    public boolean visit(SQLWithSubqueryClause.Entry x) {
        if(debug) {
            System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause.Entry x){
        if(debug) {
            System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        }
        this.scope.exitScope();
    }


    /**
     * Each query block is its own scope, so the tables in its FROM and the columns in its select
     * list and WHERE resolve at this level.
     */
    @Override
    public boolean visit(GaussSelectQueryBlock x) {
        if(debug) {
            System.out.println("enter GaussSelectQueryBlock " + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(GaussSelectQueryBlock x){
        if(debug) {
            System.out.println("exit GaussSelectQueryBlock " + x.toString());
        }
        this.scope.exitScope();
    }

    /**
     * The union node gets a scope above its branches, and each branch then enters its own
     * query-block scope beneath it.
     */
    @Override
    public boolean visit(SQLUnionQuery x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUnionQuery x) {
        this.scope.exitScope();
    }

    //table 解析
    @Override
    public boolean visit(SQLLateralViewTableSource x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLLateralViewTableSource x) {
        this.scope.exitScope();
    }

    /**
     * A derived table opens a scope, so the subquery's tables stay apart from those of the outer
     * query block.
     */
    @Override
    public boolean visit(SQLSubqueryTableSource x){
        if(debug) {
            System.out.println("enter SQLSubqueryTableSource" + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLSubqueryTableSource x) {
        if(debug) {
            System.out.println("exit SQLSubqueryTableSource" + x.toString());
        }
        this.scope.exitScope();
    }


    @Override
    public boolean visit(GaussSubqueryTableSource x){
        if(debug) {
            System.out.println("enter GaussSubqueryTableSource" + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(GaussSubqueryTableSource x) {
        if(debug) {
            System.out.println("exit GaussSubqueryTableSource" + x.toString());
        }
        this.scope.exitScope();
    }

    /**
     * Opens no scope, so both sides of the join are visited in the enclosing query block's scope
     * and their tables belong to that block.
     */
    @Override
    public boolean visit(SQLJoinTableSource x){
        return true;
    }

    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        if(debug) {
            System.out.println("enter SQLUnionQueryTableSource" + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUnionQueryTableSource x) {
        if(debug) {
            System.out.println("exit SQLUnionQueryTableSource" + x.toString());
        }
        this.scope.exitScope();
    }

    /**
     * Left empty because the matching visit entered no scope; exiting here would pop the enclosing
     * one.
     */
    @Override
    public void endVisit(SQLJoinTableSource x){
    }

    /**
     * A generic expression table source opens no scope. Only the Gauss subtype below can open one.
     */
    @Override
    public boolean visit(SQLExprTableSource x){
        return true;
    }

    @Override
    public void endVisit(SQLExprTableSource x){
    }

    /**
     * Only a table source whose expression is not a table name (plain or qualified) opens a scope.
     * A table name opens none, so it belongs to the enclosing scope.
     */
    @Override
    public boolean visit(GaussExprTableSource x) {
        if(!(x.getExpr() instanceof SQLIdentifierExpr) && !(x.getExpr() instanceof SQLPropertyExpr)){
            if(debug) {
                System.out.println("enter GaussExprTableSource  " + x);
            }
            enterScope(x);
        }else{
            if(debug) {
                System.out.println("begin GaussExprTableSource" + x.toString());
            }
        }
        return true;
    }

    @Override
    public void endVisit(GaussExprTableSource x) {
        // Repeats the exact test from visit so that exitScope runs only when visit entered a
        // scope; the two conditions must stay identical.
        if(!(x.getExpr() instanceof SQLIdentifierExpr) && !(x.getExpr() instanceof SQLPropertyExpr)){
            if(debug) {
                System.out.println("exit GaussExprTableSource  " + x);
            }
            this.scope.exitScope();
        }else{
            if(debug) {
                System.out.println("end GaussExprTableSource" + x.toString());
            }
        }
    }

    /**
     * The list itself may be null or empty, but its elements are not null-checked here, unlike
     * visitChild(List).
     */
    protected void acceptChild(List<? extends SQLObject> children) {
        if(children == null || children.size() == 0){
            return;
        }
        for (SQLObject child : children) {
            child.accept(this);
        }
    }

    protected void visitChild(SQLObject x) {
        if(x == null){
            return;
        }
        x.accept(this);
    }

    /**
     * Each element goes through visitChild(SQLObject), so null entries are skipped rather than
     * dereferenced.
     */
    protected void visitChild(List<? extends SQLObject> x) {
        if(x == null || x.size() == 0){
            return;
        }

        for(SQLObject sqlObject : x){
            visitChild(sqlObject);
        }
    }

    /**
     * Name comparison is delegated to the scope's dialector, so identifier matching follows the
     * dialect's rules rather than String.equals.
     */
    protected boolean isEqual(String name1, String name2){
        return scope.dialector.isEqual(name1, name2);
    }
}
