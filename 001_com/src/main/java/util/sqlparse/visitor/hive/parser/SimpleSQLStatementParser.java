/*
 * Parses one Hive statement into an SQLResult by running a scope pass and then a field pass over
 * one shared Scope tree, and then walking the child scopes recursively to collect tables, fields,
 * select-list outputs and values. The Context is initialized with the database, schema and "hive"
 * dialect, and supplies the table map that fields and outputs are resolved against. The fieldInfos
 * map built by getAllFields is reused by getSelectFields and getValues to link outputs and values
 * back to source fields, so it must be built first. The replace overloads hand the collected
 * values to ValueReplacer.
 */
package util.sqlparse.visitor.hive.parser;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.hive.stmt.HiveCreateTableStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.hive.SQLParser;
import util.sqlparse.visitor.hive.visitor.FieldVisitor;
import util.sqlparse.visitor.hive.visitor.HiveScopeDialector;
import util.sqlparse.visitor.hive.visitor.ScopeVisitor;
import util.sqlparse.visitor.hive.visitor.ValueReplacer;

public class SimpleSQLStatementParser extends SQLStatementParser {

    public SimpleSQLStatementParser() {
    }

    /**
     * ScopeVisitor runs before FieldVisitor on the same scope, and every collection step below
     * reads that scope tree only after both passes have finished.
     */
    @Override
    public SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema) {
        Context context = new Context();
        context.initialize(dataBase, schema, "hive");
        Scope scope = new Scope();
        // scope 方言选择器
        scope.dialector = new HiveScopeDialector(scope);
        scope.context = context;
        scope.isCheckIsolated = true;
        // 处理sql 语句
        List<SQLStatement> statements = Arrays.asList(statement);
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        scopeVisitor.perform(statements);
        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);
        //get data
        SQLResult result = new SQLResult();
        result.sqlType = context.sqlType;
        result.tables = context.getTables();
        //get tables
        Map<String, TableMemo> tables = new HashMap<>(6);
        getAllTables(scope, tables);
        Collection<TableMemo> tablesTemp = tables.values();
        List<TableMemo> tableMemoList = new ArrayList<>();
        // Only tables whose topTable flag is false are reported in tableMemos.
        for (TableMemo tableMemo : tablesTemp) {
            if (!tableMemo.topTable)
                tableMemoList.add(tableMemo);
        }
        result.tableMemos = tableMemoList;
        tables.clear();
        //get fields
        Map<String, FieldMemo> fields = new HashMap<>();
        Map<String, FieldInfo> fieldInfos = new HashMap<>();
        getAllFields(scope, fields, fieldInfos);
        result.fieldMemos = new ArrayList<>(fields.values());
        result.fields = new ArrayList<>(fieldInfos.values());
        // The same fields map is reused for outputs, so it must be emptied here or outputMemos
        // would also contain every non-output field.
        fields.clear();
        //get outputs
        List<FieldInfo> outputFields = new ArrayList<>();
        // Depends on fieldInfos from getAllFields, because outputs are linked to source fields by
        // atom name through that map.
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();
        //get values
        List<ValueInfo> values = new ArrayList<>();
        // Only the root scope's values are read, and each is linked to the FieldInfo entries built
        // above.
        getValues(scope, fieldInfos, values);
        result.values = values;
        //get SQL Statement
        result.statement = statements.get(0);
        result.statementType = SQLParser.getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();
        return result;
    }

    //get all tables
    private void getAllTables(Scope scope, Map<String, TableMemo> tableMap) {
        for (Scope child : scope.getChildren()) {
            for (Entry<String, TableMemo> entry : child.getTableMap().entrySet()) {
                tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
            }
            getAllTables(child, tableMap);
        }
    }

    //get all fields
    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child : scope.getChildren()) {
            for (Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap<>();
                boolean isValid = true;
                // Constant, complex or non-leaf non-atom fields skip table resolution, so their
                // tableMap stays empty and the check below drops them.
                if (((fieldMemo.children.size() == 0 && !fieldMemo.complex) || fieldMemo.atom) && !fieldMemo.isConstant) {
                    // Copied so that adding fieldMemo.table does not change the memo's own tables
                    // list.
                    List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                    if (fieldMemo.table != null)
                        tableMemos.add(fieldMemo.table);
                    for (TableMemo table : tableMemos) {
                        TableInfo tableInfo = tables.get(table.getAtomName());
                        if (tableInfo == null) {
                            isValid = false;
                            break;
                        }
                        tableMap.put(table.getAtomName(), tableInfo);
                    }
                }
                if (tableMap.size() > 0 && isValid) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    fieldInfo.setAlias(fieldMemo.name);
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    fields.put(fieldMemo.getAtomName(), fieldInfo);
                    fieldInfo.setTables(tableMap);
                }
            }
            getAllFields(child, fieldMap, fields);
        }
    }

    //get select fields
    private void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables, List<FieldInfo> outputFields) {
        for (Scope child : scope.getChildren()) {
            if (!child.top) {
                if (child.fromField)
                    return;
                if (!child.top && child.getFieldMap().size() > 0) {
                    boolean nestedCollected = false;
                    for (Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                        FieldMemo field = entry.getValue();
                        if (field.isSelectItem && !field.isConstant) {
                            FieldInfo info = new FieldInfo();
                            // The full name is the SQL text of the ref node when there is one,
                            // otherwise the bare field name.
                            info.setFullName(field.ref == null ? field.name : field.ref.toString());
                            info.setName(field.name);
                            info.setAlias(field.alias);
                            info.setMemo(field);
                            Map<String, FieldInfo> relations = new HashMap<>();
                            getFieldInfos(field, fields, relations);
                            //get all source tables.
                            if (field.tables.size() > 0) {
                                // The field's direct tables are expanded to leaf tables that
                                // resolve in the context map, and they fill the info's own table
                                // map.
                                getAtomTables(field.tables, tables, info.getTables());
                            }
                            //get all relation fields.
                            if (relations.size() > 0) {
                                for (Entry<String, FieldInfo> relationEntry : relations.entrySet()) {
                                    // Tables of every related source field are merged in, so an
                                    // output derived from other columns lists all of their tables.
                                    info.getTables().putAll(relationEntry.getValue().getTables());
                                }
                                info.setRelations(new ArrayList<>(relations.values()));
                            }
                            //deal function with no fields.
                            if (field.complex && relations.size() == 0) {
                                // The info built above is dropped here, so such a field appears in
                                // neither outputs nor outputMemos.
                                continue;
                            }
                            fieldMap.put(field.getUniqueName(), field);
                            outputFields.add(info);
                            //get fields in subquery.
                            if (child.ref instanceof HiveCreateTableStatement && !nestedCollected) {
                                nestedCollected = true;
                                getSelectFields(child, fields, fieldMap, tables, outputFields);
                            }
                        }
                    }
                } else {
                    getSelectFields(child, fields, fieldMap, tables, outputFields);
                }
            }
        }
    }

    /**
     * Recurses down to leaf memos. For each leaf whose atom name is in fields, it appends the leaf
     * memo to that shared FieldInfo's memo list and adds the FieldInfo to output keyed by atom
     * name. Leaves without a FieldInfo are ignored.
     */
    private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output) {
        if (fieldMemo.children == null || fieldMemo.children.size() == 0) {
            String name = fieldMemo.getAtomName();
            if (fields.containsKey(name)) {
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
     * Recurses through child tables down to leaves. Leaves not found in tableMap are skipped
     * without error, and found ones are keyed by their TableInfo atom name.
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap) {
        if (tables == null || tables.size() == 0) {
            return;
        }
        for (TableMemo table : tables) {
            if (table.getChildren().size() == 0) {
                TableInfo tableInfo = tableMap.get(table.getAtomName());
                if (tableInfo != null)
                    atomTableMap.put(tableInfo.getAtomName(), tableInfo);
            } else {
                getAtomTables(table.getChildren(), tableMap, atomTableMap);
            }
        }
    }

    private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
        for (ValueMemo value : scope.getValues()) {
            ValueInfo valueInfo = new ValueInfo(value);
            FieldMemo field = value.field;
            Map<String, FieldInfo> fields = new HashMap<>();
            getFieldInfos(field, fieldMap, fields);
            valueInfo.setFields(new ArrayList<>(fields.values()));
            values.add(valueInfo);
        }
    }


    /**
     * Replacement values come from a name-to-value map.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    /**
     * Replacement values come from a list of maps and go through ValueReplacer's list-based path.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }
}
