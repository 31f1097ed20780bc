/*
 * Turns one parsed statement into a SQLResult. It sets up a Context tagged "dm" and a root Scope,
 * runs a ScopeVisitor pass and then a FieldVisitor pass over that scope, and then walks the child
 * scope tree. The walk gathers table memos, field memos with their resolved FieldInfo objects, the
 * outermost select outputs and the root scope's values. The FieldInfo map built by the field walk
 * is shared by the output and value steps, which look fields up in it by atom name and add memos
 * to those same objects. The replace overloads hand value lists to a ValueReplacer.
 */
package util.sqlparse.visitor.dm.parser;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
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
import util.sqlparse.visitor.dm.SQLParser;
import util.sqlparse.visitor.dm.visitor.DmScopeDialector;
import util.sqlparse.visitor.dm.visitor.FieldVisitor;
import util.sqlparse.visitor.dm.visitor.ScopeVisitor;
import util.sqlparse.visitor.dm.visitor.ValueReplacer;

public class SimpleSQLStatementParser extends SQLStatementParser {

    /**
     * Order matters here: the field pass runs on the same Scope after the scope pass, and
     * getAllFields must fill fieldInfos before getSelectFields and getValues read it.
     */
    @Override
    public SQLResult parseStatement(SQLStatement statement, DataBase dataBase, String schema) {
        Context context = new Context();
        context.initialize(dataBase, schema, "dm");

        Scope scope = new Scope();
        scope.dialector = new DmScopeDialector(scope);
        scope.context = context;
        scope.isCheckIsolated = true;

        // Both visitors get this fixed-size one-element list, and result.statement takes the
        // statement back out of it at index 0.
        List<SQLStatement> statements = Arrays.asList(statement);

        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        scopeVisitor.perform(statements);

        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);

        SQLResult result = new SQLResult();
        result.sqlType = context.sqlType;

        result.tables = context.getTables();

        Map<String, TableMemo> tables = new HashMap<>(6);
        getAllTables(scope, tables);
        // values() is a live view of the map, so the memos that are not top tables are copied into
        // their own list before the map is cleared.
        Collection<TableMemo> tablesTemp = tables.values();
        List<TableMemo> tableMemoList = new ArrayList<>();
        for (TableMemo tableMemo : tablesTemp) {
            if (!tableMemo.topTable) {
                tableMemoList.add(tableMemo);
            }
        }
        result.tableMemos = tableMemoList;
        tables.clear();

        Map<String, FieldMemo> fields = new HashMap<>();
        Map<String, FieldInfo> fieldInfos = new HashMap<>();
        getAllFields(scope, fields, fieldInfos);
        // Each result list is copied out before its clear, because a values() view would empty
        // together with the map; the same fields map is then reused for the output memos.
        result.fieldMemos = new ArrayList<>(fields.values());
        result.fields = new ArrayList<FieldInfo>(fieldInfos.values());
        fields.clear();

        List<FieldInfo> outputFields = new ArrayList<>();
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();

        List<ValueInfo> values = new ArrayList<>();
        getValues(scope, fieldInfos, values);
        result.values = values;

        result.statement = statements.get(0);
        result.statementType = SQLParser.getStatementType(result.statement);

        result.isCaseSensitive = scope.isCaseSensitive();

        return result;
    }

    /**
     * Collects table memos from every descendant scope, depth first, keyed by unique name, so a
     * later memo with the same unique name replaces an earlier one. The scope passed in adds none
     * of its own tables; only its children do.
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
     * Every field memo of each descendant scope goes into fieldMap, but only plain, resolvable,
     * non-constant fields also get a FieldInfo in fields, keyed by atom name.
     */
    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String,
            FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
                FieldMemo fieldMemo = entry.getValue();

                Map<String, TableInfo> tableMap = new HashMap<>();
                boolean isValid = true;
                // Only fields with no children that are not complex, or fields marked atom, go on;
                // for example, a complex field with no children is skipped unless atom is set.
                if (!(fieldMemo.children.size() == 0 && !fieldMemo.complex) && !fieldMemo.atom) {
                    continue;
                }
                if (fieldMemo.isConstant) {
                    continue;
                }
                // The field's own table is added after its tables list. Any table missing from the
                // context map drops the whole field, and a field with no tables is dropped as well
                // because tableMap stays empty.
                List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                if (fieldMemo.table != null) {
                    tableMemos.add(fieldMemo.table);
                }
                for (TableMemo table : tableMemos) {
                    TableInfo tableInfo = tables.get(table.getAtomName());
                    if (tableInfo == null) {
                        isValid = false;
                        break;
                    }
                    tableMap.put(table.getAtomName(), tableInfo);
                }

                if (tableMap.size() > 0 && isValid) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    fieldInfo.setAlias(fieldMemo.alias);
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    // The first FieldInfo for an atom name wins; a later memo with the same atom
                    // name leaves the earlier entry in place, and the info built for it is
                    // discarded.
                    FieldInfo fieldInfoTmp = fields.get(fieldMemo.getAtomName());
                    if (fieldInfoTmp == null) {
                        fields.put(fieldMemo.getAtomName(), fieldInfo);
                        fieldInfo.setTables(tableMap);
                    }
                }
            }
            getAllFields(child, fieldMap, fields);
        }
    }

    /**
     * Walks child scopes for select-item fields and builds an output FieldInfo for each one, with
     * its related leaf FieldInfo objects and their tables. Children marked top are skipped, and
     * scopes without fields are passed through to reach deeper levels.
     */
    private void getSelectFields(Scope scope, Map<String, FieldInfo> fields,
                                 Map<String, FieldMemo> fieldMap,
                                 Map<String, TableInfo> tables, List<FieldInfo> outputFields) {
        for (Scope child : scope.getChildren()) {
            if (child.top) {
                continue;
            }
            // The return ends the whole loop, so siblings after this child are not visited either.
            if (child.fromField) {
                // 过滤出select语句最外层的字段
                return;
            }
            if (!child.top && child.getFieldMap().size() > 0) {
                boolean nestedCollected = false;
                for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                    FieldMemo field = entry.getValue();
                    //select字段，并且不是int等常量
                    if (!field.isSelectItem || field.isConstant) {
                        continue;
                    }
                    //去除非 select item 类型的子节点
                    List<FieldMemo> childs = field.getChildren();
                    if (null != childs && childs.size() > 0) {
                        // Removal goes through the iterator on the list that getChildren returned,
                        // and getFieldInfos walks this pruned list just below.
                        ListIterator<FieldMemo> listIterator = childs.listIterator();
                        while (listIterator.hasNext()) {
                            FieldMemo element = listIterator.next();
                            if (!element.isSelectItem) {
                                listIterator.remove();
                            }
                        }
                    }

                    FieldInfo info = new FieldInfo();
                    // The full name falls back to the plain name when the field has no ref.
                    info.setFullName(field.ref == null ? field.name : field.ref.toString());
                    info.setName(field.name);
                    info.setAlias(field.alias);
                    info.setMemo(field);

                    Map<String, FieldInfo> relations = new HashMap<>();
                    getFieldInfos(field, fields, relations);

                    // The output's tables are the leaf tables of the field's own table tree plus
                    // the tables of each related FieldInfo.
                    if (field.tables.size() > 0) {
                        getAtomTables(field.tables, tables, info.getTables());
                    }

                    if (relations.size() > 0) {
                        for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
                            info.getTables().putAll(e.getValue().getTables());
                        }
                        info.setRelations(new ArrayList<>(relations.values()));
                    }

                    // 复合字段没有关联字段，跳过
                    if (field.complex && relations.size() == 0) {
                        continue;
                    }
                    fieldMap.put(field.getUniqueName(), field);
                    outputFields.add(info);
                    // For a CREATE TABLE scope, its nested scopes are walked once, right after the
                    // first field kept here, so their outputs follow that field in outputFields;
                    // nestedCollected stops the walk from repeating for the other fields.
                    if (child.ref instanceof SQLCreateTableStatement && !nestedCollected) {
                        nestedCollected = true;
                        getSelectFields(child, fields, fieldMap, tables, outputFields);
                    }
                }
            } else {
                // A scope with no fields is only passed through, so deeper select levels can
                // supply the outputs.
                getSelectFields(child, fields, fieldMap, tables, outputFields);
            }

        }

    }

    /**
     * Walks the memo tree down to its leaves. For each leaf whose atom name has a FieldInfo, it
     * adds the leaf memo to that FieldInfo's memos and records the FieldInfo in output; leaves
     * with unknown names are ignored. The FieldInfo objects are shared with result.fields, so
     * their memo lists grow there too.
     */
    private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output) {
        if (fieldMemo.children == null || fieldMemo.children.size() == 0) {
            String name = fieldMemo.getAtomName();
            if (!fields.containsKey(name)) {
                return;
            }
            FieldInfo fieldInfo = fields.get(name);
            fieldInfo.getMemos().add(fieldMemo);
            output.put(name, fieldInfo);
        } else {
            for (FieldMemo child : fieldMemo.children) {
                getFieldInfos(child, fields, output);
            }
        }
    }

    /**
     * Flattens a table memo tree to its leaves and adds each leaf's TableInfo keyed by atom name.
     * An unknown leaf is just skipped rather than discarding the rest, and null or empty input
     * adds nothing.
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

    /**
     * Reads only the values held directly on the given scope, not on its children. Each value's
     * field is resolved to the known leaf FieldInfo objects, with duplicates merged by atom name.
     */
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
     * Replaces the given values through a ValueReplacer built from a string map.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    /**
     * Same as the map form, but the replacer is built from a list of maps and applies its
     * list-based replacement.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }

}
