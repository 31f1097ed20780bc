/*
 * Walks a Druid Oracle syntax tree and keeps the shared Scope in step with it. Each statement
 * kind, WITH clause and entry, query block, union, lateral view and subquery source enters a scope
 * on visit and exits it on endVisit, so scopes nest the way the tree does. Joins and plain table
 * sources enter none, and a table reference enters one only when its expression is not a simple or
 * dotted identifier. perform is the entry point: it visits the statements in order, then resets
 * the scope. Concrete subclasses add their analysis on top of these enter and exit pairs.
 */
package util.sqlparse.visitor.oracle.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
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
import com.alibaba.druid.sql.dialect.oracle.ast.clause.OracleWithSubqueryEntry;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleDeleteStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectJoin;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.DefaultOracleASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * oracleSQL的解析访问器
 * 解析出一些基础信息, 定义解析流程
 */
public abstract class ParseVisitor extends DefaultOracleASTVisitor {

    /**
     * When set, some visit and endVisit methods print enter and exit traces, including the node's
     * SQL text, to standard output.
     */
    private boolean debug = false;

    /**
     * Every enterScope and exitScope call of the walk goes through this one shared object, which
     * subclasses also use.
     */
    protected Scope scope;

    public ParseVisitor(Scope scope) {
        this.scope = scope;
    }

    public void perform(List<SQLStatement> stmts) {
        // Null or empty input returns before the reset.
        if (stmts == null || stmts.size() == 0) {
            return;
        }
        for (SQLStatement sqlStatement : stmts) {
            sqlStatement.accept(this);
        }
        // Reset runs once after the whole batch, not after each statement.
        scope.reset();
    }


    public boolean visit(SQLSelectStatement x) {
        if (debug) System.out.println("enter SQLSelectStatement" + x.toString());
        scope.enterScope(x);
        return true;
    }

    public void endVisit(SQLSelectStatement x) {
        if (debug) System.out.println("exit SQLSelectStatement" + x.toString());
        scope.exitScope();
    }

    public boolean visit(SQLInsertStatement x) {
        scope.enterScope(x);
        return true;
    }

    public void endVisit(SQLInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(OracleInsertStatement x) {
        // Delegates so the insert enters exactly one scope, which the endVisit below exits.
        return visit((SQLInsertStatement) x);
    }

    @Override
    public void endVisit(OracleInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(OracleMultiInsertStatement x) {
        // Multi-table inserts get a single scope spanning all their branches.
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(OracleMultiInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLUpdateStatement x) {
        // Each statement kind below pairs one enterScope on visit with one exitScope on endVisit;
        // breaking a pair leaves later nodes in the wrong scope.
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
    public boolean visit(OracleUpdateStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(OracleUpdateStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        scope.enterScope(x);
        return true;
    }

    public void endVisit(SQLDeleteStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(OracleDeleteStatement x) {
        scope.enterScope(x);
        return true;
    }

    public void endVisit(OracleDeleteStatement x) {
        scope.exitScope();
    }

    public boolean visit(SQLWithSubqueryClause x) {
        if (debug) System.out.println("enter SQLWithSubqueryClause" + x.toString());
        // The WITH clause and each of its entries below get separate nested scopes.
        scope.enterScope(x);
        return true;
    }

    public void endVisit(SQLWithSubqueryClause x) {
        if (debug) System.out.println("exit SQLWithSubqueryClause" + x.toString());
        scope.exitScope();
    }

    public boolean visit(SQLWithSubqueryClause.Entry x) {
        if (debug) System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
        scope.enterScope(x);
        return true;
    }

    public void endVisit(SQLWithSubqueryClause.Entry x) {
        if (debug) System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        scope.exitScope();
    }

    @Override
    public boolean visit(OracleWithSubqueryEntry x) {
        if (debug) System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
        // Oracle WITH entries get the same handling as the generic entry above.
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(OracleWithSubqueryEntry x) {
        if (debug) System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        scope.exitScope();
    }

    public boolean visit(OracleSelectQueryBlock x) {
        if (debug) System.out.println("enter OracleSelectQueryBlock " + x.toString());
        // Nested query blocks each push their own scope, which is popped when the block ends.
        scope.enterScope(x);
        return true;
    }

    public void endVisit(OracleSelectQueryBlock x) {
        if (debug) System.out.println("exit OracleSelectQueryBlock " + x.toString());
        scope.exitScope();
    }

    public boolean visit(SQLUnionQuery x) {
        // The union gets its own scope around the scopes of its branch query blocks.
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUnionQuery x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLLateralViewTableSource x) {
        // Lateral views enter a scope like subquery sources do.
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLLateralViewTableSource x) {
        scope.exitScope();
    }

    public boolean visit(SQLSubqueryTableSource x) {
        if (debug) System.out.println("enter SQLSubqueryTableSource" + x.toString());
        // A derived table opens a scope around the scope of its inner query.
        scope.enterScope(x);
        return true;
    }

    public void endVisit(SQLSubqueryTableSource x) {
        if (debug) System.out.println("exit SQLSubqueryTableSource" + x.toString());
        scope.exitScope();
    }

    @Override
    public boolean visit(OracleSelectSubqueryTableSource x) {
        if (debug) System.out.println("enter OracleSelectSubqueryTableSource" + x.toString());
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(OracleSelectSubqueryTableSource x) {
        if (debug) System.out.println("exit OracleSelectSubqueryTableSource" + x.toString());
        scope.exitScope();
    }

    public boolean visit(SQLJoinTableSource x) {
        // Joins open no scope, so both sides are visited inside the enclosing query block's scope.
        return true;
    }

    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        if (debug) System.out.println("enter SQLUnionQueryTableSource" + x.toString());
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUnionQueryTableSource x) {
        if (debug) System.out.println("exit SQLUnionQueryTableSource" + x.toString());
        scope.exitScope();
    }

    /**
     * Empty, matching the join visit that entered nothing.
     */
    public void endVisit(SQLJoinTableSource x) {
    }

    @Override
    public boolean visit(OracleSelectJoin x) {
        // Oracle joins follow the same rule as generic joins.
        return true;
    }

    public void endVisit(OracleSelectJoin x) {
    }

    /**
     * Plain expression table sources open no scope and their children are still visited.
     */
    public boolean visit(SQLExprTableSource x) {
        return true;
    }

    public void endVisit(SQLExprTableSource x) {
    }

    public boolean visit(OracleSelectTableReference x) {
        //flat表的展开
        if (x.getExpr() instanceof SQLIdentifierExpr || x.getExpr() instanceof SQLPropertyExpr) {
            if (debug) System.out.println("begin OracleSelectTableReference" + x.toString());
        } else {
            if (debug) System.out.println("enter OracleSelectTableReference  " + x);
            scope.enterScope(x);
        }
        return true;
    }

    public void endVisit(OracleSelectTableReference x) {
        //flat表的展开
        if (x.getExpr() instanceof SQLIdentifierExpr || x.getExpr() instanceof SQLPropertyExpr) {
            if (debug) System.out.println("end OracleSelectTableReference" + x.toString());
        } else {
            if (debug) System.out.println("exit OracleSelectTableReference  " + x);
            // Exits only the scope that visit entered for the same non-identifier expression.
            scope.exitScope();
        }
    }

    /**
     * Sends each child into this visitor in order; a null or empty list does nothing.
     */
    protected void acceptChild(List<? extends SQLObject> children) {
        if (children == null || children.size() == 0) {
            return;
        }
        for (SQLObject item : children) {
            item.accept(this);
        }
    }

    protected void visitChild(SQLObject x) {
        if (x == null) {
            return;
        }
        // Null nodes are skipped instead of visited.
        x.accept(this);
    }

    protected void visitChild(List<? extends SQLObject> x) {
        if (x == null || x.size() == 0) {
            return;
        }
        // Each element goes through visitChild, so null elements in the list are skipped.
        for (SQLObject item : x) {
            visitChild(item);
        }
    }

    /**
     * 判断两个字段名称是否相等
     *
     * @param name1
     * @param name2
     * @return
     */
    protected boolean isEqual(String name1, String name2) {
        // Whichever dialector the scope holds decides; with OracleScopeDialector, emp equals
        // "\"EMP\"".
        return scope.dialector.isEqual(name1, name2);
    }

}
