/*
 * Parses a statement that can contain other statements by walking it with CompoundVisitor inside a
 * DM scope, then merging the SQLResult entries found in scope.results into one result. Tables are
 * merged by atom name and fields by full path name, keeping the first occurrence and adding later
 * memos to it; outputs, values and the three memo lists are concatenated with duplicates kept.
 * Fields are kept only when the DataBase has a column cache and knows the column. statement and
 * statementType come from the outer statement itself.
 */
package util.sqlparse.visitor.dm.parser;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.dm.SQLParser;
import util.sqlparse.visitor.dm.visitor.CompoundVisitor;
import util.sqlparse.visitor.dm.visitor.DmScopeDialector;

public class CompoundSQLStatementParser extends SQLStatementParser{
	@Override
	public SQLResult parseStatement(SQLStatement statement, DataBase dataBase,String schema) {
		// A fresh Context and Scope are built per call, so nothing carries over between parses;
		// the dialector must be set because collectFields later builds field names through
		// scope.dialector.
		Context context = new Context();
		context.initialize(dataBase, schema,"dm");
		Scope scope = new Scope();
		scope.dialector = new DmScopeDialector(scope);
		scope.context = context;

		CompoundVisitor scopeVisitor = new CompoundVisitor(scope);
		// The single statement is wrapped in a list to fit perform's parameter; collectResults
		// then reads scope.results, so the walk must run first.
		scopeVisitor.perform(Arrays.asList(statement));

		SQLResult result = collectResults(scope);
		// No single mode, whatever the inner statements were (Druid's TableStat.Mode has no Other),
		// while statementType still follows the outer node.
		result.sqlType = null;
		result.statement = statement;	
		result.statementType = SQLParser.getStatementType(result.statement);
		return result;
	}

	/**
	 * Null entries in scope.results are skipped. Tables and fields pass through HashMaps, so their
	 * order in the result does not follow the inner statements, while outputs, values and memo
	 * lists keep that order.
	 */
	private SQLResult collectResults(Scope scope) {
		SQLResult result = new SQLResult();
		scope.context.getDataBase();
		Map<String, TableInfo> tableMap = new HashMap<String, TableInfo>();
		Map<String, FieldInfo> fieldMap = new HashMap<String, FieldInfo>();
		List<FieldInfo>moutputs=new ArrayList<FieldInfo>();
		List<ValueInfo>mvalues=new ArrayList<ValueInfo>();
		List<TableMemo>mtableMemos=new ArrayList<TableMemo>();
		List<FieldMemo>moutputMemos=new ArrayList<FieldMemo>();
		List<FieldMemo>mfieldMemos=new ArrayList<FieldMemo>();
		
		for (SQLResult sr : scope.results) {
			if (sr == null)
				continue;
			

			collectTables(tableMap, sr);
			collectFields(fieldMap, sr, scope);
			collectOutputs(moutputs, sr);
			collectTableMemos(mtableMemos, sr);
			collectOutputMemos(moutputMemos, sr);
			collectFieldMemos(mfieldMemos, sr);
			if (sr.values != null) {
				mvalues.addAll(sr.values);
			}
		}
		
		result.tables = new ArrayList<>(tableMap.values());
		
		result.fields = new ArrayList<>(fieldMap.values());
		result.values = mvalues;
		result.tableMemos=mtableMemos;
		result.outputMemos=moutputMemos;
		result.fieldMemos=mfieldMemos;
		result.outputs=moutputs;
		return result;
	}
	
	
	/**
	 * Entries with a null atom name are dropped. When two inner results carry the same atom name,
	 * e.g. an insert and then a select on T, the first TableInfo is kept and the second's memos
	 * are added to it, so the kept object itself is changed.
	 */
	private void collectTables(Map<String, TableInfo> tableMap, SQLResult sr) {
		List<TableInfo> tables = sr.tables;
		if (tables != null) {
			for (TableInfo table : tables) {
				if (table==null)
					continue;
				String atomName = table.getAtomName();
				if (atomName == null)
					continue;
				if (!tableMap.containsKey(atomName))
					tableMap.put(atomName, table);
				else //指向同一个表，则合并新的表的全部注释到原表的注释中
				{
					TableInfo t = tableMap.get(atomName);
					List<TableMemo>memos=table.getMemos();
					if(memos!=null)
					{
						for(TableMemo memo:memos)
						{
							t.addMemo(memo);
						}
					}
				}
			}
		}
	}
	
	
	private void collectFields(Map<String, FieldInfo> fieldMap, SQLResult sr, Scope scope) {
		List<FieldInfo> fields = sr.fields;
		if (fields == null)
			return;
		for (FieldInfo field : fields) {
			if (field==null)
				continue;
			// The full path is built through the DM dialector and serves both as the map key and
			// as the name checked against the DataBase below.
			String name = field.fullPathName(scope.dialector);
			
			// A field is kept only when the DataBase has a simpleCache and containsColumn finds
			// the name; the second argument is true only for a case-sensitive database with a
			// quoted field name, e.g. "Col".
			if((scope.context.getDataBase().simpleCache == null) ||
					!scope.context.getDataBase().containsColumn(name, 
						scope.context.getDataBase().isCaseSensitive() && field.getName().startsWith("\"")) || name == null)
			{
				continue;
			}
			
			// Same merge rule as tables: the first FieldInfo per name is kept and later memos are
			// appended to it.
			if (!fieldMap.containsKey(name))
				fieldMap.put(name, field);
			else //指向同一个字段，则合并新的字段的全部注释到原字段的注释中
			{
				FieldInfo t = fieldMap.get(name);
				List<FieldMemo>memos=field.getMemos();
				if(memos!=null)
				{
					for(FieldMemo memo:memos)
					{
						t.addMemo(memo);
					}
				}
			}
		}
	}
	
	/**
	 * This and the three collectors below append without deduplication, and a null or empty list
	 * adds nothing.
	 */
	private void collectTableMemos(List<TableMemo>mtableMemos, SQLResult sr) {
		List<TableMemo>tableMemos=sr.tableMemos;
		if(tableMemos!=null&&tableMemos.size()>0)
			mtableMemos.addAll(tableMemos);
	}
	
	private void collectOutputs(List<FieldInfo>moutputs, SQLResult sr) {
		List<FieldInfo>outputs=sr.outputs;
		if(outputs!=null&&outputs.size()>0)
			moutputs.addAll(outputs);
	}
	
	private void collectOutputMemos(List<FieldMemo>moutputMemos, SQLResult sr) {
		List<FieldMemo>outputMemos=sr.outputMemos;
		if(outputMemos!=null&&outputMemos.size()>0)
			moutputMemos.addAll(outputMemos);
	}
	
	private void collectFieldMemos(List<FieldMemo>mfieldMemos, SQLResult sr) {
		List<FieldMemo>fieldMemos=sr.fieldMemos;
		if(fieldMemos!=null&&fieldMemos.size()>0)
			mfieldMemos.addAll(fieldMemos);
	}
}
