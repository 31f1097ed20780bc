/*
 * Maps schema, table, view and column names written in MySQL text to the names stored in the
 * DatabaseCache, removing backtick quoting. When isCaseSensitive is set and a name starts with a
 * backtick, the stripped text is used exactly as written. Otherwise the cache is searched, first
 * by exact key and then ignoring case, for non-Redis databases; Redis-backed databases use the
 * superclass's Redis lookups instead. Columns are resolved by first resolving their schema, then
 * their table, then scanning that table's column list. Any name that cannot be found falls back to
 * its backtick-stripped text.
 */
package util.sqlparse.visitor.mysql;

import bean.Column;
import bean.Schema;
import bean.Table;
import bean.View;

import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

public class MySQLNameWrapper extends NameWrapper {

    /**
     * Also used as the regex in unwrapName; a backtick has no special meaning in a regex, so it
     * matches literally.
     */
    public static final String PLACE_HOLDER = "`";

    public MySQLNameWrapper(DatabaseCache cache) {
        super(cache);
    }

    @Override
    public String unwrapSchema(String schema) {
        if (schema == null || schema.length() == 0) {
            return schema;
        }
        // In case-sensitive mode a quoted schema skips the cache: "`Sales`" becomes "Sales" even
        // if no such schema is stored.
        if (isCaseSensitive && schema.startsWith(PLACE_HOLDER)) {
            return unwrapName(schema);
        }
        Schema sch = getSchema(schema);
        // When not case-sensitive, "sales" can resolve to a cached "Sales"; if nothing matches,
        // the quotes are simply removed.
        return sch != null ? sch.getName() : unwrapName(schema);
    }

    @Override
    public String unwrapTable(String schema, String table) {
        // With no schema there is nothing to look the table up in, so it is only stripped: "`t1`"
        // becomes "t1".
        if (schema == null || schema.length() == 0) {
            return unwrapName(table);
        } else {
            if (table == null || table.length() == 0) {
                return table;
            }
            if (isCaseSensitive && table.startsWith(PLACE_HOLDER)) {
                return unwrapName(table);
            }
            Table tb = getTable(schema, table);
            return tb != null ? tb.getName() : unwrapName(table);
        }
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
        NameWrapper.ColInfo colInfo = getColumnInfo(c);
        unwrapColumn(colInfo);
        // colInfo now holds whichever parts unwrapColumn could resolve; unresolved parts keep
        // their text as given.
        return colInfo.unwrap(PLACE_HOLDER);
    }

    private Schema getSchema(String schema) {
        if (schema == null || schema.length() == 0) {
            return null;
        }
        if (!cache.getDataBase().isRedis()) {
            Map<String, Schema> schemas = cache.getSchemas();
            // Case-sensitive lookup uses only the exact stripped key; there is no trimming and no
            // case-insensitive retry.
            if (isCaseSensitive) {
                schema = unwrapName(schema);
                return schemas.get(schema);
            }
            schema = schema.trim();
            schema = unwrapName(schema);
            Schema sch = schemas.get(schema);
            if (sch != null) {
                return sch;
            }
            // A linear scan: if two stored keys differ only in case, the first one in map
            // iteration order wins.
            for (Map.Entry<String, Schema> pair : schemas.entrySet()) {
                if (pair.getKey().equalsIgnoreCase(schema)) {
                    return pair.getValue();
                }
            }
            return null;
        }
        return getSchemaFromRedis(schema, isCaseSensitive);
    }

    @Override
    public Table getTable(String schema, String table) {
        Schema sch = getSchema(schema);
        return sch == null ? null : getTable(sch, table);
    }

    private Table getTable(Schema sch, String table){
        if (sch == null) {
            return null;
        }
        if (!cache.getDataBase().isRedis()) {
            // table must be non-null here, because trim is called before any null check.
            table = table.trim();

            Map<String, Table> tables = cache.getTables();
            if (isCaseSensitive) {
                table = unwrapName(table);
                // The id is built from the cached schema name rather than the caller's spelling,
                // so "SALES.orders" looks up the key for "Sales".
                String id = cache.getSchemaTableId(sch.getName(),table);
                return tables.get(id);
            }
            table = unwrapName(table);
            String id = cache.getSchemaTableId(sch.getName(),table);
            Table tb =  tables.get(id);
            if(tb!=null){
                return  tb;
            }
            // The fallback compares whole ids ignoring case, which covers both the schema part and
            // the table part.
            for (Map.Entry<String,Table> pair:tables.entrySet()){
                if(pair.getKey().equalsIgnoreCase(id)){
                    return pair.getValue();
                }
            }
            return null;
        } else {
            return getTableFromRedis(sch, table, isCaseSensitive);
        }
    }
    
    @Override
    public View getView(String schema, String viewName) {
        Schema sch = getSchema(schema);
        return sch == null ? null : getView(sch, viewName);
    }
    
    public View getView(Schema sch, String viewName) {
        if (sch == null) {
            return null;
        }
        viewName = unwrapName(viewName);
        if (cache.getDataBase().isRedis()) {
            return getViewFromRedis(sch, viewName, isCaseSensitive);
        } else {
            // Views are not in a keyed map, so every lookup scans the schema's view list; a null
            // list yields null.
            if (sch.getViewList() != null) {
                for (View view: sch.getViewList()) {
                    if (isCaseSensitive) {
                        if (view.getName().equals(viewName)) {
                            return view;
                        }
                    } else {
                        if (view.getName().equalsIgnoreCase(viewName)) {
                            return view;
                        }
                    }
                }
            }
            return null;
        }
    }
    
    private void unwrapColumn(NameWrapper.ColInfo colInfo) {
        String schema = colInfo.schema;
        String table = colInfo.table;
        String col = colInfo.column;
        if (!colInfo.isValid()) {
            return;
        }
        // Schema and table are replaced by their stored names independently; a table lookup with a
        // null schema returns null.
        Schema sch = getSchema(schema);
        if (sch != null) {
            colInfo.schema = sch.getName();
        }
        Table tb = getTable(sch,table);
        if(tb!=null){
            colInfo.table = tb.getName();
        }
        // Without a resolved table that has columns, the column text stays exactly as given,
        // backticks included.
        if (tb == null || tb.getColumnList() == null || tb.getColumnList().size() <= 0) {
            return;
        }
        col = col.trim();
        // Records whether the column was quoted before the quotes are stripped. In case-sensitive
        // mode a quoted column needs an exact match, while an unquoted one matches ignoring case.
        // When not case-sensitive, matching always ignores case.
        boolean isCase = col.startsWith(PLACE_HOLDER);
        col = unwrapName(col);
        for (Column column : tb.getColumnList()) {
            if (!isCaseSensitive) {
                if (column.getColumnName().equalsIgnoreCase(col)) {
                    colInfo.column = column.getColumnName();
                    return;
                }
                continue;
            }
            if (isCase) {
                if (column.getColumnName().equals(col)) {
                    colInfo.column = column.getColumnName();
                    return;
                }
                continue;
            }
            if (column.getColumnName().equalsIgnoreCase(col)) {
                colInfo.column = column.getColumnName();
                return;
            }
        }
    }

    @Override
    protected String unwrapName(String name) {
        return name == null || name.length() == 0 ? name : name.replaceAll(PLACE_HOLDER, "");
    }

}
