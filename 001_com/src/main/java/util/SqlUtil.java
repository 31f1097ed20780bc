package util;

import bean.Column;
import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.sqlparse.visitor.common.StatementList;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.mongo.MongoTools;
import util.sqlparse.visitor.es.ApiParser;
import util.sqlparse.visitor.es.dense.DenseController;

/**
 * The SQL facade: parses, masks columns, filters rows and replaces values for the database type
 * named by dbType, through that dialect's SQLParser, FieldReplaceController and
 * RowVisitController. The database (its metadata) is the cached one whose url or ip_port matches
 * the url parameter (JdbcCacheUtil.dataBaseList); without one, names are resolved without
 * metadata.
 * <p>
 * Parameters: sql, dbType, schema, url; masking adds replaceSchema, replaceTable, replaceColumn
 * (regular expressions) and expression (with ${value}); row filtering adds tableKeyWord,
 * modifyTable, operateType and limit.
 */
public class SqlUtil {

    static {
        // parseSqlStructureEnc parses with Druid before any dialect's SQLParser may have loaded.
        loadDialectParsers();
    }

    /**
     * Loads the SQLParsers whose static blocks register their dialect's parser with Druid.
     */
    public static void loadDialectParsers() {
        new util.sqlparse.visitor.kingbase.SQLParser();
        new util.sqlparse.visitor.gauss.SQLParser();
        new util.sqlparse.visitor.greenplum.SQLParser();
        new util.sqlparse.visitor.db2.SQLParser();
        new util.sqlparse.visitor.dm.SQLParser();
    }

    /**
     * The structure of the statement as the SQL rewrite API (DataUtil) takes it: sql, type
     * (select, with_select, union, insert, insert_select, update, delete or other), schema,
     * columnList (the select list), output-cols (the real columns behind each output, by seq),
     * tableMap (alias to table), schemaMap (table to schema) and statement.
     */
    public Map<String, Object> parseSqlStructure(Map<String, String> params) {
        SQLResult result = parse(params, params.get("sql"));
        return structure(params, result);
    }

    /**
     * One structure for each statement of the text, in order.
     */
    public List<Map<String, Object>> parseSqlStructureEnc(Map<String, String> params) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Druid knows gauss as gaussdb, hive_tdh as hive and sparksql as spark.
        String dbType = "gauss".equals(dbType(params)) ? DbType.gaussdb.name() : dbType(params);
        dbType = "hive_tdh".equals(dbType) ? DbType.hive.name() : "sparksql".equals(dbType) ? "spark" : dbType;
        for (SQLStatement statement : SQLUtils.parseStatements(params.get("sql"), dbType)) {
            Map<String, String> one = new HashMap<String, String>(params);
            one.put("sql", statement.toString());
            list.add(parseSqlStructure(one));
        }
        return list;
    }

    /**
     * The structure, with sql in the dialect's own printing, the form the masking calls take.
     */
    public Map<String, Object> parseSqlStructureAnd(Map<String, String> params) {
        Map<String, Object> structure = parseSqlStructure(params);
        structure.put("sql", ((SQLStatement) structure.get("statement")).toString());
        return structure;
    }

    /**
     * Column masking: every output column matching replaceSchema, replaceTable and replaceColumn
     * becomes expression. Returns the new SQL; params gets isMatched and newSql.
     */
    public String desensitization(Map<String, Object> params) {
        if ("mongodb".equals(dbType(strings(params)))) {
            return MongoTools.desensitization(dataBase((String) params.get("url"), "mongodb"), params);
        }
        if ("es".equals(dbType(strings(params)))) {
            return DenseController.column(dataBase((String) params.get("url"), "es"), params);
        }
        SQLResult result = parse(strings(params), (String) params.get("sql"));
        fieldReplace(params, result);
        return (String) params.get("newSql");
    }

    /**
     * As desensitization, for one column named exactly (not by pattern).
     */
    public String column_desensitization(Map<String, Object> params) {
        for (String key : new String[] {"replaceSchema", "replaceTable", "replaceColumn"}) {
            String name = (String) params.get(key);
            if (name != null && name.length() > 0) {
                params.put(key, Pattern.quote(name.replaceAll("[\"`]", "").trim()));
            }
        }
        return desensitization(params);
    }

    /**
     * Renames the table replaceTable to replaceNewTable wherever the statement reads it.
     */
    public String table_desensitization(Map<String, String> params) {
        if ("mongodb".equals(dbType(params))) {
            return MongoTools.tableReplace(dataBase(params.get("url"), "mongodb"), params);
        }
        if ("es".equals(dbType(params))) {
            return DenseController.table(dataBase(params.get("url"), "es"), params);
        }
        SQLResult result = parse(params, params.get("sql"));
        String table = params.get("replaceTable");
        for (TableInfo info : result.tables) {
            for (TableMemo memo : info.getMemos()) {
                // A quoted name is matched exactly, a bare one without regard to case.
                boolean quoted = table.startsWith("\"") || table.startsWith("`");
                if (memo.ref instanceof SQLExprTableSource && (quoted ? memo.name.equals(table) : memo.name.equalsIgnoreCase(table))) {
                    SQLExprTableSource source = (SQLExprTableSource) memo.ref;
                    String schema = source.getSchema();
                    source.setExpr(schema == null ? params.get("replaceNewTable") : schema + "." + params.get("replaceNewTable"));
                }
            }
        }
        return result.statement.toString();
    }

    /**
     * Row filter: adds column <> value for the tables matching tableKeyWord and caps a select at
     * limit. Returns the new SQL, or the SQL unchanged when the statement is not of operateType.
     */
    public String rowVisitControl(Map<String, Object> params) {
        if ("mongodb".equals(dbType(strings(params)))) {
            return MongoTools.rowVisitControl(dataBase((String) params.get("url"), "mongodb"), params);
        }
        if ("es".equals(dbType(strings(params)))) {
            return DenseController.row(dataBase((String) params.get("url"), "es"), params);
        }
        SQLResult result = parse(strings(params), (String) params.get("sql"));
        if (result.statement instanceof StatementList) {
            // Several statements: each is filtered on its own and they come back as statements.
            List<String> statements = new ArrayList<String>();
            for (SQLStatement statement : ((StatementList) result.statement).getStatementList()) {
                Map<String, Object> each = new HashMap<String, Object>(params);
                each.put("sql", statement.toString());
                statements.add(rowVisitControl(each));
                if ("true".equals(each.get("isMatched"))) {
                    params.put("isMatched", "true");
                }
            }
            return StatementList.join(statements);
        }
        String dbType = dbType(strings(params));
        params.remove("newSql");
        if ("mysql".equals(dbType)) {
            new util.sqlparse.visitor.mysql.visitor.RowVisitController(result, params).perform();
        } else if ("mariadb".equals(dbType)) {
            new util.sqlparse.visitor.mariadb.visitor.RowVisitController(result, params).perform();
        } else if ("db2".equals(dbType)) {
            new util.sqlparse.visitor.db2.visitor.RowVisitController(result, params).perform();
        } else if ("spark".equals(dbType) || "sparksql".equals(dbType) || "hive".equals(dbType) || "hive_tdh".equals(dbType)) {
            // Hive has no row filter of its own; Spark's works on the same HiveQL nodes.
            new util.sqlparse.visitor.spark.visitor.RowVisitController(result, params).perform();
        } else if ("postgresql".equals(dbType)) {
            new util.sqlparse.visitor.postgresql.visitor.RowVisitController(result, params).perform();
        } else if ("kingbase".equals(dbType)) {
            new util.sqlparse.visitor.kingbase.visitor.RowVisitController(result, params).perform();
        } else if ("oracle".equals(dbType)) {
            new util.sqlparse.visitor.oracle.visitor.RowVisitController(result, params).perform();
        } else if ("dm".equals(dbType)) {
            new util.sqlparse.visitor.dm.visitor.RowVisitController(result, params).perform();
        } else if ("sqlserver".equals(dbType)) {
            new util.sqlparse.visitor.sqlserver.visitor.RowVisitController(result, params).perform();
        } else if ("gauss".equals(dbType)) {
            new util.sqlparse.visitor.gauss.visitor.RowVisitController(result, params).perform();
        } else if ("greenplum".equals(dbType)) {
            new util.sqlparse.visitor.greenplum.visitor.RowVisitController(result, params).perform();
        }
        Object newSql = params.get("newSql");
        return newSql != null ? (String) newSql : (String) params.get("sql");
    }

    /**
     * The text of each WHERE (and HAVING) of the statement.
     */
    public List<String> parseWheres(Map<String, String> params) {
        String dbType = dbType(params);
        String sql = params.get("sql");
        // GBase 8a reads MySQL text (its catalog loader is MySQL's).
        if ("mysql".equals(dbType) || "gbase".equals(dbType)) {
            return new util.sqlparse.visitor.mysql.SQLParser().where(sql);
        } else if ("hbase".equals(dbType)) {
            // An HBase shell scan: its conditions are the quoted Filter=>"..." strings.
            List<String> wheres = new ArrayList<String>();
            Matcher filter = Pattern.compile("Filter\\s*=>\\s*\"([^\"]*)\"").matcher(sql);
            while (filter.find()) {
                wheres.add(filter.group(1));
            }
            return wheres;
        } else if ("mongodb".equals(dbType)) {
            return MongoTools.wheres(params.get("schema"), sql);
        } else if ("mariadb".equals(dbType)) {
            return new util.sqlparse.visitor.mariadb.SQLParser().where(sql);
        } else if ("db2".equals(dbType)) {
            return new util.sqlparse.visitor.db2.SQLParser().where(sql);
        } else if ("hive".equals(dbType) || "hive_tdh".equals(dbType)) {
            return new util.sqlparse.visitor.hive.SQLParser().where(sql);
        } else if ("spark".equals(dbType) || "sparksql".equals(dbType)) {
            return new util.sqlparse.visitor.spark.SQLParser().where(sql);
        } else if ("postgresql".equals(dbType)) {
            return new util.sqlparse.visitor.postgresql.SQLParser().where(sql);
        } else if ("kingbase".equals(dbType)) {
            return new util.sqlparse.visitor.kingbase.SQLParser().where(sql);
        } else if ("oracle".equals(dbType)) {
            return new util.sqlparse.visitor.oracle.SQLParser().where(sql);
        } else if ("dm".equals(dbType)) {
            return new util.sqlparse.visitor.dm.SQLParser().where(sql);
        } else if ("sqlserver".equals(dbType)) {
            return new util.sqlparse.visitor.sqlserver.SQLParser().where(sql);
        } else if ("es".equals(dbType)) {
            // The request given as uri and method with the body in sql, as the other es calls take it.
            String uri = params.get("uri");
            return new ApiParser().where(uri == null ? sql : params.get("method") + " " + uri + "\n" + (sql == null ? "" : sql));
        } else if ("gauss".equals(dbType)) {
            return new util.sqlparse.visitor.gauss.SQLParser().where(sql);
        } else if ("greenplum".equals(dbType)) {
            return new util.sqlparse.visitor.greenplum.SQLParser().where(sql);
        }
        throw new IllegalArgumentException("dbType " + params.get("dbType"));
    }

    /**
     * Replaces, in order, the values bound to columns matching replaceColumn with the columnValue
     * of each map of replaceList. Returns the new SQL.
     */
    public String pareSqlReplaceValue2(Map<String, String> params, List<Map> replaceList) {
        SQLResult result = parse(params, params.get("sql"));
        List<ValueInfo> values = new ArrayList<ValueInfo>();
        for (ValueInfo value : result.values) {
            if (value.field != null && JdbcUtil.followRules(value.field.name, params.get("replaceColumn"))) {
                values.add(value);
            }
        }
        String dbType = dbType(params);
        if ("mysql".equals(dbType)) {
            new util.sqlparse.visitor.mysql.SQLParser().replace(values, replaceList);
        } else if ("mariadb".equals(dbType)) {
            new util.sqlparse.visitor.mariadb.SQLParser().replace(values, replaceList);
        } else if ("db2".equals(dbType)) {
            new util.sqlparse.visitor.db2.SQLParser().replace(values, replaceList);
        } else if ("hive".equals(dbType) || "hive_tdh".equals(dbType)) {
            new util.sqlparse.visitor.hive.SQLParser().replace(values, replaceList);
        } else if ("spark".equals(dbType) || "sparksql".equals(dbType)) {
            new util.sqlparse.visitor.spark.SQLParser().replace(values, replaceList);
        } else if ("postgresql".equals(dbType)) {
            new util.sqlparse.visitor.postgresql.SQLParser().replace(values, replaceList);
        } else if ("kingbase".equals(dbType)) {
            new util.sqlparse.visitor.kingbase.SQLParser().replace(values, replaceList);
        } else if ("oracle".equals(dbType)) {
            new util.sqlparse.visitor.oracle.SQLParser().replace(values, replaceList);
        } else if ("dm".equals(dbType)) {
            new util.sqlparse.visitor.dm.SQLParser().replace(values, replaceList);
        } else if ("sqlserver".equals(dbType)) {
            new util.sqlparse.visitor.sqlserver.SQLParser().replace(values, replaceList);
        } else if ("gauss".equals(dbType)) {
            new util.sqlparse.visitor.gauss.SQLParser().replace(values, replaceList);
        } else if ("greenplum".equals(dbType)) {
            new util.sqlparse.visitor.greenplum.SQLParser().replace(values, replaceList);
        }
        return result.statement.toString();
    }

    private SQLResult parse(Map<String, String> params, String sql) {
        String dbType = dbType(params);
        DataBase dataBase = dataBase(params.get("url"), dbType);
        SQLResult result;
        if ("mysql".equals(dbType)) {
            result = new util.sqlparse.visitor.mysql.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("mariadb".equals(dbType)) {
            result = new util.sqlparse.visitor.mariadb.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("db2".equals(dbType)) {
            result = new util.sqlparse.visitor.db2.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("hive".equals(dbType) || "hive_tdh".equals(dbType)) {
            result = new util.sqlparse.visitor.hive.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("spark".equals(dbType) || "sparksql".equals(dbType)) {
            result = new util.sqlparse.visitor.spark.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("postgresql".equals(dbType)) {
            result = new util.sqlparse.visitor.postgresql.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("kingbase".equals(dbType)) {
            result = new util.sqlparse.visitor.kingbase.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("oracle".equals(dbType)) {
            result = new util.sqlparse.visitor.oracle.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("dm".equals(dbType)) {
            result = new util.sqlparse.visitor.dm.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("sqlserver".equals(dbType)) {
            result = new util.sqlparse.visitor.sqlserver.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("gauss".equals(dbType)) {
            result = new util.sqlparse.visitor.gauss.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else if ("greenplum".equals(dbType)) {
            result = new util.sqlparse.visitor.greenplum.SQLParser().parse(sql, dataBase, params.get("schema"));
        } else {
            throw new IllegalArgumentException("dbType " + params.get("dbType"));
        }
        return result;
    }

    private void fieldReplace(Map<String, Object> params, SQLResult result) {
        String dbType = dbType(strings(params));
        if ("mysql".equals(dbType)) {
            new util.sqlparse.visitor.mysql.visitor.FieldReplaceController(result, params).perform();
        } else if ("mariadb".equals(dbType)) {
            new util.sqlparse.visitor.mariadb.visitor.FieldReplaceController(result, params).perform();
        } else if ("db2".equals(dbType)) {
            new util.sqlparse.visitor.db2.visitor.FieldReplaceController(result, params).perform();
        } else if ("hive".equals(dbType) || "hive_tdh".equals(dbType)) {
            new util.sqlparse.visitor.hive.visitor.FieldReplaceController(result, params).perform();
        } else if ("spark".equals(dbType) || "sparksql".equals(dbType)) {
            new util.sqlparse.visitor.spark.visitor.FieldReplaceController(result, params).perform();
        } else if ("postgresql".equals(dbType)) {
            new util.sqlparse.visitor.postgresql.visitor.FieldReplaceController(result, params).perform();
        } else if ("kingbase".equals(dbType)) {
            new util.sqlparse.visitor.kingbase.visitor.FieldReplaceController(result, params).perform();
        } else if ("oracle".equals(dbType)) {
            new util.sqlparse.visitor.oracle.visitor.FieldReplaceController(result, params).perform();
        } else if ("dm".equals(dbType)) {
            new util.sqlparse.visitor.dm.visitor.FieldReplaceController(result, params).perform();
        } else if ("sqlserver".equals(dbType)) {
            new util.sqlparse.visitor.sqlserver.visitor.FieldReplaceController(result, params).perform();
        } else if ("gauss".equals(dbType)) {
            new util.sqlparse.visitor.gauss.visitor.FieldReplaceController(result, params).perform();
        } else if ("greenplum".equals(dbType)) {
            new util.sqlparse.visitor.greenplum.visitor.FieldReplaceController(result, params).perform();
        }
    }

    /**
     * The dialect name: lower case, with the spellings callers use for one database joined.
     */
    private static String dbType(Map<String, String> params) {
        String dbType = params.get("dbType");
        if (dbType == null) {
            throw new IllegalArgumentException("dbType");
        }
        dbType = dbType.trim().toLowerCase();
        // SQL Server is also named as the catalog loaders take it; Druid knows only sqlserver.
        return "sql server".equals(dbType) || "mssqlserver".equals(dbType) ? "sqlserver" : dbType;
    }

    /**
     * The cached database the url belongs to, or one without metadata.
     */
    private static DataBase dataBase(String url, String dbType) {
        if (url != null) {
            synchronized (JdbcCacheUtil.dataBaseList) {
                for (DataBase dataBase : JdbcCacheUtil.dataBaseList) {
                    if (url.equals(dataBase.getUrl()) || (dataBase.getIp_port() != null && url.contains(dataBase.getIp_port()))) {
                        return dataBase;
                    }
                }
            }
        }
        DataBase dataBase = new DataBase();
        dataBase.setDbType(dbType);
        return dataBase;
    }

    private static Map<String, String> strings(Map<String, Object> params) {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof String) {
                map.put(e.getKey(), (String) e.getValue());
            }
        }
        return map;
    }

    private static Map<String, Object> structure(Map<String, String> params, SQLResult result) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sql", params.get("sql"));
        map.put("schema", params.get("schema"));
        map.put("statement", result.statement);
        map.put("type", type(result.statement));
        Map<String, String> tableMap = new HashMap<String, String>();
        Map<String, String> schemaMap = new HashMap<String, String>();
        for (TableInfo info : result.tables) {
            for (TableMemo memo : info.getMemos()) {
                tableMap.put(memo.alias, memo.name);
                schemaMap.put(memo.name, memo.schema);
            }
        }
        map.put("tableMap", tableMap);
        map.put("schemaMap", schemaMap);
        List<Column> columnList = new ArrayList<Column>();
        List<Column> outputs = new ArrayList<Column>();
        List<FieldInfo> fields = result.outputs == null ? new ArrayList<FieldInfo>() : result.outputs;
        for (int i = 0; i < fields.size(); i++) {
            FieldInfo field = fields.get(i);
            Column item = selectColumn(field.getMemo());
            if (item.isSubQuery() && field.getRelations().size() == 1 && field.getRelations().get(0).getMemo().table != null) {
                // DataUtil finds a subquery column's rule by the column behind it (alias.column, the alias in tableMap),
                // written without backticks as DataUtil looks it up (a MySQL view's definition has them).
                FieldMemo source = field.getRelations().get(0).getMemo();
                String owner = source.table.alias.replaceAll("`", "");
                item.setColumnName(owner + "." + source.name.replaceAll("`", ""));
                tableMap.putIfAbsent(owner, source.table.name);
            }
            columnList.add(item);
            List<FieldInfo> sources = field.getRelations().isEmpty() ? Collections.singletonList(field) : field.getRelations();
            for (FieldInfo source : sources) {
                for (TableInfo table : source.getTables().values()) {
                    Column column = new Column(table.getAtomName() + "." + source.getName(), table.getTable().schema, table.getTable().name, null);
                    column.seq = i + 1;
                    column.setColumnAlisa(field.getAlias());
                    outputs.add(column);
                }
            }
        }
        map.put("columnList", columnList);
        map.put("output-cols", outputs);
        return map;
    }

    /**
     * A select item as written: columnName is owner.column (or the expression), columnAlisa its
     * alias, fieldIds its position in the select list; a column of a subquery table names that
     * subquery.
     */
    private static Column selectColumn(FieldMemo memo) {
        Column column = new Column();
        SQLSelectItem item = memo.ref instanceof SQLSelectItem ? (SQLSelectItem) memo.ref : null;
        column.setFullName(item != null ? item.toString() : memo.name);
        column.setColumnName(item != null ? item.getExpr().toString() : memo.name);
        column.setColumnAlisa(item != null ? item.getAlias() : null);
        column.setMethod(memo.complex);
        if (item != null && item.getParent() instanceof SQLSelectQueryBlock) {
            // The result column the item fills, from 0, as the result-set maskers read it; found by
            // identity, as equal items (a.idcard, A.IDCARD) fill columns of their own.
            List<SQLSelectItem> items = ((SQLSelectQueryBlock) item.getParent()).getSelectList();
            int position = 0;
            while (items.get(position) != item) {
                position++;
            }
            column.getFieldIds().add(position);
        }
        if (memo.table != null) {
            column.setTable(memo.table.name);
            column.setSchema(memo.table.schema);
            // A WITH name's column (its table refers to the WITH entry) stands for a subquery's.
            if (memo.table.isSub || memo.table.refTable != null) {
                column.setSubQuery(true);
                column.setSubAlisa(memo.table.alias);
                column.setNowName(memo.table.alias + "." + memo.alias);
            }
        }
        if (item != null && item.getExpr() instanceof SQLName && !(item.getExpr() instanceof SQLIdentifierExpr) && memo.table != null) {
            column.setColumnName(memo.table.alias + "." + memo.name);
        }
        return column;
    }

    private static String type(SQLStatement statement) {
        if (statement instanceof SQLSelectStatement) {
            SQLSelectStatement select = (SQLSelectStatement) statement;
            if (select.getSelect().getWithSubQuery() != null) {
                return "with_select";
            }
            return select.getSelect().getQuery() instanceof SQLUnionQuery ? "union" : "select";
        }
        if (statement instanceof SQLInsertStatement) {
            return ((SQLInsertStatement) statement).getQuery() != null ? "insert_select" : "insert";
        }
        if (statement instanceof SQLUpdateStatement) {
            return "update";
        }
        if (statement instanceof SQLDeleteStatement) {
            return "delete";
        }
        return "other";
    }
}
