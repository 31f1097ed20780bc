/*
 * Parses a SQL string in the MySQL dialect and walks the first statement with a visitor that
 * prints a line for each node type it overrides, to show which Druid AST nodes a statement
 * produces and in what order. The string-taking visit parses and starts the walk. The typed visit
 * overrides print and return true, so the walk goes on into each node's children. The join hook
 * prints on entry and on exit, so a join's children appear between its two lines. main runs a
 * sample update through this path.
 */
package util.sqlparse.visitor.db2.test;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLAllColumnExpr;
import com.alibaba.druid.sql.ast.expr.SQLExistsExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLInSubQueryExpr;
import com.alibaba.druid.sql.ast.expr.SQLVariantRefExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLValuesQuery;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlSelectIntoStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.DefaultMySqlASTVisitor;

import java.util.List;

public class TestVisitor extends DefaultMySqlASTVisitor {



    /**
     * Only the first parsed statement is walked, and any later ones are ignored. An input that
     * yields no statement makes get(0) throw.
     */
    public void visit(String sql){
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "mysql");
        // The walk uses a fresh TestVisitor rather than this one. It keeps no state, so the
        // printed output is the same either way.
        statements.get(0).accept(new TestVisitor());
    }

    @Override
    public boolean visit(SQLSelectItem x) {


        System.out.println("SQLSelectItem:"+x.toString());

        return true;
    }

    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        System.out.println("SQLSubqueryTableSource:"+x.getAlias());
        return true;
    }

    @Override
    public boolean visit(SQLLateralViewTableSource x) {
        System.out.println("SQLLateralViewTableSource");
        return true;
    }

    @Override
    public boolean visit(SQLExprTableSource x) {
        System.out.println("SQLExprTableSource:"+x.toString());
        return true;
    }

    @Override
    public boolean visit(SQLSelectStatement x) {
        System.out.println("SQLSelectStatement");
        return true;
    }

    @Override
    public boolean visit(MySqlSelectIntoStatement x) {
        System.out.println("MySqlSelectIntoStatement");
        return true;
    }

    @Override
    public boolean visit(MySqlUpdateStatement x) {
        System.out.println("MySqlUpdateStatement");
        return true;
    }

    @Override
    public boolean visit(MySqlDeleteStatement x) {
        System.out.println("MySqlDeleteStatement");
        return true;
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        System.out.println("SQLDeleteStatement");
        return true;
    }

    @Override
    public boolean visit(SQLUpdateStatement x) {
        System.out.println("SQLUpdateStatement");
        return true;
    }

    @Override
    public boolean visit(SQLUnionQuery x) {
        System.out.println("SQLUnionQuery");
        return true;
    }

    @Override
    public boolean visit(SQLInListExpr x) {
        System.out.println("SQLInListExpr");
        return true;
    }

    @Override
    public boolean visit(SQLInSubQueryExpr x) {
        System.out.println("SQLInSubQueryExpr");
        return true;
    }

    @Override
    public boolean visit(SQLExistsExpr x) {
        System.out.println("SQLExistsExpr");
        return true;
    }

    @Override
    public boolean visit(SQLAllColumnExpr x) {
        System.out.println("SQLAllColumnExpr:"+x);
        return true;
    }

    /**
     * Paired with endVisit below, this brackets the output of the join's left and right sources. A
     * nested join produces nested begin/end lines.
     */
    @Override
    public boolean visit(SQLJoinTableSource x) {
        System.out.println("beginVisit SQLJoinTableSource:" + x.getAlias2());
        return true;
    }

    /**
     * Runs after both sides of the join have been visited, so it closes the bracket opened by the
     * begin line.
     */
    @Override
    public void endVisit(SQLJoinTableSource x) {
        System.out.println("endVisit SQLJoinTableSource:" + x.getAlias2());
    }

    @Override
    public boolean visit(SQLValuesQuery x) {
        System.out.println("SQLValuesQuery" );
        return true;
    }

    @Override
    public boolean visit(MySqlSelectQueryBlock x) {
        System.out.println("MySqlSelectQueryBlock");
        return true;
    }

    /**
     * The update in main uses ? placeholders, and getName prints the text of each reference
     * reached.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        System.out.println("SQLVariantRefExpr" + x.getName());
        return true;
    }

    public static void main(String[] args){


        // The view with a CTE is only parsed and the result is discarded. This run checks that the
        // parser accepts the statement, and a parse failure surfaces as an exception here.
        String sql1 = "create view vtest  as with a as (select * from sys_dept) select * from a\n";

        SQLUtils.parseStatements(sql1, "mysql");

        String sql = "update a set x=? where c=?";

        // The instance is only used to call visit(String), which creates its own visitor for the
        // walk.
        TestVisitor test = new TestVisitor();
        test.visit(sql);



    }


}
