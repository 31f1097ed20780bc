package util.sqlparse.visitor.spark;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;

import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.hive.visitor.WhereVisitor;
import util.sqlparse.visitor.spark.parser.SQLStatementParser;
import util.sqlparse.visitor.spark.visitor.FormatVisitor;
import util.sqlparse.visitor.spark.visitor.ValueReplacer;

/**
 * Entry point for Spark SQL statements, built on Druid's spark dialect (see SQLStatementParser).
 * Parsing and rewriting go to helper objects created on each call, so no state is kept here.
 */
public class SQLParser {

    /**
     * Null or empty SQL is rejected with an IllegalArgumentException whose message is "sql".
     */
    public SQLResult parse(String sql, DataBase dataBase, String schema) {
        if (sql == null || sql.length() == 0)
            throw new IllegalArgumentException("sql");
        return SQLStatementParser.parse(sql, dataBase, schema);
    }

    public SQLResult parse(SQLStatement statement, DataBase dataBase, String schema) {
        if (statement == null)
            throw new IllegalArgumentException("statement");
        return SQLStatementParser.parse(statement, dataBase, schema);
    }

    /**
     * Spark's statements are Hive's.
     */
    public static StatementType getStatementType(SQLStatement statement) {
        return util.sqlparse.visitor.hive.SQLParser.getStatementType(statement);
    }

    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        new ValueReplacer(replaceValue).replaceValues(values);
    }

    public void replace(List<ValueInfo> values, List<Map> whereList) {
        new ValueReplacer(whereList).replaceValuesWithList(values);
    }

    /**
     * The WHERE and HAVING texts of every statement, outer ones first; Spark's conditions are
     * Hive's, so Hive's WhereVisitor reads them.
     */
    public List<String> where(String sql) {
        WhereVisitor visitor = new WhereVisitor();
        visitor.perform(SQLStatementParser.parseStatements(sql));
        return visitor.getWheres();
    }

    /**
     * The first statement in Spark's printing; an empty parse gives "".
     */
    public String format(String sql) {
        List<SQLStatement> statements = SQLStatementParser.parseStatements(sql);
        if (statements.size() == 0)
            return "";
        new FormatVisitor().perform(statements);
        return statements.get(0).toString();
    }
}
