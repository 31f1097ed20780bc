/*
 * Turns one Hive statement that may hold several inner statements into a single SQLResult.
 * parseStatement sets up a hive Context and a Scope carrying the Hive dialector, lets
 * CompoundVisitor fill scope.results, and then has collectResults merge those results. Tables are
 * merged by atom name and fields by full path name, while outputs, values and the memo lists are
 * concatenated in result order.
 */
package util.sqlparse.visitor.hive.parser;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.stat.TableStat;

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
import util.sqlparse.visitor.hive.SQLParser;
import util.sqlparse.visitor.hive.visitor.CompoundVisitor;
import util.sqlparse.visitor.hive.visitor.HiveScopeDialector;

/**
 * Parses each statement of a Hive block on its own and merges the per-statement results into one
 * SQLResult.
 */
public class CompoundSQLStatementParser extends SQLStatementParser {

  /**
   * The context must be on the scope before merging, because collectFields reads the database's
   * column cache through scope.context.
   */
  @Override
  public SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema) {
    Context context = new Context();
    context.initialize(dataBase, schema, "hive");
    Scope scope = new Scope();
    scope.dialector = new HiveScopeDialector(scope);
    scope.context = context;
    CompoundVisitor scopeVisitor = new CompoundVisitor(scope);
    scopeVisitor.perform(Arrays.asList(statement));
    SQLResult result = collectResults(scope);
    // No single mode, whatever the inner statements are (Druid's TableStat.Mode has no Other).
    result.sqlType = null;
    result.statement = statement;
    // statementType is derived from the outer statement, after that statement is stored on the
    // result.
    result.statementType = SQLParser.getStatementType(result.statement);
    return result;
  }

  /**
   * Null results are skipped. Tables and fields pass through hash maps, so they come out in hash
   * order, not statement order.
   */
  private SQLResult collectResults(Scope scope) {
    SQLResult result = new SQLResult();
    scope.context.getDataBase();
    Map<String, TableInfo> tableMap = new HashMap<>();
    Map<String, FieldInfo> fieldMap = new HashMap<>();
    List<FieldInfo> moutputs = new ArrayList<>();
    List<ValueInfo> mvalues = new ArrayList<>();
    List<TableMemo> mtableMemos = new ArrayList<>();
    List<FieldMemo> moutputMemos = new ArrayList<>();
    List<FieldMemo> mfieldMemos = new ArrayList<>();
    for (SQLResult sr : scope.results) {
      if (sr == null) {
        continue;
      }
      collectTables(tableMap, sr);
      collectFields(fieldMap, sr, scope);
      collectOutputs(moutputs, sr);
      collectTableMemos(mtableMemos, sr);
      collectOutputMemos(moutputMemos, sr);
      collectFieldMemos(mfieldMemos, sr);
      // Values are concatenated without removing duplicates, so equal literals from different
      // statements stay separate entries.
      if (sr.values != null) {
        mvalues.addAll(sr.values);
      }
    }
    result.tables = new ArrayList<>(tableMap.values());
    result.fields = new ArrayList<>(fieldMap.values());
    result.outputs = moutputs;
    result.values = mvalues;
    result.tableMemos = mtableMemos;
    result.outputMemos = moutputMemos;
    result.fieldMemos = mfieldMemos;
    return result;
  }

  /**
   * The first TableInfo seen for an atom name is kept, and later duplicates only add their memos
   * to it, so that first object is changed in place; tables with no atom name are dropped.
   */
  private void collectTables(Map<String, TableInfo> tableMap, SQLResult sr) {
    List<TableInfo> tables = sr.tables;
    if (tables != null) {
      for (TableInfo table : tables) {
        if (table == null) {
          continue;
        }
        String atomName = table.getAtomName();
        if (atomName == null) {
          continue;
        }
        if (!tableMap.containsKey(atomName)) {
          tableMap.put(atomName, table);
        } else {
          TableInfo t = tableMap.get(atomName);
          List<TableMemo> memos = table.getMemos();
          if (memos != null) {
            for (TableMemo memo : memos) {
              t.addMemo(memo);
            }
          }
        }
      }
    }
  }

  /**
   * A field is kept only if its full path name is non-null and the database's column cache
   * contains it; duplicates by name merge their memos into the first one, as tables do.
   */
  private void collectFields(Map<String, FieldInfo> fieldMap, SQLResult sr, Scope scope) {
    List<FieldInfo> fields = sr.fields;
    if (fields != null) {
      for (FieldInfo field : fields) {
        if (field == null) {
          continue;
        }
        String name = field.fullPathName(scope.dialector);
        if (name != null && scope.context.getDataBase().simpleCache.containsColumn(name)) {
          if (!fieldMap.containsKey(name)) {
            fieldMap.put(name, field);
          } else {
            FieldInfo t = fieldMap.get(name);
            List<FieldMemo> memos = field.getMemos();
            if (memos != null) {
              for (FieldMemo memo : memos) {
                t.addMemo(memo);
              }
            }
          }
        }
      }
    }
  }

  /**
   * The memo lists are appended as they come, with no merging by name.
   */
  private void collectTableMemos(List<TableMemo> mtableMemos, SQLResult sr) {
    List<TableMemo> tableMemos = sr.tableMemos;
    if (tableMemos != null && tableMemos.size() > 0) {
      mtableMemos.addAll(tableMemos);
    }
  }

  private void collectOutputs(List<FieldInfo> moutputs, SQLResult sr) {
    List<FieldInfo> outputs = sr.outputs;
    if (outputs != null && outputs.size() > 0) {
      moutputs.addAll(outputs);
    }
  }

  private void collectOutputMemos(List<FieldMemo> moutputMemos, SQLResult sr) {
    List<FieldMemo> outputMemos = sr.outputMemos;
    if (outputMemos != null && outputMemos.size() > 0) {
      moutputMemos.addAll(outputMemos);
    }
  }

  private void collectFieldMemos(List<FieldMemo> mfieldMemos, SQLResult sr) {
    List<FieldMemo> fieldMemos = sr.fieldMemos;
    if (fieldMemos != null && fieldMemos.size() > 0) {
      mfieldMemos.addAll(fieldMemos);
    }
  }

}
