/*
 * Analyses one statement as a compound of sub-blocks, then merges the per-block results into a
 * single SQLResult. A Context tagged "mariadb" and a Scope with a MySQL dialector are built,
 * CompoundVisitor runs over the statement, and collectResults reads the SQLResult objects left in
 * scope.results. Tables are merged by atom name and fields by full path name, with later
 * duplicates only adding their memos to the first entry. Outputs, values and the three memo lists
 * are concatenated in sub-block order. The merged result then gets the original statement and its
 * statement type.
 */
package util.sqlparse.visitor.mariadb.parser;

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

/**
 * 混合sql解析器
 */
public class CompoundSQLStatementParser extends SQLStatementParser {

    @Override
    public SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema) {
        // 上下文
        Context context = new Context();
        context.initialize(dataBase, schema, "mariadb");

        // 作用域
        Scope scope = new Scope();
        scope.dialector = new MySQLScopeDialector(scope);
        scope.context = context;

        // 各子类型分块执行
        CompoundVisitor scopeVisitor = new CompoundVisitor(scope);
        // collectResults reads scope.results after this call, so the visitor must run before
        // merging.
        scopeVisitor.perform(Arrays.asList(statement));

        // 融合各子块分析结果
        SQLResult result = collectResults(scope);
        // No single mode, whatever the sub-block results carried (Druid's TableStat.Mode has no
        // Other).
        result.sqlType = null;
        result.statement = statement;
        // The statement type is derived from the original statement as a whole, not from any
        // sub-block.
        result.statementType = SQLParser.getStatementType(result.statement);

        return result;
    }

    /**
     * 收集各子块分析结果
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

        // Null sub-results are skipped, and the order of scope.results fixes the order of the
        // concatenated lists and which duplicate table or field is kept.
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
            if (sr.values != null) {
                mvalues.addAll(sr.values);
            }

        }

        // Tables and fields come out of HashMaps, so their order is unspecified, unlike outputs
        // and values, which keep sub-block order.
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
     * 合并tables
     */
    private void collectTables(Map<String, TableInfo> tableMap, SQLResult sr) {
        List<TableInfo> tables = sr.tables;
        if (tables == null) {
            return;
        }
        for (TableInfo table : tables) {
            if (table == null) {
                continue;
            }
            String atomName = table.getAtomName();
            if (atomName == null) {
                continue;
            }
            // The first TableInfo seen for an atom name becomes the merged entry, and later ones
            // only add memos to it. For example, two blocks that both read a table with the same
            // atom name yield one TableInfo carrying both blocks' memos. That first object belongs
            // to its sub-result and is changed in place.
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

    /**
     * 合并fields
     */
    private void collectFields(Map<String, FieldInfo> fieldMap, SQLResult sr, Scope scope) {
        List<FieldInfo> fields = sr.fields;
        if (fields == null) {
            return;
        }
        for (FieldInfo field : fields) {
            if (field == null) {
                continue;
            }
            String name = field.fullPathName(scope.dialector);
            // A field is dropped unless the database's simpleCache reports its full path name as a
            // column, so names the cache does not know never reach the merged fields.
            if (scope.context.getDataBase().simpleCache.containsColumn(name) == false) {
                continue;
            }
            if (name == null) {
                continue;
            }
            // Fields follow the same first-wins rule as tables: a duplicate only adds its memos to
            // the first FieldInfo with that name.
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

    /**
     * 收集table memos
     */
    private void collectTableMemos(List<TableMemo> mtableMemos, SQLResult sr) {
        List<TableMemo> tableMemos = sr.tableMemos;
        // The size check only skips empty lists: entries are appended as they are, so duplicates
        // across sub-blocks are kept.
        if (tableMemos != null && tableMemos.size() > 0) {
            mtableMemos.addAll(tableMemos);
        }
    }

    /**
     * 收集outputs
     */
    private void collectOutputs(List<FieldInfo> moutputs, SQLResult sr) {
        List<FieldInfo> outputs = sr.outputs;
        if (outputs != null && outputs.size() > 0) {
            moutputs.addAll(outputs);
        }
    }

    /**
     * 收集output memos
     */
    private void collectOutputMemos(List<FieldMemo> moutputMemos, SQLResult sr) {
        List<FieldMemo> outputMemos = sr.outputMemos;
        if (outputMemos != null && outputMemos.size() > 0) {
            moutputMemos.addAll(outputMemos);
        }
    }

    /**
     * 收集field memos
     */
    private void collectFieldMemos(List<FieldMemo> mfieldMemos, SQLResult sr) {
        List<FieldMemo> fieldMemos = sr.fieldMemos;
        if (fieldMemos != null && fieldMemos.size() > 0) {
            mfieldMemos.addAll(fieldMemos);
        }
    }
}
