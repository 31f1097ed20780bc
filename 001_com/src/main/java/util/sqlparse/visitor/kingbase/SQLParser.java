/*
 * Parses Kingbase SQL with Druid and builds an SQLResult listing the tables, fields, select
 * outputs and literal values the SQL touches. parse runs ScopeVisitor and then FieldVisitor over
 * one Scope tree that shares a Context, then walks that tree with recursive collectors.
 * getAllFields must run before getSelectFields and getValues, because those two only link memos to
 * the FieldInfo objects it builds, keyed by atom name. Those FieldInfo objects are shared across
 * the result lists, so later steps add memos to entries already in result.fields. The other public
 * methods classify statements, hand values to ValueReplacer, and parse SQL again to list where
 * conditions or to format it.
 */
package util.sqlparse.visitor.kingbase;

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
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseMultiInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.parser.KingbaseStatementParser;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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
import util.sqlparse.visitor.kingbase.visitor.FieldVisitor;
import util.sqlparse.visitor.kingbase.visitor.FormatVisitor;
import util.sqlparse.visitor.kingbase.visitor.KingbaseScopeDialector;
import util.sqlparse.visitor.kingbase.visitor.ScopeVisitor;
import util.sqlparse.visitor.kingbase.visitor.ValueReplacer;
import util.sqlparse.visitor.kingbase.visitor.WhereVisitor;

/**
 * @Description sql参数处理
 */
public class SQLParser {

    static {
        // Every Kingbase parse, here and through SQLUtils, takes the Kingbase parser from now on.
        SQLParserUtils.registerDialectParserProvider("kingbase", KingbaseStatementParser.PROVIDER);
    }

    /**
     * 解析sql
     * @param sql              待解析sql语句
     */
    public SQLResult parse(String sql, DataBase dataBase, String schema){
        // Every statement in the SQL is parsed and visited, but only the first one later sets
        // statement and statementType.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, "kingbase");
        //语句解析的上下文，记录查询中包含的表等信息
        Context context = new Context();
        // The context carries the database, default schema and dialect. Its sqlType, tables and
        // table map are read back below once both visitors have run.
        context.initialize(dataBase, schema, "kingbase");
        Scope scope = new Scope();
        scope.dialector = new KingbaseScopeDialector(scope);
        scope.context = context;//上下文
        scope.isCheckIsolated = true;
        //对statements 解析作用域，拆分子查询
        ScopeVisitor scopeVisitor = new ScopeVisitor(scope);
        // Both visitors work on the same scope object; every collector below reads its children,
        // field maps and values only after both have finished.
        scopeVisitor.perform(statements);
        //针对子查询的字段 解析
        FieldVisitor fieldVisitor = new FieldVisitor(scope);
        fieldVisitor.perform(statements);

        //生成sql解析的结果集
        SQLResult result = new SQLResult();
        result.sqlType = context.sqlType;
        result.tables = context.getTables();

        // 解析所有的表
        Map<String, TableMemo> tables = new HashMap<>(6);
        //所有子查询和词语句的表，包括子查询的查询条件表(where exist)
        getAllTables(scope, tables);
        Collection<TableMemo> tablesTemp = tables.values();
        List<TableMemo> tableMemoList = new ArrayList<>();
        for (TableMemo table : tablesTemp) {
            // Top-level table memos are left out. The map, keyed by unique name, has already
            // merged a table that appears in several scopes into one entry.
            if (!table.topTable){
                tableMemoList.add(table);
            }
        }
        result.tableMemos = tableMemoList;
        // tableMemoList already holds the memos, so clearing the map leaves result.tableMemos
        // intact.
        tables.clear();

        // 解析所有的字段
        Map<String, FieldMemo> fields = new HashMap<>();
        //包括select 子查询中的表的字段，where条件中的字段，order by 排序表达式中的字段
        Map<String, FieldInfo> fieldInfos = new HashMap<>();
        // fields receives every memo of every descendant scope, while fieldInfos gets only column
        // references that resolve to known tables; fieldInfos is reused by both steps below.
        getAllFields(scope, fields, fieldInfos);
        //所有子查询和主语句的字段要素，包括子查询的查询条件where中的字段(where exist)
        result.fieldMemos = new ArrayList<>(fields.values());
        // These lists copy references, so their FieldInfo entries still receive the memos that
        // getSelectFields and getValues add later.
        result.fields = new ArrayList<>(fieldInfos.values());
        // Emptied so that getSelectFields can refill it with output memos only.
        fields.clear();

        // 解析输出字段
        List<FieldInfo> outputFields = new ArrayList<>();
        getSelectFields(scope, fieldInfos, fields, context.getTableMap(), outputFields);
        result.outputMemos = new ArrayList<>(fields.values());
        result.outputs = outputFields;
        fields.clear();

        // 解析一元表达式中的参数
        List<ValueInfo> values = new ArrayList<>();
        getValues(scope, fieldInfos, values);
        result.values = values;

        // With no statement in the SQL, statement stays null.
        result.statement = statements.isEmpty() ? null : statements.get(0);
        // A null statement falls through every check and is classed as other.
        result.statementType = getStatementType(result.statement);
        result.isCaseSensitive = scope.isCaseSensitive();
        return result;
    }


    /**
     * Copies the table memos of every descendant scope, but not of the scope passed in first. A
     * child's own entries are put before its descendants are visited, so for a unique name seen
     * twice the deeper memo is the one kept.
     */
    private void getAllTables(Scope scope, Map<String, TableMemo> tableMap) {
        //所有子查询和主语句的表
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, TableMemo> entry : child.getTableMap().entrySet()) {
                tableMap.put(entry.getValue().getUniqueName(), entry.getValue());
            }
            getAllTables(child, tableMap);
        }
    }

    private void getAllFields(Scope scope, Map<String, FieldMemo> fieldMap, Map<String, FieldInfo> fields) {
        Map<String, TableInfo> tables = scope.context.getTableMap();
        for (Scope child : scope.getChildren()) {
            for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                //多个filed，可以表示出完整的层级关系
                fieldMap.put(entry.getValue().getUniqueName(), entry.getValue());
                FieldMemo fieldMemo = entry.getValue();
                Map<String, TableInfo> tableMap = new HashMap();
                boolean isValid = true;
                //必须是某个表（这里阐述的是取决于元数据临时表）的列，常量除外
                if (((!(fieldMemo.children.size() > 0) && !fieldMemo.complex)) || fieldMemo.atom){
                    if (!fieldMemo.isConstant) {
                        // The copy means that adding the single table leaves the memo's own tables
                        // list unchanged.
                        List<TableMemo> tableMemos = new ArrayList<>(fieldMemo.tables);
                        if (fieldMemo.table != null) {
                            tableMemos.add(fieldMemo.table);
                        }
                        for (TableMemo table : tableMemos) {
                            TableInfo tableInfo = tables.get(table.getAtomName());
                            // A single table missing from the context drops the whole field, even
                            // if its other tables resolve.
                            if (tableInfo == null) {
                                isValid = false;
                                break;
                            }
                            tableMap.put(table.getAtomName(), tableInfo);
                        }
                    }
                }

                // Constants and memos that don't qualify reach here with an empty tableMap and get
                // no FieldInfo. A later memo with the same atom name replaces an earlier
                // FieldInfo.
                if (tableMap.size() > 0 && isValid) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.setName(fieldMemo.name);
                    fieldInfo.setMemo(fieldMemo);
                    fieldInfo.setAlias(fieldMemo.alias);
                    fieldInfo.setFullName(fieldMemo.getAtomName());
                    fields.put(fieldMemo.getAtomName(), fieldInfo);
                    fieldInfo.setTables(tableMap);
                }
            }
            getAllFields(child, fieldMap, fields);
        }
    }

    /**
     * 获取select语句中的字段
     */
    private void getSelectFields(Scope scope, Map<String, FieldInfo> fields, Map<String, FieldMemo> fieldMap, Map<String, TableInfo> tables, List<FieldInfo> outputFields) {

        for (Scope child : scope.getChildren()) {
            // 使用stack去目标select中去查找 不进入子查询
            if (child.top) {
                continue;
            }
            // 提前退出 遍历多层栈时使用 字段层级关系只需要递归到FROM子句就可以了
            if (child.fromField) {
                // This is return, not continue: a fromField child also ends the search over its
                // remaining siblings at this level.
                return;
            }
            // 在最顶层scope找到所有字段并输出
            if (!child.top && child.getFieldMap().size() > 0) {
                for (Map.Entry<String, FieldMemo> entry : child.getFieldMap().entrySet()) {
                    FieldMemo field = entry.getValue();
                    //不是select中的要素，或者是常量，均不属于目标
                    if (!field.isSelectItem || field.isConstant) {
                        continue;
                    }
                    // 删除非select项后继孩子
                    List<FieldMemo> childs = field.getChildren();
                    // This prunes the memo's own children list, so the dropped branches also
                    // vanish from the memo held in result.fieldMemos, and getFieldInfos below does
                    // not trace them.
                    if (null != childs && childs.size() > 0) {
                        ListIterator<FieldMemo> listIterator = childs.listIterator();
                        while (listIterator.hasNext()) {
                            FieldMemo element = listIterator.next();
                            if (!element.isSelectItem)
                                listIterator.remove();
                        }
                    }

                    // 获取并解析所有的v (被显示输出的字段)
                    FieldInfo info = new FieldInfo();
                    // The full name prefers the text of the ref expression and falls back to the
                    // bare name.
                    info.setFullName(null == field.ref ? field.name : field.ref.toString());
                    info.setName(field.name);
                    info.setAlias(field.alias);
                    info.setMemo(field);
                    Map<String, FieldInfo> relations = new HashMap<>();
                    getFieldInfos(field, fields, relations);
                    // Output tables come from two sources: the field's own table memos, flattened
                    // to leaf tables, and the tables of each known column reached through the
                    // field's leaves.
                    if (field.tables.size() > 0) {
                        getAtomTables(field.tables, tables, info.getTables());
                    }
                    if (relations.size() > 0) {
                        for (Map.Entry<String, FieldInfo> e : relations.entrySet()) {
                            info.getTables().putAll(e.getValue().getTables());
                        }
                        info.setRelations(new ArrayList<>(relations.values()));
                    }
                    // 去除无关的常量
                    if (field.complex && relations.size() == 0)
                        continue;

                    // By this point a complex item that reaches no known column, such as an
                    // expression built only of constants, has been skipped and is not recorded.
                    fieldMap.put(field.getUniqueName(), field);
                    outputFields.add(info);
                }
                continue;
            }

            // 遍历下一层scope
            getSelectFields(child, fields, fieldMap, tables, outputFields);
        }
    }

    /**
     * 递归找到每一个atom类型的field节点 非多层出现
     */
    private void getFieldInfos(FieldMemo fieldMemo, Map<String, FieldInfo> fields, Map<String, FieldInfo> output) {
        // Only leaves are looked up; an inner memo's own name is never used. Each leaf that is
        // found is added to the shared FieldInfo's memos and reported under its atom name.
        if (fieldMemo.children == null || fieldMemo.children.size() == 0){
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
     * tables指派的atomTableMap
     */
    private void getAtomTables(List<TableMemo> tables, Map<String, TableInfo> tableMap, Map<String, TableInfo> atomTableMap) {
        if (tables == null || tables.size() == 0) {
            return;
        }
        for (TableMemo table : tables) {
            // Leaf tables resolve through the context map by atom name, and a leaf absent from
            // that map is skipped without error.
            if (table.getChildren().size() == 0) {
                //没有子表的直接取表信息，否则递归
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
     * 表达式中的值及其字段信息
     */
    private void getValues(Scope scope, Map<String, FieldInfo> fieldMap, List<ValueInfo> values) {
        // Only the values of the scope passed in are read, and child scopes are not visited; parse
        // passes the root scope.
        for (ValueMemo value : scope.getValues()) {
            ValueInfo valueInfo = new ValueInfo(value);
            FieldMemo field = value.field;
            Map<String, FieldInfo> fields = new HashMap<>();
            // Finds the known columns the value relates to through the leaves of its field, and
            // records the field's leaves in those FieldInfo memos.
            getFieldInfos(field, fieldMap, fields);
            valueInfo.setFields(new ArrayList<>(fields.values()));
            values.add(valueInfo);
        }
    }

    /**
     * Both replace overloads build a new ValueReplacer on each call, so no replacement state
     * carries over from one call to the next.
     */
    public void replace(List<ValueInfo> values, Map<String, String> replaceValue) {
        ValueReplacer replacer = new ValueReplacer(replaceValue);
        replacer.replaceValues(values);

    }

    public void replace(List<ValueInfo> values, List<Map> whereList) {
        ValueReplacer replacer = new ValueReplacer(whereList);
        replacer.replaceValuesWithList(values);

    }

    /**
     * Checks run in order and the first instanceof match wins. A null statement, or any type not
     * listed, gives other, and both the generic insert and KingbaseMultiInsertStatement map to
     * insert.
     */
    public static StatementType getStatementType(SQLStatement statement) {
        if (statement instanceof SQLSelectStatement) {
            return StatementType.select;
        }
        if (statement instanceof SQLUpdateStatement) {
            return StatementType.update;
        }
        if (statement instanceof SQLDeleteStatement) {
            return StatementType.delete;
        }
        if (statement instanceof SQLInsertStatement) {
            return StatementType.insert;
        }else if(statement instanceof KingbaseMultiInsertStatement) {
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
        if (statement instanceof SQLCreateProcedureStatement) {
            return StatementType.createProc;
        }
        if (statement instanceof SQLAlterProcedureStatement) {
            return StatementType.alterProc;
        }
        if (statement instanceof SQLDropProcedureStatement) {
            return StatementType.dropProc;
        }
        if (statement instanceof SQLCreateFunctionStatement) {
            return StatementType.createFunction;
        }
        if (statement instanceof SQLAlterFunctionStatement) {
            return StatementType.alterFunction;
        }
        if (statement instanceof SQLDropFunctionStatement) {
            return StatementType.dropFunction;
        }
        if(statement instanceof SQLCreateTriggerStatement) {
            return StatementType.createTrigger;
        }
        if(statement instanceof SQLDropTriggerStatement) {
            return StatementType.dropTrigger;
        }
        if(statement instanceof SQLDropEventStatement) {
            return StatementType.dropEvent;
        }
        if (statement instanceof SQLRevokeStatement) {
            return StatementType.revoke;
        }
        if (statement instanceof SQLGrantStatement) {
            return StatementType.grant;
        }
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
     * 获取sql语句中的where条件
     *
     * @param sql sql
     * @return where条件列表
     */
    public List<String> where(String sql) {
        // Parses the SQL afresh and needs no DataBase or schema; the method returns whatever list
        // WhereVisitor gathered over all statements.
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.kingbase);

        WhereVisitor visitor = new WhereVisitor();
        visitor.perform(statements);

        return visitor.getWheres();
    }

    public String format(String sql) {
        List<SQLStatement> statements = SQLUtils.parseStatements(sql, DbType.kingbase);

        // The visitor runs over all statements, but only the first is printed, so SQL with no
        // statement makes get(0) throw IndexOutOfBoundsException.
        FormatVisitor visitor = new FormatVisitor();
        visitor.perform(statements);

        return statements.get(0).toString();
    }
}
