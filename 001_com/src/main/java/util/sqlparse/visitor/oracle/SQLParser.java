/*
 * Parses Oracle SQL with Druid and turns it into an SQLResult listing the statement kind, tables,
 * fields, output columns and literal values. parse sets up a Context and a root Scope, then runs
 * ScopeVisitor and FieldVisitor in that order over the same scope tree. It then walks the child
 * scopes recursively to gather table memos, field infos, select outputs and values. The FieldInfo
 * map built by getAllFields is the lookup that getSelectFields and getValues use to link outputs
 * and values back to source columns. The other public methods delegate to ValueReplacer, or
 * reparse the text for WHERE extraction or formatting.
 */
package util.sqlparse.visitor.oracle;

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
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;

import java.util.ArrayList;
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
import util.sqlparse.visitor.oracle.visitor.FieldVisitor;
import util.sqlparse.visitor.oracle.visitor.FormatVisitor;
import util.sqlparse.visitor.oracle.visitor.OracleScopeDialector;
import util.sqlparse.visitor.oracle.visitor.ScopeVisitor;
import util.sqlparse.visitor.oracle.visitor.ValueReplacer;
import util.sqlparse.visitor.oracle.visitor.WhereVisitor;

/**
 * Has no fields, so every parse call builds its own Context and Scope and calls do not share
 * state.
 */
public class SQLParser {

  public SQLResult parse(String sql, DataBase dataBase, String schema){
    List<SQLStatement> statements = SQLUtils.parseStatements(sql, "oracle");

    Context context = new Context();
    context.initialize(dataBase, schema, "oracle");
    Scope scope = new Scope();
    scope.dialector = new OracleScopeDialector(scope);
    scope.context = context;
    scope.isCheckIsolated = true;

    // The scope tree is filled by ScopeVisitor first; FieldVisitor then runs over the same Scope
    // instance.
    ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
    scopeVisitor.perform(statements);

    FieldVisitor fieldVisitor = new FieldVisitor(scope);
    fieldVisitor.perform(statements);

    //set result
    SQLResult result = new SQLResult();
    result.sqlType = context.sqlType;
    result.tables = context.getTables();
    //get all tables
    Map<String, TableMemo> tables = new HashMap<>(6);
    getAllTables(scope, tables);
    List<TableMemo> valuesTemp = new ArrayList<>(tables.values());
    // Removing shifts later items left, so i-- rechecks the same index: with [A(top), B], A is
    // removed at i=0, i becomes -1, and the next pass checks B at index 0.
    for(int i=0; i < valuesTemp.size(); i++){
      TableMemo tableMemo = valuesTemp.get(i);
      if(tableMemo.topTable){
        valuesTemp.remove(tableMemo);
        i--;
      }
    }
    result.tableMemos = valuesTemp;
    // Clearing is harmless because result.tableMemos is a separate ArrayList copy of the values.
    tables.clear();

    //get all fields
    Map<String, FieldMemo> fields = new HashMap<>();
    // Keyed by atom name; getSelectFields and getValues look up source columns here later.
    Map<String, FieldInfo> fieldInfos = new HashMap<>();
    getAllFields(scope, fields, fieldInfos);
    result.fieldMemos = new ArrayList<>(fields.values());
    result.fields = new ArrayList<>(fieldInfos.values());
    // result.fieldMemos was copied, so the same map can be emptied and refilled with output memos
    // below.
    fields.clear();

    //output fields
    List<FieldInfo> outputFields = new ArrayList<>();
    getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
    result.outputMemos = new ArrayList<>(fields.values());
    result.outputs = outputFields;
    fields.clear();

    //get all values
    List<ValueInfo> values = new ArrayList<>();
    // Only the root scope's values are read here, not those of child scopes.
    getValues(scope, fieldInfos, values);
    result.values = values;

    // Only the first statement sets the statement type. If the text parses to no statements,
    // statement stays null and the type is other.
    result.statement = statements.isEmpty() ? null : statements.get(0);
    result.statementType = getStatementType(result.statement);
    result.isCaseSensitive = scope.isCaseSensitive();
    return result;
  }


  /**
   * Depth-first over children only, so the root scope's own table map is never added.
   */
  private void getAllTables(Scope scope, Map<String, TableMemo> tableMap){
    for(Scope child : scope.getChildren()){
      for(Map.Entry<String, TableMemo> entry : child.getTableMap().entrySet()){
        tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
      }
      getAllTables(child, tableMap);
    }
  }

  /**
   * Every field memo goes into fieldMap, but a FieldInfo is built only for a non-constant leaf or
   * atom field whose tables all resolve in the context's table map by atom name.
   */
  private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields){
    Map<String, TableInfo> tables = scope.context.getTableMap();
    for(Scope child : scope.getChildren()){
      for(Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()){
        fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
        FieldMemo fieldMemo = entry.getValue();
        Map<String, TableInfo> tableMap = new HashMap<>();
        boolean isValid = true;
        // A field with children counts only when flagged atom, and a complex field without
        // children is skipped; either way tableMap stays empty and no FieldInfo is made.
        if((fieldMemo.children.size() == 0 && !fieldMemo.complex) || fieldMemo.atom){
          if(!fieldMemo.isConstant){
            // Joins the field's table list with its single table, so both kinds of reference must
            // resolve.
            List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
            if(fieldMemo.table != null){
              tableMemos.add(fieldMemo.table);
            }
            for(TableMemo table : tableMemos){
              TableInfo tableInfo = tables.get(table.getAtomName());
              // One unknown table drops the whole field: with T1 known and T2 unknown, isValid
              // becomes false even though T1 was already put in tableMap.
              if(tableInfo == null){
                isValid = false;
                break;
              }
              tableMap.put(table.getAtomName(), tableInfo);
            }
          }
        }
        if(tableMap.size() > 0 && isValid){
          FieldInfo fieldInfo = new FieldInfo();
          fieldInfo.setName(fieldMemo.name);
          fieldInfo.setMemo(fieldMemo);
          fieldInfo.setAlias(fieldMemo.name);
          fieldInfo.setFullName(fieldMemo.getAtomName());
          // Two memos with the same atom name share a key, so the later one replaces the earlier
          // FieldInfo.
          fields.put(fieldMemo.getAtomName(), fieldInfo);
          fieldInfo.setTables(tableMap);
        }
      }
      getAllFields(child, fieldMap, fields);
    }
  }
  /**
   * Collects select items from non-top child scopes in field order, recursing only into non-top
   * children that have no fields; top children are neither collected nor descended into.
   */
  private void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables, List<FieldInfo> outputFields){
    for(Scope child : scope.getChildren()){
      // return, not continue: meeting a fromField child also ends the scan of every later sibling
      // at this level.
      if(child.fromField){
        return;
      }
      if(!child.top){
        if(!child.top && child.getFieldMap().size() > 0){
          for(FieldMemo field : child.getFieldMap().orderValues()){
            if(field.isSelectItem){
              FieldInfo info = new FieldInfo();
              // Uses the reference's text when present, otherwise the bare field name.
              info.setFullName(field.ref == null ? field.name : field.ref.toString());
              info.setName(field.name);
              info.setAlias(field.alias);
              info.setMemo(field);
              Map<String, FieldInfo> relations = new HashMap<>();
              // relations gets the FieldInfo of each leaf under this select item, as found in the
              // map from getAllFields.
              getFieldInfos(field, fields, relations);
              if(field.tables.size() > 0){
                // Tables named directly on the item are reduced to their leaf tables and added to
                // the info's table map.
                getAtomTables(field.tables, tables, info.getTables());
              }
              if(relations.size() > 0){
                for(Map.Entry<String, FieldInfo> e : relations.entrySet()){
                  // Tables of every related source field are merged in, so an expression's tables
                  // combine those of its leaf columns.
                  info.getTables().putAll(e.getValue().getTables());
                }
                info.setRelations(new ArrayList<>(relations.values()));
              }
              fieldMap.put(field.getUniqueName(), field);
              outputFields.add(info);
            }
          }
        }else{
          getSelectFields(child, fields, fieldMap, tables, outputFields);
        }
      }
    }
  }

  /**
   * Descends children to the leaves; a children list that is null or empty marks a leaf. Each leaf
   * found in fields has this memo appended to that FieldInfo's memos, so repeated calls from
   * getSelectFields and getValues keep adding to the same FieldInfo.
   */
  private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output){
    if(fieldMemo.children == null || fieldMemo.children.size() == 0){
      String name = fieldMemo.getAtomName();
      if(fields.containsKey(name)){
        FieldInfo fieldInfo = fields.get(name);
        fieldInfo.getMemos().add(fieldMemo);
        output.put(name, fieldInfo);
      }
    }else{
      for(FieldMemo child : fieldMemo.children){
        getFieldInfos(child, fields, output);
      }
    }
  }

  /**
   * Replaces composite tables by their leaf tables; a leaf missing from tableMap is skipped
   * silently, unlike getAllFields, which drops the whole field.
   */
  private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap){
    if(tables == null || tables.size() == 0){
      return;
    }
    for(TableMemo table : tables){
      if(table.getChildren().size() == 0){
        TableInfo tableInfo = tableMap.get(table.getAtomName());
        if(tableInfo != null){
          atomTableMap.put(tableInfo.getAtomName(), tableInfo);
        }
      }else{
        getAtomTables(table.getChildren(), tableMap, atomTableMap);
      }
    }
  }

  private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values){
    for(ValueMemo value : scope.getValues()){
      // One ValueInfo per value memo, linked to the FieldInfos of the leaf columns under the
      // value's field.
      ValueInfo valueInfo = new ValueInfo(value);
      FieldMemo field = value.field;
      Map<String, FieldInfo> fields = new HashMap<>();
      getFieldInfos(field, fieldMap, fields);

      valueInfo.setFields(new ArrayList<>(fields.values()));
      values.add(valueInfo);
    }
  }

  /**
   * Replacement values are given as one map; the work is done by ValueReplacer.replaceValues.
   */
  public void replace(List<ValueInfo> values, Map<String, String> replaceValue){
    ValueReplacer replacer = new ValueReplacer(replaceValue);
    replacer.replaceValues(values);
  }

  /**
   * Replacement values are given as a list of maps and handled by
   * ValueReplacer.replaceValuesWithList.
   */
  public void replace(List<ValueInfo> values, List<Map> whereList){
    ValueReplacer replacer = new ValueReplacer(whereList);
    replacer.replaceValuesWithList(values);
  }

  /**
   * Checks concrete Druid statement classes in turn and returns the first match; a null statement
   * fails every instanceof test and so yields other.
   */
  public static StatementType getStatementType(SQLStatement statement){
    if(statement instanceof SQLSelectStatement){
      return StatementType.select;
    }

    if(statement instanceof SQLUpdateStatement){
      return StatementType.update;
    }

    if (statement instanceof SQLDeleteStatement) {
      return StatementType.delete;
    }

    if (statement instanceof SQLInsertStatement) {
      return StatementType.insert;
    }

    // Oracle's multi-table INSERT is reported as a plain insert.
    if (statement instanceof OracleMultiInsertStatement) {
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

    //procedure
    if (statement instanceof SQLCreateProcedureStatement) {
      return StatementType.createProc;
    }

    if (statement instanceof SQLAlterProcedureStatement) {
      return StatementType.alterProc;
    }

    if (statement instanceof SQLDropProcedureStatement) {
      return StatementType.dropProc;
    }

    //function
    if (statement instanceof SQLCreateFunctionStatement) {
      return StatementType.createFunction;
    }

    if (statement instanceof SQLAlterFunctionStatement) {
      return StatementType.alterFunction;
    }

    if (statement instanceof SQLDropFunctionStatement) {
      return StatementType.dropFunction;
    }

    //trigger
    if (statement instanceof SQLCreateTriggerStatement) {
      return StatementType.createTrigger;
    }

    if (statement instanceof SQLDropTriggerStatement) {
      return StatementType.dropTrigger;
    }

    if (statement instanceof SQLDropEventStatement) {
      return StatementType.dropEvent;
    }

    //auth
    if (statement instanceof SQLRevokeStatement) {
      return StatementType.revoke;
    }

    if (statement instanceof SQLGrantStatement) {
      return StatementType.grant;
    }

    //misc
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
   * Parses separately from parse and returns whatever WhereVisitor collects from all statements.
   */
  public List<String> where(String sql){
    List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.oracle);
    WhereVisitor visitor = new WhereVisitor();
    visitor.perform(statements);
    return visitor.getWheres();
  }

  public String format(String sql){
    List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.oracle);
    FormatVisitor visitor = new FormatVisitor();
    visitor.perform(statements);
    // Only the first statement's text, after FormatVisitor has run, is returned; text that parses
    // to no statements makes get(0) throw IndexOutOfBoundsException.
    return statements.get(0).toString();
  }

}
