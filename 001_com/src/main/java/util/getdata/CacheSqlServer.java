/*
 * Reads SQL Server catalog metadata from every database the login can query and builds a list of
 * Schema objects that hold their tables, views and columns. run calls the inherited
 * cacheWriteToRedis, and cacheToMemory returns what getMeta builds. getMeta lists the databases,
 * keeps the readable ones, and then loads schemas, views and tables with one UNION ALL query each.
 * It links these through maps keyed "db.schema" and "db.schema.table". Columns are fetched by
 * ColumnThread workers that share the open connection; getMeta waits on a latch for them and then
 * rethrows any SQL failure a worker recorded.
 */
package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.Connection;
import java.sql.DriverManager;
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

public class CacheSqlServer extends CacheData {

    /**
     * Set by ColumnThread workers when their query fails and read by getMeta after latch.await().
     * If several workers fail, the last one to write here wins.
     */
    private volatile SQLException columnFailure;




    public CacheSqlServer(DataBase db, CountDownLatch countDownLatch) {
        super(db, countDownLatch);
    }

    /**
     * The single-level overrides below return null. The database-qualified overloads further down
     * take a database name and do the actual catalog reads.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        return null;
    }

    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        return null;
    }

    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        return null;
    }

    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        return null;
    }



    @Override
    public void run() {
        // Progress message printed at the start of the run.
        System.out.println("sql server开始缓存");
        try {
            // Any exception is only printed. The finally block below still runs.
            cacheWriteToRedis();
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }finally {

            try {
                // connection and statement are the fields opened by getMeta. They are released
                // here, not inside getMeta, so they stay open for the whole caching run.
                JdbcCacheUtil.closeConnection(connection);
                if (statement != null){
                    statement.close();
                }
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            // Counted down in finally, so the caller's latch is released even when caching throws.
            getCdl().countDown();
            System.out.println("sql server结束缓存");
        }
    }

    @Override
    public List<Schema> cacheToMemory() throws SQLException {
        return getMeta();
    }

    /**
     * Escapes an identifier for use inside [ ] brackets.
     */
    private static String bracket(String name) {
        // Doubles every closing bracket so the name cannot end the [ ] quoting early. For example,
        // a]b becomes a]]b, which is written into the query as [a]]b].
        return name == null ? null : name.replace("]", "]]");
    }

    /**
     * Escapes a value for use inside a ' ' string literal.
     */
    private static String literal(String value) {
        // Doubles single quotes for T-SQL string literals. For example, O'Neil becomes O''Neil
        // inside '...'.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * sql server
     *
     * @throws SQLException
     */
    public List<Schema> getMeta() throws SQLException {

        try {
            // If the driver class cannot be loaded, the error is only printed and getConnection is
            // still attempted.
            Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        connection = DriverManager.getConnection(DataBase.getUrl(), DataBase.getUsername(),
                DataBase.getPassword());
        // This one Statement is reused for all of getMeta's own queries. The column workers create
        // their own statements on the same connection.
        statement = connection.createStatement();
        List<String> databases = new ArrayList<>();
        List<String> databasesAll = getDatabases(statement);

        // After this call, databases holds only those entries of databasesAll whose sys.schemas
        // query succeeded.
        filterDatabases(databases, databasesAll);

        Map<String, Schema> schemaMap = new HashMap<>();
        // Must run before getViews and getTables, because those two look up owning schemas in
        // schemaMap.
        List<Schema> schemas = getSchemas(statement,databases, schemaMap);

        // The returned list is discarded. Views reach callers only through each matching schema's
        // view list.
        getViews(statement,databases,schemaMap);
        Map<String, Table> tableMap = new HashMap<>();
        List<Table> tables = getTables(statement,databases,schemaMap,tableMap);

        if (tables != null && tables.size() > 0) {
            // Maximum number of tables per column-fetching group, and so per worker thread.
            int SPLIT = 200;
            List<TableItem> items = new ArrayList<>();
            List<List<TableItem>> groups = new ArrayList<>();
            int k = 0;
            String dbName = "";
            // Tables are split into groups that never mix databases. A new group starts when the
            // database name changes or when a group reaches 200 tables. For example, 450 tables of
            // A followed by 30 of B give four groups: A 200, A 200, A 50 and B 30.
            for (Table table : tables) {
                k++;

                if (dbName.length() == 0) {
                    dbName = table.getDbName();
                }

                if (!dbName.equals(table.getDbName())){
                    // Skips the empty list left behind when a 200-table flush happens right before
                    // the database changes.
                    if (!items.isEmpty()) {
                        groups.add(items);
                    }
                    items = new ArrayList<>();
                    dbName = table.getDbName();
                    // Restarts the count so the new database's groups are also cut every 200
                    // tables.
                    k = 1;
                }

                TableItem item = new TableItem();
                item.table = table;
                item.databaseName = table.getDbName();
                item.tableName = table.getName();
                item.schemaName = table.getSchema();

                items.add(item);

                // k is not reset after a flush; using modulo still cuts the list every 200 tables.
                if (k % SPLIT == 0) {
                    groups.add(items);
                    items = new ArrayList<>();

                }

            }

            // Adds the last partial group, for example the 30 B tables in the example above.
            if(items.size() > 0){
                groups.add(items);
            }

            List<Column> columns = new ArrayList<>();

            // One count per group, because each group gets exactly one ColumnThread and each
            // thread counts down once in its finally block.
            CountDownLatch latch = new CountDownLatch(groups.size());

            for (List<TableItem> group : groups) {
                // Each worker attaches its columns directly to the Table objects it holds, so no
                // column list has to be merged here.
                CacheSqlServer.ColumnThread columnsGetter = new CacheSqlServer.ColumnThread(connection,latch,group);
                Thread thread = new Thread(columnsGetter);
                thread.start();
            }


            try {
                // Blocks until every worker has finished. If interrupted, this only prints and
                // goes on to the failure check without waiting.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (columnFailure != null) {
                // Turns a worker's SQL failure into a failure of getMeta itself.
                throw columnFailure;
            }


        }

        return schemas;
    }

    private void filterDatabases(List<String> databases, List<String> databasesAll) throws SQLException {
        // Uses the field statement, not a parameter. Any exception from the probe query, such as a
        // database this login cannot open, drops that database without reporting it.
        for (String database : databasesAll) {
            try {
                List<Schema> schemas = getSchema(statement, database);
                databases.add(database);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 获取所有 databases
     * @param statement
     * @return
     * @throws SQLException
     */
    public List<String> getDatabases(Statement statement) throws SQLException {
        List<String> databases = new ArrayList<>();
        // Reads from sysdatabases, so every database name on the server is returned before
        // filtering.
        String sql = "select name from sysdatabases";
        ResultSet resultSet = statement.executeQuery(sql);

        while (resultSet.next()){

            String name = resultSet.getString("name");
            databases.add(name);
        }

        resultSet.close();

        return databases;
    }


    /**
     * 获取 mssql 库里 schema
     *
     * @param statement
     * @return
     * @throws SQLException
     */
    public List<Schema> getSchema(Statement statement,String databaseName) throws SQLException {
        List<Schema> schemas = new ArrayList<>();

        // Database-qualified lookup, also used by filterDatabases as a readability probe. The
        // schema name serves as both the display name and the real name.
        String sql = "SELECT * FROM [" + bracket(databaseName) + "].sys.schemas";
        ResultSet resultSet = statement.executeQuery(sql);

        while (resultSet.next()) {
            Schema schema = new Schema(resultSet.getString("name"));
            schema.setRealName(resultSet.getString("name"));
            schema.setDatabaseName(databaseName);
            schemas.add(schema);
        }

        resultSet.close();

        return schemas;
    }

    /**
     * 获取mssql 库Table 指定schema
     * @param statement
     * @param schema
     * @return
     * @throws SQLException
     */
    public List<Table> getTable(Statement statement,String schema,String databaseName) throws SQLException {
        List<Table> tables = new ArrayList<>();

        // Only rows with TABLE_TYPE 'BASE TABLE' are returned, so views are excluded. The Table
        // objects get a schema but no database name.
        String sql = "select * from [" + bracket(databaseName) + "].INFORMATION_SCHEMA.TABLES  where TABLE_TYPE = 'BASE TABLE' and TABLE_SCHEMA = '" + literal(schema) + "'";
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
     * 获取mssql 指定schema,table
     * @param statement
     * @param schema
     * @param table
     * @return
     * @throws SQLException
     */
    public List<Column> getColumn(Statement statement, String schema,String table,
                                  String databaseName) throws SQLException {
        List<Column> columns = new ArrayList<>();

        // PK comes from a left join to primary-key constraint columns. NULLIF turns anything but 1
        // into NULL, and getInt then reads NULL as 0, so setPk receives 1 or 0.
        String sql = "select a.*,NULLIF(c.pk,0) PK \n" +
                "from [" + bracket(databaseName) + "].INFORMATION_SCHEMA.COLUMNS A\n" +
                "LEFT JOIN (\n" +
                "\tselect d.TABLE_CATALOG ,d.TABLE_SCHEMA ,d.TABLE_NAME ,b.COLUMN_NAME ,1 as PK\n" +
                "\tfrom [" + bracket(databaseName) + "].INFORMATION_SCHEMA.TABLE_CONSTRAINTS d\n" +
                "\tleft join ["+bracket(databaseName)+"].INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE b\n" +
                "\ton " +
                "d.TABLE_CATALOG =b.TABLE_CATALOG  and d.TABLE_SCHEMA =b.TABLE_SCHEMA and d.TABLE_NAME =b.TABLE_NAME \n" +
                "\tWHERE d.CONSTRAINT_TYPE ='PRIMARY KEY'\n" +
                ") c on \n" +
                "\ta.TABLE_CATALOG =c.TABLE_CATALOG \n" +
                "\tAND A.TABLE_SCHEMA=C.TABLE_SCHEMA \n" +
                "\tAND A.TABLE_NAME=C.TABLE_NAME \n" +
                "\tAND A.COLUMN_NAME=C.COLUMN_NAME\n" +
                " where A.TABLE_SCHEMA = '" + literal(schema) + "' and A.TABLE_NAME='" + literal(table) + "'";

        ResultSet resultSet = statement.executeQuery(sql);

        while (resultSet.next()) {
            Column column = new Column(resultSet.getString("COLUMN_NAME"),
                    schema,
                    table,
                    resultSet.getString("DATA_TYPE"));

            // getInt returns 0 for NULL. Together with the > 0 check, this leaves length unset for
            // non-character types and for values of -1.
            int character_maximum_length = resultSet.getInt("CHARACTER_MAXIMUM_LENGTH");

            if(character_maximum_length > 0){
                column.setLength(String.valueOf(character_maximum_length));
            }

            // Read as an Object so that a NULL scale becomes "" rather than 0.
            Object scale = resultSet.getObject("NUMERIC_SCALE");

            column.setDigits(scale == null ? "" : scale.toString());

            column.setColumnType(column.getDataType());

            column.setPk(resultSet.getInt("PK"));

            columns.add(column);
        }

        resultSet.close();

        return columns;
    }

    /**
     * 获取 mssql 视图
     * @param statement
     * @param schema
     * @return
     * @throws SQLException
     */
    public List<View> getView(Statement statement,String schema,String databaseName) throws SQLException {
        List<View> views = new ArrayList<>();

        String sql = "select * from ["+bracket(databaseName)+"].INFORMATION_SCHEMA.VIEWS where TABLE_SCHEMA = '" + literal(schema) + "'";
        ResultSet resultSet = statement.executeQuery(sql);

        while (resultSet.next()) {
            String table_name = resultSet.getString("TABLE_NAME");
            String view_definition = resultSet.getString("VIEW_DEFINITION");
            if (view_definition != null){
                // Strips every backtick from the view definition text before it is stored.
                view_definition = view_definition.replaceAll("`","");
            }

            views.add(new View(table_name, view_definition));
        }

        resultSet.close();

        return views;
    }


    public List<Schema> getSchemas(Statement statement, List<String> databaseNames,
                                   Map<String, Schema> outMap) throws SQLException {
        // A null or empty list returns an empty result without querying, which also avoids
        // building an empty SQL string.
        if (databaseNames == null || databaseNames.size() == 0){
            return new ArrayList<>();
        }
        StringBuilder sql = new StringBuilder();
        List<Schema> schemas = new ArrayList<>();
        for (int i = 0; i < databaseNames.size(); i++) {
            String databaseName = databaseNames.get(i);
            // Each database adds one SELECT that carries its own name as the dbname column,
            // because sys.schemas has no catalog column. For three databases, this gives three
            // SELECTs joined by two UNION ALLs.
            sql.append("SELECT '"+ literal(databaseName) +"' as dbname,a.* FROM [" + bracket(databaseName) + "].sys.schemas a ");
            if(i != databaseNames.size()-1){
                sql.append(" union all ");
            }
        }
        ResultSet resultSet = statement.executeQuery(sql.toString());
        while (resultSet.next()) {
            String dbname = resultSet.getString("dbname");
            Schema schema = new Schema(resultSet.getString("name"));
            schema.setRealName(resultSet.getString("name"));
            schema.setDatabaseName(dbname);
            schemas.add(schema);

            // Key format "db.schema", matched later by getTables and getViews.
            String id = dbname + "." + schema.getName();
            outMap.put(id,schema);
        }
        return schemas;
    }

    public List<Table> getTables(Statement statement,List<String> databaseNames,Map<String,
            Schema> schemas,Map<String,Table> outMap)
            throws SQLException {
        if (databaseNames == null || databaseNames.size() == 0){
            return new ArrayList<>();
        }
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < databaseNames.size(); i++) {
            String databaseName = databaseNames.get(i);
            // One BASE TABLE select per database, combined with UNION ALL. TABLE_CATALOG in each
            // row identifies the database.
            sql.append("select * from [" + bracket(databaseName) + "].INFORMATION_SCHEMA.TABLES where TABLE_TYPE = 'BASE TABLE' ");
            if(i != databaseNames.size()-1){
                sql.append(" union all ");
            }
        }
        List<Table> tables = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery(sql.toString());
        while (resultSet.next()) {

            String dbname = resultSet.getString("TABLE_CATALOG");
            String schemaName = resultSet.getString("TABLE_SCHEMA");

            String tableName = resultSet.getString("TABLE_NAME");

            Table table = new Table(tableName, schemaName);
            table.setSchema(schemaName);
            table.setDbName(dbname);
            table.setRealName(tableName);
            tables.add(table);

            String schId = dbname + "." + schemaName;

            Schema schema = schemas.get(schId);

            // Tables whose "db.schema" key is not in the map are still returned, but they are not
            // attached to any schema.
            if (schema != null){
                schema.getTableList().add(table);
            }

            // Key format "db.schema.table", the same format ColumnThread uses to match column rows
            // back to their table.
            String tbId = dbname + "." + schemaName + "." + tableName;
            outMap.put(tbId,table);

        }
        return tables;
    }

    public List<View> getViews(Statement statement,List<String> databaseNames,Map<String,Schema> schemas) throws SQLException {
        if (databaseNames == null || databaseNames.size() == 0){
            return new ArrayList<>();
        }
        List<View> views = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < databaseNames.size(); i++) {
            String databaseName = databaseNames.get(i);
            // Returns views from every schema of each database; schema and database come from each
            // row rather than from a filter.
            sql.append("select * from ["+bracket(databaseName)+"].INFORMATION_SCHEMA.VIEWS ");
            if(i != databaseNames.size()-1){
                sql.append(" union all ");
            }
        }

        ResultSet resultSet = statement.executeQuery(sql.toString());
        while (resultSet.next()) {
            String dbname = resultSet.getString("TABLE_CATALOG");
            String table_name = resultSet.getString("TABLE_NAME");
            String view_definition = resultSet.getString("VIEW_DEFINITION");
            if (view_definition != null){
                view_definition = view_definition.replaceAll("`","");
            }

            String sch = resultSet.getString("TABLE_SCHEMA");

            View view = new View(table_name, view_definition);
            view.setSchema(sch);
            view.setDbname(dbname);

            views.add(view);

            String schemaId = dbname + "." + sch;

            Schema schema = schemas.get(schemaId);

            // Views whose schema is not in the map remain only in the returned list.
            if (schema != null){
                schema.getViewList().add(view);
            }

        }
        return views;
    }




    /**
     * Holds the Table object to fill and the three name parts needed to build its
     * "db.schema.table" key.
     */
    class TableItem{
        Table table;
        String databaseName;
        String tableName;
        String schemaName;
    }

    /**
     * Runnable that loads columns for one group of tables with a single query and appends each
     * column to its Table. It records any SQL failure in columnFailure and always counts down the
     * shared latch.
     */
    class ColumnThread implements Runnable {

        private final Connection connection;
        CountDownLatch latch;
        List<TableItem> tables;
        /**
         * Flat list of every column this worker read, including rows that matched no table.
         */
        List<Column> columns;

        public ColumnThread(Connection connection,
                            CountDownLatch latch,
                            List<TableItem> tables) {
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

                Map<String,List<TableItem>> dbTablesMap = new HashMap<>();
                Map<String,TableItem> tbMap = new HashMap<>();
                // Builds two lookups: key to item, for matching result rows back to tables, and
                // database to items, for building the query. Groups from getMeta hold a single
                // database, so dbTablesMap then has one entry.
                for (TableItem table : tables) {

                    String dbName = table.databaseName;

                    String tbId = table.databaseName+"."+table.schemaName+"."+table.tableName;

                    tbMap.put(tbId,table);

                    List<TableItem> lstTable = null;
                    if (!dbTablesMap.containsKey(table.databaseName)) {
                        // put returns the previous value, which is null for a new key. The
                        // following get is what actually fetches the new list.
                        lstTable = dbTablesMap.put(table.databaseName, new ArrayList<TableItem>());
                    }
                    if(lstTable == null){
                        lstTable = dbTablesMap.get(table.databaseName);
                    }
                    lstTable.add(table);
                }

                StringBuilder sql = new StringBuilder();

                Set<Map.Entry<String, List<TableItem>>> entries = dbTablesMap.entrySet();

                int size = entries.size();
                int j = 0;
                for (Map.Entry<String, List<TableItem>> entry : entries) {

                    String dbname = entry.getKey();
                    List<TableItem> tables = entry.getValue();

                    // Same column-plus-primary-key query as getColumn, but filtered by EXISTS
                    // against a UNION ALL of per-table probes. One statement therefore covers
                    // every table of the group in this database.
                    sql.append("SELECT a.*,NULLIF(c.pk,0) PK  \n" +
                            "FROM ["+bracket(dbname)+"].INFORMATION_SCHEMA.COLUMNS A \n" +
                            "LEFT JOIN ( \n" +
                            "SELECT d.TABLE_CATALOG ,d.TABLE_SCHEMA ,d.TABLE_NAME ,b.COLUMN_NAME ,1 as PK \n" +
                            "FROM ["+bracket(dbname)+"].INFORMATION_SCHEMA.TABLE_CONSTRAINTS d \n" +
                            "LEFT JOIN ["+bracket(dbname)+"].INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE b \n" +
                            "on d.TABLE_CATALOG =b.TABLE_CATALOG  AND d.TABLE_SCHEMA =b.TABLE_SCHEMA AND d.TABLE_NAME =b.TABLE_NAME  \n" +
                            "WHERE d.CONSTRAINT_TYPE ='PRIMARY KEY' \n" +
                            ") c ON  \n" +
                            "a.TABLE_CATALOG =c.TABLE_CATALOG  \n" +
                            "AND A.TABLE_SCHEMA=C.TABLE_SCHEMA  \n" +
                            "AND A.TABLE_NAME=C.TABLE_NAME  \n" +
                            "AND A.COLUMN_NAME=C.COLUMN_NAME WHERE EXISTS ( \n");

                    for (int k = 0; k < tables.size(); k++) {
                        TableItem tableItem = tables.get(k);
                        String dbName = tableItem.databaseName;
                        String tbName = tableItem.tableName;
                        String sch = tableItem.schemaName;
                        sql.append("\n SELECT 1 FROM  ["+bracket(dbName)+"].INFORMATION_SCHEMA.COLUMNS e " +
                                "WHERE e.TABLE_SCHEMA='"+literal(sch)+"' AND e.TABLE_NAME='"+literal(tbName)+"'  " +
                                "AND e.TABLE_SCHEMA= a.TABLE_SCHEMA AND e.TABLE_NAME= a.TABLE_NAME");
                        if(k != tables.size()-1){
                            sql.append(" \n UNION ALL ");
                        }
                    }
                    sql.append(")");

                    // Joins the per-database queries with UNION ALL; j tracks the position so
                    // nothing is added after the last one.
                    if(j != size-1){
                        sql.append("\n union all \n");
                    }
                    j++;
                }

                Statement statement = null;
                ResultSet resultSet = null;
                try {
                    // Each worker creates its own Statement on the shared connection and closes it
                    // below.
                    statement = connection.createStatement();
                    resultSet = statement.executeQuery(sql.toString());

                    while (resultSet.next()) {

                        String dbName = resultSet.getString("TABLE_CATALOG");
                        String schema = resultSet.getString("TABLE_SCHEMA");
                        String table = resultSet.getString("TABLE_NAME");
                        String columnName = resultSet.getString("COLUMN_NAME");

                        Column column = new Column(columnName,
                                schema,
                                table,
                                resultSet.getString("DATA_TYPE"));

                        column.setDbname(dbName);

                        // Same NULL and -1 handling of length as in getColumn.
                        int character_maximum_length = resultSet.getInt("CHARACTER_MAXIMUM_LENGTH");

                        if (character_maximum_length > 0) {
                            column.setLength(String.valueOf(character_maximum_length));
                        }

                        Object scale = resultSet.getObject("NUMERIC_SCALE");

                        column.setDigits(scale == null ? "" : scale.toString());

                        column.setSchema(schema);
                        column.setColumnType(column.getDataType());
                        // PK is 1 for primary-key columns and 0 otherwise, because NULL is read as
                        // 0.
                        column.setPk(resultSet.getInt("PK"));

                        String tbId = dbName + "." + schema + "." + table;

                        TableItem item = tbMap.get(tbId);

                        if (item != null) {
                            item.table.getColumnList().add(column);
                        }else{
                            // A row whose key has no matching table is printed and left out of
                            // every Table, though it is still added to columns.
                            System.out.println(tbId);
                        }


                        columns.add(column);

                    }

                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                    // Stored so that getMeta can rethrow it after await. Without this, a failed
                    // worker would leave its tables without columns and give no error.
                    columnFailure = throwables;
                } finally {
                    try {
                        if(resultSet != null){
                            resultSet.close();
                        }

                        if(statement != null){
                            statement.close();
                        }
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }

                }

            } finally {
                // 通知主线程, 子线程执行完成
                if (latch != null) {
                    try {
                        // Runs whether the query succeeded or failed, so getMeta's await always
                        // returns.
                        latch.countDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
