/*
 * Turns a single Druid SQLStatement into an SQLResult for the Spark dialect. It sets up a Context
 * and a root Scope, runs ScopeVisitor and then FieldVisitor over the statement, and walks the
 * resulting scope tree to collect tables, fields, select outputs and literal values. The FieldInfo
 * map built by getAllFields is shared state: getSelectFields and getValues look fields up in it
 * and add memos to its entries, so it must be filled first. One FieldMemo map is reused and
 * cleared between steps after its contents have been copied into the result.
 */
package util.sqlparse.visitor.spark.parser;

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
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.spark.SQLParser;
import util.sqlparse.visitor.spark.visitor.FieldVisitor;
import util.sqlparse.visitor.spark.visitor.ScopeVisitor;
import util.sqlparse.visitor.spark.visitor.SparkScopeDialector;
import util.sqlparse.visitor.spark.visitor.ValueReplacer;

public class SimpleSQLStatementParser extends SQLStatementParser {

    @Override
    public SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema) {
        Context context = new Context();
        context.initialize(dataBase, schema, "spark");
        Scope scope = new Scope();
        scope.dialector = new SparkScopeDialector(scope);
        scope.context = context;
        scope.isCheckIsolated = true;
        List<SQLStatement> statements = Arrays.asList(statement);
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        // Both visitors share the same scope, and the scope pass runs before the field pass.
        scopeVisitor.perform(statements);
        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);
        SQLResult result = new SQLResult();
        result.sqlType = context.sqlType;
        result.tables = context.getTables();
        // Keyed by unique name, so a table memo reached from several scopes appears once; top
        // tables are then left out of tableMemos.
        Map<String, TableMemo> tables = new HashMap<>(6);
        getAllTables(scope, tables);
        List<TableMemo> tableListTemp = new ArrayList<>();
        for (TableMemo x : tables.values()) {
            if (!x.topTable) {
                tableListTemp.add(x);
            }
        }
        result.tableMemos = tableListTemp;
        // The result holds its own list copy, so clearing the map for reuse leaves tableMemos
        // intact.
        tables.clear();
        Map<String, FieldMemo> fields = new HashMap<>();
        Map<String, FieldInfo> fieldInfos = new HashMap<>();
        getAllFields(scope, fields, fieldInfos);
        result.fieldMemos = new ArrayList<>(fields.values());
        result.fields = new ArrayList<>(fieldInfos.values());
        fields.clear();
        List<FieldInfo> outputFields = new ArrayList<>();
        // The field infos collected above are reused here to link each output column to the fields
        // it comes from.
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();
        List<ValueInfo> values = new ArrayList<>();
        getValues(scope, fieldInfos, values);
        result.values = values;
        // The list holds only the statement passed in, so index 0 is that statement.
        result.statement = statements.get(0);
        result.statementType = SQLParser.getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();
        return result;
    }

    /**
     * Depth-first over the scope tree; the root scope's own tables are skipped, and a later memo
     * with the same unique name replaces an earlier one.
     */
    private void getAllTables(Scope scope, Map<String, TableMemo> tableMap) {
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, TableMemo> entry : child.getTableMap().entrySet()) {
                tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
            }
            getAllTables(child, tableMap);
        }
    }

    /**
     * Every field memo below the root is recorded, but a FieldInfo is made only for a non-constant
     * field that is a leaf (no children and not complex) or flagged atom, and only when each of
     * its tables resolves by atom name in the current scope context's table map. One unresolved
     * table, or no tables at all, yields no FieldInfo. FieldInfos are keyed by atom name, so later
     * fields with the same atom name replace earlier ones.
     */
    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap<>();
                boolean isValid = true;
                // The && binds tighter than ||, so an atom field qualifies even when it has
                // children or is complex.
                if ((fieldMemo.children.size() == 0 && !fieldMemo.complex || fieldMemo.atom)
                        && !fieldMemo.isConstant) {
                    List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                    if (fieldMemo.table != null) tableMemos.add(fieldMemo.table);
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

    /**
     * Collects non-constant select items from the first scopes below the root that have fields;
     * such a scope's children are not searched, while a scope with no fields is searched
     * recursively. Top scopes are skipped, and meeting a fromField scope ends the scan of all its
     * remaining siblings.
     */
    private void getSelectFields(Scope scope, Map<String, FieldInfo> fields,
                                 Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables,
                                 List<FieldInfo> outputFields) {
        for (Scope child : scope.getChildren()) {
            if (child.top) {
                continue;
            }
            if (child.fromField) {
                return;
            }
            if (!child.top && child.getFieldMap().size() > 0) {
                for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                    FieldMemo field = entry.getValue();
                    if (!field.isSelectItem || field.isConstant) continue;
                    FieldInfo info = new FieldInfo();
                    // The reference text, when present, gives the qualified name; otherwise the
                    // bare field name is used.
                    info.setFullName(field.ref == null ? field.name : field.ref.toString());
                    info.setName(field.name);
                    info.setAlias(field.alias);
                    info.setMemo(field);
                    Map<String, FieldInfo> relations = new HashMap<>();
                    getFieldInfos(field, fields, relations);
                    if (field.tables.size() > 0) {
                        // The field's own tables are reduced to their leaf tables before being
                        // added to the output's table map.
                        getAtomTables(field.tables, tables, info.getTables());
                    }
                    if (relations.size() > 0) {
                        for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
                            // Tables reached through related leaf fields are merged in, so an
                            // expression output lists the tables behind each of its parts.
                            info.getTables().putAll(e.getValue().getTables());
                        }
                        info.setRelations(new ArrayList<>(relations.values()));
                    }
                    // A complex expression with no known leaf field is dropped from the outputs.
                    if (field.complex && relations.size() == 0) {
                        continue;
                    }
                    fieldMap.put(field.getUniqueName(), field);
                    outputFields.add(info);
                }
            } else {
                getSelectFields(child, fields, fieldMap, tables, outputFields);
            }
        }
    }

    /**
     * Walks down to leaf memos and, for each leaf whose atom name is in fields, appends the leaf
     * memo to that shared FieldInfo and puts the info in output. Example: for a + b with known
     * leaves a and b, output gets both infos, each with one more memo. Leaves are reached through
     * children, so the field passed in must not be null.
     */
    private void getFieldInfos(FieldMemo fieldMemo,
                               Map<String, FieldInfo> fields, Map<String, FieldInfo> output) {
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
     * Table memos with children are expanded recursively; only leaves found by atom name in
     * tableMap are added, keyed by the TableInfo's own atom name.
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap,
                               Map<String, TableInfo> atomTableMap) {
        if (tables == null || tables.size() == 0)
            return;

        for (TableMemo table : tables) {
            if (table.getChildren().size() == 0) {
                TableInfo tableInfo = tableMap.get(table.getAtomName());
                if (tableInfo != null) {
                    atomTableMap.put(tableInfo.getAtomName(), tableInfo);
                }
            } else {
                getAtomTables(table.getChildren(), tableMap, atomTableMap);
            }
        }
    }

    private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
        // Only the values held by the scope passed in are read, with no descent into child scopes.
        for (ValueMemo value : scope.getValues()) {
            ValueInfo valueInfo = new ValueInfo(value);
            FieldMemo field = value.field;
            Map<String, FieldInfo> fields = new HashMap<>();
            // Links each value to the known leaf fields of the expression it belongs to.
            getFieldInfos(field, fieldMap, fields);
            valueInfo.setFields(new ArrayList<>(fields.values()));
            values.add(valueInfo);
        }
    }

    /**
     * Delegates to ValueReplacer, which takes the values to replace from a single map.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    /**
     * Same as above, but ValueReplacer takes the replacements from a list of maps.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }
}
