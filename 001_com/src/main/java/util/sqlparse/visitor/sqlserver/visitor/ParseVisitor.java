/*
 * Walks Druid SQL Server syntax trees and keeps a shared Scope in step with how statements, query
 * blocks, WITH clauses, unions and subquery sources nest. Each scoping visit calls
 * scope.enterScope with its node and returns true so Druid descends into the children, and the
 * matching endVisit calls scope.exitScope, so enter and exit calls pair up like a stack. Join and
 * plain expression table sources open no scope and are visited inside whichever scope encloses
 * them. perform drives the traversal over a statement list, and subclasses build on these visits
 * with visitChild and isEqual.
 */
package util.sqlparse.visitor.sqlserver.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerInsertStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUpdateStatement;
import com.alibaba.druid.sql.dialect.sqlserver.visitor.DefaultSQLServerASTVisitor;
import com.alibaba.druid.sql.dialect.sqlserver.visitor.SQLServerASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * 重写visit方法，遍历语法树
 */
public abstract class ParseVisitor extends DefaultSQLServerASTVisitor implements SQLServerASTVisitor {
    /**
     * When true, the scoping visits print enter and exit lines with the node's SQL text to
     * standard output; it starts false and nothing shown changes it.
     */
    private boolean debug = false;
    /**
     * Shared with subclasses; it receives every enter and exit call and also supplies the
     * dialector used by isEqual.
     */
    protected Scope scope;


    /**
     * The scope must be non-null, because every scoping visit dereferences it.
     */
    public ParseVisitor(Scope scope) {
        this.scope = scope;
    }

    /**
     * Statements are accepted in list order and the scope is reset only once, after the last
     * statement, not between statements. A null or empty list returns before the reset, leaving
     * the scope as it was.
     */
    public void perform(List<SQLStatement> statements) {
        if (statements == null || statements.size() == 0) {
            return;
        }
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }
        scope.reset();
    }

    @Override
    public boolean visit(SQLSelectStatement x) {
        if (debug) {
            System.out.println("enter SQLSelectStatement" + x.toString());
        }
        // Opening the scope before returning true puts all of the select's children inside it;
        // endVisit closes it once they finish.
        scope.enterScope(x);
        return  true;
    }

    @Override
    public void endVisit(SQLSelectStatement x) {
        if (debug) {
            System.out.println("exit SQLSelectStatement" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLInsertStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLServerInsertStatement x) {
        // Delegating lets the dialect insert open the same scope as a generic insert; the single
        // exitScope in the dialect endVisit below closes it, so the pair stays balanced.
        return visit((SQLInsertStatement) x);
    }

    @Override
    public void endVisit(SQLServerInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLUpdateStatement x) {
        scope.enterScope(x);
        return  true;
    }

    @Override
    public void endVisit(SQLUpdateStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLDeleteStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLServerUpdateStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLServerUpdateStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        if (debug) {
            System.out.println("enter SQLWithSubqueryClause" + x.toString());
        }
        scope.enterScope(x);
        return  true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause x) {
        if (debug) {
            System.out.println("exit SQLWithSubqueryClause" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLWithSubqueryClause.Entry x) {
        if (debug) {
            System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
        }
        // Each WITH entry gets its own enter and exit pair, nested inside the scope the clause
        // opened above.
        scope.enterScope(x);
        return  true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause.Entry x) {
        if (debug) {
            System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLServerSelectQueryBlock x) {
        if (debug) {
            System.out.println("enter KingbaseSelectQueryBlock " + x.toString());
        }
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLServerSelectQueryBlock x) {
        if (debug) {
            System.out.println("exit KingbaseSelectQueryBlock " + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLUnionQuery x) {
        scope.enterScope(x);
        return  true;
    }

    @Override
    public void endVisit(SQLUnionQuery x) {
        scope.exitScope();
    }

    @Override
    public  boolean visit(SQLLateralViewTableSource x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLLateralViewTableSource x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        if (debug) {
            System.out.println("enter SQLSubqueryTableSource" + x.toString());
        }
        scope.enterScope(x);
        return  true;
    }

    @Override
    public void endVisit(SQLSubqueryTableSource x) {
        if (debug) {
            System.out.println("exit SQLSubqueryTableSource" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLJoinTableSource x) {
        // Returns true without opening a scope, so both sides of the join are visited in the
        // enclosing scope; the empty endVisit below matches this.
        return  true;
    }

    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        if (debug) {
            System.out.println("enter SQLUnionQueryTableSource" + x.toString());
        }
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUnionQueryTableSource x) {
        if (debug) {
            System.out.println("exit SQLUnionQueryTableSource" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public void endVisit(SQLJoinTableSource x) {

    }

    @Override
    public boolean visit(SQLExprTableSource x) {
        // A plain table reference opens no scope, but returning true still lets Druid visit its
        // expression and children.
        return true;
    }

    @Override
    public void endVisit(SQLExprTableSource x) {

    }

    /**
     * Lets subclasses push one node through this visitor by hand; a null node is skipped rather
     * than failing.
     */
    protected void visitChild(SQLObject x) {
        if (x != null) {
            x.accept(this);
        }
    }

    /**
     * A null or empty list does nothing, and each element goes through the single-node overload,
     * so null elements are skipped as well.
     */
    protected void visitChild(List<? extends SQLObject> x) {
        if (x == null || x.size() == 0) {
            return;
        }
        for (SQLObject sqlObject : x) {
            visitChild(sqlObject);
        }
    }

    /**
     * Druid's SQL Server parser gives a MERGE as SQLMergeStatement; it opens a scope, as in the
     * Oracle dialect.
     */
    @Override
    public boolean visit(SQLMergeStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLMergeStatement x) {
        scope.exitScope();
    }

    /**
     * Delegates to scope.dialector, so that dialector must be set before any subclass compares
     * names.
     */
    protected boolean isEqual(String name1, String name2) {

        return scope.dialector.isEqual(name1, name2);
    }

}
