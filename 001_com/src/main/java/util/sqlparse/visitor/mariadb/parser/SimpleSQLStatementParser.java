/*
 * Analyses a single statement by running ScopeVisitor and then FieldVisitor over one shared Scope
 * tree, then walking that tree's child scopes recursively to build an SQLResult. Table memos are
 * collected by unique name and memos of top tables are left out. Field memos become FieldInfo
 * objects when their tables resolve against the context's table map. The FieldInfo map produced by
 * getAllFields is then reused to link select outputs and values to their base fields, so those
 * later steps must follow it. The replace methods hand value lists to ValueReplacer.
 */
package util.sqlparse.visitor.mariadb.parser;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateTableStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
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
import util.sqlparse.visitor.mysql.SQLParser;
import util.sqlparse.visitor.mysql.visitor.FieldVisitor;
import util.sqlparse.visitor.mysql.visitor.MySQLScopeDialector;
import util.sqlparse.visitor.mysql.visitor.ScopeVisitor;
import util.sqlparse.visitor.mysql.visitor.ValueReplacer;

public class SimpleSQLStatementParser extends SQLStatementParser {

    @Override
    public SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema) {
        //context
        Context context = new Context();
        context.initialize(dataBase, schema, "mysql");

        //scope
        Scope scope = new Scope();
        scope.dialector = new MySQLScopeDialector(scope);
        scope.context = context;
        // Only this parser sets isCheckIsolated, so the two parsers build their scopes with
        // different settings.
        scope.isCheckIsolated = true;

        List<SQLStatement> statements = Arrays.asList(statement);
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        scopeVisitor.perform(statements);
        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);

        //结果：执行类型
        SQLResult result = new SQLResult();
        // The execution type is read from the context after both visitors have run over the
        // statement.
        result.sqlType = context.sqlType;

        //表
        result.tables = context.getTables();
        // Keying by unique name collapses the same table memo met in several scopes, and a later
        // scope overwrites an earlier one.
        Map<String, TableMemo> tables = new HashMap<>(6);
        getAllTables(scope, tables);
        Collection<TableMemo> tablesTemp = tables.values();
        List<TableMemo> tableMemoList = new ArrayList<>();
        for (TableMemo tableMemo : tablesTemp) {
            // Table memos flagged topTable are left out of tableMemos.
            if (!tableMemo.topTable) {
                tableMemoList.add(tableMemo);
            }
        }
        result.tableMemos = tableMemoList;
        tables.clear();

        //字段：依赖字段 输出字段
        Map<String, FieldMemo> fields = new HashMap<>();
        Map<String, FieldInfo> fieldInfos = new HashMap<>();
        getAllFields(scope, fields, fieldInfos);
        result.fieldMemos = new ArrayList<>(fields.values());
        result.fields = new ArrayList<>(fieldInfos.values());
        // The map must be cleared here because getSelectFields reuses it for output memos. Without
        // the clear, outputMemos would also hold every dependent field memo.
        fields.clear();

        List<FieldInfo> outputFields = new ArrayList<>();
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();

        //插值
        List<ValueInfo> values = new ArrayList<>();
        getValues(scope, fieldInfos, values);
        result.values = values;

        result.statement = statements.get(0);
        result.statementType = SQLParser.getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();

        return result;
    }

    /**
     * Descends depth-first through children only, so the table map of the scope passed in at the
     * top is never read.
     */
    private void getAllTables(Scope scope, Map<String, TableMemo> tableMap) {
        for (Scope child: scope.getChildren()) {
            for (Map.Entry<String, TableMemo> entry: child.getTableMap().entrySet()) {
                tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
            }
            getAllTables(child, tableMap);
        }
    }

    /**
     * Records every child field memo by unique name, but builds a FieldInfo only for leaf-like
     * memos whose tables all resolve. Leaf-like means no children and not complex, or flagged
     * atom.
     */
    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap,
                              Map<String, FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child: scope.getChildren()) {
            for (Map.Entry<String, FieldMemo> entry: child.getFieldMap().entrySet()) {
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());

                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap<>();
                boolean isValid = true;
                // The && binds before ||, so an atom memo qualifies even when it is complex or has
                // children.
                if (fieldMemo.children.size() == 0 && !fieldMemo.complex || fieldMemo.atom) {
                    // Constant memos skip FieldInfo creation, but they were already added to
                    // fieldMap above, so they still appear in fieldMemos.
                    if (fieldMemo.isConstant == true) {
                        continue;
                    }

                    List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                    if (fieldMemo.table != null) {
                        tableMemos.add(fieldMemo.table);
                    }
                    for (TableMemo table: tableMemos) {
                        TableInfo tableInfo = tables.get(table.getAtomName());
                        // One unresolved table invalidates the whole memo. For example, if the
                        // tables are t1 and t2 and only t1 is in the context, no FieldInfo is
                        // made, even though tableMap already holds t1.
                        if (tableInfo == null) {
                            isValid = false;
                            break;
                        }else {
                            tableMap.put(table.getAtomName(), tableInfo);
                        }
                    }
                }
                if (tableMap.size() > 0 && isValid) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    // An empty or null alias becomes "", and backticks are stripped otherwise, so
                    // "`a`" becomes "a".
                    fieldInfo.setAlias(fieldMemo.alias == null || "".equals(fieldMemo.alias) ? "" :
                            fieldMemo.alias.replaceAll("`", ""));
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    // FieldInfos are keyed by atom name, so a later memo with the same atom name
                    // replaces the earlier FieldInfo.
                    fields.put(fieldMemo.getAtomName(), fieldInfo);
                    /**暂不考虑复杂字段(字段间存在依赖关系，延后再进行处理)**/
                    fieldInfo.setTables(tableMap);
                }
            }

            getAllFields(child, fieldMap, fields);
        }
    }

    private void getSelectFields(Scope scope, Map<String, FieldInfo> fields,
                                 Map<String, FieldMemo> fieldMap,
                                 Map<String, TableInfo> tables,
                                 List<FieldInfo> outputFields) {
        // Top children are skipped entirely. A non-top child flagged fromField ends the scan of
        // every remaining sibling at this level, because it returns rather than continues.
        for (Scope child: scope.getChildren()) {
            if (!child.top) {
                if (child.fromField) {
                    return;
                }
                // 关于copy select
                if (!child.top && child.getFieldMap().size() > 0) {
                    boolean nestedCollected = false;
                    for (Map.Entry<String, FieldMemo> entry: child.getFieldMap().entrySet()) {
                        FieldMemo field = entry.getValue();
                        if (field.isSelectItem) {
                            if (field.isConstant) {
                                continue;
                            }

                            FieldInfo info = new FieldInfo();
                            info.setFullName(field.ref == null ? field.name : field.ref.toString());
                            info.setName(field.name);
                            info.setAlias(field.alias);
                            info.setMemo(field);
                            Map<String, FieldInfo> relations = new HashMap<>();

                            // Links the select item to base FieldInfos through its leaf memos.
                            // This also appends the item's memo to those FieldInfos, even if the
                            // item is dropped below.
                            getFieldInfos(field, fields, relations);

                            if (field.tables.size() > 0) {
                                getAtomTables(field.tables, tables, info.getTables());
                            }

                            if (relations.size() > 0) {
                                for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
                                    info.getTables().putAll(e.getValue().getTables());
                                }
                                info.setRelations(new ArrayList<>(relations.values()));
                            }

                            // 暂不考虑存在复杂表达式
                            if (field.complex && relations.size() == 0) {
                                continue;
                            }

                            fieldMap.put(field.getUniqueName(), field);
                            outputFields.add(info);
                            // A child scope is searched once more, after its first select item, only
                            // when its ref is a MySqlCreateTableStatement.
                            if (child.ref instanceof MySqlCreateTableStatement && !nestedCollected) {
                                nestedCollected = true;
                                getSelectFields(child, fields, fieldMap, tables, outputFields);
                            }
                        }
                    }
                } else {
                    // A non-top child with no field memos is only a pass-through, and its own
                    // children are searched instead.
                    getSelectFields(child, fields, fieldMap, tables, outputFields);
                }
            } // end if
        }
    }

    /**
     * Walks the memo tree down to leaves and looks each leaf up by atom name. A match gets the
     * leaf memo appended and is put into output, keyed so that repeated leaves map to one entry.
     * Leaves with no match are ignored. Calling it twice on the same memo appends the memo twice.
     */
    private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields,
                               Map<String, FieldInfo> output) {
        if (fieldMemo.children != null && fieldMemo.children.size() != 0) {
            for (FieldMemo child : fieldMemo.children) {
                getFieldInfos(child, fields, output);
            }
        } else {
            String name = fieldMemo.getAtomName();
            if (fields.containsKey(name)) {
                FieldInfo fieldInfo = fields.get(name);
                fieldInfo.getMemos().add(fieldMemo);
                output.put(name, fieldInfo);
            }
        }
    }

    /**
     * Flattens nested table memos to their leaves and resolves each by atom name. Leaves not found
     * in tableMap are dropped silently.
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap,
                               Map<String, TableInfo> atomTableMap) {
        if (tables == null || tables.size() == 0) {
            return;
        }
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

    private void getValues(Scope scope, Map<String, FieldInfo> fieldMap,
                           List<ValueInfo> values) {
        // Only the values of the scope passed in are read, with no recursion into children. Each
        // value's fields come from resolving its field memo's leaves.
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
     * Replaces values using a key-to-replacement map, with the work done entirely by
     * ValueReplacer.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    /**
     * Variant driven by a list of condition maps instead, again delegated to ValueReplacer.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }

}
