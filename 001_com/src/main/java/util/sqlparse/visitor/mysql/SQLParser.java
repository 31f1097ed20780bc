package util.sqlparse.visitor.mysql;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;

import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.mysql.parser.SQLStatementParser;
import util.sqlparse.visitor.mysql.visitor.ValueReplacer;
import util.sqlparse.visitor.mysql.visitor.WhereVisitor;

/**
 * Entry point for MySQL statements, built on Druid's mysql dialect. Parsing and rewriting go
 * to helper objects created on each call, so no state is kept here.
 */
public class SQLParser {

    /**
     * Null or empty SQL is rejected with an IllegalArgumentException whose message is "sql" before
     * the static parser sees it. The schema argument is passed on unchecked.
     */
    public SQLResult parse(String sql, DataBase dataBase, String schema){
        if(sql == null || sql.length() == 0)
            throw  new IllegalArgumentException("sql");
        return SQLStatementParser.parse(sql, dataBase, schema);
    }

    /**
     * Same as the text overload, but for a statement that is already parsed. A null statement
     * gives an IllegalArgumentException with the message "statement".
     */
    public  SQLResult parse(SQLStatement statement, DataBase dataBase, String schema){
        if(statement == null)
            throw  new IllegalArgumentException("statement");
        return SQLStatementParser.parse(statement, dataBase, schema);
    }

    /**
     * The kind of a statement. Druid reads MySQL and MariaDB with one parser, so the MariaDB
     * dialect's mapping of its nodes serves both.
     */
    public static StatementType getStatementType(SQLStatement statement){
        return util.sqlparse.visitor.mariadb.SQLParser.getStatementType(statement);
    }

    /**
     * Rewrites the given ValueInfo entries in place with a fresh ValueReplacer built from the map
     * of replacement values.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue){
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);

    }

    /**
     * List form of replace: the whole whereList goes to a new ValueReplacer, and the values are
     * rewritten through replaceValuesWithList.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList){
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }

    /**
     * Unlike parse, this does not check sql. Text that Druid cannot parse surfaces as the parser's
     * exception. One visitor walks every parsed statement before its collected wheres are
     * returned.
     */
    public List<String> where(String sql){
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.mysql);
        WhereVisitor visitor = new WhereVisitor();
        visitor.perform(statements);
        return visitor.getWheres();
    }

    public String format(String sql){
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.mysql);
        // An empty parse result yields an empty string, not an exception. Only the first statement
        // is rendered.
        if(statements == null || statements.size() == 0)
            return  "";
        return statements.get(0).toString();
    }
}
