/*
 * Resolves SQL Server names as written in SQL, with optional square brackets and any letter case,
 * to the names stored in a DatabaseCache. Schema, table and column are looked up in that order,
 * each by an exact match on the bracket-stripped name and then by a case-insensitive scan. When
 * the database is Redis-backed, lookups go through the inherited Redis helpers instead of the
 * cache maps. When no match is found, the input is returned with its brackets removed.
 */
package util.sqlparse.visitor.sqlserver;

import bean.Column;
import bean.Schema;
import bean.Table;
import bean.View;

import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

public class SQLServerNameWrapper extends NameWrapper {
    /**
     * A regex matching the literal two-character text "[]", passed to ColInfo.unwrap when building
     * a full column name.
     */
    public static final String PLACE_HOLDER = "\\[\\]";
    public static final String PLACE_HODLER_START = "[";

    public SQLServerNameWrapper(DatabaseCache cache) {
        super(cache);
    }

    /**
     * Returns the cached schema's own spelling when one matches, so "[DBO]" becomes "dbo" if the
     * cache holds "dbo". Otherwise only the brackets are removed.
     */
    @Override
    public String unwrapSchema(String schema) {
        if (schema == null || schema.length() == 0) {
            return schema;
        }
        Schema sch = getSchema(schema);
        return sch != null ? sch.getName() : unwrapName(schema);
    }

    /**
     * Without a schema there is no lookup, and only the brackets are stripped from the table name.
     */
    @Override
    public String unwrapTable(String schema, String table) {
        if (schema == null || schema.length() == 0) {
            return unwrapName(table);
        }

        if (table == null || table.length() == 0) {
            return table;
        }

        Table tb = getTable(schema, table);
        return tb != null ? tb.getName() : unwrapName(table);
    }

    /**
     * Resolves schema, table and column in place on the ColInfo before joining the parts back into
     * one name.
     */
    @Override
    public String unwrapFullColumn(Column c) {
        if (c == null) {
            return null;
        }
        String column = c.getColumnName();
        if (column == null || column.length() == 0) {
            return column;
        }
        NameWrapper.ColInfo colInfo = getColumnInfo(c);
        unwrapColumn(colInfo);
        return colInfo.unwrap(PLACE_HOLDER);
    }

    private Schema getSchema(String schema) {
        if (schema == null || schema.length() == 0) {
            return null;
        }
        // On the Redis path the raw schema string is passed on without trimming or bracket
        // removal.
        if (cache.getDataBase().isRedis()) {
            return getSchemaFromRedis(schema, false);
        }
        Map<String, Schema> schemas = cache.getSchemas();

        schema = schema.trim();
        schema = unwrapName(schema);
        Schema sch = schemas.get(schema);
        if (sch != null) {
            return sch;
        }
        // 忽略大小写再次匹配
        for (Map.Entry<String, Schema> pair : schemas.entrySet()) {
            if (pair.getKey().equalsIgnoreCase(schema)) {
                return pair.getValue();
            }
        }
        return null;
    }

    @Override
    public Table getTable(String schema, String table) {
        Schema sch = getSchema(schema);
        return sch == null ? null : getTable(sch, table);
    }

    /**
     * Looks up the table by the id built from the canonical schema name and the bracket-stripped
     * table name. The case-insensitive retry compares whole ids.
     */
    private Table getTable(Schema sch, String table) {
        if (sch == null) {
            return null;
        }
        if (cache.getDataBase().isRedis()) {
            return getTableFromRedis(sch, table, false);
        }
        table = table.trim();

        Map<String, Table> tables = cache.getTables();
        table = unwrapName(table);
        String id = cache.getSchemaTableId(sch.getName(), table);
        Table tb = tables.get(id);
        if (tb != null) {
            return tb;
        }
        // 忽略大小写再次匹配
        for (Map.Entry<String, Table> pair : tables.entrySet()) {
            if (pair.getKey().equalsIgnoreCase(id)) {
                return pair.getValue();
            }
        }
        return null;
    }

    @Override
    public View getView(String schema, String viewName) {
        Schema sch = getSchema(schema);
        return sch == null ? null : getView(sch, viewName);
    }

    /**
     * Views are resolved only for Redis-backed databases; otherwise this returns null.
     */
    public View getView(Schema sch, String viewName) {
        if (sch == null) {
            return null;
        }
        if (cache.getDataBase().isRedis()) {
            return getViewFromRedis(sch, viewName, false);
        }
        return null;
    }

    /**
     * An invalid ColInfo is left untouched. Found schema and table names replace the written ones,
     * and the column is matched case-insensitively against the table's column list. getTable
     * returns null when the schema was not found, which ends the method.
     */
    private void unwrapColumn(ColInfo colInfo) {
        String schema = colInfo.schema;
        String table = colInfo.table;
        String col = colInfo.column;
        if (!colInfo.isValid()) {
            return;
        }
        Schema sch = getSchema(schema);
        if (sch != null) {
            colInfo.schema = sch.getName();
        }
        Table tb = getTable(sch, table);
        if (tb != null) {
            colInfo.table = tb.getName();
        }
        if (tb == null || tb.getColumnList() == null || tb.getColumnList().size() <= 0) {
            return;
        }
        col = col.trim();
        col = unwrapName(col);
        for (Column column : tb.getColumnList()) {
            if (column.getColumnName().equalsIgnoreCase(col)) {
                colInfo.column = column.getColumnName();
                return;
            }
        }
    }

    /**
     * Removes every bracket character wherever it appears. For example, "[order]" becomes "order"
     * and "a[b]c" becomes "abc".
     */
    @Override
    protected String unwrapName(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        // sqlserver 中列/表名字被[]包围
        return name.replaceAll("[\\[\\]]", "");
    }
}
