/*
 * Parses Greenplum SQL with Druid and packs what it finds into an SQLResult: the tables, fields,
 * select outputs and bound variables. A ScopeVisitor and then a FieldVisitor walk the parsed
 * statements over one shared Scope, whose Context is initialised from the database and schema.
 * Recursive walks over that scope's children then fill the result. The order matters: getAllFields
 * builds the FieldInfo map keyed by atom name, which getSelectFields and getValues look up and add
 * memos to. Separate entry points replace variables in parsed values, collect where clauses,
 * reformat SQL and map a statement to a StatementType.
 */
package util.sqlparse.visitor.greenplum;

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
import com.alibaba.druid.sql.dialect.greenplum.parser.GPStatementParser;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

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
import util.sqlparse.visitor.greenplum.visitor.FieldVisitor;
import util.sqlparse.visitor.greenplum.visitor.FormatVisitor;
import util.sqlparse.visitor.greenplum.visitor.GreenplumScopeDialector;
import util.sqlparse.visitor.greenplum.visitor.ScopeVisitor;
import util.sqlparse.visitor.greenplum.visitor.ValueReplacer;
import util.sqlparse.visitor.greenplum.visitor.WhereVisitor;

/**
 * sql 解析入口
 */
public class SQLParser {

	static {
		// Every Greenplum parse, here and through SQLUtils, takes the Greenplum parser from now on.
		SQLParserUtils.registerDialectParserProvider("greenplum", GPStatementParser.PROVIDER);
	}

	/**
	 * 虚拟表标识
	 */
	public static final String VIRTUAL_TABLE_TAG = "virtualTable";

	/**
	 * 1. 提取 表名、字段、where中使用到的变量
	 * @param sql sql字符串
	 * @return 封装之后的数据对象
	 */
	public SQLResult parse(String sql, DataBase dataBase, String schema) {
		// Nothing here catches a parse failure, so any exception from Druid leaves this method
		// before a result is built.
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, "greenplum");

		Context context = new Context();
		// The scope and both visitors share this Context, and its sqlType and tables are read only
		// after the visitors finish, so it has to be set up before they run.
		context.initialize(dataBase, schema, "greenplum");

		// 遍历得到 所有表和字段
		Scope scope = new Scope();
		scope.dialector = new GreenplumScopeDialector(scope);
		scope.context = context;
		scope.isCheckIsolated = true;
		ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
		// This pass runs first, over the same scope object the FieldVisitor gets next, so the
		// field pass sees whatever this pass left in the scope.
		scopeVisitor.perform(statements);


		// 解析所有字段
		FieldVisitor fieldVisitor = new FieldVisitor(scope);
		fieldVisitor.perform(statements);

		// 封装返回结果
		SQLResult result = new SQLResult();
		result.sqlType = context.sqlType;
		result.tables = context.getTables();

		// 表
		Map<String, TableMemo> tables = new HashMap<>(6);
		// Keying by unique name keeps one memo per table even if several scopes hold it. The walk
		// also detaches virtual tables from their query blocks, which changes the parsed
		// statements themselves.
		getAllTables(scope, tables);
		Collection<TableMemo> tablesTemp = tables.values();
		List<TableMemo> tableMemoList = new ArrayList<>();
		// Memos flagged topTable are left out of tableMemos; result.tables already comes from the
		// context.
		for (TableMemo tableMemo : tablesTemp) {
			if (tableMemo.topTable) {
				continue;
			} else {
				tableMemoList.add(tableMemo);
			}
		}
		result.tableMemos = tableMemoList;
		tables.clear();

		// 字段
		Map<String, FieldMemo> fields = new HashMap<>();
		Map<String, FieldInfo> fieldInfos = new HashMap<>();
		// Fills fieldInfos with only the fields whose tables are all known to the context. The
		// select and value steps below read this map, so it must be built first.
		getAllFields(scope, fields, fieldInfos);
		result.fieldMemos = new ArrayList<>(fields.values());
		result.fields = new ArrayList<>(fieldInfos.values());
		// The memo map is emptied so the same map can collect only the select output memos next.
		fields.clear();

		// 输出类型
		List<FieldInfo> outputFields = new ArrayList<>();
		getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
		result.outputMemos = new ArrayList<>(fields.values());
		result.outputs = outputFields;
		fields.clear();

		// 变量
		List<ValueInfo> values = new ArrayList<>();
		// Only the values held by the root scope are read; this call does not recurse into child
		// scopes.
		getValues(scope, fieldInfos, values);
		result.values = values;

		// An empty statement list leaves statement null. When several statements were parsed, only
		// the first one's type is reported, although both visitors walked all of them.
		result.statement = statements.isEmpty() ? null : statements.get(0);
		// If statement is null, every instanceof test fails, so the type comes out as other.
		result.statementType = SQLParser.getStatementType(result.statement);
		// 当前SQL 是否区分大小写
		result.isCaseSensitive = scope.isCaseSensitive();

		return result;
	}


	/**
	 * 1. 获取parse出所有表和其中间节点
	 */
	private void getAllTables(Scope scope, Map<String, TableMemo> tableMap) {

		// Depth-first over descendants only; the root scope's own table map is never read. A later
		// memo with the same unique name replaces an earlier one.
		List<Scope> children = scope.getChildren();
		for (Scope child : children) {
			Map<String, TableMemo> tables = child.getTableMap();
			Set<Map.Entry<String, TableMemo>> entrySet = tables.entrySet();
			for (Map.Entry<String, TableMemo> entry : entrySet) {
				TableMemo value = entry.getValue();
				// The result is ignored, so a virtual table is still recorded in the map after it
				// has been cut out of its query block.
				trimVirtaulTable(value);

				tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
			}

			getAllTables(child, tableMap);
		}
	}

	/**
	 * 判断表是否是virtual Table ,如果是则将其从所在查询块中去除.
	 * @param value
	 * @return
	 */
	private boolean trimVirtaulTable(TableMemo value) {
		if(value == null){
			return false;
		}

		SQLObject ref = value.ref;
		// Only a table source carrying the VIRTUAL_TABLE_TAG attribute whose direct parent is a
		// select query block is detached. That block's FROM is cleared and the parent link is cut.
		// The tag is removed as well, so a second call on the same memo returns false.
		if(ref instanceof SQLExprTableSource){
			SQLExprTableSource t = (SQLExprTableSource) ref;
			Object virtualTable = t.getAttribute(VIRTUAL_TABLE_TAG);

			if (virtualTable != null) {
				SQLObject parent = t.getParent();
				if(parent instanceof SQLSelectQueryBlock){
					SQLSelectQueryBlock b = (SQLSelectQueryBlock) parent;
					b.setFrom((SQLTableSource) null);
					t.setParent(null);

					t.getAttributes().remove(VIRTUAL_TABLE_TAG);
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * 1. 获取parse出所有字段和其中间节点
	 */
	private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields) {

		// 获取所有表
		Map<String, TableInfo> tables = scope.context.getTableMap();

		List<Scope> children = scope.getChildren();
		for (Scope child : children) {
			Map<String, FieldMemo> fieldMemos = child.getFieldMap();
			Set<Map.Entry<String, FieldMemo>> entrySet = fieldMemos.entrySet();
			for (Map.Entry<String, FieldMemo> entry : entrySet) {
				// Every memo goes into fieldMap whether or not it turns out to be valid.
				fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());

				FieldMemo fieldMemo = entry.getValue();
				Map<String, TableInfo> tableMap = new HashMap<>();
				boolean isValid = true;
				// Only leaf, non-complex fields or atom fields get their tables checked. Other
				// fields and constants leave tableMap empty, so they yield no FieldInfo. For
				// example, a field with tables [t1] and table t2, where only t1 is known, breaks
				// on t2 with isValid false and is dropped.
				if ((fieldMemo.children.size() == 0 && !fieldMemo.complex) || fieldMemo.atom) {
					if (!fieldMemo.isConstant) {
						List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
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
				}

				// 是否是有效字段(有映射的关联)
				if( tableMap.size() > 0 && isValid){
					FieldInfo fieldInfo = new FieldInfo();
					fieldInfo.setName(fieldMemo.name);
					fieldInfo.setMemo(fieldMemo);
					fieldInfo.setAlias(fieldMemo.alias);
					fieldInfo.setFullName(fieldMemo.getAtomName());

					// The first FieldInfo built for an atom name wins. Later fields with the same
					// atom name are discarded, and their tables are not merged in.
					FieldInfo fieldInfoTmp = fields.get(fieldMemo.getAtomName());
					if(fieldInfoTmp == null){
						fields.put(fieldMemo.getAtomName(),fieldInfo);
						fieldInfo.setTables(tableMap);
					}

				}

			}

			getAllFields(child, fieldMap, fields);
		}
	}

	/**
	 * select 字段 获取 表和字段响应的关系
	 * @param scope
	 * @param fields
	 * @param fieldMap
	 */
	private void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables, List<FieldInfo> outputFields) {
		List<Scope> children = scope.getChildren();
		for (Scope child : children) {
			// Meeting a child marked fromField ends this call at once, skipping the rest of its
			// siblings, although callers higher up carry on. Top children are skipped. A child
			// with fields is read as a select block and is not descended into; a child without
			// fields is searched recursively.
			if(child.fromField){
				return;
			}
			if(child.top){
				continue;
			}
			if (!child.top && child.getFieldMap().size() > 0) {

				for (FieldMemo field : child.getFieldMap().orderValues()) {
					if (field.isSelectItem) {
						// 去掉不是 select 项的子字段
						List<FieldMemo> childs = field.getChildren();
						if(null != childs && childs.size() > 0 ){
							ListIterator<FieldMemo> listIterator = childs.listIterator();
							while (listIterator.hasNext()){
								FieldMemo element = listIterator.next();
								if(!element.isSelectItem){
									listIterator.remove();
								}
							}
						}

						if (!field.isConstant) {
							FieldInfo info = new FieldInfo();
							// The full name is the text of the AST node when there is one,
							// otherwise the bare field name.
							info.setFullName(field.ref == null ? field.name : field.ref.toString());
							info.setName(field.name);
							info.setAlias(field.alias);
							info.setMemo(field);

							Map<String, FieldInfo> relations = new HashMap<>();
							// Gathers the known leaf FieldInfos reached through this field's
							// children. As a side effect, each one also records this field's leaf
							// memos.
							getFieldInfos(field, fields, relations);

							if (field.tables.size() > 0) {
								// The field's own tables are resolved down to atom tables first;
								// the tables of each related leaf are then merged in by atom name.
								getAtomTables(field.tables, tables, info.getTables());
							}

							if (relations.size() > 0) {
								Set<Map.Entry<String, FieldInfo>> entry = relations.entrySet();
								for (Map.Entry<String, FieldInfo> e : entry) {
									info.getTables().putAll(e.getValue().getTables());
								}

								info.setRelations(new ArrayList<FieldInfo>(relations.values()));
							}

							fieldMap.put(field.getUniqueName(), field);
							outputFields.add(info);
						}
					}
				}
			} else {
				getSelectFields(child, fields, fieldMap, tables, outputFields);
			}
		}
	}

	/**
	 * 获取字段叶子节点对应的 FieldInfo
	 * @param fieldMemo
	 * @param fields
	 * @param output
	 */
	private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output) {
		// A leaf is a memo with no children. Leaves whose atom name is not in fields are ignored.
		// There is no duplicate check on getMemos, so walking the same leaf again adds it again.
		if(fieldMemo.children == null ||  fieldMemo.children.size() == 0){
			String name = fieldMemo.getAtomName();
			if(fields.containsKey(name)){
				FieldInfo fieldInfo = fields.get(name);

				fieldInfo.getMemos().add(fieldMemo);

				output.put(name, fieldInfo);
			}
		} else {
			for (FieldMemo child : fieldMemo.children) {
				getFieldInfos(child, fields, output);
			}
		}
	}

	/**
	 * 获取 最底层的原子表
	 * @param tables
	 * @param tableMap
	 * @param atomTableMap
	 */
	private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap) {
		if(tables == null ||  tables.size() == 0){
			return;
		} else {
			for (TableMemo table : tables) {
				// Derived tables are followed down to tables without children. For example,
				// subquery alias s with child t1 yields t1's TableInfo under t1's atom name.
				// Leaves the context does not know are skipped.
				if (table.getChildren().size() == 0) {
					TableInfo tableInfo = tableMap.get(table.getAtomName());
					if(tableInfo != null){
						atomTableMap.put(tableInfo.getAtomName(), tableInfo);
					}
				} else {
					getAtomTables(table.getChildren(), tableMap, atomTableMap);
				}
			}

			return;
		}
	}

	/**
	 * 2. 获取变量相关字段之间的关系
	 * @param scope
	 * @param fieldMap
	 * @param values
	 */
	private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
		List<ValueMemo> memos = scope.getValues();
		for (ValueMemo value : memos) {
			// Each value is linked to the known leaf fields beneath its field memo. A value whose
			// field reaches no known leaf gets an empty field list.
			ValueInfo valueInfo = new ValueInfo(value);
			FieldMemo field = value.field;
			Map<String, FieldInfo> fields = new HashMap<>();
			getFieldInfos(field, fieldMap, fields);

			valueInfo.setFields(new ArrayList<FieldInfo>(fields.values()));

			values.add(valueInfo);
		}
	}


	/**
	 * 3.1 使用 map 进行变量的替换
	 * @param values 原有的变量
	 * @param replaceValue 新的变量
	 */
	public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
		// The replacement itself is done by ValueReplacer on the ValueInfo objects from a parse
		// result, using the map it was built with.
		ValueReplacer replacer = new ValueReplacer(replaceValue);
		replacer.replaceValues(values);
	}

	/**
	 * 3.2 使用 list<map> 进行变量的替换
	 * @param values 原有的变量
	 * @param whereList 待替换的list
	 */
	public void replace(List<ValueInfo> values, List<Map> whereList) {
		// Same as above, but the replacer is built from a list of maps and uses its list-based
		// replacement.
		ValueReplacer replacer = new ValueReplacer(whereList);
		replacer.replaceValuesWithList(values);
	}


	/**
	 * 获取sql 的type
	 * @param statement
	 * @return
	 */
	public static StatementType getStatementType(SQLStatement statement) {
		StatementType statementType;

		// The first matching class in this chain decides the type. Null, and any class not listed,
		// falls through to other.
		if (statement instanceof SQLSelectStatement) {
			statementType = StatementType.select;
		} else if (statement instanceof SQLUpdateStatement) {
			statementType = StatementType.update;
		} else if (statement instanceof SQLDeleteStatement) {
			statementType = StatementType.delete;
		} else if (statement instanceof SQLInsertStatement) {
			statementType = StatementType.insert;
		} else if (statement instanceof SQLReplaceStatement) {
			statementType = StatementType.replace;
		} else if (statement instanceof SQLMergeStatement) {
			statementType = StatementType.merge;
		} else if (statement instanceof SQLTruncateStatement) {
			statementType = StatementType.truncate;
		} else if (statement instanceof SQLCreateTableStatement) {
			statementType = StatementType.createTable;
		} else if (statement instanceof SQLAlterTableStatement) {
			statementType = StatementType.alterTable;
		} else if (statement instanceof SQLDropTableStatement) {
			statementType = StatementType.dropTable;
		} else if (statement instanceof SQLCreateIndexStatement) {
			statementType = StatementType.createIndex;
		} else if (statement instanceof SQLAlterIndexStatement) {
			statementType = StatementType.alterIndex;
		} else if (statement instanceof SQLDropIndexStatement) {
			statementType = StatementType.dropIndex;
		} else if (statement instanceof SQLCreateViewStatement) {
			statementType = StatementType.createView;
		} else if (statement instanceof SQLAlterViewStatement) {
			statementType = StatementType.alterView;
		} else if (statement instanceof SQLDropViewStatement) {
			statementType = StatementType.dropView;
		} else if (statement instanceof SQLCreateProcedureStatement) {
			statementType = StatementType.createProc;
		} else if (statement instanceof SQLAlterProcedureStatement) {
			statementType = StatementType.alterProc;
		} else if (statement instanceof SQLDropProcedureStatement) {
			statementType = StatementType.dropProc;
		} else if (statement instanceof SQLCreateFunctionStatement) {
			statementType = StatementType.createFunction;
		} else if (statement instanceof SQLAlterFunctionStatement) {
			statementType = StatementType.alterFunction;
		} else if (statement instanceof SQLDropFunctionStatement) {
			statementType = StatementType.dropFunction;
		} else if (statement instanceof SQLCreateTriggerStatement) {
			statementType = StatementType.createTrigger;
		} else if (statement instanceof SQLDropTriggerStatement) {
			statementType = StatementType.dropTrigger;
		} else if (statement instanceof SQLDropEventStatement) {
			statementType = StatementType.dropEvent;
		} else if (statement instanceof SQLRevokeStatement) {
			statementType = StatementType.revoke;
		} else if (statement instanceof SQLGrantStatement) {
			statementType = StatementType.grant;
		} else if (statement instanceof SQLCallStatement) {
			statementType = StatementType.callProc;
		} else if (statement instanceof SQLShowIndexesStatement) {
			statementType = StatementType.showIndex;
		} else if (statement instanceof SQLLoadIndexIntoCacheStatement) {
			statementType = StatementType.loadIndexIntoCache;
		} else {
			statementType = StatementType.other;
		}
		return statementType;
	}

	/**
	 * 4. 获取对于的where
	 * @return
	 */
	public List<String> where(String sql) {
		// Parses on its own instead of reusing parse(), so any AST changes made by parse() do not
		// carry over. The where texts come from the WhereVisitor.
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.greenplum);
		WhereVisitor visitor = new WhereVisitor();
		visitor.perform(statements);

		return visitor.getWheres();
	}

	/**
	 * 5. 将不规范sql 格式化成 标准的sql语句
	 */
	public String format(String sql) {
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.greenplum);
		FormatVisitor visitor = new FormatVisitor();
		visitor.perform(statements);
		// Only the first statement is returned, as printed after the FormatVisitor has run over
		// the tree. Input that parses to no statements makes get(0) throw.
		return statements.get(0).toString();
	}
}
