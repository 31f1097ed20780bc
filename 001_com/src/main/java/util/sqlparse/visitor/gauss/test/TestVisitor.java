/*
 * Prints a trace of how Druid's MySQL parser breaks a SQL string into nodes. It parses the text,
 * takes the first statement, and walks it with a visitor whose overrides each print the node's
 * type, sometimes with its text or alias. Every boolean visit returns true, so Druid keeps
 * descending into child nodes, and the printed order follows the depth-first walk of the tree. The
 * visitor keeps no state between calls, so each override stands alone.
 */
package util.sqlparse.visitor.gauss.test;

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
     * Walks only the first statement of the parsed list; later statements are ignored, and text
     * that parses to no statements makes get(0) throw IndexOutOfBoundsException.
     */
    public void visit(String sql){
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "mysql");
        // The walk uses a fresh visitor rather than this one; since the class holds no fields, the
        // output is the same either way.
        statements.get(0).accept(new TestVisitor());
    }

    /**
     * Select items print their full text, so "select * from a" shows the star item here as well as
     * through visit(SQLAllColumnExpr).
     */
    @Override
    public boolean visit(SQLSelectItem x) {
        System.out.println("SQLSelectItem:" + x.toString());
        return true;
    }

    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        // An unaliased derived table has no alias, and string concatenation then prints "null".
        System.out.println("SQLSubqueryTableSource:" + x.getAlias());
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

    /**
     * Returning true lets Druid go on into the statement's query, table sources and expressions;
     * returning false would skip that whole subtree.
     */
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
     * Printing on both entry and exit brackets the output of the join's left and right sides, so
     * nested joins show up as nested begin/end pairs.
     */
    @Override
    public boolean visit(SQLJoinTableSource x) {
        System.out.println("beginVisit SQLJoinTableSource:"+x.getAlias2());
        return true;
    }

    @Override
    public void endVisit(SQLJoinTableSource x) {
        System.out.println("endVisit SQLJoinTableSource:"+x.getAlias2());
    }

    @Override
    public boolean visit(SQLValuesQuery x) {
        System.out.println("SQLValuesQuery");
        return true;
    }

    @Override
    public boolean visit(MySqlSelectQueryBlock x) {
        System.out.println("MySqlSelectQueryBlock");
        return true;
    }

    /**
     * The "?" placeholders in a prepared-statement string arrive here, and the name is printed
     * straight after the label with no separator.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        System.out.println("SQLVariantRefExpr"+x.getName());
        return true;
    }

    /**
     * Hand-run entry point with fixed sample SQL.
     */
    public static void main(String[] args) {
        String sql1 = "create view vtest  as with a as (select * from sys_dept) select * from a\n";
        // The CREATE VIEW with a WITH clause is only parsed and the result discarded, so it just
        // checks that parsing succeeds; a parse exception would stop main before the update is
        // traced.
        SQLUtils.parseStatements(sql1, "mysql");
        // An UPDATE with two placeholders, which exercises the update, table source and
        // variant-reference overrides.
        String sql="update a set x=? where c=?";
        TestVisitor test = new TestVisitor();
        test.visit(sql);
    }
}
