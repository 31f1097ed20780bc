/*
 * Picks a dialect-specific subclass through create and resolves the names a statement uses to the
 * spellings held in the metadata cache. The constructor reads case sensitivity once from the
 * cache's database. Lookups strip quotes through the subclass's unwrapName before comparing or
 * fetching. The Redis helpers match schemas against the database's schema name list and fetch
 * tables and views by the resulting schema name. ColInfo carries the three parts of a column name
 * for validation and unquoting.
 */
package util.sqlparse.visitor.common.names;

import bean.Column;
import bean.Schema;
import bean.Table;
import bean.View;

import com.alibaba.druid.DbType;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.db2.DB2NameWrapper;
import util.sqlparse.visitor.dm.DmNameWrapper;
import util.sqlparse.visitor.gauss.GaussNameWrapper;
import util.sqlparse.visitor.greenplum.GreenplumNameWrapper;
import util.sqlparse.visitor.kingbase.KingbaseNameWrapper;
import util.sqlparse.visitor.mariadb.MariadbNameWrapper;
import util.sqlparse.visitor.mysql.MySQLNameWrapper;
import util.sqlparse.visitor.postgresql.PostgresqlNameWrapper;
import util.sqlparse.visitor.oracle.OracleNameWrapper;
import util.sqlparse.visitor.spark.SparkNameWrapper;
import util.sqlparse.visitor.sqlserver.SQLServerNameWrapper;

/**
 * Resolves the names a statement uses to the spelling the metadata cache holds. Each dialect
 * knows its own quoting; create picks the dialect's wrapper.
 */
public abstract class NameWrapper {

    protected final DatabaseCache cache;

    protected final boolean isCaseSensitive;

    public NameWrapper(DatabaseCache cache) {
        this.cache = cache;
        // With no cache this stays false; otherwise it copies the database's own setting.
        this.isCaseSensitive = cache != null && cache.getDataBase().isCaseSensitive();
    }

    /**
     * MySQL-like and unknown types take the MySQL rules.
     */
    public static NameWrapper create(DbType dbType, DatabaseCache cache) {
        if (dbType == null) {
            return new MySQLNameWrapper(cache);
        }
        switch (dbType) {
            case db2:
                return new DB2NameWrapper(cache);
            case mariadb:
                return new MariadbNameWrapper(cache);
            case kingbase:
                return new KingbaseNameWrapper(cache);
            case postgresql:
                return new PostgresqlNameWrapper(cache);
            case gaussdb:
                return new GaussNameWrapper(cache);
            case greenplum:
                return new GreenplumNameWrapper(cache);
            case sqlserver:
                return new SQLServerNameWrapper(cache);
            case spark:
                return new SparkNameWrapper(cache);
            case dm:
                return new DmNameWrapper(cache);
            case oracle:
                return new OracleNameWrapper(cache);
            default:
                return new MySQLNameWrapper(cache);
        }
    }

    public abstract String unwrapSchema(String schema);

    public abstract String unwrapTable(String schema, String table);

    public abstract String unwrapFullColumn(Column c);

    public abstract Table getTable(String schema, String table);

    /**
     * Finds no view unless a subclass overrides it, so Context.getView returns null for such
     * dialects.
     */
    public View getView(String schema, String viewName) {
        return null;
    }

    protected abstract String unwrapName(String name);

    /**
     * Copies the column's parts as stored, without running them through unwrapName.
     */
    public ColInfo getColumnInfo(Column c) {
        ColInfo info = new ColInfo();
        info.schema = c.getSchema();
        info.table = c.getTable();
        info.column = c.getColumnName();
        return info;
    }

    /**
     * The schema among the database's Redis schema names, matched by its unquoted name.
     */
    public Schema getSchemaFromRedis(String schema, boolean isCaseSensitive) {
        if (schema == null) {
            return null;
        }
        // Quotes are stripped before comparing, and the comparison uses the isCaseSensitive
        // argument rather than the field. For example, key SALES and name sales match only when
        // that argument is false; the result is then a Schema named SALES, in the cache's
        // spelling.
        String name = unwrapName(schema);
        for (String key : cache.getDataBase().getSchemaNamelistKey()) {
            if (isCaseSensitive ? key.equals(name) : key.equalsIgnoreCase(name)) {
                return new Schema(key);
            }
        }
        return null;
    }

    public Table getTableFromRedis(Schema schema, String table, boolean isCaseSensitive) {
        // The schema name is passed as the found Schema holds it; only the table name is unquoted
        // here.
        return schema == null || table == null ? null : cache.getDataBase().getTableFromRedis(schema.getName(), unwrapName(table));
    }

    public View getViewFromRedis(Schema schema, String viewName, boolean isCaseSensitive) {
        return schema == null || viewName == null ? null : cache.getDataBase().getViewFromRedis(schema.getName(), unwrapName(viewName));
    }

    /**
     * A column named by schema, table and column.
     */
    public static class ColInfo {
        public String schema;
        public String table;
        public String column;

        /**
         * A column counts as valid only when schema, table and column are all non-null and
         * non-empty.
         */
        public boolean isValid() {
            return notEmpty(schema) && notEmpty(table) && notEmpty(column);
        }

        /**
         * schema.table.column with every match of the quote pattern removed.
         */
        public String unwrap(String placeHolder) {
            // placeHolder is a regular expression for replaceAll, so metacharacters in it need
            // escaping. A null part prints as null, and a pattern that matches a dot would also
            // remove the separators.
            return (schema + "." + table + "." + column).replaceAll(placeHolder, "");
        }

        private static boolean notEmpty(String s) {
            return s != null && s.length() > 0;
        }
    }
}
