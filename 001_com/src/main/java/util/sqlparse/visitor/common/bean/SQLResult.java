/*
 * Public-field container for what the analysis of one SQL statement produced: the Druid statement
 * and its TableStat mode, the statement kind, the resolved tables, fields, outputs and values with
 * their memo lists, the root scope and the context.
 */
package util.sqlparse.visitor.common.bean;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.stat.TableStat;

import java.util.List;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

public class SQLResult {

	public TableStat.Mode sqlType;

	public List<TableInfo> tables;

	public List<FieldInfo> fields;

	public List<FieldInfo> outputs;

	public List<ValueInfo> values;

	public List<TableMemo> tableMemos;

	public List<FieldMemo> outputMemos;

	public List<FieldMemo> fieldMemos;

	public SQLStatement statement;

	public StatementType statementType;

	public boolean isCaseSensitive = false;

	public Scope root;

	public Context context;

}
