/*
 * Parses SQL Server text with Druid and analyses every statement against one shared Scope and
 * Context. It runs a ScopeVisitor and then a FieldVisitor over the statements. It then walks the
 * resulting scope tree to gather tables, fields, select outputs and literal values into an
 * SQLResult. The FieldInfo map built by getAllFields is keyed by atom name and is reused by
 * getSelectFields and getValues to link each output or value to its leaf source fields. Separate
 * entry points extract WHERE clauses, format a statement, and hand value lists to ValueReplacer.
 */
package util.sqlparse.visitor.sqlserver;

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
import com.alibaba.druid.sql.parser.ParserException;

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
import util.sqlparse.visitor.sqlserver.visitor.FieldVisitor;
import util.sqlparse.visitor.sqlserver.visitor.FormatVisitor;
import util.sqlparse.visitor.sqlserver.visitor.SQLServerScopeDialector;
import util.sqlparse.visitor.sqlserver.visitor.ScopeVisitor;
import util.sqlparse.visitor.sqlserver.visitor.ValueReplacer;
import util.sqlparse.visitor.sqlserver.visitor.WhereVisitor;

public class SQLParser {
    /**
     * Depth limit for the walk down FieldMemo.children in getFieldInfos. Going past it throws a
     * ParserException, so a chain of children that never ends, such as a cycle, stops instead of
     * recursing forever.
     */
    public static final int RECURSION_TIMES = 100;

    /**
     * Builds the whole result in a fixed order. The visitors fill the scope tree first. Then
     * tables, fields, outputs and values are read from it, and outputs and values both depend on
     * the fieldInfos map that getAllFields fills.
     */
    public SQLResult parse(String sql, DataBase dataBase, String schema){
        // Every statement in the text is parsed, and the visitors below process all of them.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "sqlserver");
        Context context = new Context();
        // The context carries the database, the schema and the dialect name. Its table map is
        // later used to resolve TableMemos into TableInfos.
        context.initialize(dataBase, schema, DbType.sqlserver.name());
        Scope scope = new Scope();
        scope.dialector = new SQLServerScopeDialector(scope);
        scope.context = context;
        scope.isCheckIsolated = true;
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        scopeVisitor.perform(statements);
        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);

        SQLResult result = new SQLResult();
        result.sqlType = context.sqlType;
        result.root = scope;
        result.context = context;
        result.tables = context.getTables();

        // Keyed by unique name, so a table memo reached from several scopes is kept only once.
        // Memos flagged topTable are left out of the result list.
        Map<String, TableMemo> tables = new HashMap<>(6);
        getAllTables(scope, tables);
        List<TableMemo> tableMemoList = new ArrayList<>();
        for (TableMemo value : tables.values()) {
            if (!value.topTable) {
                tableMemoList.add(value);
            }
        }
        result.tableMemos = tableMemoList;
        tables.clear();

        Map<String, FieldMemo> fields = new HashMap<>();
        Map<String, FieldInfo> fieldInfos = new HashMap<>();

        // Fills two maps in one walk: every field memo by unique name, and a FieldInfo by atom
        // name for each field that resolves to known tables.
        getAllFields(scope, fields, fieldInfos);
        result.fieldMemos = new ArrayList<>(fields.values());
        result.fields = new ArrayList<>(fieldInfos.values());
        fields.clear();

        List<FieldInfo> outputFields = new ArrayList<>();
        // The fields map was cleared above and is reused here to collect the memos of the fields
        // actually output.
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();

        List<ValueInfo> values = new ArrayList<>();
        getValues(scope, fieldInfos, values);
        result.values = values;

        // With no parsed statement, statement stays null and statementType is other. Only the
        // first one sets statement and statementType, though every statement went through the visitors.
        result.statement = statements.isEmpty() ? null : statements.get(0);
        result.statementType = getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();

        return result;
    }

    /**
     * Depth-first walk over the descendants of the given scope; the scope's own table map is not
     * read. A later memo with the same unique name replaces an earlier one.
     */
    private void getAllTables(Scope scope, Map<String, TableMemo> tableMap){
        for (Scope child : scope.getChildren()){
            for (Map.Entry<String, TableMemo> entry : child.getTableMap().entrySet()){
                tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
            }
            getAllTables(child, tableMap);
        }
    }

    /**
     * For each field memo in any descendant scope, a FieldInfo is built only when the field is
     * non-constant and either atom, or has no children and is not complex. All of its tables,
     * meaning the tables list plus the single table if set, must exist in the context table map.
     * For example, a field over tables a and b where b is unknown gets no FieldInfo. The first
     * FieldInfo stored for an atom name is kept and later ones are dropped.
     */
    public void getAllFields(Scope scope, Map<String,FieldMemo> fieldMap, Map<String,FieldInfo> fields){
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child : scope.getChildren()){
            for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()){
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap<>();
                boolean isValid = true;
                if ((fieldMemo.children.size()==0 && !fieldMemo.complex || fieldMemo.atom)&&!fieldMemo.isConstant){
                    List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                    if (fieldMemo.table!=null){
                        tableMemos.add(fieldMemo.table);
                    }
                    for (TableMemo table : tableMemos){
                        TableInfo tableInfo = tables.get(table.getAtomName());
                        if (tableInfo==null){
                            isValid = false;
                            break;
                        }
                        tableMap.put(table.getAtomName(), tableInfo);
                    }
                }
                // tableMap stays empty for a field with children, a constant field, or one with no
                // tables, so no FieldInfo is made for it.
                if (tableMap.size()>0 && isValid){
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    fieldInfo.setAlias(fieldMemo.alias);
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    FieldInfo fieldInfoTmp = fields.get(fieldMemo.getAtomName());
                    if (fieldInfoTmp==null){
                        fields.put(fieldMemo.getAtomName(), fieldInfo);
                        fieldInfo.setTables(tableMap);
                    }
                }
            }
            getAllFields(child, fieldMap, fields);
        }

    }

    /**
     * Only non-top child scopes are considered, and top children are not descended into. A child
     * scope that has fields is read directly and not recursed into; one without fields is searched
     * deeper. A fromField child returns from the whole call, so the siblings after it are not
     * read.
     */
    public void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String,FieldMemo> fieldMap,
                                Map<String, TableInfo> tables, List<FieldInfo> outputFields){
        for (Scope child : scope.getChildren()){
            if (!child.top){
                if (child.fromField){
                    return;
                }
                if (!child.top && child.getFieldMap().size()>0){
                    for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()){
                        FieldMemo field = entry.getValue();
                        if (field.isSelectItem && !field.isConstant){
                            FieldInfo info = new FieldInfo();
                            // The full name is the ref's string form when a ref exists, otherwise
                            // the bare field name.
                            info.setFullName(field.ref==null?field.name:field.ref.toString());
                            info.setName(field.name);
                            info.setAlias(field.alias);
                            info.setMemo(field);
                            Map<String, FieldInfo> relations = new HashMap<>();
                            // relations gets the leaf FieldInfos reachable through this field's
                            // children, taken from the map filled by getAllFields.
                            getFieldInfos(field, fields, relations, 0);
                            if (field.tables.size()>0){
                                getAtomTables(field.tables, tables, info.getTables());
                            }
                            if (relations.size()>0){
                                for (Map.Entry<String, FieldInfo> e : relations.entrySet()){
                                    // The output's tables merge the atom tables of the field
                                    // itself with those of every related leaf field.
                                    info.getTables().putAll(e.getValue().getTables());
                                }
                                info.setRelations(new ArrayList<>(relations.values()));
                            }
                            // A simple field is always output. A complex one, such as an
                            // expression, is output only if it resolved to at least one known leaf
                            // field.
                            if (!field.complex || relations.size()>0){
                                fieldMap.put(field.getUniqueName(), field);
                                outputFields.add(info);
                            }
                        }
                    }
                }else {
                    getSelectFields(child, fields, fieldMap, tables, outputFields);
                }
            }
        }
    }

    /**
     * Recurses to the leaves of the children tree. Each leaf whose atom name is in fields is added
     * to output, and its memo is appended to that shared FieldInfo's memos. Because of that
     * append, calls from getSelectFields and from getValues both add to the same lists.
     */
    private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output, int recursionTimes){
        if (fieldMemo.children==null || fieldMemo.children.size()==0){
            String name = fieldMemo.getAtomName();
            if (fields.containsKey(name)){
                FieldInfo fieldInfo = fields.get(name);
                fieldInfo.getMemos().add(fieldMemo);
                output.put(name, fieldInfo);
            }
        }else {
            for (FieldMemo child : fieldMemo.children){
                // The counter is raised before each child and lowered after, so it equals the
                // current depth. The first child at depth 101 throws.
                if (++recursionTimes> RECURSION_TIMES){
                    throw new ParserException("Children relation error. Grater than "+RECURSION_TIMES+". field:"+child.getQualifiedName());
                }
                getFieldInfos(child, fields, output, recursionTimes);
                recursionTimes--;
            }
        }
    }

    /**
     * Tables with children are expanded recursively down to leaf tables. Only leaves found in
     * tableMap are recorded, keyed by the TableInfo's atom name; unknown leaves are skipped
     * silently.
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap){
        if (tables==null || tables.size()==0){return;}
        for (TableMemo table : tables){
            if (table.getChildren().size()==0){
                TableInfo tableInfo = tableMap.get(table.getAtomName());
                if (tableInfo!=null){
                    atomTableMap.put(tableInfo.getAtomName(), tableInfo);
                }
            }else {
                getAtomTables(table.getChildren(), tableMap, atomTableMap);
            }
        }
    }

    /**
     * Reads only the values held directly by the given scope, not its descendants. Each value gets
     * the leaf FieldInfos its field resolves to.
     */
    private void getValues(Scope scope, Map<String,FieldInfo> fieldMap, List<ValueInfo> values){
        for (ValueMemo value : scope.getValues()){
            ValueInfo valueInfo = new ValueInfo(value);
            FieldMemo field = value.field;
            Map<String, FieldInfo> fields = new HashMap<>();
            getFieldInfos(field, fieldMap, fields, 0);
            valueInfo.setFields(new ArrayList<>(fields.values()));
            values.add(valueInfo);
        }
    }

    /**
     * Delegates to ValueReplacer with a single replacement map.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue){
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);
    }

    /**
     * Delegates to ValueReplacer with a list of maps, applied through replaceValuesWithList.
     */
    public void replace(List<ValueInfo> values, List<Map> whereList){
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);
    }

    /**
     * The checks run in order and the first match wins. A null statement matches no instanceof
     * test and yields other.
     */
    public static StatementType getStatementType(SQLStatement statement){
        if (statement instanceof SQLSelectStatement){
            return StatementType.select;
        }
        if (statement instanceof SQLUpdateStatement){
            return StatementType.update;
        }
        if (statement instanceof SQLDeleteStatement){
            return StatementType.delete;
        }
        if (statement instanceof SQLInsertStatement){
            return StatementType.insert;
        }
        if (statement instanceof SQLReplaceStatement){
            return StatementType.replace;
        }
        if (statement instanceof SQLMergeStatement){
            return StatementType.merge;
        }
        if (statement instanceof SQLTruncateStatement){
            return StatementType.truncate;
        }
        if (statement instanceof SQLCreateTableStatement){
            return StatementType.createTable;
        }
        if (statement instanceof SQLAlterTableStatement){
            return StatementType.alterTable;
        }
        if (statement instanceof SQLDropTableStatement){
            return StatementType.dropTable;
        }
        if (statement instanceof SQLCreateIndexStatement){
            return StatementType.createIndex;
        }
        if (statement instanceof SQLAlterIndexStatement){
            return StatementType.alterIndex;
        }
        if (statement instanceof SQLDropIndexStatement){
            return StatementType.dropIndex;
        }
        if (statement instanceof SQLCreateViewStatement){
            return StatementType.createView;
        }
        if (statement instanceof SQLAlterViewStatement){
            return StatementType.alterView;
        }
        if (statement instanceof SQLDropViewStatement){
            return StatementType.dropView;
        }
        if (statement instanceof SQLCreateProcedureStatement){
            return StatementType.createProc;
        }
        if (statement instanceof SQLAlterProcedureStatement){
            return StatementType.alterProc;
        }
        if (statement instanceof SQLDropProcedureStatement){
            return StatementType.dropProc;
        }
        if (statement instanceof SQLCreateFunctionStatement){
            return StatementType.createFunction;
        }
        if (statement instanceof SQLAlterFunctionStatement){
            return StatementType.alterFunction;
        }
        if (statement instanceof SQLDropFunctionStatement){
            return StatementType.dropFunction;
        }
        if (statement instanceof SQLCreateTriggerStatement){
            return StatementType.createTrigger;
        }
        if (statement instanceof SQLDropTriggerStatement){
            return StatementType.dropTrigger;
        }
        if (statement instanceof SQLDropEventStatement){
            return StatementType.dropEvent;
        }
        if (statement instanceof SQLRevokeStatement){
            return StatementType.revoke;
        }
        if (statement instanceof SQLGrantStatement){
            return StatementType.grant;
        }
        if (statement instanceof SQLCallStatement){
            return StatementType.callProc;
        }
        if (statement instanceof SQLShowIndexesStatement){
            return StatementType.showIndex;
        }
        if (statement instanceof SQLLoadIndexIntoCacheStatement){
            return StatementType.loadIndexIntoCache;
        }
        return StatementType.other;
    }

    /**
     * Parses the SQL separately from parse(), and the WhereVisitor collects WHERE clauses from
     * every statement.
     */
    public List<String> where(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.sqlserver);
        WhereVisitor visitor = new WhereVisitor();
        visitor.perform(statements);
        return visitor.getWheres();
    }

    /**
     * The FormatVisitor runs over every statement, but only the first one is rendered. Empty input
     * returns an empty string.
     */
    public String format(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.sqlserver);
        if (statements == null || statements.size() == 0) {
            return "";
        }
        FormatVisitor visitor = new FormatVisitor();
        visitor.perform(statements);
        return statements.get(0).toString();
    }
}
