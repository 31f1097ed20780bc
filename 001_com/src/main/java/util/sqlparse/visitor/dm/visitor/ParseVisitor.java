/*
 * A base Druid visitor for DM-dialect SQL that keeps a shared Scope in step with how the parsed
 * tree is nested. Each visit hook for select, insert, update, merge and delete statements, query
 * blocks, WITH clauses and entries, lateral views, and subquery and union table sources calls
 * scope.enterScope. The matching endVisit calls scope.exitScope. Every visit returns true, so
 * Druid descends into the children between the two calls. Joins only flag the current scope, and
 * plain table references open no scope. Subclasses do the actual collecting, start a walk through
 * perform, and use visitChild and isEqual as helpers.
 */
package util.sqlparse.visitor.dm.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectQueryBlock;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectTableReference;
import com.alibaba.druid.sql.dialect.dm.visitor.DefaultDmASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

public abstract class ParseVisitor extends DefaultDmASTVisitor {
    /**
     * When true, the select, WITH, subquery and union hooks print the node's SQL text on entry and
     * on exit.
     */
    private boolean debug = false;

    /**
     * Passed in by the caller and shared with it. Its current level moves on every enter and exit
     * below, so each enter must be matched by an exit, or getCurrent will point at the wrong level
     * afterwards.
     */
    protected Scope scope;

    public ParseVisitor(Scope scope) {
        this.scope = scope;
    }

    /**
     * 逐条访问语句，访问完成后重置scope
     */
    public void perform(List<SQLStatement> statements) {
        // Null or empty input returns before reset, so the scope is left exactly as it was.
        if (statements == null || statements.size() == 0) {
            return;
        }
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }

        // Reset runs once, after the whole list has been visited, not between statements.
        scope.reset();
    }

    @Override
    public boolean visit(SQLSelectStatement x) {
        if (debug) {
            System.out.println("enter SQLSelectStatement" + x.toString());
        }

        // Returning true lets Druid visit the subtree inside this level, and endVisit then closes
        // it, so the pair brackets the whole statement.
        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(SQLSelectStatement x) {
        if (debug) {
            System.out.println("exit SQLSelectStatement" + x.toString());
        }

        scope.exitScope();
    }

    @Override
    public boolean visit(DmInsertStatement x) {
        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(DmInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLUpdateStatement x) {
        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(SQLUpdateStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLMergeStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLMergeStatement x) {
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

    /**
     * A SELECT statement and its query block each open their own level, so the FROM items of a
     * plain select sit two levels deep.
     */
    @Override
    public boolean visit(DmSelectQueryBlock x) {
        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(DmSelectQueryBlock x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        if (debug) {
            System.out.println("enter SQLWithSubqueryClause" + x.toString());
        }

        scope.enterScope(x);

        return true;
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

        // Each WITH entry gets its own level, nested inside the level of the clause that holds it.
        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause.Entry x) {
        if (debug) {
            System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        }

        scope.exitScope();
    }

    @Override
    public boolean visit(SQLLateralViewTableSource x) {
        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(SQLLateralViewTableSource x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(DmSelectSubqueryTableSource x) {
        if (debug) {
            System.out.println("enter DmSelectSubqueryTableSource" + x.toString());
        }

        scope.enterScope(x);

        return true;
    }

    @Override
    public void endVisit(DmSelectSubqueryTableSource x) {
        if (debug) {
            System.out.println("exit DmSelectSubqueryTableSource" + x.toString());
        }

        // Before the derived table's level closes, each scope created directly under it is marked
        // not isolated; grandchildren keep their flag. Query blocks and WITH entries exit without
        // touching their children's flag.
        for (Scope s : scope.getCurrent().getChildren()) {
            s.isolated = false;
        }

        scope.exitScope();
    }

    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        if (debug) {
            System.out.println("enter SQLSubqueryTableSource" + x.toString());
        }

        scope.enterScope(x);


        return true;
    }

    @Override
    public void endVisit(SQLSubqueryTableSource x) {
        if (debug) {
            System.out.println("exit SQLSubqueryTableSource" + x.toString());
        }

        // As for the DM subquery source, the direct child scopes are marked not isolated before
        // the exit.
        for (Scope s : scope.getCurrent().getChildren()) {
            s.isolated = false;
        }

        scope.exitScope();
    }

    @Override
    public boolean visit(SQLJoinTableSource x) {
        // A join opens no level of its own. It only flags the enclosing scope, so both sides of
        // the join register in that same scope, and endVisit leaves the flag set.
        scope.getCurrent().join = true;

        return true;
    }

    @Override
    public void endVisit(SQLJoinTableSource x) {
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

        // A union used as a table source treats its child scopes the same way as the subquery
        // sources do.
        for (Scope s : scope.getCurrent().getChildren()) {
            s.isolated = false;
        }

        scope.exitScope();
    }

    @Override
    public boolean visit(SQLExprTableSource x) {
        // Plain table references open no scope, but returning true still lets Druid visit the
        // expressions inside them.
        return true;
    }

    @Override
    public void endVisit(SQLExprTableSource x) {
    }

    @Override
    public boolean visit(DmSelectTableReference x) {
        return true;
    }

    @Override
    public void endVisit(DmSelectTableReference x) {

    }

    /**
     * A dispatch for subclasses that walk children by hand; a null child is skipped.
     */
    protected void visitChild(SQLObject x) {
        if (x != null)
            x.accept(this);
    }

    protected void visitChild(List<? extends SQLObject> x) {
        // A null or empty list does nothing, and null elements are skipped by the single-object
        // overload.
        if (x == null || x.size() == 0) {
            return;
        }
        for (SQLObject sqlObject : x) {
            visitChild(sqlObject);
        }
    }

    protected boolean isEqual(String name1, String name2) {
        // Comparing identifiers is left to the scope's dialector, so subclasses match names by the
        // same rules the scope uses.
        return scope.dialector.isEqual(name1, name2);
    }
}
