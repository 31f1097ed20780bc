package util.sqlparse.visitor.hive;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.hive.ast.HiveMultiInsertStatement;
import com.alibaba.druid.sql.dialect.hive.stmt.HiveLoadDataStatement;

import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.hive.parser.SQLStatementParser;
import util.sqlparse.visitor.hive.visitor.FormatVisitor;
import util.sqlparse.visitor.hive.visitor.ValueReplacer;
import util.sqlparse.visitor.hive.visitor.WhereVisitor;

/**
 * Entry point for HiveQL statements, built on Druid's hive dialect. Parsing and rewriting go to
 * helper objects created on each call, so no state is kept here.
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
     * The statement kinds Hive has beyond those the Hive TDH table knows, then that table.
     */
    public static StatementType getStatementType(SQLStatement statement) {
        if (statement instanceof HiveMultiInsertStatement)
            return StatementType.insert;
        if (statement instanceof HiveLoadDataStatement)
            return StatementType.loadData;
        return util.sqlparse.visitor.hivetdh.SQLParser.getStatementType(statement);
    }

    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        new ValueReplacer(replaceValue).replaceValues(values);
    }

    public void replace(List<ValueInfo> values, List<Map> whereList) {
        new ValueReplacer(whereList).replaceValuesWithList(values);
    }

    /**
     * The WHERE and HAVING texts of every statement, outer ones first.
     */
    public List<String> where(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.hive);
        WhereVisitor visitor = new WhereVisitor();
        visitor.perform(statements);
        return visitor.getWheres();
    }

    /**
     * The first statement in Hive's printing; an empty parse gives "".
     */
    public String format(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.hive);
        if (statements == null || statements.size() == 0)
            return "";
        new FormatVisitor().perform(statements);
        return statements.get(0).toString();
    }
}
