package util.sqlparse.visitor.spark.parser;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkInsertStatement;
import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

import java.util.List;

import util.sqlparse.visitor.common.bean.SQLResult;

/**
 * Parses Spark SQL with Druid's spark parser, then gives the nodes that the Spark visitors know
 * under their own names those names: an INSERT becomes a SparkInsertStatement and a FROM subquery
 * a SparkSQLSubqueryTableSource, so that both get their scopes. Every statement goes to
 * SimpleSQLStatementParser.
 */
public abstract class SQLStatementParser {

    public abstract SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema);

    /**
     * The first statement of the text is parsed, as Spark runs one at a time.
     */
    public static SQLResult parse(String sql, DataBase dataBase, String schema) {
        List<SQLStatement> statements = parseStatements(sql);
        if (statements.isEmpty()) {
            throw new IllegalArgumentException("The text holds no SQL statement");
        }
        return parse(statements.get(0), dataBase, schema);
    }

    public static SQLResult parse(SQLStatement statement, DataBase dataBase, String schema) {
        return new SimpleSQLStatementParser().parseStatement(statement, dataBase, schema);
    }

    /**
     * The statements of the text, with the Spark nodes in place.
     */
    public static List<SQLStatement> parseStatements(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.spark);
        for (int i = 0; i < statements.size(); i++) {
            SQLStatement statement = statements.get(i);
            if (statement instanceof SQLInsertStatement && !(statement instanceof SparkInsertStatement)) {
                SparkInsertStatement insert = new SparkInsertStatement();
                ((SQLInsertStatement) statement).cloneTo(insert);
                insert.setOverwrite(((SQLInsertStatement) statement).isOverwrite());
                statement = insert;
                statements.set(i, statement);
            }
            statement.accept(new SubqueryNamer());
        }
        return statements;
    }

    /**
     * Puts a SparkSQLSubqueryTableSource in the place of each FROM subquery, once its own
     * subqueries have theirs.
     */
    private static class SubqueryNamer extends SQLASTVisitorAdapter {

        @Override
        public void endVisit(SQLSubqueryTableSource x) {
            if (x instanceof SparkSQLSubqueryTableSource) {
                return;
            }
            SparkSQLSubqueryTableSource named = new SparkSQLSubqueryTableSource(x.getSelect(), x.getAlias());
            named.getColumns().addAll(x.getColumns());
            SQLObject parent = x.getParent();
            if (parent instanceof SQLSelectQueryBlock) {
                ((SQLSelectQueryBlock) parent).setFrom(named);
            } else if (parent instanceof SQLJoinTableSource) {
                ((SQLJoinTableSource) parent).replace(x, named);
            } else if (parent instanceof SQLLateralViewTableSource) {
                ((SQLLateralViewTableSource) parent).setTableSource(named);
            }
        }
    }
}
