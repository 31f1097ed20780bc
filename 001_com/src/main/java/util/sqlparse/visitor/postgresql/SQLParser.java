/*
 * Parses PostgreSQL text with Druid and turns it into an SQLResult describing the tables, fields,
 * select outputs and literal values the statements touch. parse runs ScopeVisitor and then
 * FieldVisitor over the same Scope and Context, then walks the child scopes recursively to collect
 * table memos, field memos and FieldInfos. The FieldInfo map built by getAllFields is the lookup
 * table that getSelectFields and getValues rely on, so that step must come first. The replace
 * overloads hand collected values to ValueReplacer, while where and format parse the SQL again on
 * their own.
 */
package util.sqlparse.visitor.postgresql;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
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
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLLoadIndexIntoCacheStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLShowIndexesStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLTruncateStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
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
import util.sqlparse.visitor.postgresql.visitor.FieldVisitor;
import util.sqlparse.visitor.postgresql.visitor.FormatVisitor;
import util.sqlparse.visitor.postgresql.visitor.PostgresqlScopeDialector;
import util.sqlparse.visitor.postgresql.visitor.ScopeVisitor;
import util.sqlparse.visitor.postgresql.visitor.ValueReplacer;
import util.sqlparse.visitor.postgresql.visitor.WhereVisitor;

public class SQLParser {

    /**
     * Attribute key that marks an SQLExprTableSource as virtual; trimVirtaulTable looks for it to
     * decide whether to detach that source from its query block, and removes it afterwards.
     */
    public final static String VIRTUAL_TABLE_TAG = "virtualTable";

    /**
     * Parses the SQL as PostgreSQL and runs both visitors over every statement, but statement type
     * and statement come from the first one only. If nothing parses, statement is null.
     */
    public SQLResult parse(final String sql, final DataBase dataBase, final String schema) {
        // The dialect is passed as the string "postgresql" here, while where and format pass
        // DbType.postgresql.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "postgresql");

        Context context = new Context();
        // The context is set up with the database, schema and dialect before any visitor runs; the
        // visitors fill in sqlType and the table map that are read back below.
        context.initialize(dataBase, schema, "postgresql");

        // One root scope is shared by both visitors, so whatever the first pass records on it is
        // visible to the second.
        Scope scope = new Scope();
        scope.dialector = new PostgresqlScopeDialector(scope);
        scope.context = context;
        scope.isCheckIsolated = true;

        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        // ScopeVisitor runs first and FieldVisitor second, both over the full statement list and
        // the same scope.
        scopeVisitor.perform(statements);

        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);

        SQLResult result = new SQLResult();
        result.sqlType = context.sqlType;
        result.tables = context.getTables();

        // Keyed by unique name, so a table seen in several scopes ends up as one entry, the last
        // one put; 6 is only the initial capacity.
        Map<String, TableMemo> tables = new HashMap<String, TableMemo>(6);
        getAllTables(scope, tables);
        Collection<TableMemo> tablesTemp = tables.values();

        List<TableMemo> tableMemoList = new ArrayList<TableMemo>();

        // Memos flagged topTable are left out of tableMemos.
        for (TableMemo tableMemo : tablesTemp) {
            if (!tableMemo.topTable) {
                tableMemoList.add(tableMemo);
            }
        }

        result.tableMemos = tableMemoList;
        // The values were already copied into tableMemoList, so clearing the map does not empty
        // the result.
        tables.clear();

        Map<String, FieldMemo> fields = new HashMap<String, FieldMemo>();
        // Keyed by atom name in insertion order; getSelectFields and getValues look fields up in
        // this map, so it must be filled first.
        Map<String, FieldInfo> fieldInfos = new LinkedHashMap<String, FieldInfo>();
        getAllFields(scope, fields, fieldInfos);
        // Copied into new lists before the clear below, because the same fields map is reused as
        // the output-memo map in the next step.
        result.fieldMemos = new ArrayList<FieldMemo>(fields.values());
        result.fields = new ArrayList<FieldInfo>(fieldInfos.values());
        fields.clear();

        List<FieldInfo> outputFields = new ArrayList<FieldInfo>();

        // Fills fields with the memos of select items and outputFields with their FieldInfos, in
        // scope order.
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<FieldMemo>(fields.values());
        result.outputs = outputFields;

        // Cleared only after outputMemos holds its own copy of the values.
        fields.clear();

        List<ValueInfo> values = new ArrayList<ValueInfo>();
        getValues(scope, fieldInfos, values);
        result.values = values;
        // Only the first statement is reported; with an empty list the statement is null, and
        // getStatementType then returns other because instanceof is false for null.
        result.statement = statements.isEmpty() ? null : statements.get(0);
        result.statementType = getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();

        return result;
    }

    /**
     * Recurses depth first through child scopes only, so the root scope's own table map is never
     * read; each memo is trimmed of any virtual table before being stored by unique name.
     */
    private void getAllTables(Scope scope, Map<String, TableMemo> tableMap) {
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, TableMemo> entry : child.getTableMap().entrySet()) {
                TableMemo value = entry.getValue();
                // The boolean result is ignored; the call matters only for its change to the
                // syntax tree.
                trimVirtaulTable(value);
                tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
            }
            getAllTables(child, tableMap);
        }
    }

    /**
     * Returns true only when the memo's ref is an SQLExprTableSource carrying VIRTUAL_TABLE_TAG
     * whose parent is a query block. In that case it clears the block's FROM, unlinks the source
     * and drops the tag, so a second call on the same memo returns false.
     */
    private boolean trimVirtaulTable(TableMemo value) {
        if (value == null) {
            return false;
        }

        SQLObject ref = value.ref;

        if (ref instanceof SQLExprTableSource) {
            SQLExprTableSource t = (SQLExprTableSource) ref;
            Object virtualTable = t.getAttribute(VIRTUAL_TABLE_TAG);
            if (virtualTable != null) {
                SQLObject parent = t.getParent();
                if (parent instanceof SQLSelectQueryBlock) {
                    // detach the virtual table from its query block
                    SQLSelectQueryBlock b = (SQLSelectQueryBlock) parent;
                    b.setFrom((SQLTableSource) null);
                    t.setParent((SQLObject) null);
                    t.getAttributes().remove(VIRTUAL_TABLE_TAG);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records every child-scope field memo by unique name, and builds a FieldInfo for a field only
     * when all of its tables resolve in the context's table map.
     */
    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();

        for (Scope child : scope.getChildren()) {
            // Every field memo is stored here whether or not it later gets a FieldInfo.
            for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());

                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap<String, TableInfo>();
                boolean isValid = true;

                // Only leaf fields that are not complex, or fields marked atom, are matched
                // against tables. Constants skip the lookup, leave tableMap empty and so get no
                // FieldInfo.
                if ((fieldMemo.children.size() == 0 && !fieldMemo.complex) || fieldMemo.atom) {
                    if (!fieldMemo.isConstant) {
                        // A copy, so adding fieldMemo.table does not change the memo's own tables
                        // list.
                        List<TableMemo> tableMemos = new ArrayList<TableMemo>(fieldMemo.tables);
                        if (fieldMemo.table != null) {
                            tableMemos.add(fieldMemo.table);
                        }

                        // Example: a field over tables a and b where the context knows only a puts
                        // a into tableMap, then sets isValid to false at b and stops; no FieldInfo
                        // is made.
                        for (TableMemo table : tableMemos) {
                            TableInfo tableInfo = tables.get(table.getAtomName());
                            if (tableInfo == null) {
                                isValid = false;
                                break;
                            }
                            tableMap.put(table.getAtomName(), tableInfo);
                        }
                    }
                }

                // A field needs at least one resolved table and no unresolved one.
                if (tableMap.size() > 0 && isValid) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    fieldInfo.setAlias(fieldMemo.alias);
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    // The first FieldInfo for an atom name wins; a later field with the same atom
                    // name is discarded, and its tables are never attached.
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
     * Collects select-item fields of non-top child scopes as output FieldInfos, descending into
     * child scopes that have no fields of their own.
     */
    private void getSelectFields(Scope scope,
                                 Map<String, FieldInfo> fields,
                                 Map<String, FieldMemo> fieldMap,
                                 Map<String, TableInfo> tables,
                                 List<FieldInfo> outputFields) {
        for (Scope child : scope.getChildren()) {
            // A return, not a skip: once a child scope with fromField is met, its later siblings
            // are not examined either.
            if (child.fromField) {
                return;
            }

            if (!child.top) {
                // child.top is already false inside this branch, so only an empty field map sends
                // the walk one level deeper.
                if (child.top || child.getFieldMap().size() <= 0) {
                    getSelectFields(child, fields, fieldMap, tables, outputFields);
                } else {
                    // i counts every field in the scope's ordered map, not only outputs. Example:
                    // fields a (select item), x (not), b (select item) give a seq 1 and b seq 3.
                    int i = 0;
                    for (FieldMemo field : child.getFieldMap().orderValues()) {
                        i++;
                        if (field.isSelectItem) {
                            // keep only children that are select items themselves
                            List<FieldMemo> childs = field.getChildren();
                            if (null != childs && childs.size() > 0) {
                                // Removing through the iterator avoids the
                                // ConcurrentModificationException a for-each loop would throw.
                                ListIterator<FieldMemo> listIterator = childs.listIterator();
                                while (listIterator.hasNext()) {
                                    FieldMemo element = listIterator.next();
                                    if (!element.isSelectItem) {
                                        listIterator.remove();
                                    }
                                }
                            }
                            if (!field.isConstant) {
                                FieldInfo info = new FieldInfo();
                                // The full name is the text of the field's syntax node when it has
                                // one, otherwise its bare name.
                                info.setFullName(field.ref == null ? field.name : field.ref.toString());
                                info.setName(field.name);
                                info.setAlias(field.alias);
                                info.setMemo(field);
                                info.setSeq(i);
                                info.setFieldIds(field.getFieldIds());

                                Map<String, FieldInfo> relations = new HashMap<String, FieldInfo>();
                                // relations gets the FieldInfos of this field's leaf descendants
                                // that getAllFields registered, keyed by atom name.
                                getFieldInfos(field, fields, relations);

                                if (field.tables.size() > 0) {
                                    // Adds the context TableInfos for the field's own leaf tables
                                    // to info's table map.
                                    getAtomTables(field.tables, tables, info.getTables());
                                }

                                if (relations.size() > 0) {
                                    for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
                                        // An output also takes on the tables of every leaf field
                                        // it is built from, so an expression over two columns
                                        // lists both source tables.
                                        info.getTables().putAll(e.getValue().getTables());
                                    }
                                    info.setRelations(new ArrayList<FieldInfo>(relations.values()));
                                }

                                // Stored under its unique name so parse can return the output
                                // memos.
                                fieldMap.put(field.getUniqueName(), field);
                                outputFields.add(info);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Descends to leaf memos and, for each leaf whose atom name has a FieldInfo, puts that info in
     * output. It also adds the leaf memo to the info's memos on every call, so this changes shared
     * FieldInfos. Leaves without a FieldInfo are ignored.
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
     * Resolves a table memo list to its leaf tables by recursion, adding the context TableInfo of
     * each leaf keyed by its atom name; leaves missing from the context are dropped.
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap,
                               Map<String, TableInfo> atomTableMap) {
        if (tables == null || tables.size() == 0) {
            return;
        } else {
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
    }

    /**
     * Builds a ValueInfo for every value memo on the given scope and links it to the FieldInfos of
     * the leaf fields under the value's field.
     */
    private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
        for (ValueMemo value : scope.getValues()) {
            ValueInfo valueInfo = new ValueInfo(value);
            FieldMemo field = value.field;
            Map<String, FieldInfo> fields = new HashMap<String, FieldInfo>();
            getFieldInfos(field, fieldMap, fields);
            valueInfo.setFields(new ArrayList<FieldInfo>(fields.values()));
            values.add(valueInfo);
        }
    }

    /**
     * Replaces the collected values using a name-to-value map; the work is done by ValueReplacer.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    /**
     * Variant that hands ValueReplacer a list of maps and calls its list-based replacement.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }

    /**
     * Checks the statement against Druid statement classes in a fixed order and returns the first
     * match; null or any unlisted class gives other.
     */
    public static StatementType getStatementType(SQLStatement statement) {
        if (statement instanceof SQLSelectStatement)
            return StatementType.select;
        if (statement instanceof SQLUpdateStatement)
            return StatementType.update;
        if (statement instanceof SQLDeleteStatement)
            return StatementType.delete;
        if (statement instanceof SQLInsertStatement)
            return StatementType.insert;
        if (statement instanceof SQLReplaceStatement)
            return StatementType.replace;
        if (statement instanceof SQLMergeStatement)
            return StatementType.merge;
        if (statement instanceof SQLTruncateStatement)
            return StatementType.truncate;
        if (statement instanceof SQLCreateTableStatement)
            return StatementType.createTable;
        if (statement instanceof SQLAlterTableStatement)
            return StatementType.alterTable;
        if (statement instanceof SQLDropTableStatement)
            return StatementType.dropTable;
        if (statement instanceof SQLCreateIndexStatement)
            return StatementType.createIndex;
        if (statement instanceof SQLAlterIndexStatement)
            return StatementType.alterIndex;
        if (statement instanceof SQLDropIndexStatement)
            return StatementType.dropIndex;
        if (statement instanceof SQLCreateViewStatement)
            return StatementType.createView;
        if (statement instanceof SQLAlterViewStatement)
            return StatementType.alterView;
        if (statement instanceof SQLDropViewStatement)
            return StatementType.dropView;
        if (statement instanceof SQLCreateProcedureStatement)
            return StatementType.createProc;
        if (statement instanceof SQLAlterProcedureStatement)
            return StatementType.alterProc;
        if (statement instanceof SQLDropProcedureStatement)
            return StatementType.dropProc;
        if (statement instanceof SQLCreateFunctionStatement)
            return StatementType.createFunction;
        if (statement instanceof SQLAlterFunctionStatement)
            return StatementType.alterFunction;
        if (statement instanceof SQLDropFunctionStatement)
            return StatementType.dropFunction;
        if (statement instanceof SQLCreateTriggerStatement)
            return StatementType.createTrigger;
        if (statement instanceof SQLDropTriggerStatement)
            return StatementType.dropTrigger;
        if (statement instanceof SQLDropEventStatement)
            return StatementType.dropEvent;
        if (statement instanceof SQLRevokeStatement)
            return StatementType.revoke;
        if (statement instanceof SQLGrantStatement)
            return StatementType.grant;
        if (statement instanceof SQLCallStatement)
            return StatementType.callProc;
        if (statement instanceof SQLShowIndexesStatement)
            return StatementType.showIndex;
        if (statement instanceof SQLLoadIndexIntoCacheStatement)
            return StatementType.loadIndexIntoCache;

        return StatementType.other;
    }

    /**
     * Parses the SQL again, independently of parse, and returns the WHERE texts that WhereVisitor
     * collects.
     */
    public List<String> where(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.postgresql);

        WhereVisitor visitor = new WhereVisitor();
        visitor.perform(statements);

        return visitor.getWheres();
    }

    /**
     * Lets FormatVisitor act on the parsed statements and returns only the first statement's text;
     * SQL that yields no statements makes get(0) throw IndexOutOfBoundsException.
     */
    public String format(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.postgresql);

        FormatVisitor visitor = new FormatVisitor();
        visitor.perform(statements);
        return statements.get(0).toString();
    }
}
