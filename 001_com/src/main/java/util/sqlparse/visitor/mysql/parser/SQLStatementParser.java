package util.sqlparse.visitor.mysql.parser;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateEventStatement;

import java.util.List;

import util.sqlparse.visitor.common.StatementList;
import util.sqlparse.visitor.common.bean.SQLResult;

/**
 * Parses MySQL text and hands each statement to the parser of its kind: blocks, procedures,
 * functions, triggers and events to CompoundSQLStatementParser, which merges the results of the
 * statements inside them, everything else to SimpleSQLStatementParser.
 */
public abstract class SQLStatementParser {

    public abstract SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema);

    /**
     * Several statements are parsed together as one block, which prints as those statements.
     */
    public static SQLResult parse(String sql, DataBase dataBase, String schema) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.mysql);
        if (statements.size() == 1) {
            return parse(statements.get(0), dataBase, schema);
        }
        return new CompoundSQLStatementParser().parseStatement(new StatementList(statements), dataBase, schema);
    }

    public static SQLResult parse(SQLStatement statement, DataBase dataBase, String schema) {
        if (statement instanceof SQLBlockStatement
                || statement instanceof SQLCreateProcedureStatement
                || statement instanceof SQLCreateFunctionStatement
                || statement instanceof SQLCreateTriggerStatement
                || statement instanceof MySqlCreateEventStatement
                || statement instanceof MySqlAlterEventStatement) {
            return new CompoundSQLStatementParser().parseStatement(statement, dataBase, schema);
        }
        return new SimpleSQLStatementParser().parseStatement(statement, dataBase, schema);
    }
}
