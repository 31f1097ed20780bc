/*
 * Parses GaussDB SQL text with Druid and turns it into an SQLResult describing the statement's
 * tables, referenced fields, output columns and literal values. parse has ScopeVisitor build a
 * Scope tree, then FieldVisitor fills field memos on that same tree. Private recursive walkers
 * then flatten the tree: tables into TableMemos, resolvable leaf fields into FieldInfos keyed by
 * atom name, select items into output FieldInfos linked back to those FieldInfos, and the root's
 * values into ValueInfos. The FieldInfo map built by getAllFields is shared by the later walkers,
 * which add memos to its entries. Separate entry points reparse SQL to list where conditions,
 * reformat it, classify a statement or hand values to ValueReplacer.
 */
package util.sqlparse.visitor.gauss;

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
import com.alibaba.druid.sql.dialect.gauss.parser.GaussStatementParser;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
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
import util.sqlparse.visitor.gauss.visitor.FieldVisitor;
import util.sqlparse.visitor.gauss.visitor.FormatVisitor;
import util.sqlparse.visitor.gauss.visitor.GaussScopeDialector;
import util.sqlparse.visitor.gauss.visitor.ScopeVisitor;
import util.sqlparse.visitor.gauss.visitor.ValueReplacer;
import util.sqlparse.visitor.gauss.visitor.WhereVisitor;

public class SQLParser {

	static {
		// Every Gauss parse, here and through SQLUtils, takes the Gauss parser from now on.
		SQLParserUtils.registerDialectParserProvider("gaussdb", GaussStatementParser.PROVIDER);
	}

	/**
	 * Attribute key marking an SQLExprTableSource as a virtual table; trimVirtaulTable looks for
	 * it and removes it once it has detached the node.
	 */
	public static final String VIRTUAL_TABLE_TAG = "virtualTable";

	/**
	 * Builds the result in a fixed order: scope tree, field memos, tables, fields, outputs,
	 * values. getSelectFields and getValues look FieldInfos up in mapFields, so getAllFields has
	 * to run before them.
	 */
	public SQLResult parse(String sql, DataBase dataBase, String schema) {
		//解析sql
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.gaussdb);
		Context context = new Context();
		context.initialize(dataBase, schema, DbType.gaussdb.name());

		// Root of the scope tree. The walkers below start from its children, so the root's own
		// table and field maps are not read by getAllTables, getAllFields or getSelectFields.
		Scope scope = new Scope();
		scope.dialector = new GaussScopeDialector(scope);
		scope.context = context;
		scope.isCheckIsolated = true;
		ScopeVisitor visitor = new ScopeVisitor(scope);
		//扫描scope
		visitor.perform(statements);

		// Runs over the same statements and the same scope after ScopeVisitor has built the tree.
		FieldVisitor fieldVisitor = new FieldVisitor(scope);
		//扫描输出
		fieldVisitor.perform(statements);

		SQLResult res = new SQLResult();
		res.sqlType = context.sqlType;
		res.tables = context.getTables();

		Map<String, TableMemo> tables = new HashMap<>(6);
		//打印所有的表
		getAllTables(scope, tables);

		Collection<TableMemo> tablesTemp = tables.values();
		List<TableMemo> tableMemoResult = new ArrayList<>();
		for (TableMemo memo : tablesTemp) {
			// Memos flagged topTable are left out of res.tableMemos.
			if (!memo.topTable) {
				tableMemoResult.add(memo);
			}
		}

		res.tableMemos = tableMemoResult;

		// tableMemoResult already holds the memos, so clearing the map does not affect
		// res.tableMemos.
		tables.clear();
		//获取字段信息
		Map<String, FieldMemo> fields = new HashMap<>();
		Map<String, FieldInfo> mapFields = new HashMap<>();
		// fields receives every FieldMemo by unique name; mapFields receives only those that
		// resolve to known tables, keyed by atom name.
		getAllFields(scope, fields, mapFields);

		res.fieldMemos = new ArrayList<>(fields.values());
		// res.fields holds the same FieldInfo objects that getSelectFields and getValues later
		// append memos to, so those additions show in the result.
		res.fields = new ArrayList<>(mapFields.values());

		// res.fieldMemos was copied before this clear. getSelectFields then refills the map with
		// the select-item memos that become outputMemos.
		fields.clear();
		List<FieldInfo> fieldsInfoTemp = new ArrayList<>();

		getSelectFields(scope, mapFields, fields, context.getTableMap(), fieldsInfoTemp);

		res.outputMemos = new ArrayList<>(fields.values());
		res.outputs = fieldsInfoTemp;

		fields.clear();
		List<ValueInfo> values = new ArrayList<>();
		// Only the root scope's values are read; getValues does not descend into child scopes.
		getValues(scope, mapFields, values);
		res.values = values;

		// Only the first statement sets statement and statementType; if parsing yields no
		// statements, statement stays null.
		res.statement = statements.isEmpty() ? null : statements.get(0);
		// A null statement matches none of the instanceof checks, so it yields
		// StatementType.other.
		res.statementType = getStatementType(res.statement);
		res.isCaseSensitive = scope.isCaseSensitive();

		return res;

	}

	/**
	 * 获取当前scope 所有的table信息
	 */
	private void getAllTables(Scope _scope, Map<String, TableMemo> tables) {
		// Depth-first over every descendant of _scope, excluding _scope itself. Each table memo
		// first goes through trimVirtaulTable, which may detach a virtual table node from its
		// select, and is then stored under its unique name.
		for (Scope scope : _scope.getChildren()) {
			for (Map.Entry<String, TableMemo> entry : scope.getTableMap().entrySet()) {
				TableMemo tableMemo = entry.getValue();
				//禁止从虚拟表多次包装
				trimVirtaulTable(tableMemo);
				tables.put(entry.getValue().getUniqueName(), entry.getValue());
			}
			getAllTables(scope, tables);
		}
	}

	/**
	 * 防止从虚拟表转换多次嵌套输出，保留第一个输出虚拟表
	 */
	private boolean trimVirtaulTable(TableMemo table) {
		// Acts only when the memo's ref is an SQLExprTableSource carrying VIRTUAL_TABLE_TAG whose
		// parent is an SQLSelectQueryBlock. It then clears that select's FROM, drops the node's
		// parent link, removes the tag and returns true. Because the tag is gone, a later call on
		// the same node returns false, so the detach happens at most once.
		if (null == table) {
			return false;
		}
		SQLObject object = table.ref;
		if (object instanceof SQLExprTableSource) {
			SQLExprTableSource virtualTable = (SQLExprTableSource) object;
			Object isVirtual = virtualTable.getAttribute(VIRTUAL_TABLE_TAG);
			if (null != isVirtual) {
				SQLObject parentNode = virtualTable.getParent();
				if (parentNode instanceof SQLSelectQueryBlock) {
					SQLSelectQueryBlock select = (SQLSelectQueryBlock) parentNode;
					select.setFrom((SQLTableSource) null);
					virtualTable.setParent((SQLObject) null);
					virtualTable.getAttributes().remove(VIRTUAL_TABLE_TAG);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Walks every descendant scope depth-first. fieldMap gets every field memo by unique name.
	 * fields gets a FieldInfo only for a field that is a leaf (no children, not complex) or atom,
	 * is not constant, and has a TableInfo for each of its tables. Example: a leaf column over t1
	 * and t2 where only t1 is known is skipped, and a constant is skipped because its tableMap
	 * stays empty.
	 */
	private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap,
	                          Map<String, FieldInfo> fields) {
		// Table lookups go by atom name in the context of the scope passed in at each recursion
		// level.
		Map<String, TableInfo> tables = scope.context.getTableMap();
		//遍历所有字段
		for (Scope scope2 : scope.getChildren()) {
			for (Map.Entry<String, FieldMemo> entry : scope2.getFieldMap().entrySet()) {
				fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
				FieldMemo fieldMemo = entry.getValue();
				Map<String, TableInfo> tableMap = new HashMap<String, TableInfo>();
				boolean isValid = true;
				//表字段特征
				if ((fieldMemo.children.size() == 0 && !fieldMemo.complex)
						|| fieldMemo.atom) {
					if (!fieldMemo.isConstant) {
						List<TableMemo> tableMemos = new ArrayList<TableMemo>(fieldMemo.tables);
						if (fieldMemo.table != null) {
							tableMemos.add(fieldMemo.table);
						}
						for (TableMemo table : tableMemos) {
							//这里的tables不是上一级的fromtable
							TableInfo tableInfo = tables.get(table.getAtomName());
							if (tableInfo == null) {
								// One unknown table discards the whole field, even if earlier
								// tables resolved.
								isValid = false;
								break;
							}
							tableMap.put(table.getAtomName(), tableInfo);
						}
					}
				}
				if (tableMap.size() > 0 && isValid) {
					FieldInfo fieldInfo = new FieldInfo();
					fieldInfo.setName(fieldMemo.name);
					fieldInfo.setMemo(fieldMemo);
					fieldInfo.setAlias(fieldMemo.alias);
					fieldInfo.setFullName(fieldMemo.getAtomName());
					FieldInfo fieldInfoTmp = fields.get(fieldMemo.getAtomName());
					// The first FieldInfo for an atom name wins. A later memo with the same atom
					// name is not added, and its tableMap is dropped.
					if (fieldInfoTmp == null) {
						fields.put(fieldMemo.getAtomName(), fieldInfo);
						fieldInfo.setTables(tableMap);
					}
				}
			}
			getAllFields(scope2, fieldMap, fields);
		}

	}


	/**
	 * Collects output columns from the first non-top scopes that have fields, descending through
	 * scopes with empty field maps. fields is the atom-name map from getAllFields. fieldMap
	 * receives each output memo by unique name, and fieldInfos receives the outputs in walk order.
	 */
	private void getSelectFields(Scope scope, Map<String, FieldInfo> fields,
	                             Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables,
	                             List<FieldInfo> fieldInfos) {
		for (Scope scope2 : scope.getChildren()) {
			if (scope2.fromField) {
				// A child flagged fromField ends this level at once, so its later siblings are not
				// visited.
				return;
			}
			if (scope2.top) {
				// Top scopes are skipped together with their whole subtree.
				continue;
			}
			if (!scope2.top && scope2.getFieldMap().size() > 0) {
				// i counts every memo in orderValues order, including non-select items and
				// constants, so seq is a position among all fields. Example: with a (select item),
				// b (not a select item) and c (select item), the outputs get seq 1 and 3.
				int i = 0;
				for (FieldMemo fieldMemo : scope2.getFieldMap().orderValues()) {
					i++;
					if (fieldMemo.isSelectItem) {
						List<FieldMemo> childs = fieldMemo.getChildren();

						if(null != childs && childs.size() > 0) {
							// Non-select-item children are removed from the list that getChildren
							// returns. The removal goes through the iterator, so modifying the
							// list during the walk does not throw ConcurrentModificationException.
							ListIterator<FieldMemo> listIterator = childs.listIterator();
							while(listIterator.hasNext()) {
								FieldMemo element = listIterator.next();
								if(!element.isSelectItem) {
									listIterator.remove();
								}
							}

						}


						// Constant select items still advance i but produce no output FieldInfo.
						if (!fieldMemo.isConstant) {
							FieldInfo field = new FieldInfo();
							// The full name falls back to the memo name when the memo has no AST
							// ref.
							field.setFullName(fieldMemo.ref == null ? fieldMemo.name : fieldMemo.ref.toString());
							field.setName(fieldMemo.name);
							field.setAlias(fieldMemo.alias);
							field.setMemo(fieldMemo);
							field.setSeq(i);
							field.setFieldIds(fieldMemo.getFieldIds());
							Map<String, FieldInfo> relations = new HashMap<>();
							// relations maps atom names to the FieldInfos reached from this item's
							// leaves; getFieldInfos also appends those leaf memos to the shared
							// FieldInfos.
							getFieldInfos(fieldMemo, fields, relations);
							if (fieldMemo.tables.size() > 0) {
								getAtomTables(fieldMemo.tables, tables, field.getTables());
							}
							// The output's tables become the union of its own atom tables and
							// every related FieldInfo's tables.
							if (relations.size() > 0) {
								for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
									field.getTables().putAll(e.getValue().getTables());
								}
								field.setRelations(new ArrayList<FieldInfo>(relations.values()));
							}
							fieldMap.put(fieldMemo.getUniqueName(), fieldMemo);
							fieldInfos.add(field);
						}
					}
				}
			} else {
				getSelectFields(scope2, fields, fieldMap, tables, fieldInfos);
			}

		}
	}


	/**
	 * 递归获取FieldInfos
	 */
	private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields,
	                           Map<String, FieldInfo> output) {
		// Leaves (null or empty children) are looked up by atom name: a hit appends the leaf memo
		// to that FieldInfo's memos and records it in output, and a miss is ignored. Inner nodes
		// recurse into each child. Example: a memo with children x and y, where only x's atom name
		// is in fields, yields output {x}.
		if (fieldMemo.children == null || fieldMemo.children.size() == 0) {
			String uniName = fieldMemo.getAtomName();
			if (fields.containsKey(uniName)) {
				FieldInfo fieldInfo = fields.get(uniName);
				fieldInfo.getMemos().add(fieldMemo);
				output.put(uniName, fieldInfo);
			}
		} else {
			for (FieldMemo fm : fieldMemo.children) {
				getFieldInfos(fm, fields, output);
			}
		}
	}

	/**
	 * 递归获取表依赖
	 */
	private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap,
	                           Map<String, TableInfo> output) {
		// Null or empty lists leave output untouched. Leaf tables are resolved by atom name and
		// stored under the TableInfo's own atom name, and unresolved leaves are skipped. A table
		// with children is replaced by its descendants. Example: a memo with children a and b,
		// where only a is in tableMap, adds just a.
		if (tables == null || tables.size() == 0) {
			return;
		}
		for (TableMemo table : tables) {
			if (table.getChildren().size() == 0) {
				TableInfo tableInfo = tableMap.get(table.getAtomName());
				if (tableInfo != null) {
					output.put(tableInfo.getAtomName(), tableInfo);
				}
			} else {
				getAtomTables(table.getChildren(), tableMap, output);
			}
		}
	}

	/**
	 * 获取values
	 */
	private void getValues(Scope scope, Map<String, FieldInfo> fieldMap,
	                       List<ValueInfo> valueInfos) {
		// Each value's field is resolved through getFieldInfos, which also appends the field's
		// leaf memos to the shared FieldInfos; a value whose field resolves to nothing gets an
		// empty field list.
		for (ValueMemo valueMemo : scope.getValues()) {
			ValueInfo valueInfo = new ValueInfo(valueMemo);
			FieldMemo fieldMemo = valueMemo.field;
			Map<String, FieldInfo> fields = new HashMap<String, FieldInfo>();
			getFieldInfos(fieldMemo, fieldMap, fields);
			valueInfo.setFields(new ArrayList<FieldInfo>(fields.values()));
			valueInfos.add(valueInfo);
		}
	}

	/**
	 * 更新value
	 */
	public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
		// values has the type that parse stores in SQLResult.values. This overload passes one
		// replacement map to ValueReplacer; the next overload passes a list of maps.
		ValueReplacer valueReplacer = new ValueReplacer(replaceValue);
		valueReplacer.replaceValues(values);

	}

	public void replace(List<ValueInfo> values, List<Map> whereList) {
		ValueReplacer valueReplacer = new ValueReplacer(whereList);
		valueReplacer.replaceValuesWithList(values);
	}


	/**
	 * Checks run in sequence and the first matching type wins, so a statement class extending
	 * another checked class gets whichever type is tested earlier. Anything unmatched, null
	 * included, maps to other.
	 */
	public static StatementType getStatementType(SQLStatement statement) {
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
	 * 找出SQL中的含义where条件
	 */
	public List<String> where(String sql) {
		// Parses the text again with the Gauss dialect, independently of parse, and collects
		// conditions with the gauss WhereVisitor.
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.gaussdb);
		WhereVisitor visitor = new WhereVisitor();
		visitor.perform(statements);

		return visitor.getWheres();
	}

	public String format(String sql) {
		List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.gaussdb);
		FormatVisitor visitor = new FormatVisitor();
		visitor.perform(statements);

		// Only the first statement is printed after FormatVisitor has run over all of them, so
		// later statements in sql do not appear in the result. An sql yielding no statements makes
		// get(0) throw IndexOutOfBoundsException.
		return statements.get(0).toString();
	}


}
