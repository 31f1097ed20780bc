/*
 * Entry point for DM-dialect SQL handling: parsing into an SQLResult is handed to the static
 * SQLStatementParser.parse after argument checks, while where and format parse text themselves
 * with Druid's DM parser and run a visitor over the statements. getStatementType maps a Druid
 * statement node onto the StatementType enum and is static, so CompoundSQLStatementParser calls it
 * without an instance. The static initializer registers the DM statement parser with Druid when
 * the class loads, which happens before any method here can run. The replace overloads feed
 * earlier collected ValueInfo entries to ValueReplacer.
 */
package util.sqlparse.visitor.dm;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;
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
import com.alibaba.druid.sql.ast.statement.SQLDropUserStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLLoadIndexIntoCacheStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSetStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowIndexesStatement;
import com.alibaba.druid.sql.ast.statement.SQLTruncateStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterViewStatment;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreatePackageStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmExecuteImmediateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmLockTableStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmMultiInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmPrintStatement;
import com.alibaba.druid.sql.dialect.dm.parser.DmStatementParser;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.dm.parser.SQLStatementParser;
import util.sqlparse.visitor.dm.visitor.FormatVisitor;
import util.sqlparse.visitor.dm.visitor.ValueReplacer;
import util.sqlparse.visitor.dm.visitor.WhereVisitor;

public class SQLParser {

	static {
		// Every DM parse, here and through SQLUtils, takes the DM parser from now on.
		SQLParserUtils.registerDialectParserProvider("dm", DmStatementParser.PROVIDER);
	}

	/**解析SQL
	 * @param sql 待解析的SQL
	 * @param dataBase 数据库信息
	 * @param schema 模式名
	 */
	public SQLResult parse(String sql, DataBase dataBase, String schema) {
		// Null and empty text are rejected up front; a string of only whitespace passes this check
		// and goes on to the parser.
		if (sql == null || sql.length() == 0)
			throw new IllegalArgumentException("sql");
		
		// All parsing and result building happen in the static SQLStatementParser.parse; this
		// class has no fields, so one SQLParser instance can serve any number of calls.
		return SQLStatementParser.parse(sql, dataBase, schema);
	}

	
	/**解析SQL
	 * @param statement 待解析的SQL语法树
	 * @param dataBase 数据库信息
	 * @param schema 模式名
	 */
	public SQLResult parse(SQLStatement statement, DataBase dataBase, String schema) {
		// Counterpart for an already parsed tree, so callers holding Druid nodes skip reparsing;
		// only null is rejected here.
		if (statement == null)
			throw new IllegalArgumentException("statement");
		
		return SQLStatementParser.parse(statement, dataBase, schema);		
	}
	  
	/**
	 * Tests run top to bottom and the first match wins, so a node type that extends another tested
	 * type must be checked before its parent to get its own kind. Some kinds accept either the
	 * generic Druid node or the DM-specific one, e.g. a DmMultiInsertStatement reports insert and
	 * a DmAlterViewStatment reports alterView. A null statement fails every instanceof test and,
	 * like any unlisted node, yields other.
	 */
	public static StatementType getStatementType(SQLStatement statement)
	{
		if(statement instanceof SQLSelectStatement)
		{
			return  StatementType.select;
		}
		else if (statement instanceof SQLUpdateStatement)
		{
			return  StatementType.update;
		}
		else if(statement instanceof SQLDeleteStatement)
		{
			return  StatementType.delete;
		}
		else if(statement instanceof SQLInsertStatement || statement instanceof DmMultiInsertStatement)
		{
			return  StatementType.insert;
		}
		else if(statement instanceof SQLReplaceStatement)
		{
			return  StatementType.replace;
		}
		else if(statement instanceof SQLMergeStatement)
		{
			return  StatementType.merge;
		}		
		else if(statement instanceof SQLTruncateStatement)
		{
			return  StatementType.truncate;
		}
		else if(statement instanceof SQLCreateTableStatement)
		{
			return  StatementType.createTable;
		}
		else if(statement instanceof SQLAlterTableStatement)
		{
			return  StatementType.alterTable;
		}
		else if(statement instanceof SQLDropTableStatement)
		{
			return  StatementType.dropTable;
		}
		else if(statement instanceof SQLCreateIndexStatement)
		{
			return  StatementType.createIndex;
		}
		else if(statement instanceof SQLAlterIndexStatement)
		{
			return  StatementType.alterIndex;
		}
		else if(statement instanceof SQLDropIndexStatement)
		{
			return  StatementType.dropIndex;
		}
		else if(statement instanceof SQLCreateViewStatement )
		{
			return  StatementType.createView;
		}
		else if(statement instanceof SQLAlterViewStatement || statement instanceof DmAlterViewStatment)
		{
			return  StatementType.alterView;
		}
		else if(statement instanceof SQLDropViewStatement )
		{
			return  StatementType.dropView;
		}
		else if(statement instanceof SQLCreateProcedureStatement )
		{
			return  StatementType.createProc;
		}
		else if(statement instanceof SQLAlterProcedureStatement )
		{
			return  StatementType.alterProc;
		}
		else if(statement instanceof SQLDropProcedureStatement )
		{
			return  StatementType.dropProc;
		}
		else if(statement instanceof SQLCreateFunctionStatement )
		{
			return  StatementType.createFunction;
		}
		else if(statement instanceof SQLAlterFunctionStatement)
		{
			return  StatementType.alterFunction;
		}
		else if(statement instanceof SQLDropFunctionStatement)
		{
			return  StatementType.dropFunction;
		}
		else if(statement instanceof SQLCreateTriggerStatement )
		{
			return  StatementType.createTrigger;
		}
		else if(statement instanceof SQLDropTriggerStatement )
		{
			return  StatementType.dropTrigger;
		}
		else if(statement instanceof DmAlterTriggerStatement )
		{
			return  StatementType.alterTrigger;
		}
		else if(statement instanceof SQLDropEventStatement )
		{
			return  StatementType.dropEvent;
		}
		else if(statement instanceof SQLRevokeStatement)
		{
			return StatementType.revoke;
		}
		else if(statement instanceof SQLGrantStatement)
		{
			return StatementType.grant;
		}
		else if(statement instanceof SQLCallStatement)
		{
			return StatementType.callProc;
		}
		else if(statement instanceof SQLShowIndexesStatement)
		{
			return StatementType.showIndex;
		}
		else if(statement instanceof SQLLoadIndexIntoCacheStatement)
		{
			return StatementType.loadIndexIntoCache;
		}
		else if(statement instanceof DmCreateSchemaStatement)
		{
			return StatementType.createSchema;
		}
		else if(statement instanceof DmCreateSynonymStatement)
		{
			return StatementType.createSynonym;
		}
		else if(statement instanceof SQLDropUserStatement)
		{
			return StatementType.dropUser;
		}
		else if(statement instanceof DmExecuteImmediateStatement)
		{
			return StatementType.executeImmediate;
		}
		else if(statement instanceof DmLockTableStatement)
		{
			return StatementType.lockTable;
		}
		else if(statement instanceof DmPrintStatement)
		{
			return StatementType.print;
		}
		else if(statement instanceof SQLSetStatement)
		{
			return StatementType.set;
		}
		else if(statement instanceof SQLBlockStatement)
		{
			return StatementType.block;
		}
		else if(statement instanceof DmCreatePackageStatement)
		{
			return StatementType.createPackage;
		}
		
		// Fallback for null and for every node type not tested above.
		return StatementType.other;
	}
	
	
	/**替换参数
	 * @param valueInfos 参数对应关系
	 * @param replaceValue 需要替换的参数式与值的对应关系
	 */
	public void replace(List<ValueInfo> valueInfos, Map<String, String> replaceValue) {
		// The mapping is handed to the replacer at construction and replaceValues applies it to
		// the supplied entries; this method returns nothing, so any result is seen only through
		// those ValueInfo objects.
		ValueReplacer replacer = new ValueReplacer(replaceValue);
		replacer.replaceValues(valueInfos);
	}
	
	/**替换参数
	 * @param valueInfos 参数对应关系
	 * @param whereList 需要替换的参数式与值的对应关系列表
	 */
	public void replace(List<ValueInfo> valueInfos, List<Map> whereList) {
		// Same flow for a list of maps, applied through replaceValuesWithList instead; the raw Map
		// type leaves key and value types unchecked.
		ValueReplacer replacer = new ValueReplacer(whereList);
		replacer.replaceValuesWithList(valueInfos);
	}
	
	
	/**提取where子句
	 * @param deleteSql
	 */
	public List<String> where(String deleteSql) {
		// Parses with Druid's DM dialect directly rather than through SQLStatementParser, so no
		// DataBase or schema is involved, and a script of several statements is handed to the
		// visitor as a whole.
		List<SQLStatement> statements =SQLUtils.parseStatements(deleteSql, DbType.dm);
		WhereVisitor visitor=new  WhereVisitor();
		visitor.perform(statements);
		return visitor.getWheres();
	}
	
	
	/**格式化
	 * @param sql
	 */
	public String format(String sql) {
		// Every parsed statement is visited, but only the first statement's text is returned;
		// later ones are dropped, and input that parses to no statements makes get(0) throw
		// IndexOutOfBoundsException.
		List<SQLStatement> statements =SQLUtils.parseStatements(sql, DbType.dm);
		FormatVisitor visitor=new  FormatVisitor();
		// perform must come before the toString below, because the returned text is printed from
		// the tree as it stands after the visitor has run.
		visitor.perform(statements);
		return statements.get(0).toString();
	}
}
