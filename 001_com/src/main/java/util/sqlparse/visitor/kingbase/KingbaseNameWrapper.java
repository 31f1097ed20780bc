/*
 * Resolves Kingbase schema, table and column names found in SQL to the spelling stored in the
 * metadata of the inherited DatabaseCache, and adds or strips double quotes. In Redis mode,
 * lookups go to the Redis helpers of NameWrapper. Otherwise they go to the cache's schema and
 * table maps, trying an exact key first and then a scan that ignores case. A leading quote means
 * case-sensitive only while the inherited isCaseSensitive flag is on. A name not found in metadata
 * just loses its quotes.
 */
package util.sqlparse.visitor.kingbase;

import bean.Column;
import bean.Schema;
import bean.Table;
import bean.View;

import com.alibaba.druid.util.StringUtils;

import java.util.Locale;
import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

public class KingbaseNameWrapper extends NameWrapper {

    /**
     * The double quote that marks a quoted identifier. It is both the prefix the case checks test
     * for and the character unwrapName removes everywhere.
     */
    public static final String PLACE_HOLDER = "\"";

    public KingbaseNameWrapper(DatabaseCache cache) {
        super(cache);
    }

    @Override
    public String unwrapSchema(String schema) {
        if (schema == null || schema.length() == 0) {
            return schema;
        }
        if (isCaseSensitive && schema.startsWith(PLACE_HOLDER)) {
            return raw(schema);
        }
        Schema sch = this.getSchema(schema);
        return sch != null ? sch.getName() : this.unwrapName(schema);
    }

    @Override
    public String unwrapTable(String schema, String table) {
        // Unlike unwrapSchema, an empty schema does not end the call with the table as given: the
        // table still passes through raw.
        if (schema == null || schema.length() == 0) {
            return raw(table);
        }
        if (table == null || table.length() == 0){
            return table;
        }
        if (isCaseSensitive && table.startsWith(PLACE_HOLDER)) {
            return raw(table);
        }
        // The metadata spelling wins when found; a table missing from the cache, or in an unknown
        // schema, only loses its quotes.
        Table tb = this.getTable(schema, table);
        return tb != null ? tb.getName() : this.unwrapName(table);
    }

    @Override
    public String unwrapFullColumn(Column c) {
        if (c == null) {
            return null;
        }
        String column = c.getColumnName();
        if (column == null || column.length() == 0) {
            return column;
        }
        // unwrapColumn overwrites ColInfo's schema, table and column fields in place, and
        // ColInfo.unwrap then joins them with quotes.
        ColInfo colInfo = getColumnInfo(c);
        this.unwrapColumn(colInfo);
        return colInfo.unwrap(PLACE_HOLDER);
    }

    @Override
    protected String unwrapName(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        // replaceAll removes every double quote, not just the outer pair, so a quoted a""b comes
        // back as ab.
        return name.replaceAll(PLACE_HOLDER, "");
    }

    public String wrapColumn(String Column) {
        if (Column == null || Column.length() == 0) {
            return Column;
        }
        // Quotes are added only in case-sensitive mode and never to a name that is already quoted,
        // so wrapping twice gives the same string.
        if (isCaseSensitive && !Column.startsWith(PLACE_HOLDER)) {
            return wrapName(Column);
        }
        return Column;
    }

    private String wrapName(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        return PLACE_HOLDER + name + PLACE_HOLDER;
    }

    private Schema getSchema(String schema) {
        if (schema == null || schema.length() == 0) {
            return null;
        }
        if (cache.getDataBase().isRedis()) {
            return this.getSchemaFromRedis(schema, this.isSensitive(schema));
        } else {
            Map<String, Schema> schemas = cache.getSchemas();
            // A quoted name under case sensitivity must match a key exactly after raw, with no
            // trim and no fallback that ignores case; for example "Sales" only looks up Sales.
            if (this.isSensitive(schema)) {
                schema = raw(schema);
                return schemas.get(schema);
            }
            schema = schema.trim();
            schema = unwrapName(schema);
            Schema sch = schemas.get(schema);
            if (sch != null) {
                return sch;
            }
            // Otherwise the first key that matches ignoring case wins, and map iteration order
            // decides between keys that differ only by case.
            for (Map.Entry<String, Schema> pair : schemas.entrySet()) {
                if (pair.getKey().equalsIgnoreCase(schema)) {
                    return pair.getValue();
                }
            }
            return null;
        }
    }

    @Override
    public Table getTable(String schema, String table) {
        Schema sch = this.getSchema(schema);
        return sch == null ? null : this.getTable(sch, table);
    }

    private Table getTable(Schema sch, String table) {
        if (sch == null) {
            return null;
        }
        if (cache.getDataBase().isRedis()) {
            return this.getTableFromRedis(sch, table, this.isSensitive(table));
        }
        table = table.trim();
        Map<String, Table> tables = cache.getTables();
        if (this.isSensitive(table)) {
            table = this.unwrapName(table);
            // Table keys are schema-qualified ids that the cache builds from the resolved schema's
            // stored name, so the scan below compares whole ids.
            String id = cache.getSchemaTableId(sch.getName(), table);
            return tables.get(id);
        }
        table = this.unwrapName(table);
        String id = cache.getSchemaTableId(sch.getName(), table);
        Table tb = tables.get(id);
        if (tb != null) {
            return tb;
        }
        for (Map.Entry<String, Table> pair : tables.entrySet()) {
            if (pair.getKey().equalsIgnoreCase(id)) {
                return pair.getValue();
            }
        }
        return null;
    }

    private boolean isSensitive(String symbol) {
        // Both conditions are needed: a quote outside case-sensitive mode, or case-sensitive mode
        // without a quote, is handled as case-insensitive.
        return symbol.startsWith(PLACE_HOLDER) && isCaseSensitive;
    }

    @Override
    public View getView(String schema, String viewName) {
        Schema sch = this.getSchema(schema);
        return sch == null ? null : this.getView(sch, viewName);
    }

    public View getView(Schema sch, String viewName) {
        if (sch == null) {
            return null;
        }
        // Outside Redis mode no view lookup is made and null is returned.
        return cache.getDataBase().isRedis() ? this.getViewFromRedis(sch, viewName, this.isSensitive(viewName)) : null;
    }

    private void unwrapColumn(ColInfo colInfo) {
        String schema = colInfo.schema;
        String table = colInfo.table;
        String col = colInfo.column;
        if (!colInfo.isValid()) {
            return;
        }
        Schema sch = this.getSchema(schema);
        if (sch != null) {
            colInfo.schema = sch.getName();
        }
        Table tb = this.getTable(sch, table);
        if (tb != null) {
            colInfo.table = tb.getName();
        }
        // Schema and table have already been resolved here, so an empty column list only leaves
        // the column spelling as given.
        if (tb == null || tb.getColumnList() == null || tb.getColumnList().size() <= 0) {
            return;
        }
        col = col.trim();
        boolean isCase = col.startsWith(PLACE_HOLDER);
        col = raw(col);
        // The first match in column-list order wins. Only a quoted column in case-sensitive mode
        // needs an exact match; every other case ignores case, so "Id" matches Id but not ID.
        for (Column column : tb.getColumnList()) {
            if (!isCaseSensitive) {
                if (column.getColumnName().equalsIgnoreCase(col)) {
                    colInfo.column = column.getColumnName();
                    return;
                }
            } else {
                if (isCase) {
                    if (column.getColumnName().equals(col)) {
                        colInfo.column = column.getColumnName();
                        return;
                    }
                } else {
                    if (column.getColumnName().equalsIgnoreCase(col)) {
                        colInfo.column = column.getColumnName();
                        return;
                    }
                }
            }
        }
    }

    public String wrapTable(String schema, String table) {
        if (schema == null || schema.length() == 0) {
            return table;
        }
        if (table == null || table.length() == 0) {
            return table;
        }
        if (isCaseSensitive && !table.startsWith(PLACE_HOLDER)) {
            return wrapName(table);
        }
        return table;
    }


    /**
     * Compares names without the cache. A quoted value loses every quote, is trimmed, and is
     * lowered unless case-sensitive; an unquoted value is always lowered. For example "MyTab"
     * gives MyTab when sensitive and mytab otherwise, while MyTab gives mytab either way.
     */
    public static String normalize(String value, boolean isCaseSensitive) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        if (value.startsWith(PLACE_HOLDER)) {
            String trim = value.replaceAll(PLACE_HOLDER, "").trim();
            return !isCaseSensitive ? trim.toLowerCase(Locale.ROOT) : trim;
        } else {
            return value.toLowerCase(Locale.ROOT).trim();
        }
    }

    private String raw(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        String nameRaw = this.unwrapName(name);
        // The test compares against the original name, so only an unquoted name already in upper
        // case passes. Under case sensitivity ORDERS becomes orders, while "ORDERS" stays ORDERS.
        return isCaseSensitive && nameRaw.toUpperCase().equals(name) ? nameRaw.toLowerCase() : nameRaw;
    }

}
