/*
 * Parses a MySQL statement that may contain several inner statements and merges everything it
 * finds into one SQLResult. A fresh Context and Scope are built, a CompoundVisitor walks the
 * statement, and the visitor leaves one SQLResult per inner statement in scope.results.
 * collectResults then merges these results. Tables are deduplicated by atom name. Fields are
 * deduplicated by full path name, and only fields the database reports as existing columns are
 * kept. For a duplicate, the first entry is kept and the later one's memos are appended to it.
 * Outputs, values and the three memo lists are concatenated in result order.
 */
package util.sqlparse.visitor.mysql.parser;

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
import util.sqlparse.visitor.mysql.SQLParser;
import util.sqlparse.visitor.mysql.visitor.CompoundVisitor;
import util.sqlparse.visitor.mysql.visitor.MySQLScopeDialector;

public class CompoundSQLStatementParser extends SQLStatementParser {

  @Override
  public SQLResult parseStatement(SQLStatement statement, DataBase dataBase,String schema) {
    //context initialization
    Context context = new Context();
    // The "mysql" tag and the schema set the defaults the visitor resolves names against.
    context.initialize(dataBase, schema, "mysql");

    //create runtime
    Scope scope = new Scope();
    // Dialector and context must be on the scope before the visitor is built and run, since the
    // visitor receives and uses this scope.
    scope.dialector = new MySQLScopeDialector(scope);
    scope.context = context;

    //parse
    CompoundVisitor scopeVisitor = new CompoundVisitor(scope);
    // Wrapped in a one-element list; perform fills scope.results as a side effect.
    scopeVisitor.perform(Arrays.asList(statement));

    //complete result
    SQLResult result = collectResults(scope);
    // No single mode, whatever the inner statements are (Druid's TableStat.Mode has no Other).
    result.sqlType = null;
    // statementType is derived from the outer statement, not from any of the inner ones.
    result.statement = statement;
    result.statementType = SQLParser.getStatementType(result.statement);

    return result;
  }

  private SQLResult collectResults(Scope scope){
    SQLResult result = new SQLResult();
    scope.context.getDataBase();

    // Keying by name is what removes duplicates; final table and field order follows HashMap
    // iteration, not statement order.
    Map<String, TableInfo> tableMap = new HashMap<String, TableInfo>();
    Map<String, FieldInfo> fieldMap = new HashMap<String, FieldInfo>();
    List<FieldInfo> moutputs = new ArrayList<FieldInfo>();
    List<ValueInfo> mvalues = new ArrayList<ValueInfo>();
    List<TableMemo> mtableMemos = new ArrayList<TableMemo>();
    List<FieldMemo> moutputMemos = new ArrayList<FieldMemo>();
    List<FieldMemo> mfieldMemos = new ArrayList<FieldMemo>();

    //SQLResult filter
    for(SQLResult sr : scope.results){
      // A null entry in scope.results contributes nothing.
      if(sr == null) continue;

      collectTables(tableMap,sr) ;
      collectFields(fieldMap,sr,scope);
      collectOutputs(moutputs,sr);
      collectTableMemos(mtableMemos,sr);
      collectOutputMemos(moutputMemos,sr);
      collectFieldMemos(mfieldMemos,sr);
      if (sr.values != null) {
        // Values are appended without any deduplication.
        mvalues.addAll(sr.values);
      }
    }

    //combine
    result.tables = new ArrayList<TableInfo>(tableMap.values());
    result.fields = new ArrayList<FieldInfo>(fieldMap.values());
    result.outputs = moutputs;
    result.values = mvalues;
    result.tableMemos = mtableMemos;
    result.outputMemos = moutputMemos;
    result.fieldMemos = mfieldMemos;

    return result;
  }

  private void collectTables(Map<String, TableInfo> tableMap,SQLResult sr){
    //table
    List<TableInfo> tables = sr.tables;
    if(tables != null) {
      for (TableInfo table : tables) {
        if (table != null) {
          String atomName = table.getAtomName();
          // Tables whose atom name is null are dropped entirely.
          if (atomName != null){
            if (!tableMap.containsKey(atomName)){
              tableMap.put(atomName,table);
            }else{ //合并memo
              TableInfo t = tableMap.get(atomName);
              List<TableMemo> memos = table.getMemos();
              if(memos != null) {
                for(TableMemo memo : memos) {
                  t.addMemo(memo);
                }
              }
            }
          }
        }
      }
    }
  }

  private void collectFields(Map<String, FieldInfo> fieldMap, SQLResult sr, Scope scope){
    List<FieldInfo> fields = sr.fields;
    if(fields != null) {
      for (FieldInfo field : fields) {
        if (field != null) {
          // The dialector builds the key, so two spellings of the same column that it resolves
          // alike merge into one entry.
          String name = field.fullPathName(scope.dialector);
          // Checked against the database's own case sensitivity, so fields that are not known
          // columns never reach the result.
          if(scope.context.getDataBase().containsColumn(name,scope.context.getDataBase().isCaseSensitive())) {
            if (name != null) {
              if (!fieldMap.containsKey(name)) {
                fieldMap.put(name, field);
              }else{ //合并memo
                FieldInfo t = fieldMap.get(name);
                List<FieldMemo> memos = field.getMemos();
                if(memos!=null){
                  for(FieldMemo memo : memos){
                    t.addMemo(memo);
                  }
                }
              }
            } //name != null
          } //if(contains)
        }
      }
    }
  }

  private void collectTableMemos(List<TableMemo> mtableMemos, SQLResult sr){
    List<TableMemo> tableMemos = sr.tableMemos;
    // Null or empty lists are skipped; the outputs and memo collectors below follow the same rule
    // and preserve order.
    if (tableMemos != null && tableMemos.size() > 0) {
      mtableMemos.addAll(tableMemos);
    }
  }

  private void collectOutputs(List<FieldInfo> moutputs, SQLResult sr){
    List<FieldInfo> outputs = sr.outputs;
    if (outputs != null && outputs.size() > 0) {
      moutputs.addAll(outputs);
    }
  }

  private void collectOutputMemos(List<FieldMemo> moutputMemos, SQLResult sr){
    List<FieldMemo> outputMemos = sr.outputMemos;
    if (outputMemos != null && outputMemos.size() > 0){
      moutputMemos.addAll(outputMemos);
    }
  }

  private void collectFieldMemos(List<FieldMemo> mfieldMemos, SQLResult sr){
    List<FieldMemo> fieldMemos = sr.fieldMemos;
    if (fieldMemos != null && fieldMemos.size() > 0){
      mfieldMemos.addAll(fieldMemos);
    }
  }

}
