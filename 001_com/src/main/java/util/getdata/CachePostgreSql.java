/*
 * Reads PostgreSQL catalog metadata into Schema, Table, View and Column beans, and runs as a task
 * that counts down a shared latch when it finishes. getMeta connects once to list non-template
 * databases. For each database it opens a connection on a URL rebuilt by getUrl, builds that
 * database's schemas, attaches views and tables to them through maps keyed by dotted names, and
 * loads columns in parallel ColumnThread batches that share that connection. A failed batch is
 * reported through columnFailure, and that database is then dropped from the result. The
 * single-schema overrides getSchema, getTable, getColumn and getView query information_schema
 * instead, quoting names through escapeLiteral.
 */
package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import util.JdbcCacheUtil;
import util.JdbcUtil;

/**
 * Each instance handles the database described by the DataBase passed to the constructor, and
 * counts down the given latch from run.
 */
public class CachePostgreSql extends CacheData {

    /**
     * Holds the last SQLException thrown by a ColumnThread batch for the database now being
     * loaded. It is volatile because the worker threads write it and getMeta reads it after the
     * latch wait. getMeta resets it to null before starting each database's threads.
     */
    private volatile SQLException columnFailure;

    public CachePostgreSql(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    // Doubles single quotes so a name can be placed inside an SQL string literal.
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Task entry point. The finally block does its cleanup and the latch count-down whether the
     * inherited cacheWriteToRedis returns normally or throws.
     */
    @Override
    public void run() {
        System.out.println("postgreSql开始缓存");
        try {
            // Any exception here is printed and the method returns early, but the finally block
            // below still runs.
            cacheWriteToRedis();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                // Releases the inherited connection and statement fields. getMeta has usually
                // closed them already.
                JdbcCacheUtil.closeConnection(connection);
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            // Counted down in every outcome, so a caller waiting on this latch is not blocked
            // forever when caching fails.
            getCdl().countDown();
            System.out.println("postgreSql结束缓存");
        }
    }

    /**
     * Loads the driver class and then does all of the work in getMeta. A missing driver is only
     * printed, so the connection attempt in getMeta is what fails in that case.
     */
    @Override
    public List<Schema> cacheToMemory() throws SQLException {
        try {
            Class.forName("org.postgresql.Driver");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return getMeta();

    }

    /**
     * Returns the name of every database whose datistemplate flag is false. The result is in
     * server order and may be empty.
     */
    public List<String> getDatabases(Statement statement) throws SQLException {
        List<String> databases = new ArrayList<>();
        String sql = "select datname as name from pg_database where datistemplate =false ";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            String name = resultSet.getString("name");
            databases.add(name);
        }
        resultSet.close();
        return databases;
    }

    /**
     * Lists the non-system schemas of the connected database, sorted by name, and tags each one
     * with the given database name. The joined description column is selected, but only the name
     * is read into the beans.
     */
    public List<Schema> getSchemas(Statement statement, String database) throws SQLException {
        String sql = " select t.soid as schema_id,t.nspname as SCHEMA_NAME from (\n" +
                " select n.oid as soid,n.*,d.description \n" +
                " from \n" +
                " pg_catalog.pg_namespace n \n" +
                " left outer join pg_catalog.pg_description d on d.objoid=n.oid and d.objsubid=0 and d.classoid='pg_namespace'::regclass \n" +
                " where nspname not in ('information_schema','pg_catalog','pg_temp_1','pg_toast','pg_toast_temp_1')\n" +
                " order by nspname \n" +
                " ) t";
        List<Schema> schemas = new ArrayList<>();
        ResultSet resultSet = null;
        try {
            resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                Schema schema = new Schema(resultSet.getString("SCHEMA_NAME"));
                schema.setRealName(resultSet.getString("SCHEMA_NAME"));
                schema.setDatabaseName(database);
                schemas.add(schema);
            }
            // The result set is closed here and again in the finally block, so it is closed even
            // when reading a row throws.
            resultSet.close();
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return schemas;
    }

    /**
     * Unlike the getSchemas variants, this query has no filter, so system schemas are included,
     * and no database name is set on the beans.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        String sql = "select SCHEMA_NAME from information_schema.schemata";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Schema schema = new Schema(resultSet.getString("SCHEMA_NAME"));
            schema.setRealName(resultSet.getString("SCHEMA_NAME"));
            schemas.add(schema);
        }
        resultSet.close();
        return schemas;
    }

    /**
     * Returns only rows whose TABLE_TYPE is 'BASE TABLE' in the given schema. Views are loaded
     * separately.
     */
    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        List<Table> tables = new ArrayList<>();
        String sql = "select TABLE_NAME from information_schema.tables where TABLE_TYPE = 'BASE TABLE' AND table_schema='" + escapeLiteral(schema) + "'";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Table table = new Table(resultSet.getString("TABLE_NAME"), schema);
            table.setRealName(resultSet.getString("TABLE_NAME"));
            tables.add(table);
        }
        resultSet.close();
        return tables;
    }

    /**
     * Builds Column beans for one table, in ordinal order. Each length string is derived in SQL.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        // COLUMN_LENGTH is empty for the listed date, time and large-text types. Otherwise it is
        // the character maximum length, or the precision alone when the scale is 0, or
        // "precision,scale". For example, precision 10 with scale 2 gives "10,2". When every
        // branch misses it is NULL. 'character varying' is reported as 'varchar'.
        String sql = "select COLUMN_NAME,(case DATA_TYPE when 'character varying' then 'varchar' else DATA_TYPE end ) as DATA_TYPE,case  \n" +
                "                when data_type = 'longtext' or data_type = 'datetime' or data_type = 'clob' or data_type = 'date' or data_type = 'time' or data_type = 'timestamp' then '' \n" +
                "                when CHARACTER_MAXIMUM_LENGTH is not null then ''||CHARACTER_MAXIMUM_LENGTH \n" +
                "                when (NUMERIC_PRECISION is not null and numeric_scale is not null and numeric_scale=0)then ''||NUMERIC_PRECISION \n" +
                "                when (NUMERIC_PRECISION is not null and numeric_scale is not null)then ''||NUMERIC_PRECISION||','||numeric_scale \n" +
                "                when (NUMERIC_PRECISION is not null)then ''||NUMERIC_PRECISION \n" +
                "                end as COLUMN_LENGTH  from information_schema.columns where TABLE_SCHEMA = '"+escapeLiteral(schema)+"' and TABLE_NAME = '" + escapeLiteral(table) + "' order by table_schema ,table_name,ordinal_position ";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Column column = new Column(resultSet.getString("COLUMN_NAME"), schema, table, resultSet.getString("DATA_TYPE"));
            // The column type mirrors the data type returned by the query. No separate type
            // formatting happens here.
            column.setColumnType(column.getDataType());
            column.setLength(resultSet.getString("COLUMN_LENGTH"));
            columns.add(column);
        }
        resultSet.close();
        return columns;
    }

    /**
     * Reads the views of one schema from information_schema.VIEWS, without schema or database
     * tags.
     */
    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        List<View> views = new ArrayList<>();
        String sql = "select TABLE_NAME,VIEW_DEFINITION from information_schema.VIEWS where TABLE_SCHEMA = '" + escapeLiteral(schema) + "'";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            String table_name = resultSet.getString("TABLE_NAME");
            // Removes parentheses, colons and every case-insensitive "text", so "SELECT (a)::text"
            // becomes "SELECT a". A NULL definition throws a NullPointerException here, unlike in
            // getViews.
            String view_definition = resultSet.getString("VIEW_DEFINITION").replaceAll("(?i)[():]|text", "");
            views.add(new View(table_name, view_definition));
        }
        resultSet.close();
        return views;
    }

    /**
     * Loads the full metadata tree for every non-template database. It returns the schemas only of
     * databases that loaded without an SQLException.
     */
    public List<Schema> getMeta() throws SQLException {
        List<String> databases = null;
        try {
            // The first connection uses the configured URL only to list the databases. It is
            // closed in the finally block before any per-database work starts.
            connection = JdbcUtil.getConnection(DataBase.getUrl(), DataBase.getUsername(), DataBase.getPassword());
            statement = connection.createStatement();
            databases = getDatabases(statement);
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (connection != null) {
                connection.close();
            }
        }
        // When no database is found, the loop below does nothing and an empty list is returned.
        if(databases == null || databases.isEmpty()){
            databases = new ArrayList<>();
        }
        List<Schema> schemaList = new ArrayList<>();
        for (String database : databases) {

            // A null or empty name is skipped, because getUrl would return the base URL unchanged
            // and the same database would be read again.
            if (database == null || database.isEmpty()) {
                continue;
            }
            Statement st = null;
            try {
                // Rebuilds the configured URL so that its database segment names this database.
                // The credentials stay the same.
                String url = getUrl(DataBase.getUrl(), database);
                connection = JdbcUtil.getConnection(url, DataBase.getUsername(), DataBase.getPassword());
                st = connection.createStatement();
                Map<String, Schema> schemaMap = new HashMap<>();

                // Must run before getViews and getTables, which look up schemas in schemaMap by
                // the "db.schema" key it fills.
                List<Schema> schemas = getSchemas(st, database, schemaMap);
                getViews(st, database, schemaMap);
                Map<String, Table> tableMap = new HashMap<>();
                // Each table returned is already attached to its schema's table list. tableMap is
                // keyed "db.schema.table".
                List<Table> tables = getTables(st, database, schemaMap, tableMap);
                if (tables != null && tables.size() > 0) {
                    // Tables are cut into batches of at most SPLIT, and each batch is loaded by
                    // its own ColumnThread.
                    int SPLIT = 200;
                    List<TableItem> items = new ArrayList<>();
                    List<List<TableItem>> groups = new ArrayList<>();
                    int k = 0;
                    String dbName = "";
                    for (Table table : tables) {
                        k++;
                        if (dbName.isEmpty()) {
                            dbName = table.getDbName();
                        }
                        if (!dbName.equals(table.getDbName())) {
                            groups.add(items);
                            items = new ArrayList<>();
                            dbName = table.getDbName();
                            k = 0;
                        }
                        TableItem item = new TableItem();
                        item.table = table;
                        item.databaseName = table.getDbName();
                        item.tableName = table.getName();
                        item.schemaName = table.getSchema();

                        items.add(item);
                        // A batch is closed every time the counter reaches a multiple of 200. For
                        // 450 tables, batches are closed at 200 and 400, and the remaining 50 are
                        // added after the loop, which gives 3 groups and a latch count of 3.
                        if (k % SPLIT == 0) {
                            groups.add(items);
                            items = new ArrayList<>();
                        }
                    }
                    if (!items.isEmpty()) {
                        groups.add(items);
                    }
                    // One count per group. Each ColumnThread counts down in its finally block, so
                    // await returns once every batch has finished, whether it succeeded or failed.
                    CountDownLatch latch = new CountDownLatch(groups.size());
                    // Reset for each database, so a failure in an earlier database does not drop
                    // this one.
                    columnFailure = null;
                    for (List<TableItem> group : groups) {
                        // Every thread receives the same connection, which is closed only after
                        // the latch wait in the finally block below.
                        ColumnThread columnsGetter = new ColumnThread(connection, latch, group);
                        Thread thread = new Thread(columnsGetter);
                        thread.start();
                    }
                    try {
                        // An interrupt is only printed. The code then goes on to check
                        // columnFailure, even if some batches may still be running.
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A database whose column query failed is left out, not cached without columns.
                    if (columnFailure != null) {
                        // This is caught by the catch clause below, which prints it and skips
                        // addAll. That database's schemas are therefore not added.
                        throw columnFailure;
                    }
                }
                // Only reached when no SQLException occurred. The schemas carry the tables, views
                // and columns attached above.
                schemaList.addAll(schemas);
            } catch (SQLException e) {
                // Errors are handled per database, so one unreachable or failing database does not
                // stop the others from loading.
                e.printStackTrace();
            } finally {
                if (st != null) {
                    try {
                        st.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The inherited connection field is reassigned for each database and closed here,
                // after its column threads are done.
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return schemaList;
    }

    /**
     * Reads every view outside the system schemas from pg_views. Each view is tagged with its
     * schema and database and appended to the matching schema's view list.
     */
    public List<View> getViews(Statement statement, String dbname, Map<String, Schema> schemas) throws SQLException {
        List<View> views = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append("select * from pg_views where schemaname not in ('pg_catalog','pg_temp_1','pg_toast','pg_toast_temp_1','information_schema') ");
        ResultSet resultSet = null;
        try {
            resultSet = statement.executeQuery(sql.toString());
            while (resultSet.next()) {
                String table_name = "";
                // Rows with a NULL definition are skipped entirely.
                if (resultSet.getString("definition") != null) {
                    String view_definition = resultSet.getString("definition").replace("`", "");
                    String sch = resultSet.getString("schemaname");
                    String viewName = resultSet.getString("viewname");
                    View view = new View(viewName, view_definition);
                    view.setSchema(sch);
                    view.setDbname(dbname);
                    views.add(view);
                    // The key format matches the one getSchemas(Statement, String, Map) writes. A
                    // view whose schema is not in the map is still returned, but it is not
                    // attached to any schema.
                    String schemaId = dbname + "." + sch;
                    Schema schema = schemas.get(schemaId);
                    if (schema != null) {
                        schema.getViewList().add(view);
                    }
                }
            }
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return views;
    }

    /**
     * Replaces the database part of a JDBC URL, which is the text after the last slash and before
     * any query string. For example, "…/old?opts" with db "new" becomes "…/new?opts".
     */
    protected String getUrl(String url, String db) {
        // A null or empty db leaves the URL unchanged.
        if (db == null || db.length() == 0) return url;
        int i = url.indexOf("?");
        if (i == -1) {
            // With no query string, everything after the last slash is replaced. If there is no
            // slash at all, "/db" is appended.
            int i1 = url.lastIndexOf("/");
            if (i1 == -1) {
                url = url + "/" + db;
            } else {
                String prefix = url.substring(0, i1 + 1);
                url = prefix + db;
            }
        } else {
            // The search for the slash starts from the '?', so slashes inside the query string are
            // ignored.
            int i1 = url.lastIndexOf("/", i);
            // With a query string but no slash before it, the db name is inserted directly before
            // the '?'.
            if (i1 == -1) {
                String prefix = url.substring(0, i);
                String afterix = url.substring(i);
                url = prefix + db + afterix;
            } else {
                String prefix = url.substring(0, i1 + 1);
                String afterix = url.substring(i);
                url = prefix + db + afterix;
            }
        }
        return url;
    }

    /**
     * Lists the non-system namespaces of the connected database. It also registers each one in
     * outMap under "database.schema", which getViews and getTables use later.
     */
    public List<Schema> getSchemas(Statement statement, String databaseName, Map<String, Schema> outMap) throws SQLException {
        StringBuilder sql = new StringBuilder();
        List<Schema> schemas = new ArrayList<>();
        sql.append("SELECT e.nspname as TABLE_CATALOG FROM  pg_namespace e  WHERE  nspname not in ('pg_catalog','pg_temp_1','pg_toast','pg_toast_temp_1','information_schema')  ");
        ResultSet resultSet = null;
        try {
            resultSet = statement.executeQuery(sql.toString());
            while (resultSet.next()) {
                Schema schema = new Schema(resultSet.getString("TABLE_CATALOG"));
                schema.setRealName(resultSet.getString("TABLE_CATALOG"));
                schema.setDatabaseName(databaseName);
                schemas.add(schema);
                // A duplicate key would replace the earlier entry, while the returned list would
                // keep both entries.
                String id = databaseName + "." + schema.getName();
                outMap.put(id, schema);
            }
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return schemas;
    }

    /**
     * Lists the tables in non-system schemas and tags each with the given database. It attaches
     * each table to its schema from the map and records it in outMap under
     * "database.schema.table".
     */
    public List<Table> getTables(Statement statement, String databaseName, Map<String, Schema> schemas, Map<String, Table> outMap) throws SQLException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT e.nspname as TABLE_SCHEMA,c.relname as TABLE_NAME, d.description AS REMARKS \n");
        sql.append("FROM  pg_class c \n");
        sql.append("inner join pg_namespace e on e.oid=c.relnamespace LEFT JOIN pg_description d ON (c.oid = d.objoid AND d.objsubid = 0)  \n");
        sql.append("WHERE \n  nspname not in ('pg_catalog','pg_temp_1','pg_toast','pg_toast_temp_1','information_schema')\n");
        // Only relations of kind 'r' or 'f' are loaded.
        sql.append("and c.relkind in ('r','f') ");
        List<Table> tables = new ArrayList<>();
        ResultSet resultSet = null;
        try {
            resultSet = statement.executeQuery(sql.toString());
            while (resultSet.next()) {
                String schemaName = resultSet.getString("TABLE_SCHEMA");
                String tableName = resultSet.getString("TABLE_NAME");
                // REMARKS is read but its value is discarded. Tables get no description.
                resultSet.getString("REMARKS");
                Table table = new Table(tableName, schemaName);
                table.setSchema(schemaName);
                table.setDbName(databaseName);
                table.setRealName(tableName);
                tables.add(table);
                // A table whose schema is not in the map is still returned and recorded in outMap,
                // but it is not attached to any schema.
                String schId = databaseName + "." + schemaName;
                Schema schema = schemas.get(schId);
                if (schema != null) {
                    schema.getTableList().add(table);
                }
                String tbId = databaseName + "." + schemaName + "." + tableName;
                outMap.put(tbId, table);
            }
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return tables;
    }

    /**
     * Loads the columns for one batch of tables with a single query, and adds each column to the
     * Table bean that its TableItem points to. Its outcome is reported only through columnFailure
     * and the latch.
     */
    class ColumnThread implements Runnable {
        private final Connection connection;
        CountDownLatch latch;
        List<TableItem> tables;
        /**
         * Collects every column this batch read, including any rows that could not be matched to a
         * table in the batch.
         */
        List<Column> columns;

        public ColumnThread(Connection connection, CountDownLatch latch, List<TableItem> tables) {
            this.connection = connection;
            this.tables = tables;
            this.latch = latch;
            this.columns = new ArrayList<>();
        }

        public List<Column> getColumns() {
            return columns;
        }


        @Override
        public void run() {
            try {
                Map<String, List<TableItem>> dbTablesMap = new HashMap<>();
                Map<String, TableItem> tbMap = new HashMap<>();
                // Groups the batch by database name and indexes each item by "db.schema.table", so
                // that result rows can be routed back to the right Table.
                for (TableItem table : tables) {
                    String tbId = table.databaseName + "." + table.schemaName + "." + table.tableName;
                    tbMap.put(tbId, table);
                    List<TableItem> lstTable = dbTablesMap.get(table.databaseName);
                    if (lstTable == null) {
                        dbTablesMap.put(table.databaseName, new ArrayList<>());
                        lstTable = dbTablesMap.get(table.databaseName);
                    }
                    lstTable.add(table);
                }
                // One SELECT is built per database group, and the SELECTs are joined with UNION
                // ALL into a single statement.
                StringBuilder sql = new StringBuilder();
                Set<Map.Entry<String, List<TableItem>>> entries = dbTablesMap.entrySet();
                int size = entries.size();
                int j = 0;
                for (Map.Entry<String, List<TableItem>> entry : entries) {
                    String dbname = entry.getKey();
                    List<TableItem> tables = entry.getValue();
                    // The database name is emitted as a literal TABLE_CATALOG. The row key built
                    // from it can then match the tbMap key built from TableItem.databaseName.
                    sql.append("SELECT '"+escapeLiteral(dbname)+"' as TABLE_CATALOG, e.nspname as TABLE_SCHEMA,c.relname as TABLE_NAME,a.attname as COLUMN_NAME,f.typname as DATA_TYPE \n");
                    // LEN is chosen by a CASE on the column's type id. Some branches are adjusted
                    // by atttypmod, and any type id not listed falls back to the type's typlen.
                    sql.append(",(case a.atttypid \n");
                    sql.append("\twhen 16 then 1 \n");
                    sql.append("\twhen 17 then 2147483647 \n");
                    sql.append("\twhen 25 then 2147483647 \n");
                    sql.append("\twhen 18 then 1 \n");
                    sql.append("\twhen 20 then 20 \n");
                    sql.append("\twhen 21 then 6 \n");
                    sql.append("\twhen 23 then 11 \n");
                    sql.append("\twhen 26 then 10 \n");
                    sql.append("\twhen 700 then 15 \n");
                    sql.append("\twhen 701 then 25 \n");
                    sql.append("\twhen 1042 then (case when atttypmod=-1 then 2147483647 else atttypmod-4 end) \n");
                    sql.append("\twhen 1043 then (case when atttypmod=-1 then 2147483647 else atttypmod-4 end) \n");
                    sql.append("\twhen 1082 then 13\n");
                    sql.append("\twhen 1083 then 8 + (case atttypmod when -1 then 7 when 0 then 0 when 1 then 3 else atttypmod +1  end)\n");
                    sql.append("\twhen 1114 then 22 + (case atttypmod when -1 then 7 when 0 then 0 when 1 then 3 else atttypmod +1  end)\n");
                    sql.append("\twhen 1184 then 28 + (case atttypmod when -1 then 7 when 0 then 0 when 1 then 3 else atttypmod +1  end)\n");
                    sql.append("\twhen 1266 then 14 + (case atttypmod when -1 then 7 when 0 then 0 when 1 then 3 else atttypmod +1  end)\n");
                    sql.append("\twhen 1186 then 49 \n");
                    sql.append("\twhen 1560 then atttypmod \n");
                    sql.append("\twhen 1562 then (case atttypmod when -1 then 2147483647 else atttypmod  end)  \n");
                    sql.append("\twhen 1700 then (case atttypmod when -1 then 131089 else (1+ (atttypmod - 4 >> 16 & 65535) + (case when (atttypmod - 4 & 65535)=0 then 0 else 1 end) )  end)   \n");
                    sql.append("\telse f.typlen\n");
                    sql.append("\tend\n");
                    sql.append("\t) as LEN,");

                    // SCALE is also chosen by type id, and every type id not listed gets 0.
                    sql.append("(case a.atttypid  \n" +
                            "\twhen  700 then 8\n" +
                            "\twhen  701 then 17\n" +
                            "\twhen  1083 then (case atttypmod when -1 then 6 else  atttypmod end)\n" +
                            "\twhen  1114 then (case atttypmod when -1 then 6 else  atttypmod end)\n" +
                            "\twhen  1184 then (case atttypmod when -1 then 6 else  atttypmod end)\n" +
                            "\twhen  1266 then (case atttypmod when -1 then 6 else  atttypmod end)\n" +
                            "\twhen  1186 then (case atttypmod when -1 then 6 else  (atttypmod&65535) end)\n" +
                            "\twhen  1700 then (case atttypmod when -1 then 0 else  ((atttypmod-4)&65535) end)\n" +
                            "\telse 0 \n" +
                            "\tend) as SCALE,");
                    sql.append("pg_catalog.pg_get_expr(ad.adbin, ad.adrelid, true) as def_value\n");
                    sql.append(",dsc.description as DESCRIPTION,");
                    // PK counts the primary-key constraint entries whose schema, table and column
                    // all match this row. A count above zero marks the column as a key.
                    sql.append("(");
                    sql.append("\tselect count(*) from (\n");
                    sql .append("\t\n" +
                            "\tselect * from (\n" +
                            "\tselect  a.attname as COL_NAME ,e.conname ,f.nspname as TABLE_SCHEMA,p.relname as TABLE_NAME\n" +
                            "\tfrom pg_catalog.pg_constraint e\n" +
                            "\tinner join pg_class p on e.conrelid  =p.oid\n" +
                            "\tinner join pg_catalog.pg_attribute  a on a.attrelid = p.oid and a.attnum = any(e.conkey)\n" +
                            "\tinner join pg_namespace f on f.oid=p.relnamespace\n" +
                            "\tand e.contype ='p'\n" +
                            "\t) tt where tt.table_schema =e.nspname  and tt.TABLE_NAME=c.relname and tt.col_name=a.attname \n" +
                            "\t)t) as PK \n");
                    // Dropped columns and system columns (attnum 0 or below) are excluded, along
                    // with the system schemas.
                    sql.append("FROM pg_attribute a\n" +
                            "INNER JOIN pg_class c ON (a.attrelid=c.oid)\n" +
                            "inner join pg_namespace e on e.oid=c.relnamespace \n" +
                            "LEFT OUTER JOIN pg_attrdef ad ON (a.attrelid=ad.adrelid AND a.attnum = ad.adnum)\n" +
                            "LEFT OUTER JOIN pg_description dsc ON (c.oid=dsc.objoid AND a.attnum = dsc.objsubid)\n" +
                            "left join pg_type f on a.atttypid = f.oid\n" +
                            "WHERE NOT a.attisdropped \n" +
                            "and c.relkind in ('r','f')\n" +
                            " and  e.nspname not in ('pg_catalog','pg_temp_1','pg_toast','pg_toast_temp_1','information_schema') and a.attnum > 0\n");
                    // The EXISTS clause limits the rows to the schemas and table names in this
                    // group. It ORs one SELECT 1 per table through UNION ALL, and every name is
                    // quoted with escapeLiteral.
                    sql.append("and exists (");
                    for (int k = 0; k < tables.size(); k++) {
                        TableItem tableItem = tables.get(k);
                        String dbName = tableItem.databaseName;
                        String tbName = tableItem.tableName;
                        String sch = tableItem.schemaName;
                        sql.append(" SELECT 1 FROM  pg_class c1  inner join pg_namespace e1 on e.oid=c.relnamespace  WHERE  c1.oid=c.oid and e1.oid=e.oid and e1.nspname ='" + escapeLiteral(sch) + "' and c.relname='" + escapeLiteral(tbName) + "' and c.relkind in ('r','f') ");
                        // UNION ALL goes only between table clauses, never after the last one.
                        if (k != tables.size() - 1) {
                            sql.append(" \n UNION ALL ");
                        }
                    }
                    sql.append(")");
                    sql.append(" order by a.attnum ");
                    // The same rule applies across database groups: no trailing UNION ALL after
                    // the final group.
                    if (j != size - 1) {
                        sql.append("\n union all \n");
                    }
                    j += 1;
                }
                try {
                    // Uses the connection shared with the other batches of the same database.
                    Statement statement = connection.createStatement();
                    ResultSet resultSet = statement.executeQuery(sql.toString());
                    while (resultSet.next()) {
                        String dbName = resultSet.getString("TABLE_CATALOG");
                        String schema = resultSet.getString("TABLE_SCHEMA");
                        String table = resultSet.getString("TABLE_NAME");
                        String columnName = resultSet.getString("COLUMN_NAME");
                        Column column = new Column(columnName, schema, table, resultSet.getString("DATA_TYPE"));
                        column.setDbname(dbName);
                        // A LEN of zero or less, including SQL NULL read as 0, leaves the column's
                        // length unset.
                        int character_maximum_length = resultSet.getInt("LEN");
                        if (character_maximum_length > 0) {
                            column.setLength(String.valueOf(character_maximum_length));
                        }
                        // SCALE is read as an object, so a NULL value becomes an empty string
                        // instead of "0".
                        final Object scale = resultSet.getObject("SCALE");
                        column.setDigits(scale == null ? "" : scale.toString());
                        column.setSchema(schema);
                        column.setColumnType(column.getDataType());
                        column.setRemark(resultSet.getString("DESCRIPTION"));
                        // Reduces the primary-key count to the flag values 1 or 0.
                        column.setPk(resultSet.getInt("PK") > 0 ? 1 : 0);
                        String tbId = dbName + "." + schema + "." + table;
                        // Rows are matched back to their Table through the same dotted key that
                        // was built from the TableItems.
                        TableItem item = tbMap.get(tbId);
                        if (item != null) {
                            item.table.getColumnList().add(column);
                        } else {
                            // A row that matches no table in this batch is only printed, and it is
                            // still added to columns.
                            System.out.println(tbId);
                        }
                        columns.add(column);
                    }
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                    // Records the failure for getMeta, which checks columnFailure after the latch
                    // wait and then drops the whole database.
                    columnFailure = throwables;
                }
            } finally {
                // Counted down in finally, so even a RuntimeException in this batch does not leave
                // getMeta waiting forever.
                if (latch != null) {
                    try {
                        latch.countDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }
}
