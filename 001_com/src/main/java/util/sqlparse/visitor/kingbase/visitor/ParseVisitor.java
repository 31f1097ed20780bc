/*
 * Keeps a shared Scope in step with a depth-first walk of parsed Kingbase statements. Each node
 * that owns a namespace (statements, query blocks, WITH clauses and entries, unions, lateral views
 * and subquery table sources) calls enterScope in visit and returns true so its children are
 * walked. Its endVisit then calls scope.exitScope, so scope entries and exits nest exactly like
 * the tree. Joins and plain table sources open no scope and stay in the enclosing one. perform
 * walks every statement and then resets the scope, and subclasses add their own work on top of
 * these hooks.
 */
package util.sqlparse.visitor.kingbase.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.kingbase.ast.clause.KingbaseWithSubqueryEntry;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseDeleteStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseSelectQueryBlock;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseUpdateStatement;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitorAdapter;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * <p>
 * 不需要处理遍历时名空间合并的问题
 * select * from (select * from t1) a left join (select * from t2) b on a.c1 = b.c1
 * 即所有的SQLSubqueryTableSource 同级 名空间 都属于可以合并的名空间
 */
public abstract class ParseVisitor  extends KingbaseASTVisitorAdapter {
    /**
     * When set, entering and leaving the main scope-owning nodes prints the node's SQL text to
     * standard output. It starts false and nothing here changes it.
     */
    private boolean debug =false;

    /**
     * Shared with subclasses. Its current position moves with every enterScope and exitScope, so
     * it is only meaningful relative to the node being visited.
     */
    protected Scope scope;

    public ParseVisitor(Scope scope) {
        this.scope = scope;
    }

    /**
     * Statements are walked in list order. A null or empty list returns before reset is reached,
     * so the scope is left as it was.
     */
    public void perform(List<SQLStatement> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (SQLStatement item : items) {
            item.accept(this);
        }
        // Runs once, after the last statement, not between statements.
        scope.reset(); // 重置
    }

    /**
     * Moves into the scope made for x by the scope pass.
     */
    protected void enterScope(SQLObject x) {
        scope.enterScope(x);
    }

    /**
     * SQLSelectStatement 一般是句子最顶层，所以，这是一个默认的OWNER
     */
    @Override
    public boolean visit(SQLSelectStatement x) {
        if (debug){
            System.out.println("enter SQLSelectStatement" + x.toString());
        }

        enterScope(x);
        // Returning true lets Druid walk the select's children inside the scope just entered, and
        // endVisit below leaves it. An override must keep the enter and the exit paired, or every
        // later node lands one level off.
        return true;
    }

    @Override
    public void endVisit(SQLSelectStatement x) {
        if (debug){
            System.out.println("exit SQLSelectStatement" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLInsertStatement x){
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLInsertStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(KingbaseInsertStatement x) {
        // Delegates to the generic insert visit, so a Kingbase insert enters exactly one scope,
        // and its endVisit exits exactly once to match.
        return this.visit((SQLInsertStatement)x);
    }

    @Override
    public void endVisit(KingbaseInsertStatement x) {
        scope.exitScope();
    }

    //update
    @Override
    public boolean visit(SQLUpdateStatement x){
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLUpdateStatement x) {
        scope.exitScope();
    }


    @Override
    public boolean visit(SQLDeleteStatement x){
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLDeleteStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(KingbaseDeleteStatement x) {
        // Kingbase delete and update enter their scope directly rather than delegating, with the
        // same one-enter, one-exit pairing as the generic versions.
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(KingbaseDeleteStatement x) {
        scope.exitScope();
    }

    @Override
    public boolean visit(KingbaseUpdateStatement x) {
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(KingbaseUpdateStatement x) {
        scope.exitScope();
    }

    /**
     * WITH查询，由一个WITH子句和一个主查询组成，WITH子句中的CTE子查询作为主查询的临时表使用，
     * 这是一个相对比较独立的名空间
     */
    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        if (debug){
            System.out.println("enter SQLWithSubqueryClause" + x.toString());
        }

        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLWithSubqueryClause x) {
        if (debug){
            System.out.println("exit SQLWithSubqueryClause" + x.toString());
        }
        scope.exitScope();
    }

    /**
     * 二者相等，KingbaseWithSubqueryEntry复用父类的处理
     */
    @Override
    public boolean visit(SQLWithSubqueryClause.Entry x) {
        if (debug){
            System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
        }
        enterScope(x);
        return true;//KingbaseWithSubqueryEntry extends SQLWithSubqueryClause.Entry implements KingbaseASTNode
    }

    @Override
    public boolean visit(KingbaseWithSubqueryEntry x) {

        {
            // The delegated call enters the scope once and prints the debug line. Its result is
            // ignored, and true is returned so that the entry's subquery is still walked.
            this.visit((SQLWithSubqueryClause.Entry)x);
            return true;//KingbaseWithSubqueryEntry extends SQLWithSubqueryClause.Entry implements KingbaseASTNode
        }
    }

    @Override
    public void endVisit(SQLWithSubqueryClause.Entry x) {
        if (debug){
            System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
        }
        scope.exitScope();
    }

    @Override
    public void endVisit(KingbaseWithSubqueryEntry x) {
        // Routes to the generic exit, so the single scope entered in visit is left exactly once.
        this.endVisit((SQLWithSubqueryClause.Entry)x);
    }

    @Override
    public boolean visit(KingbaseSelectQueryBlock x) {
        if (debug){
            System.out.println("enter KingbaseSelectQueryBlock " + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(KingbaseSelectQueryBlock x) {
        if (debug){
            System.out.println("exit KingbaseSelectQueryBlock " + x.toString());
        }
        scope.exitScope();
    }

    /**
     * SQLUnionQuery 和 SQLUnionQueryTableSource是同级别的
     */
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
     * 对应SQL ： ()括号
     */
    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        if (debug){
            System.out.println("enter SQLSubqueryTableSource" + x.toString());
        }
        enterScope(x);
        return true;
    }

    @Override
    public void endVisit(SQLSubqueryTableSource x) {
        if (debug){
            System.out.println("exit SQLSubqueryTableSource" + x.toString());
        }

        /**
         * 一般的，对于这种情况
         * select a1.c1,a1.c2 from (select * from t1) a1,(select * from t1) a2
         * @ a1，a2就属于同级别的 名空间
         * 编译 t1编译完成
         * enter a1
         * exit a1
         * enter a2
         * exit a2
         *
         * select a1.c1,a1.c2 from (select * from (select * from t1) a00) a1,(select * from t2) a2
         * @ a00属于a1的子名空间，a1的退出，则代表a1下面所有名空间好编译完成
         * 编译 t1编译完成
         *
         *enter a00
         * exit a00
         * enter a1
         * exit a1
         *
         * enter a2
         * exit a2
         */
        for(Scope current: scope.getCurrent().getChildren()){
            current.isolated = false;
        }
        scope.exitScope();
    }

    @Override
    public boolean visit(SQLJoinTableSource x) {
        // A join opens no scope, so the tables on both sides are resolved in the enclosing query's
        // scope.
        return true;
    }

    @Override
    public void endVisit(SQLJoinTableSource x) {
    }

    @Override
    public boolean visit(SQLExprTableSource x) {
        // A plain table reference belongs to the current scope and opens none of its own.
        return true;
    }

    @Override
    public void endVisit(SQLExprTableSource x) {
    }
    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        if (debug){
            System.out.println("enter SQLUnionQueryTableSource" + x.toString());
        }

        enterScope(x);
        return true;
    }

    /**
     * union下面的各个查询属于同级别的名空间
     */
    @Override
    public void endVisit(SQLUnionQueryTableSource x) {

        if (debug){
            System.out.println("exit SQLUnionQueryTableSource" + x.toString());
        }

        // The queries under the union get the same unflagging as a subquery's children. Their
        // scopes are treated as mergeable siblings before the union's scope is left.
        for(Scope current: scope.getCurrent().getChildren()){
            current.isolated = false;
        }
        scope.exitScope();
    }

    protected void visitChild(SQLObject item) {
        // Skips null children, so callers can pass optional parts of a node without checking them
        // first.
        if(item != null) {
            item.accept(this);
        }
    }

    protected void visitChild(List<? extends SQLObject> item) {
        // Visits each element in order through the single-object overload, so null elements are
        // skipped as well.
        if(item == null || item.size() == 0) {
            return;
        }
        for(SQLObject subItem : item){
            visitChild(subItem);
        }
    }

    protected boolean isEqual(String name1, String name2) {
        // Names are compared by the scope's dialector. With the Kingbase dialector, quoted names
        // match exactly and unquoted names ignore case.
        return scope.dialector.isEqual(name1, name2);
    }
}
