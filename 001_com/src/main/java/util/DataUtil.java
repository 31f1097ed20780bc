/*
 * Rewrites SQL so that configured masking expressions take the place of column references or
 * written values. Each entry method reads a caller-filled parameter map, and the column-rule
 * entries build a per-call rulesMap keyed "schema.table", mapping column to expression. They then
 * dispatch on type: select, with_select and union go to text rewriters driven by columnList,
 * tableMap and schemaMap. Insert, insert_select and update instead edit the parsed Druid statement
 * using the static secretMap that init loads from a rules file. Only dataDesensitization calls
 * init, so the other entries see whatever secretMap earlier calls left.
 */
package util;

import bean.Column;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.queryparser.classic.QueryParser;

import util.log.SQLLogger;

import vo.Auth;
import vo.Fieldinfo;
import vo.Tableinfo;

/**
 * 数据脱敏解析类
 *
 */
public class DataUtil {

    /**
     * Keyed "schema.table", each value mapping a column name to its expression; parseSecrt adds or
     * overwrites entries and nothing here removes them, so the map is shared by every caller and
     * outlives each call.
     */
    public static Map<String, Map<String, String>> secretMap = new HashMap<>();
    /**
     * Modification time of the rules file last read; readRules compares against it so the file is
     * parsed again only after it changes, and the start value 0 lets the first read through.
     */
    public static long lastModify=0;
    /**
     * 脱敏方法入口
     * @param paramMap
     * @return
     * @throws Exception
     */
    public static String dataDesensitization(Map<String, Object> paramMap) throws Exception {
        try {
            SQLLogger.log((String) paramMap.get("sql"));
            String type = (String) paramMap.get("type");

            String sql = (String) paramMap.get("sql");
            // With no type the SQL comes back untouched and init is not run, so secretMap is not
            // refreshed on this path.
            if (type == null)
                return sql;
            String schema = (String) paramMap.get("schema");
            List<Column> columnList = (List<Column>) paramMap.get("columnList");
            Map<String, String> tableMap = (Map<String, String>) paramMap.get("tableMap");
            Map<String, String> params = (Map<String, String>) paramMap.get("params");
            Map<String,String> schemaMap = (Map<String,String>)paramMap.get("schemaMap");
            // Refreshes secretMap from params "configPath" before any rewrite; params must be
            // present, since init reads from it directly.
            init(params);
            String oldSql = sql;
            // Only the three statement types are rewritten here; any other type leaves sql equal
            // to oldSql, so isMatched stays unset.
            if ("insert".equals(type)) {
                SQLInsertStatement insert = (SQLInsertStatement) paramMap.get("statement");
                sql = insertDesensitization(insert, schema);
            } else if ("insert_select".equals(type)) {
                SQLInsertStatement insert_select = (SQLInsertStatement) paramMap.get("statement");
                sql = insertSelectDesensitization(insert_select, schema);

            } else if ("update".equals(type)) {
                SQLUpdateStatement update = (SQLUpdateStatement) paramMap.get("statement");
                sql = updateDesensitization(update, schema);
            }
            // The comparison ignores case, so a result that differs from the input only in letter
            // case does not count as a match.
            if (!sql.equalsIgnoreCase(oldSql)) {
                paramMap.put("isMatched", "true");
            }
            return sql;
        } catch (Exception e) {
            // The failure is logged against the original SQL and then rethrown unchanged, so
            // callers still see the exception.
            SQLLogger.log((String) paramMap.get("sql"), e.toString());
            throw e;
        }
    }

    /**
     * 语句修改方法入口
     * @param paramMap
     * @return
     * @throws Exception
     */
    public static String sqlModify(Map<String, Object> paramMap) throws Exception {
        try {
            SQLLogger.log((String) paramMap.get("sql"));
            // The rule map stays empty here, so the text rewriters find no expressions; for
            // subquery columns selectDesensitization and unionDesensitization still rewrite
            // references to the subquery alias.
            Map<String,Map<String,String>> rulesMap=new HashMap<>();
            String type = (String) paramMap.get("type");
            String sql = (String) paramMap.get("sql");
            if (type == null) {
                return sql;
            }
            // Schema is forced to empty, so the insert and update rewriters look secretMap up
            // under keys of the form "." followed by the table name; this entry never sets
            // isMatched.
            String schema = "";
            List<Column> columnList = (List<Column>) paramMap.get("columnList");
            Map<String, String> tableMap = (Map<String, String>) paramMap.get("tableMap");
            Map<String,String> schemaMap = (Map<String,String>)paramMap.get("schemaMap");
            if ("with_select".equals(type)) {
                sql = withSelectDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("select".equals(type)) {
                sql = selectDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("union".equals(type)) {
                sql = unionDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("insert".equals(type)) {
                SQLInsertStatement insert = (SQLInsertStatement) paramMap.get("statement");
                sql = insertDesensitization(insert, schema);
            } else if ("insert_select".equals(type)) {
                SQLInsertStatement insert_select = (SQLInsertStatement) paramMap.get("statement");
                sql = insertSelectDesensitization(insert_select, schema);

            } else if ("update".equals(type)) {
                SQLUpdateStatement update = (SQLUpdateStatement) paramMap.get("statement");
                sql = updateDesensitization(update, schema);
            }
            return sql;
        } catch (Exception e) {
            SQLLogger.log((String) paramMap.get("sql"), e.toString());
            throw e;
        }
    }

    /**
     * 列权限脱敏方法入口
     * @param paramMap
     * @return
     * @throws Exception
     */
    public static String columnDesensitization(Map<String, Object> paramMap) throws Exception {
        try {
            SQLLogger.log((String) paramMap.get("sql"));
            Map<String,Map<String,String>> rulesMap=new HashMap<>();
            String type = (String) paramMap.get("type");
            String sql = (String) paramMap.get("sql");
            if (type == null)
                return sql;
            Map<String, String> params = (Map<String, String>) paramMap.get("params");
            // params must hold replaceSchema, replaceTable and replaceColumn; quotes and backticks
            // are stripped and the names are used as exact keys, unlike desensitization, which
            // matches them as patterns per column.
            String replaceSchema = params.get("replaceSchema").replaceAll("[\"`]","");
            String replaceTable = params.get("replaceTable").replaceAll("[\"`]","").trim();
            String replaceColumn = params.get("replaceColumn").replaceAll("[\"`]","").trim();
            String expression = params.get("expression");
            Map<String,String> exp = new HashMap<>();
            exp.put(replaceColumn,expression);
            // A single rule is built; for example, schema "db", table "user", column "phone" gives
            // rulesMap {"db.user": {"phone": expression}}.
            rulesMap.put(replaceSchema+"."+replaceTable,exp);
            String schema = (String) paramMap.get("schema");
            List<Column> columnList = (List<Column>) paramMap.get("columnList");
            Map<String, String> tableMap = (Map<String, String>) paramMap.get("tableMap");
            Map<String,String> schemaMap = (Map<String,String>)paramMap.get("schemaMap");
            String oldSql = sql;
            if ("with_select".equals(type)) {
                sql = withSelectDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("select".equals(type)) {
                sql = selectDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("union".equals(type)) {
                sql = unionDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("insert".equals(type)) {
                SQLInsertStatement insert = (SQLInsertStatement) paramMap.get("statement");
                sql = insertDesensitization(insert, schema);
            } else if ("insert_select".equals(type)) {
                SQLInsertStatement insert_select = (SQLInsertStatement) paramMap.get("statement");
                sql = insertSelectDesensitization(insert_select, schema);
            } else if ("update".equals(type)) {
                SQLUpdateStatement update = (SQLUpdateStatement) paramMap.get("statement");
                sql = updateDesensitization(update, schema);
            }
            if(!sql.equalsIgnoreCase(oldSql)){
                paramMap.put("isMatched","true");
            }
            return sql;
        } catch (Exception e) {
            SQLLogger.log((String)paramMap.get("sql"),e.toString());
            throw e;
        }
    }


    public static String tableDesensitization(Map<String, Object> paramMap) throws Exception{
        try {
            SQLLogger.log((String) paramMap.get("sql"));
            String sql = (String) paramMap.get("sql");

            Map<String, String> params = (Map<String, String>) paramMap.get("params");
            Map<String, String> tableMap = (Map<String, String>) paramMap.get("tableMap");
            // The target name is wrapped in ^ and $ before being handed to JdbcUtil.followRules,
            // anchoring it to the whole table name.
            String replaceTable = "^" + params.get("replaceTable").replaceAll("`", "") + "$";
            String replaceNewTable = params.get("replaceNewTable").replaceAll("`", "").trim();
            List<String> replaceList=new ArrayList<>();
            // tableMap values are the table names behind each alias; each candidate has quotes and
            // backticks removed only for the rule check, while the listed text keeps its quoting
            // so it matches the SQL as written.
            for (Map.Entry<String, String> entry : tableMap.entrySet()) {
                String value=entry.getValue();
                // a table read under several aliases is listed once, as each listing is replaced in the whole text
                if(JdbcUtil.followRules(value.replaceAll("[\"`]", ""),replaceTable) && replaceList.stream().noneMatch(value::equalsIgnoreCase)){
                    replaceList.add(value);
                }
            }
            String oldSql=sql;
            // Each listed name is replaced case-insensitively where a dot follows it and where a
            // dot precedes it; for example, with "orders" and new name "orders_v", "db.orders o"
            // becomes "db.orders_v o" and "orders.id" becomes "orders_v.id", while a bare "orders"
            // with no dot beside it is left as is.
            for (String s:replaceList){
                sql=sql.replaceAll("(?i)"+s+"\\.",replaceNewTable+".");
                sql=sql.replaceAll("(?i)\\."+s+"","."+replaceNewTable);
            }
            if (!sql.equalsIgnoreCase(oldSql)) {
                paramMap.put("isMatched", "true");
            }
            return sql;
        } catch (Exception e) {
            SQLLogger.log((String) paramMap.get("sql"), e.toString());
            throw e;
        }
    }

    /**
     * 普通脱敏方法入口
     *
     * @param paramMap
     * @return
     * @throws Exception
     */
    public static String desensitization(Map<String, Object> paramMap) throws Exception {
        try {
            SQLLogger.log((String) paramMap.get("sql"));
            Map<String,Map<String,String>> rulesMap=new HashMap<>();
            String type = (String) paramMap.get("type");
            String sql = (String) paramMap.get("sql");
            if (type == null)
                return sql;
            Map<String, String> params = (Map<String, String>) paramMap.get("params");
            String replaceSchema = params.get("replaceSchema").replaceAll("`", "").trim();
            String replaceTable = params.get("replaceTable").replaceAll("`", "").trim();
            String replaceColumn = params.get("replaceColumn").replaceAll("`", "").trim();
            String expression = params.get("expression");
            // A missing or empty expression means nothing to apply, so the SQL is returned and
            // isMatched is not set.
            if (expression == null || "".equals(expression))
                return sql;
            String oldSql=sql;
            String schema = (String) paramMap.get("schema");
            List<Column> columnList = (List<Column>) paramMap.get("columnList");
            Map<String, String> tableMap = (Map<String, String>) paramMap.get("tableMap");
            Map<String,String> schemaMap = (Map<String,String>)paramMap.get("schemaMap");
            // Turns each selected column into a rule entry when its column, table and schema pass
            // the configured patterns; entries are "alias.column", and those without a dot are
            // skipped.
            for (Column column : columnList) {
                String columnObj = column.getColumnName();
                String[] cols = columnObj.split("\\.");
                if (cols.length < 2) continue;
                String alias = cols[0];
                if (alias != null && alias.length() > 0) {
                    alias = alias.replaceAll("[\"`]", "");
                }
                String name = cols[1];



                String tableName = "";
                // The alias is tried as written, then upper-cased; if neither is in tableMap,
                // tableName stays empty and only matches a pattern that accepts an empty name.
                if (tableMap.containsKey(alias)) {
                    tableName = tableMap.get(alias).replaceAll("[\"`]", "").trim();
                } else if (tableMap.containsKey(alias.toUpperCase())) {
                    tableName = tableMap.get(alias.toUpperCase()).replaceAll("[\"`]", "").trim();
                }
                String schema_temp = schemaMap.get(tableName);
                // A per-table schema from schemaMap wins over the statement's default schema.
                String schema_real = schema_temp == null ? schema : schema_temp;
                if (schema_real != null) {
                    schema_real = schema_real.replaceAll("`", "").trim();
                }
                // Example: column "a.phone", tableMap {a: "`user`"}, no schemaMap entry, schema
                // "db"; tableName is "user", schema_real "db", and the rule lands under "db.user"
                // for column "phone".
                if (JdbcUtil.followRules(name, replaceColumn) && JdbcUtil.followRules(tableName, replaceTable) && JdbcUtil.followRules(schema_real, replaceSchema)) {
                    String schemaName =schema_real.replaceAll("[\"`]", "")+"."+tableName.replaceAll("[\"`]", "");
                    // Several matching columns of one table accumulate in the same inner map
                    // instead of replacing each other.
                    Map<String,String> exp=rulesMap.get(schemaName);
                    if(exp==null){
                        exp=new HashMap<>();
                    }
                    exp.put(name, expression);
                    rulesMap.put(schemaName,exp);
                }
            }
            if ("with_select".equals(type)) {
                sql = withSelectDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("select".equals(type)) {
                sql = selectDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("union".equals(type)) {
                sql = unionDesensitization(sql, schema, columnList, tableMap, schemaMap,rulesMap);
            } else if ("insert".equals(type)) {
                SQLInsertStatement insert = (SQLInsertStatement) paramMap.get("statement");
                sql = insertDesensitization(insert, schema);
            } else if ("insert_select".equals(type)) {
                SQLInsertStatement insert_select = (SQLInsertStatement) paramMap.get("statement");
                sql = insertSelectDesensitization(insert_select, schema);
            } else if ("update".equals(type)) {
                SQLUpdateStatement update = (SQLUpdateStatement) paramMap.get("statement");
                sql = updateDesensitization(update, schema);
            }
            if(!sql.equalsIgnoreCase(oldSql)){
                paramMap.put("isMatched","true");
            }
            return sql;
        } catch (Exception e) {
            SQLLogger.log((String)paramMap.get("sql"),e.toString());
            throw e;
        }
    }

    public static void init(Map<String, String> params) {
        // A null path, a missing file or an unchanged file makes readRules return null, leaving
        // secretMap as it was.
        String path = params.get("configPath");
        List<JSONObject> ruleList = readRules(path);
        if (ruleList != null) {
            for (JSONObject rule : ruleList) {
                for (String key : rule.keySet()) {
                    // The rule kind is the third "_"-separated part of each key, so a key like
                    // "a_b_3" selects kind "3"; keys with fewer than three parts throw. Kind "1"
                    // goes to parseRules, "3" fills secretMap, and "2" is accepted but does
                    // nothing.
                    String type = key.split("_")[2];
                    if ("1".equals(type)) {
                        parseRules(rule.get(key).toString());
                    } else if ("2".equals(type)) {

                    } else if ("3".equals(type)) {
                        parseSecrt(rule.get(key).toString());
                    }
                }
            }
        }
    }

    /**
     * Parses the rule as an Auth and walks its tables and fields the same way as parseSecrt.
     */
    public static void parseRules(String rule) {
        Auth auth = JSONObject.parseObject(rule, Auth.class);
        for (Tableinfo tableinfo : auth.getTableinfo()) {
            Map<String, String> fieldMap = new HashMap<>();
            for (Fieldinfo fieldinfo : tableinfo.getFieldinfo()) {
                fieldMap.put(fieldinfo.getColumnname(), fieldinfo.getMap().getRuleinfo().getDesensitizationexpression());
            }
        }

    }

    /**
     * Parses one rule into column-to-expression maps per table and stores each under
     * "schemaname.tablename", replacing any earlier map for that table; a column listed twice
     * keeps its last expression.
     */
    public static void parseSecrt(String rule) {
        Auth auth = JSONObject.parseObject(rule, Auth.class);
        for (Tableinfo tableinfo : auth.getTableinfo()) {
            Map<String, String> fieldMap = new HashMap<>();
            for (Fieldinfo fieldinfo : tableinfo.getFieldinfo()) {
                fieldMap.put(fieldinfo.getColumnname(), fieldinfo.getMap().getRuleinfo().getDesensitizationexpression());
            }
            secretMap.put(tableinfo.getSchemaname() + "." + tableinfo.getTablename(), fieldMap);
        }
    }

    public static List<JSONObject> readRules(String path) {
        if (path == null || "".equals(path)) {
            return null;
        }
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        long time = file.lastModified();
        if (time == lastModify) {
            return null;
        }
        // lastModify is updated before reading, so a file that fails to parse is not retried until
        // its modification time changes again.
        lastModify = time;
        List<JSONObject> list = new ArrayList<>();
        try {
            BufferedReader reader;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String content = "";
            // Each line of the file is parsed as one JSON object; on an exception the stack trace
            // is printed and the lines read so far are returned.
            while ((content = reader.readLine()) != null) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                list.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String withSelectDesensitization(String sql, String schema, List<Column> columnList, Map<String, String> tableMap,
                                                   Map<String,String> schemaMap,Map<String,Map<String,String>> rulesMap) {
        // Every column must be "alias.column" with its alias present in tableMap, or the split and
        // the lookup fail.
        for (Column column : columnList) {
            String alias = column.getColumnName().split("\\.")[0];
            String columnName = column.getColumnName().split("\\.")[1];
            String tableName = tableMap.get(alias).replaceAll("`", "");
            String schema_temp = schemaMap.get(tableName);
            String schema_real = (schema_temp == null ? schema : schema_temp).replaceAll("`", "");
            // A subquery or WITH column names the column behind it (its rule) and is written under
            // its outer name, nowName, as in selectDesensitization.
            String col = column.isSubQuery() ? column.getNowName() : column.getColumnName();
            Map<String, String> map = rulesMap.get(schema_real + "." + tableName);
            if (map != null) {
                String rule = map.get(columnName.replaceAll("[\"`]", ""));
                if (rule != null) {
                    // Without an explicit alias, and when the column is not a function call, " as
                    // name" keeps the result column's name; for example, rule "md5(${value})" with
                    // col "t.phone" becomes "md5(t.phone) as phone".
                    if (column.getColumnAlisa() == null && !column.isMethod()) {
                        rule = rule + " as " + col.split("\\.")[1];
                    }
                    rule = rule.replaceAll("\\$\\{value}", col);
                    sql = replaceRule(sql, col, rule);
                }
            }
            // Puts a marker after the first character of the first remaining occurrence, so
            // "t.phone" becomes "t#@#.phone"; a later column with the same text then matches its
            // next occurrence instead of one already handled, and the markers are stripped on
            // return.
            String replaceColumn = new StringBuilder(col).insert(1, "#@#").toString();
            sql = sql.replaceFirst("(?i)" + col, replaceColumn);
        }
        return sql.replaceAll("#@#", "");
    }

    public static String selectDesensitization(String sql, String schema, List<Column> columnList, Map<String, String> tableMap,
                                               Map<String,String> schemaMap,Map<String,Map<String,String>> rulesMap) {
        // Same flow as withSelectDesensitization, but columns without a dot or with an alias
        // unknown to tableMap, even upper-cased, are skipped instead of failing.
        for (Column column : columnList) {
            String[] cols = column.getColumnName().split("\\.");
            if (cols.length < 2) continue;
            String alias = cols[0];
            if (alias != null) {
                alias = alias.replaceAll("[`\"]", "");
            }
            String columnName = cols[1];
            if (!tableMap.containsKey(alias)) {
                if (tableMap.containsKey(alias.toUpperCase())) {
                    alias = alias.toUpperCase();
                } else {
                    continue;
                }
            }
            String tableName = tableMap.get(alias).replaceAll("[`]", "");
            String schema_temp = schemaMap.get(tableName);
            String schema_real = (schema_temp == null ? schema : schema_temp).replaceAll("[\"`]", "");
            boolean addAlias = false;
            String col = column.isSubQuery() ? column.getNowName() : column.getColumnName();
            // The output name comes from nowName, the column's outer name, when present, otherwise
            // from the raw column name.
            String aliasColumnName = column.getNowName() == null ? columnName : column.getNowName().split("\\.")[1];
            Map<String, String> map = rulesMap.get(schema_real + "." + tableName.replaceAll("\"", ""));
            if (map != null) {
                String rule = map.get(columnName.replaceAll("[\"`]", ""));
                if (rule != null) {
                    // A rule of "null" targets the column's full text; QueryParser.escape
                    // backslash-prefixes characters such as ( ) * ? so that text matches literally
                    // when used as a regex below.
                    if ("null".equalsIgnoreCase(rule)){
                        col = QueryParser.escape(column.getFullName());
                    }
                    if (column.isSubQuery()) {
                        aliasColumnName = column.getNowName().split("\\.")[1];
                    }
                    if (column.getColumnAlisa() == null && !column.isMethod()) {
                        rule = rule + " as " + aliasColumnName;
                    }
                    rule = rule.replaceAll("\\$\\{value}", col);
                    // For a subquery column the reference inside the rule is redirected through
                    // the subquery alias; for example, col "t.phone", subAlisa "s" and rule
                    // "md5(${value}) as phone" give "md5(s.phone) as phone".
                    if (column.isSubQuery()) {
                        rule = rule.replaceAll("(?i)" + col.replaceAll("\\.","\\\\."), column.getSubAlisa() + "." + aliasColumnName);
                        addAlias = true;
                    }
                    // Dots in col are escaped so "t.phone" matches only a literal dot, not any
                    // character.
                    sql = replaceRule(sql, col.replaceAll("\\.","\\\\."), rule);
                }
            }
            // Subquery columns without a rule still have their first reference rewritten to the
            // subquery alias form.
            if (column.isSubQuery() && !addAlias) {
                sql = sql.replaceFirst("(?i)" + col.replaceAll("\\.","\\\\."), column.getSubAlisa() + "." + aliasColumnName);
            }
            String replaceColumn = new StringBuilder(col).insert(1, "#@#").toString();
            sql = sql.replaceFirst("(?i)" + col.replaceAll("\\.","\\\\."), replaceColumn);
        }
        return sql.replaceAll("#@#", "");
    }

    public static String unionDesensitization(String sql, String schema, List<Column> columnList, Map<String, String> tableMap,
                                               Map<String,String> schemaMap,Map<String,Map<String,String>> rulesMap) {
        // Same flow as withSelectDesensitization, except that subquery columns use the raw column
        // name, and their references are rewritten at every occurrence rather than only the first.
        for (Column column : columnList) {
            String alias = column.getColumnName().split("\\.")[0];
            String columnName = column.getColumnName().split("\\.")[1];
            String tableName = tableMap.get(alias).replaceAll("`", "");
            String schema_temp = schemaMap.get(tableName);
            String schema_real = (schema_temp == null ? schema : schema_temp).replaceAll("`", "");
            boolean addAlias = false;
            Map<String, String> map = rulesMap.get(schema_real + "." + tableName);
            if (map != null) {
                String rule = map.get(columnName.replaceAll("[\"`]", ""));
                if (rule != null) {
                    if (column.getColumnAlisa() == null && !column.isMethod()) {
                        rule = rule + " as " + columnName;
                    }
                    String col = column.getColumnName();
                    rule = rule.replaceAll("\\$\\{value}", col);
                    if (column.isSubQuery()) {
                        rule = rule.replaceAll("(?i)" + column.getColumnName(), column.getSubAlisa() + "." + columnName);
                        addAlias = true;
                    }
                    sql = replaceRule(sql, col, rule);
                }
            }
            if (column.isSubQuery() && !addAlias) {
                sql = sql.replaceAll("(?i)" + column.getColumnName(), column.getSubAlisa() + "." + columnName);
            }
            String replaceColumn = new StringBuilder(column.getColumnName()).insert(1, "#@#").toString();
            sql = sql.replaceFirst("(?i)" + column.getColumnName(), replaceColumn);
        }
        return sql.replaceAll("#@#", "");
    }

    private static String insertDesensitization(SQLInsertStatement statement, String schema) {
        // Rules are looked up under the default schema plus the table's simple name, and each
        // value is paired with the column at the same position, so the statement needs an explicit
        // column list at least as long as each row.
        String tableName = statement.getTableName().getSimpleName();
        List<SQLExpr> columns = statement.getColumns();
        for (SQLInsertStatement.ValuesClause valuesClause : statement.getValuesList()) {
            List<SQLExpr> values = valuesClause.getValues();
            for (int i = 0; i < values.size(); i++) {
                String column = columns.get(i).toString();
                Map<String, String> map = secretMap.get(schema + "." + tableName);
                if (map != null) {
                    String rule = map.get(column);
                    if (rule != null) {
                        rule = rule.replaceAll("\\$\\{value}", values.get(i).toString());
                        // The masked value becomes an identifier named after the whole expression,
                        // so printing the statement emits it verbatim; for example, rule
                        // "encrypt(${value})" and value 'abc' print as encrypt('abc').
                        SQLIdentifierExpr sqlIdentifierExpr = new SQLIdentifierExpr();
                        sqlIdentifierExpr.setName(rule);
                        values.set(i, sqlIdentifierExpr);
                    }
                }
            }
        }
        return statement.toString();
    }

    private static String insertSelectDesensitization(SQLInsertStatement statement, String schema) {
        String tableName = statement.getTableName().getSimpleName();
        List<SQLExpr> columns = statement.getColumns();
        // The inner query must be a single query block; the i-th select item is masked with the
        // rule of the i-th insert column.
        SQLSelectQueryBlock query = (SQLSelectQueryBlock) statement.getQuery().getQuery();
        List<SQLSelectItem> selectList = query.getSelectList();
        for (int i = 0; i < selectList.size(); i++) {
            SQLSelectItem values = selectList.get(i);
            String column = columns.get(i).toString();
            Map<String, String> map = secretMap.get(schema + "." + tableName);
            if (map != null) {
                String rule = map.get(column);
                if (rule != null) {
                    rule = rule.replaceAll("\\$\\{value}", values.toString());
                    SQLIdentifierExpr sqlIdentifierExpr = new SQLIdentifierExpr();
                    sqlIdentifierExpr.setName(rule);
                    values.setExpr(sqlIdentifierExpr);
                }
            }
        }
        return statement.toString();
    }

    private static String updateDesensitization(SQLUpdateStatement statement, String schema) {
        String tableName = statement.getTableName().getSimpleName();
        for (SQLUpdateSetItem item : statement.getItems()) {
            // A qualified SET column such as "t.phone" is reduced to "phone" before the rule
            // lookup.
            String[] columns = item.getColumn().toString().split("\\.");
            String column = columns.length > 1 ? columns[1] : columns[0];
            SQLExpr value = item.getValue();
            Map<String, String> map = secretMap.get(schema + "." + tableName);
            if (map != null) {
                String rule = map.get(column);
                if (rule != null) {
                    rule = rule.replaceAll("\\$\\{value}", value.toString());
                    SQLIdentifierExpr sqlIdentifierExpr = new SQLIdentifierExpr();
                    sqlIdentifierExpr.setName(rule);
                    item.setValue(sqlIdentifierExpr);
                }
            }
        }
        return statement.toString();
    }

    public static String replaceRule(String sql, String col, String rule) {

        // col is read as a regex and rule as a replacement string, so "$" and "\" in rule are
        // treated as group references and escapes; only the first match is replaced.
        sql = sql.replaceFirst(col, rule);
        return sql;
    }
    public static void main(String[] args) throws SQLException {

    }
    public String longestCommonPrefix(String[] strs) {
        return null;
    }
}
