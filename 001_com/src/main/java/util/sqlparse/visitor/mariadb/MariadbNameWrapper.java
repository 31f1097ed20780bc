/*
 * Resolves MariaDB schema, table and column names written in SQL to the spellings held in the
 * DatabaseCache, removing backtick quotes. Each unwrap method returns empty input unchanged. In
 * case-sensitive mode a backtick-quoted name is taken as written. Otherwise the name is looked up
 * through getSchema and getTable, and the stripped text is the fallback when nothing matches.
 * Column resolution rewrites a ColInfo's parts in place and then lets ColInfo build the result.
 * Every lookup depends on the inherited cache and isCaseSensitive flag.
 */
package util.sqlparse.visitor.mariadb;

import bean.Column;
import bean.Schema;
import bean.Table;

import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

public class MariadbNameWrapper extends NameWrapper {

    /**
     * Backtick is MariaDB's identifier quote; unwrapName deletes every one, and a leading one
     * marks a name as quoted for case-sensitive matching.
     */
    public static final String PLACE_HOLDER = "`";

    public MariadbNameWrapper(DatabaseCache cache){
        super(cache);
    }

    @Override
    public String unwrapSchema(String schema){
        if(schema == null || schema.length() == 0)
            return schema;
        // A quoted name skips the cache in case-sensitive mode, e.g. `Sales` gives Sales even if
        // only sales is cached.
        if(isCaseSensitive && schema.startsWith(PLACE_HOLDER))
            return unwrapName(schema);
        Schema sch = getSchema(schema);
        return sch != null ? sch.getName() : unwrapName(schema);
    }

    @Override
    public String unwrapTable(String schema, String table){
        // Without a schema there is nothing to look the table up in, so only the quotes are
        // stripped.
        if(schema == null || schema.length() == 0)
            return unwrapName(table);
        if(table == null || table.length() == 0)
            return table;
        if(isCaseSensitive && table.startsWith(PLACE_HOLDER))
            return unwrapName(table);
        Table tb = getTable(schema, table);
        return tb != null ? tb.getName() : unwrapName(table);
    }

    @Override
    public String unwrapFullColumn(Column c){
        if(c == null)
            return null;
        String column = c.getColumnName();
        if(column == null || column.length() == 0)
            return column;
        // unwrapColumn edits colInfo in place, so unwrap sees cached spellings wherever a match
        // was found.
        ColInfo colInfo = getColumnInfo(c);
        unwrapColumn(colInfo);
        return colInfo.unwrap(PLACE_HOLDER);
    }


    /**
     * 查找对应的Schema对象
     * @param schema
     * @return 大小写不敏感时，展示列中的Schema名称会与传入名称不一致
     */
    private Schema getSchema(String schema){
        if(schema == null || schema.length() == 0)
            return null;
        Map<String, Schema> schemas = cache.getSchemas();
        // Case-sensitive lookup is one exact key match after stripping quotes, with no trimming.
        if(isCaseSensitive){
            schema = unwrapName(schema);
            return schemas.get(schema);
        }

        // Case-insensitive mode trims, strips quotes and tries the exact key, then scans every key
        // ignoring case, e.g. ` Sales ` finds key sales; the first such key in iteration order
        // wins.
        schema = schema.trim();
        schema = unwrapName(schema);
        Schema sch = schemas.get(schema);
        if(sch != null)
            return sch;
        for(Map.Entry<String, Schema> pair : schemas.entrySet()){
            if(pair.getKey().equalsIgnoreCase(schema))
                return pair.getValue();
        }
        return null;
    }


    /**
     * 通过数据库名称和表名称查找对应的Table对象
     * @param schema
     * @param table
     * @return 大小写不敏感时，展示列中的Table名称会与传入名称不一致
     */
   @Override
    public Table getTable(String schema, String table){
        Schema sch = getSchema(schema);
        return sch == null ? null : getTable(sch, table);
    }

    /**
     * 通过数据库Schema对象和表名称查找对应的Table对象
     * @param sch
     * @param table
     * @return 大小写不敏感时，展示列中的Table名称以可能会与传入名称不一致
     */
    private Table getTable(Schema sch, String table){
        if(sch == null)
            return null;
        // table must be non-null, since it is trimmed before any check.
        table =  table.trim();

        Map<String, Table> tables = cache.getTables();
        if(isCaseSensitive){
            table = unwrapName(table);
            // The table map is keyed by the id that getSchemaTableId builds from the schema's
            // cached name and the stripped table name.
            String id = cache.getSchemaTableId(sch.getName(), table);
            return tables.get(id);
        }else{
            table = unwrapName(table);
        }
        String id = cache.getSchemaTableId(sch.getName(), table);
        Table tb = tables.get(id);
        if(tb != null)
            return tb;

        //如果忽略大小写，就遍历查找
        for(Map.Entry<String, Table> pair : tables.entrySet()){
            // The whole id is compared ignoring case, so differently cased schema or table parts
            // still match.
            if(pair.getKey().equalsIgnoreCase(id))
                return pair.getValue();
        }
        return null;
    }

    private void unwrapColumn(ColInfo colInfo){
        String schema = colInfo.schema;
        String table = colInfo.table;
        String col = colInfo.column;
        if(!colInfo.isValid())
            return;
        Schema sch = getSchema(schema);
        if(sch != null)
            colInfo.schema = sch.getName();
        // A missing schema gives a null sch, so this returns null and the next check ends the
        // method.
        Table tb = getTable(sch, table);
        if(tb != null)
            colInfo.table = tb.getName();
        if(tb == null || tb.getColumnList() == null || tb.getColumnList().size() <= 0)
            return;
        col = col.trim();
        // Recorded before stripping, because in case-sensitive mode a quoted column must match
        // exactly while an unquoted one ignores case.
        boolean isCase = col.startsWith(PLACE_HOLDER);
        col = unwrapName(col);
        // The first matching column sets the stored spelling; with no match colInfo.column keeps
        // its original text.
        for(Column column : tb.getColumnList()){
            if(!isCaseSensitive){
                if(column.getColumnName().equalsIgnoreCase(col)) {
                    colInfo.column = column.getColumnName();
                    return;
                }
            }else{
                if(isCase){
                    if(column.getColumnName().equals(col)) {
                        colInfo.column = column.getColumnName();
                        return;
                    }
                }else{
                    if(column.getColumnName().equalsIgnoreCase(col)){
                        colInfo.column = column.getColumnName();
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected String unwrapName(String name){
        if(name == null || name.length() == 0)
            return name;
        // replaceAll takes a regex, but a backtick is literal there, so `a`b` becomes ab.
        return name.replaceAll(PLACE_HOLDER, "");
    }
}
