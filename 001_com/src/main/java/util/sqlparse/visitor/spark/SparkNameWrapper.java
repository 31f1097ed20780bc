/*
 * Resolves Spark-style backtick-quoted schema, table and column names against a DatabaseCache and
 * returns the cached object's exact name when a match is found, or else the name with every
 * backtick removed. Each lookup trims the name, strips backticks, tries an exact map key, then
 * scans the keys case-insensitively, and falls back to a Redis query only when the cached database
 * is Redis. Column names are resolved by resolving schema, then table, then matching the column
 * inside that table.
 */
package util.sqlparse.visitor.spark;

import bean.Column;
import bean.Schema;
import bean.Table;
import bean.View;

import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

public class SparkNameWrapper extends NameWrapper {
    /**
     * The quote character: unwrapName deletes it, and unwrapFullColumn passes it to ColInfo.unwrap
     * when rebuilding the qualified name.
     */
    public static final String PLACE_HOLDER = "`";

    public SparkNameWrapper(DatabaseCache cache) {
        super(cache);
    }

    @Override
    public String unwrapSchema(String schema) {
        if (schema == null || schema.length() == 0) return schema;
        Schema sch = getSchema(schema);
        // An unknown schema still comes back without backticks, e.g. "`tmp`" gives "tmp".
        return sch != null ? sch.getName() : unwrapName(schema);
    }

    @Override
    public String unwrapTable(String schema, String table) {
        // A table with no schema cannot be looked up, so only its backticks are removed.
        if (schema == null || schema.length() == 0) return unwrapName(table);
        if (table == null || table.length() == 0) return table;
        Table tb = getTable(schema, table);
        return tb != null ? tb.getName() : unwrapName(table);
    }

    @Override
    public String unwrapFullColumn(Column c) {
        if (c == null) return null;
        String column = c.getColumnName();
        if (column == null || column.length() == 0) return column;
        NameWrapper.ColInfo colInfo = getColumnInfo(c);
        // unwrapColumn rewrites the schema, table and column parts of colInfo in place before they
        // are joined again.
        unwrapColumn(colInfo);
        return colInfo.unwrap(PLACE_HOLDER);
    }

    /**
     * Example: "`Sales`" becomes "Sales", misses an exact key "sales", and then matches it in the
     * case-insensitive scan.
     */
    private Schema getSchema(String schema) {
        if (schema == null || schema.length() == 0) return null;
        Map<String, Schema> schemas = cache.getSchemas();
        schema = schema.trim();
        schema = unwrapName(schema);
        Schema sch = schemas.get(schema);
        if (sch != null) return sch;
        for (Map.Entry<String, Schema> pair : schemas.entrySet()) {
            if (pair.getKey().equalsIgnoreCase(schema)) return pair.getValue();
        }
        return cache.getDataBase().isRedis() ? getSchemaFromRedis(schema, false) : null;
    }

    @Override
    public Table getTable(String schema, String table) {
        Schema sch = getSchema(schema);
        return sch == null ? null : getTable(sch, table);
    }

    private Table getTable(Schema sch, String table) {
        if (sch == null) return null;
        // The table name must not be null here, since it is trimmed before any check.
        table = table.trim();
        Map<String, Table> tables = cache.getTables();
        table = unwrapName(table);
        // The lookup key is built from the schema's cached name, so the schema's spelling in the
        // query does not affect it.
        String id = cache.getSchemaTableId(sch.getName(), table);
        Table tb = tables.get(id);
        if (tb != null) return tb;
        for (Map.Entry<String, Table> pair : tables.entrySet()) {
            if (pair.getKey().equalsIgnoreCase(id)) return pair.getValue();
        }
        return cache.getDataBase().isRedis() ? getTableFromRedis(sch, table, false) : null;
    }

    @Override
    public View getView(String schema, String viewName) {
        Schema sch = getSchema(schema);
        return sch == null ? null : getView(sch, viewName);
    }

    public View getView(Schema sch, String viewName) {
        if (sch == null) return null;
        viewName = unwrapName(viewName);
        // Views are only resolved through Redis, so other databases always get null.
        return cache.getDataBase().isRedis() ? getViewFromRedis(sch, viewName, false) : null;
    }

    private void unwrapColumn(NameWrapper.ColInfo colInfo) {
        String schema = colInfo.schema;
        String table = colInfo.table;
        String col = colInfo.column;
        if (!colInfo.isValid()) return;
        Schema sch = getSchema(schema);
        // Schema and table are replaced independently, so a known schema with an unknown table
        // keeps the table as written.
        if (sch != null) colInfo.schema = sch.getName();
        Table tb = getTable(sch, table);
        if (tb != null) colInfo.table = tb.getName();
        // Without a resolved table or a column list, the column keeps its written form.
        if (tb == null || tb.getColumnList() == null || tb.getColumnList().size() <= 0) return;
        col = col.trim();
        col = unwrapName(col);
        for (Column column : tb.getColumnList()) {
            // The first column whose name matches ignoring case supplies the canonical spelling.
            if (column.getColumnName().equalsIgnoreCase(col)) {
                colInfo.column = column.getColumnName();
                break;
            }
        }
    }

    @Override
    protected String unwrapName(String name) {
        if (name == null || name.length() == 0) return name;
        // A backtick has no special meaning in a regex, so every backtick anywhere in the name is
        // removed, not just the outer pair.
        return name.replaceAll(PLACE_HOLDER, "");
    }
}
