package util.sqlparse.visitor.hive.parser;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;

import java.util.List;

import util.sqlparse.visitor.common.StatementList;
import util.sqlparse.visitor.common.bean.SQLResult;

/**
 * Parses HiveQL and hands each statement to the parser of its kind: several statements, taken as
 * one block, to CompoundSQLStatementParser, which merges their results, one statement to
 * SimpleSQLStatementParser.
 */
public abstract class SQLStatementParser {

    public abstract SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema);

    public static SQLResult parse(String sql, DataBase dataBase, String schema) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.hive);
        if (statements.size() == 1) {
            return parse(statements.get(0), dataBase, schema);
        }
        return new CompoundSQLStatementParser().parseStatement(new StatementList(statements), dataBase, schema);
    }

    public static SQLResult parse(SQLStatement statement, DataBase dataBase, String schema) {
        if (statement instanceof SQLBlockStatement) {
            return new CompoundSQLStatementParser().parseStatement(statement, dataBase, schema);
        }
        return new SimpleSQLStatementParser().parseStatement(statement, dataBase, schema);
    }
}
