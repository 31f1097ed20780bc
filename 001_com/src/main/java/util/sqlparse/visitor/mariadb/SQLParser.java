/*
 * Entry point for MariaDB SQL handling built on the Druid parser. parse hands raw text or an
 * already parsed statement, together with the target DataBase and default schema, to
 * SQLStatementParser and returns its SQLResult. getStatementType classifies a Druid statement
 * object into the project's StatementType. The replace overloads pass previously collected
 * ValueInfo entries to a ValueReplacer. where and format each parse text with Druid's mariadb
 * dialect and run a visitor over the resulting statements. The class holds no state, so each call
 * is independent.
 */
package util.sqlparse.visitor.mariadb;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLCallStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropEventStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLLoadIndexIntoCacheStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowIndexesStatement;
import com.alibaba.druid.sql.ast.statement.SQLTruncateStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlSelectIntoStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAnalyzeStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCacheIndexStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCheckTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlChecksumTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlFlushStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadDataInFileStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadXmlStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlOptimizeStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRenameTableStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRepairTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowColumnsStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowCreateTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlShowOpenTablesStatement;

import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.mariadb.parser.SQLStatementParser;
import util.sqlparse.visitor.mariadb.visitor.FormatVisitor;
import util.sqlparse.visitor.mariadb.visitor.ValueReplacer;
import util.sqlparse.visitor.mariadb.visitor.WhereVisitor;

public class SQLParser {

    /**
     * Rejects null or empty text up front so the parser is never called without input. The
     * exception message names only the bad argument.
     */
    public SQLResult parse(String sql, DataBase dataBase, String schema){
        if(sql == null || sql.length() == 0)
            throw  new IllegalArgumentException("sql");
        return SQLStatementParser.parse(sql, dataBase, schema);
    }


    /**
     * Lets a caller that already holds a Druid AST skip reparsing; a null statement is rejected
     * the same way.
     */
    public  SQLResult parse(SQLStatement statement, DataBase dataBase, String schema){
        if(statement == null)
            throw  new IllegalArgumentException("statement");
        return SQLStatementParser.parse(statement, dataBase, schema);
    }

    /**
     * Maps Druid statement classes to StatementType with a chain of instanceof tests. The first
     * test that matches decides the result. A class that also extends an earlier-tested class
     * would therefore get the earlier type, so the order matters when a branch is added. A null
     * statement fails every test and yields other.
     */
    public static StatementType getStatementType(SQLStatement statement){
        if(statement instanceof SQLSelectStatement)
            return StatementType.select;
        if(statement instanceof SQLUpdateStatement)
            return StatementType.update;
        if(statement instanceof SQLDeleteStatement)
            return StatementType.delete;
        if(statement instanceof SQLInsertStatement)
            return StatementType.insert;
        // A MySQL-dialect SELECT ... INTO is counted as a plain select, not given a type of its
        // own.
        if(statement instanceof MySqlSelectIntoStatement)
            return StatementType.select;
        // REPLACE and MERGE each get their own type rather than being treated as insert.
        if(statement instanceof SQLReplaceStatement)
            return StatementType.replace;
        if(statement instanceof SQLMergeStatement)
            return StatementType.merge;
        // LOAD XML is tested before LOAD DATA INFILE, and each maps to a distinct load type.
        if(statement instanceof MySqlLoadXmlStatement)
            return StatementType.loadXml;
        if(statement instanceof MySqlLoadDataInFileStatement)
            return StatementType.loadData;
        if(statement instanceof SQLTruncateStatement)
            return StatementType.truncate;
        // From here to the trigger and event branches, each create, alter, drop or rename
        // statement for a table, index, view, procedure or function maps to a matching DDL type.
        if(statement instanceof MySqlRenameTableStatement)
            return StatementType.renameTable;
        if(statement instanceof SQLCreateTableStatement)
            return StatementType.createTable;
        if(statement instanceof SQLAlterTableStatement)
            return StatementType.alterTable;
        if(statement instanceof SQLDropTableStatement)
            return StatementType.dropTable;
        if(statement instanceof SQLCreateIndexStatement)
            return StatementType.createIndex;
        if(statement instanceof SQLAlterIndexStatement)
            return StatementType.alterIndex;
        if(statement instanceof SQLDropIndexStatement)
            return StatementType.dropIndex;
        if(statement instanceof SQLCreateViewStatement)
            return StatementType.createView;
        if(statement instanceof SQLAlterViewStatement)
            return StatementType.alterView;
        if(statement instanceof SQLDropViewStatement)
            return StatementType.dropView;
        if(statement instanceof SQLCreateProcedureStatement)
            return StatementType.createProc;
        if(statement instanceof SQLAlterProcedureStatement)
            return StatementType.alterProc;
        if(statement instanceof SQLDropProcedureStatement)
            return StatementType.dropProc;
        if(statement instanceof SQLCreateFunctionStatement)
            return StatementType.createFunction;
        if(statement instanceof SQLAlterFunctionStatement)
            return StatementType.alterFunction;
        if(statement instanceof SQLDropFunctionStatement)
            return StatementType.dropFunction;
        if(statement instanceof SQLCreateTriggerStatement)
            return StatementType.createTrigger;
        if(statement instanceof SQLDropTriggerStatement)
            return StatementType.dropTrigger;
        if(statement instanceof MySqlCreateEventStatement)
            return StatementType.createEvent;
        if(statement instanceof MySqlAlterEventStatement)
            return StatementType.alterEvent;
        if(statement instanceof SQLDropEventStatement)
            return StatementType.dropEvent;
        // Privilege statements REVOKE and GRANT, and procedure CALL, are classified separately
        // from DDL.
        if(statement instanceof SQLRevokeStatement)
            return StatementType.revoke;
        if(statement instanceof SQLGrantStatement)
            return StatementType.grant;
        if(statement instanceof SQLCallStatement)
            return StatementType.callProc;
        // Table maintenance statements: ANALYZE, CHECK, CHECKSUM, OPTIMIZE and the
        // MariaDB-specific REPAIR.
        if(statement instanceof MySqlAnalyzeStatement)
            return StatementType.analyze;
        if(statement instanceof MySqlCheckTableStatement)
            return StatementType.checkTable;
        if(statement instanceof MySqlChecksumTableStatement)
            return StatementType.checkSumTable;
        if(statement instanceof MySqlOptimizeStatement)
            return StatementType.optimize;
        if(statement instanceof MariadbRepairTableStatement)
            return StatementType.repairTable;
        // Informational SHOW statements for columns, create-table text, indexes and open tables.
        if(statement instanceof SQLShowColumnsStatement)
            return StatementType.showColumn;
        if(statement instanceof SQLShowCreateTableStatement)
            return  StatementType.showCreateTable;
        if(statement instanceof SQLShowIndexesStatement)
            return StatementType.showIndex;
        if(statement instanceof MySqlShowOpenTablesStatement)
            return StatementType.showOpenTables;
        // FLUSH, LOAD INDEX INTO CACHE and the MariaDB CACHE INDEX statement complete the list.
        // Any other statement class falls through to other.
        if(statement instanceof MySqlFlushStatement)
            return StatementType.flush;
        if(statement instanceof SQLLoadIndexIntoCacheStatement)
            return StatementType.loadIndexIntoCache;
        if(statement instanceof MariadbCacheIndexStatement)
            return StatementType.cacheIndex;
        return StatementType.other;
    }


    /**
     * Builds a ValueReplacer from a single replacement map and applies it to the given values.
     * Whatever changes are made happen inside ValueReplacer; nothing is returned here.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue){
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);

    }

    /**
     * Uses the list-of-maps variant of ValueReplacer and its replaceValuesWithList method on the
     * same kind of ValueInfo list.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList){
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }


    public List<String> where(String sql){
        // Unlike parse, the text is not checked for null or empty here. A syntax error surfaces as
        // an exception from the Druid parser.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.mariadb);
        WhereVisitor visitor = new WhereVisitor();
        // The visitor sees every parsed statement, so the returned list can hold WHERE text drawn
        // from several statements.
        visitor.perform(statements);
        return visitor.getWheres();
    }

    public String format(String sql){
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.mariadb);
        // Empty input, or text with no statements, yields an empty string instead of an index
        // error.
        if(statements == null || statements.size() == 0)
            return  "";
        FormatVisitor visitor = new FormatVisitor();
        // FormatVisitor changes the parsed statements in place before they are printed.
        visitor.perform(statements);
        // Only the first statement is printed, so for "a; b" only a's formatted text is returned
        // even though b was visited too.
        return statements.get(0).toString();
    }
}
