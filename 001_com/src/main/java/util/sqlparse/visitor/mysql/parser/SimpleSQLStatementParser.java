/*
 * Turns one parsed MySQL statement into an SQLResult. parseStatement builds a Context and a root
 * Scope, runs ScopeVisitor and then FieldVisitor over the statement with that same scope, and then
 * walks the child scopes in four passes: tables, fields bound to known tables, select output
 * fields, and values. The field pass fills a map of FieldInfo keyed by atom name, which the output
 * and value passes use to link each item back to real columns. The replace overloads pass a value
 * list on to ValueReplacer.
 */
package util.sqlparse.visitor.mysql.parser;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateTableStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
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
        // The context reaches the visitors through scope.context; sqlType, getTables and
        // getTableMap are read from it after they have run.
        Context context = new Context();
        context.initialize(dataBase, schema, "mysql");

        Scope scope = new Scope();
        scope.dialector = new MySQLScopeDialector(scope);
        scope.context = context;
        scope.isCheckIsolated = true;

        // Both visitors take a list, so the single statement is wrapped; statements.get(0) gives
        // it back for the result.
        List<SQLStatement> statements = Arrays.asList(statement);

        // Both visitors share the one root scope, with ScopeVisitor running before FieldVisitor;
        // the passes below read only what was stored in that scope and its context.
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        scopeVisitor.perform(statements);

        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);

        SQLResult result = new SQLResult();
        // SQL类别
        result.sqlType = context.sqlType;
        // SQL为SELECT语句时，存在真实表（绑定有字段的表）
        result.tables = context.getTables();

        // 1. 获取表
        Map<String, TableMemo> tables = new HashMap<>(6);
        getAllTables(scope, tables);
        // Tables from every nested scope are merged by unique name, so a table seen in several
        // scopes is kept once, as the last one visited; those marked topTable are left out.
        Collection<TableMemo> tablesTemp = tables.values();
        List<TableMemo> tableMemoList = new ArrayList<>();
        for (TableMemo tableMemo : tablesTemp) {
            if (!tableMemo.topTable) {
                tableMemoList.add(tableMemo);
            }
        }
        // 表
        result.tableMemos = tableMemoList;
        tables.clear();

        // 2. 获取字段
        Map<String, FieldMemo> fields = new HashMap<>();
        // LinkedHashMap keeps the order in which fields were first bound, and result.fields
        // follows it; fieldInfos is also the lookup for steps 3 and 4.
        Map<String, FieldInfo> fieldInfos = new LinkedHashMap<>();
        getAllFields(scope, fields, fieldInfos);
        // 字段
        result.fieldMemos = new ArrayList<>(fields.values());
        // The values are copied before the clear, so the same map can be reused, empty, to gather
        // the output memos.
        result.fields = new ArrayList<>(fieldInfos.values());
        fields.clear();

        // 3. SQL语句输出字段
        List<FieldInfo> outputFields = new ArrayList<>();
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();

        // 4. 获取值信息
        List<ValueInfo> values = new ArrayList<>();
        getValues(scope, fieldInfos, values);
        result.values = values;

        // 5. 获取语句
        result.statement = statements.get(0);

        result.statementType = SQLParser.getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();
        return result;
    }

    /**
     * Depth-first over the children only, so tables held directly on the scope passed in (the
     * root) are not collected; a later memo with the same unique name overwrites an earlier one.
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
     * Every field memo of every nested scope goes into fieldMap, but a FieldInfo is built only for
     * a plain, non-constant field whose tables all resolve in the context.
     */
    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
                //如果是个字段而不是个运算
                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap<>();
                boolean isValid = true;
                // Plain means no children and not complex, or marked atom. Example: a column a.id
                // qualifies, while an expression like a.x + 1 with children does not.
                if (((fieldMemo.children.size() == 0 && !fieldMemo.complex) || fieldMemo.atom) && !fieldMemo.isConstant) {
                    List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                    if (fieldMemo.table != null) {
                        tableMemos.add(fieldMemo.table);
                    }

                    // The tables list and the single table field are checked together; one table
                    // the context doesn't know spoils the field, e.g. tables [t1, t2] with only t1
                    // known gives no FieldInfo.
                    for (TableMemo table : tableMemos) {
                        TableInfo tableInfo = tables.get(table.getAtomName());
                        if (tableInfo == null) {//坏字段
                            isValid = false;
                            break;
                        } else {
                            tableMap.put(table.getAtomName(), tableInfo);
                        }
                    }
                }
                //绑定了表的才是真实字段
                if (tableMap.size() > 0 && isValid) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    // Backticks are stripped, so an alias `x` becomes x; a null or empty alias is
                    // stored as an empty string.
                    fieldInfo.setAlias(fieldMemo.alias != null && !"".equals(fieldMemo.alias) ? fieldMemo.alias.replaceAll("`", "") : "");
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    // Keyed by atom name, so a later field with the same atom name replaces this
                    // FieldInfo.
                    fields.put(fieldMemo.getAtomName(), fieldInfo);
                    fieldInfo.setTables(tableMap);
                }

            }
            getAllFields(child, fieldMap, fields);
        }
    }

    private void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String, FieldMemo> fieldMap,
                                 Map<String, TableInfo> tables, List<FieldInfo> outputFields) {
        for (Scope child : scope.getChildren()) {
            // Top scopes are skipped; a non-top child with fromField makes the whole call return,
            // so its remaining siblings are not visited either.
            if (!child.top) {
                if (child.fromField) {
                    return;
                } else {
                    if (!child.top && child.getFieldMap().size() > 0) {//查询项
                        // i counts every entry in the field map, not only select items, so seq is
                        // the 1-based position there: entries [select a, where b, select c] give a
                        // seq 1 and c seq 3.
                        int i = 0;
                        boolean nestedCollected = false;
                        for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                            i++;
                            FieldMemo field = entry.getValue();
                            if (field.isSelectItem && !field.isConstant) {
                                List<FieldMemo> childs = field.getChildren();
                                if (null != childs && childs.size() > 0) {
                                    // Children that are not select items are removed from the
                                    // shared memo in place, so later walks through its children,
                                    // here and in getValues, see only the kept ones.
                                    ListIterator<FieldMemo> listIterator = childs.listIterator();
                                    while (listIterator.hasNext()) {
                                        FieldMemo element = listIterator.next();
                                        if (!element.isSelectItem) {
                                            listIterator.remove();
                                        }
                                    }
                                }

                                FieldInfo info = new FieldInfo();
                                info.setFullName(field.ref == null ? field.name : field.ref.toString());
                                info.setName(field.name);
                                info.setAlias(field.alias);
                                info.setMemo(field);
                                info.setSeq(i);
                                Map<String, FieldInfo> relations = new HashMap<>();
                                // Relations are the step-2 FieldInfos reached from this item's
                                // leaves; their tables are merged into the item's own leaf tables.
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

                                // A complex item with no link to a real field is left out of the
                                // outputs; every other select item is recorded.
                                if (field.complex && relations.size() == 0) {

                                } else {
                                    fieldMap.put(field.getUniqueName(), field);
                                    outputFields.add(info);
                                    // Because of this, outputs of nested scopes under a CREATE
                                    // TABLE land after this scope's first output and before its
                                    // remaining ones; for other scopes with fields, nested scopes
                                    // are not searched.
                                    if (child.ref instanceof MySqlCreateTableStatement && !nestedCollected) {
                                        // The recursion runs once, after the first field added
                                        // from this scope.
                                        nestedCollected = true;
                                        getSelectFields(child, fields, fieldMap, tables, outputFields);
                                    }
                                }

                            }
                        }
                    } else {
                        // Scopes without fields are passed through, so select items deeper down
                        // are still found.
                        getSelectFields(child, fields, fieldMap, tables, outputFields);
                    }
                }
            }

        }
    }

    /**
     * Descends to leaf memos; each leaf whose atom name is in fields is appended to that
     * FieldInfo's memos and put into output under that name. The FieldInfo is the shared one from
     * step 2, so calls from getSelectFields and getValues both add to its memos list, while leaves
     * with no FieldInfo, such as constants, are dropped.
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
     * A table with children contributes its descendants instead of itself, and a leaf whose atom
     * name is missing from tableMap is dropped.
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap) {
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

    /**
     * Reads only the values held on the scope passed in, the root here, without visiting child
     * scopes, and links each value to the real fields reached from its field memo.
     */
    private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
        for (ValueMemo value : scope.getValues()) {
            ValueInfo valueInfo = new ValueInfo(value);
            //获得值对应的字段，可能有多个字段，比如select 1 as x，x就和1关联
            FieldMemo field = value.field;
            Map<String, FieldInfo> fields = new HashMap<>();
            getFieldInfos(field, fieldMap, fields);
            valueInfo.setFields(new ArrayList<>(fields.values()));
            values.add(valueInfo);
        }
    }

    /**
     * Both overloads only build a ValueReplacer: this one from a name-to-value map, the next from
     * a list of maps, each calling its own replace method.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }

}
