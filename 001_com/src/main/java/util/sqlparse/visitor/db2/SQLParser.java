/*
 * Parses DB2 SQL with Druid and turns it into an SQLResult that lists tables, fields, selected
 * output columns and literal values. parse builds one root Scope sharing a Context, runs
 * ScopeVisitor and then FieldVisitor over all statements on that same scope, and then makes
 * recursive walks over the resulting scope tree. The FieldInfo map built by the field walk is
 * reused by the output and value walks, which link memos to it, so those walks must follow it.
 * replace, where and format are separate entry points, and getStatementType maps a Druid statement
 * class to a StatementType.
 */
package util.sqlparse.visitor.db2;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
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
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLLoadIndexIntoCacheStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowIndexesStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLTruncateStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.db2.parser.DB2SQLStatementParser;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.db2.visitor.DB2ScopeDialector;
import util.sqlparse.visitor.db2.visitor.FieldVisitor;
import util.sqlparse.visitor.db2.visitor.FormatVisitor;
import util.sqlparse.visitor.db2.visitor.ScopeVisitor;
import util.sqlparse.visitor.db2.visitor.ValueReplacer;
import util.sqlparse.visitor.db2.visitor.WhereVisitor;

public class SQLParser {

	/**
	 * Attribute key that marks an SQLExprTableSource as virtual; trimVirtaulTable looks for it and
	 * removes the marked table from its query block.
	 */
	public final static String VIRTUAL_TABLE_TAG = "virtualTable";

	static {
		// Every DB2 parse, here and through SQLUtils, takes the DB2 parser from now on.
		SQLParserUtils.registerDialectParserProvider("db2", DB2SQLStatementParser.PROVIDER);
	}
	
	/**
	 * All statements are visited, but only the first is stored in the result; for empty input the
	 * statement is null and its type falls through to other.
	 */
	public SQLResult parse(String sql, DataBase dataBase, String schema) {
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, "db2");
		Context context = new Context();
		context.initialize(dataBase, schema, "db2");
		Scope scope = new Scope();
		scope.dialector = new DB2ScopeDialector(scope);
		scope.context = context;
		scope.isCheckIsolated = true;
		// The scope tree is filled by ScopeVisitor before FieldVisitor runs over the same
		// statements with the same root scope.
		ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
		scopeVisitor.perform(statements);
		FieldVisitor fieldVisitor = new FieldVisitor(scope);
		fieldVisitor.perform(statements);
		SQLResult result = new SQLResult();
		result.sqlType = context.sqlType;
		result.tables = context.getTables();
		// Keyed by unique name, so memos that share a unique name collapse to the last one seen; 6
		// is only an initial capacity.
		Map<String, TableMemo> tables = new HashMap<String, TableMemo>(6);
		// Besides collecting tables, this detaches virtual tables from the parsed AST, so the
		// statement stored below no longer contains them.
		getAllTables(scope, tables);
		Collection<TableMemo> tablesTemp = tables.values();
		List<TableMemo> tableMemoList = new ArrayList<TableMemo>();
		for (TableMemo tableMemo : tablesTemp) {
			// Memos flagged topTable are left out of the reported table list.
			if(tableMemo.topTable){
				continue;
			}
			tableMemoList.add(tableMemo);
		}
		result.tableMemos = tableMemoList;
		// The list holds its own references, so clearing the map does not empty it.
		tables.clear();
		Map<String, FieldMemo> fields = new HashMap<String, FieldMemo>();
		Map<String, FieldInfo> fieldInfos = new HashMap<String, FieldInfo>();
		// fieldInfos is filled here and then read by getSelectFields and getValues, which append
		// memos to its entries.
		getAllFields(scope, fields, fieldInfos);
		result.fieldMemos = new ArrayList<FieldMemo>(fields.values());
		result.fields = new ArrayList<FieldInfo>(fieldInfos.values());
		// The same map is cleared and reused to collect only the output memos.
		fields.clear();
		List<FieldInfo> outputFields = new ArrayList<FieldInfo>();
		getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
		result.outputMemos = new ArrayList<FieldMemo>(fields.values());
		result.outputs = outputFields;
		fields.clear();
		List<ValueInfo> values = new ArrayList<ValueInfo>();
		getValues(scope, fieldInfos, values);
		result.values = values;
		result.statement = statements.isEmpty() ? null : statements.get(0);
		result.statementType = getStatementType(result.statement);
		result.isCaseSensitive = scope.isCaseSensitive();
		return result;
	}
	
	/**
	 * Walks every descendant of the given scope but not the scope itself, so tables held directly
	 * by the root are not collected; a later memo with the same unique name replaces an earlier
	 * one.
	 */
	private void getAllTables(Scope scope, Map<String, TableMemo> tableMap){
		for (Scope child : scope.getChildren()) {
			for (Map.Entry<String, TableMemo> entry : child.getTableMap().entrySet()) {
				TableMemo value = entry.getValue();
				// The returned flag is ignored; only the AST change matters here.
				trimVirtaulTable(value);
				tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
			}
			getAllTables(child, tableMap);
		}
	}
	
	/**
	 * Returns true only when the memo points to a virtual-tagged SQLExprTableSource whose parent
	 * is a select query block. In that case it clears the block's FROM, unlinks the table and
	 * drops the tag, so a second call on the same memo returns false.
	 */
	private boolean trimVirtaulTable(TableMemo value){
		if (value == null) {
			return false;
		}
		SQLObject ref = value.ref;
		if (ref instanceof SQLExprTableSource) {
			SQLExprTableSource t = (SQLExprTableSource) ref;
			Object virtualTable = t.getAttribute(VIRTUAL_TABLE_TAG);
			if (virtualTable != null) {
				SQLObject parent = t.getParent();
				if (parent instanceof SQLSelectQueryBlock) {
					SQLSelectQueryBlock b = (SQLSelectQueryBlock) parent;
					b.setFrom((SQLTableSource) null);
					t.setParent((SQLObject) null);
					t.getAttributes().remove(VIRTUAL_TABLE_TAG);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Every descendant field memo goes into fieldMap, but a FieldInfo is made only for a memo that
	 * is a leaf and not complex, or is atom, and is not a constant. Every table it names, its
	 * tables list plus table, must also resolve in the context table map by atom name. For
	 * example, with tables [A] and table B, if B is unknown then isValid turns false and no
	 * FieldInfo is made. The first FieldInfo per atom name wins and later ones are dropped.
	 */
	private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields){
		Map<String, TableInfo> tables = scope.context.getTableMap();
		for (Scope child : scope.getChildren()) {
			for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
				fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
				FieldMemo fieldMemo = entry.getValue();
				Map<String, TableInfo> tableMap = new HashMap<String, TableInfo>();
				boolean isValid = true;
				if ((fieldMemo.children.size() == 0 && !fieldMemo.complex) || fieldMemo.atom) {
					if (fieldMemo.isConstant) {
						// The memo has already been put into fieldMap above; only its FieldInfo is
						// skipped.
						continue;
					}
					List<TableMemo> tableMemos = new ArrayList<TableMemo>(fieldMemo.tables);
					if (fieldMemo.table != null) {
						tableMemos.add(fieldMemo.table);
					}
					for (TableMemo table : tableMemos) {
						TableInfo tableInfo = tables.get(table.getAtomName());
						if (tableInfo == null) {
							isValid = false;
							break;
						}
						tableMap.put(table.getAtomName(), tableInfo);						
					}
				}
				// Memos with children that are not atom never fill tableMap, so they get no
				// FieldInfo.
				if (tableMap.size() > 0 && isValid) {
					FieldInfo fieldInfo = new FieldInfo();
					fieldInfo.setName(fieldMemo.name);
					fieldInfo.setMemo(fieldMemo);
					fieldInfo.setAlias(fieldMemo.alias);
					fieldInfo.setFullName(fieldMemo.getAtomName());
					FieldInfo fieldInfoTmp = fields.get(fieldMemo.getAtomName());
					if(fieldInfoTmp==null){
						fields.put(fieldMemo.getAtomName(), fieldInfo);
						fieldInfo.setTables(tableMap);
					}
				}
			}
			getAllFields(child, fieldMap, fields);
		}
	}
	
	/**
	 * Collects select-list columns from the first level of child scopes that hold fields, in id
	 * order. A child flagged fromField ends the whole call, so its later siblings are never read.
	 * Children flagged top are skipped, and a child holding fields is not descended into.
	 */
	private void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables, List<FieldInfo> outputFields) {
		for (Scope child : scope.getChildren()) {
			if (child.fromField) {
				return;
			}
			if (child.top) {
				continue;
			}
			// A child with no fields only groups other scopes, so the walk continues inside it.
			if (child.top || child.getFieldMap().size() <= 0) {
				getSelectFields(child, fields, fieldMap, tables, outputFields);
				continue;
			}
			// orderValues sorts by memo id, so outputs keep that order instead of map insertion
			// order.
			for (FieldMemo field : child.getFieldMap().orderValues()) {
				if (!field.isSelectItem) {
					continue;
				}
				if (field.isConstant) {
					continue;
				}
				FieldInfo info = new FieldInfo();
				// The full name is the referenced node's SQL text when there is one, otherwise the
				// bare name.
				info.setFullName(field.ref == null ? field.name : field.ref.toString());
				info.setName(field.name);
				info.setAlias(field.alias);
				info.setMemo(field);
				Map<String, FieldInfo> relations = new HashMap<String, FieldInfo>();
				getFieldInfos(field, fields, relations);
				if (field.tables.size() > 0) {
					getAtomTables(field.tables, tables, info.getTables());
				}
				// An output column also inherits the tables of every base field it is built from.
				if (relations.size() > 0) {
					for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
						info.getTables().putAll(e.getValue().getTables());
					}
					info.setRelations(new ArrayList<FieldInfo>(relations.values()));
				}
				fieldMap.put(field.getUniqueName(), field);
				outputFields.add(info);
			}
		}
	}
	
	/**
	 * Recurses down to leaf memos (null or empty children) and looks each up by atom name. A match
	 * gets the leaf memo appended to its shared FieldInfo and is recorded in output. For example,
	 * an expression memo with leaf children a and b, both known, adds two entries. Unknown leaves
	 * are ignored.
	 */
	private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output) {
		if (fieldMemo.children == null || fieldMemo.children.size() ==0) {
			String name = fieldMemo.getAtomName();
			if (fields.containsKey(name)) {
				FieldInfo fieldInfo = fields.get(name);
				fieldInfo.getMemos().add(fieldMemo);
				output.put(name, fieldInfo);
			}
			return;
		}
		for (FieldMemo child : fieldMemo.children) {
			getFieldInfos(child, fields, output);
		}
	}
	
	/**
	 * Resolves table memos down to their leaf tables through the context map and keys each by its
	 * atom name; leaves that do not resolve are dropped.
	 */
	private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap) {
		if (tables == null || tables.size() == 0) {
			return;
		}
		for (TableMemo table : tables) {
			if (table.getChildren().size() == 0) {
				TableInfo tableInfo = tableMap.get(table.getAtomName());
				if(tableInfo != null){
					atomTableMap.put(tableInfo.getAtomName(), tableInfo);
				}
				continue;				
			}
			getAtomTables(table.getChildren(), tableMap, atomTableMap);
		}
	}
	
	/**
	 * Reads the values of the scope passed in, which parse gives as the root, and links each value
	 * to the FieldInfos its field's leaf memos resolve to.
	 */
	private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
		for (ValueMemo value : scope.getValues()) {
			ValueInfo valueInfo = new ValueInfo(value);
			FieldMemo field = value.field;
			Map<String, FieldInfo> fields = new HashMap<String, FieldInfo>();
			getFieldInfos(field, fieldMap, fields);
			valueInfo.setFields(new ArrayList<FieldInfo>(fields.values()));
			values.add(valueInfo);
		}
	}

	/**
	 * Both overloads hand the values to ValueReplacer, one with a single replacement map and one
	 * with a list of maps.
	 */
	public void replace(List<ValueInfo> values,  Map<String, String> replaceValue) {
		ValueReplacer replacer = new ValueReplacer(replaceValue);
		replacer.replaceValues(values);
	}

	public void replace(List<ValueInfo> values, List<Map> whereList){
		ValueReplacer replacer = new ValueReplacer(whereList);
		replacer.replaceValuesWithList(values);
	}
	
	/**
	 * The first matching instanceof wins, so a subclass tested after its parent type would be
	 * reported as the parent; null and unmatched statements give other.
	 */
	public static StatementType getStatementType(SQLStatement statement){
		if (statement instanceof SQLSelectStatement) {
			return StatementType.select;
		}
		if (statement instanceof SQLUpdateStatement) {
			return StatementType.update;
		}
		if (statement instanceof SQLDeleteStatement) {
			return StatementType.delete;
		}
		if (statement instanceof SQLInsertStatement) {
			return StatementType.insert;
		}
		if (statement instanceof SQLReplaceStatement) {
			return StatementType.replace;
		}
		if (statement instanceof SQLMergeStatement) {
			return StatementType.merge;
		}
		if (statement instanceof SQLTruncateStatement) {
			return StatementType.truncate;
		}
		if (statement instanceof SQLCreateTableStatement) {
			return StatementType.createTable;
		}
		if (statement instanceof SQLAlterTableStatement) {
			return StatementType.alterTable;
		}
		if (statement instanceof SQLDropTableStatement) {
			return StatementType.dropTable;
		}
		if (statement instanceof SQLCreateIndexStatement) {
			return StatementType.createIndex;
		}
		if (statement instanceof SQLAlterIndexStatement) {
			return StatementType.alterIndex;
		}
		if (statement instanceof SQLDropIndexStatement) {
			return StatementType.dropIndex;
		}
		if (statement instanceof SQLCreateViewStatement) {
			return StatementType.createView;
		}
		if (statement instanceof SQLAlterViewStatement) {
			return StatementType.alterView;
		}
		if (statement instanceof SQLDropViewStatement) {
			return StatementType.dropView;
		}
		if (statement instanceof SQLCreateProcedureStatement) {
			return StatementType.createProc;
		}
		if (statement instanceof SQLAlterProcedureStatement) {
			return StatementType.alterProc;
		}
		if (statement instanceof SQLDropProcedureStatement) {
			return StatementType.dropProc;
		}
		if (statement instanceof SQLCreateFunctionStatement) {
			return StatementType.createFunction;
		}
		if (statement instanceof SQLAlterFunctionStatement) {
			return StatementType.alterFunction;
		}
		if (statement instanceof SQLDropFunctionStatement) {
			return StatementType.dropFunction;
		}
		if (statement instanceof SQLCreateTriggerStatement) {
			return StatementType.createTrigger;
		}
		if (statement instanceof SQLDropTriggerStatement) {
			return StatementType.dropTrigger;
		}
		if (statement instanceof SQLDropEventStatement) {
			return StatementType.dropEvent;
		}
		if (statement instanceof SQLRevokeStatement) {
			return StatementType.revoke;
		}
		if (statement instanceof SQLGrantStatement) {
			return StatementType.grant;
		}
		if (statement instanceof SQLCallStatement) {
			return StatementType.callProc;
		}
		if (statement instanceof SQLShowIndexesStatement) {
			return StatementType.showIndex;
		}
		if (statement instanceof SQLLoadIndexIntoCacheStatement) {
			return StatementType.loadIndexIntoCache;
		}
		return StatementType.other;
	}

  /**
   * Parsed with the DB2 dialect, like parse.
   */
  public List<String> where(String sql){
    List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.db2);
    // Every parsed statement is visited, and the list returned is whatever WhereVisitor gathered
    // across all of them.
    WhereVisitor visitor = new WhereVisitor();
    visitor.perform(statements);
    return visitor.getWheres();
	}

	/**
	 * FormatVisitor changes the parsed statements in place, and only the first statement's text is
	 * returned; input that parses to no statement makes get(0) throw IndexOutOfBoundsException.
	 */
	public String format(String sql){
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.db2);
		FormatVisitor visitor = new FormatVisitor();
		visitor.perform(statements);
		return statements.get(0).toString();
	}

}
