/*
 * Loads database, table, view and column metadata over a ClickHouse JDBC connection. It queries
 * views whose names carry a prefix built from the source's ip_port (databases_v, tables_v,
 * views_v, columns_v). run builds that prefix, times the inherited cacheWriteToRedis, then closes
 * the connection and statement and counts down the shared latch. cacheToMemory opens the
 * connection and statement into inherited fields and passes them to cache. cache keeps only the
 * included schemas, splits them into batches of ten, and fills each schema with tables, views and
 * columns fetched in pages. The prefix must be set before any of the view-querying methods runs.
 */
package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import org.apache.commons.lang.StringUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ru.yandex.clickhouse.ClickHouseConnection;
import ru.yandex.clickhouse.ClickHouseDataSource;
import ru.yandex.clickhouse.settings.ClickHouseProperties;

import util.JdbcCacheUtil;
import util.StringJoin;

public class CacheHive extends CacheData {

    /**
     * Number of schemas per batch in cache; each batch costs at least three paged queries.
     */
    public static final int SCHEMA_BATCH_SIZE = 10;
    public static final int TABLE_BATCH_SIZE = 500;
    /**
     * Rows requested per page through LIMIT offset, count. A page shorter than this ends the
     * paging loop.
     */
    public static final int PAGE_SIZE = 5000;
    /**
     * Set by run and read by getSchema, getTables, getViews and getColumns to name the source
     * views. It is null until run has built it.
     */
    public String preFix=null;


    public CacheHive(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    @Override
    public void run() {
        System.out.println("Hive开始缓存");
        try {
            String ipPort = DataBase.getIp_port();
            // Dots are dropped and colons become underscores, so ip_port "a.b:9" gives
            // "Hive_ab_9_" and tables are read from "Hive_ab_9_tables_v".
            this.preFix = "Hive_"+ipPort.replaceAll("\\.", "").replaceAll(":", "_") +"_";
            long totalStart = System.currentTimeMillis();
            cacheWriteToRedis();
            long totalEnd = System.currentTimeMillis();
            // Integer division reports the elapsed time in whole seconds.
            System.out.println("Hive结束 用时：" + (totalEnd - totalStart) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs whether or not caching succeeded. A close error is only printed.
            try {
                JdbcCacheUtil.closeConnection(connection);
                if(statement!=null) {
                    statement.close();
                }
            }catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            // The latch is counted down on every path, including failure, so a thread waiting on
            // it is not left blocked.
            getCdl().countDown();
            System.out.println("Hive结束缓存");

        }
    }

    @Override
    public List<Schema> cacheToMemory() throws SQLException, InterruptedException {
        //支持clickhouse 连接hive
        connection =getConn(DataBase);
        // The connection and statement go into inherited fields so that run's finally block can
        // close them.
        statement=connection.createStatement();
        return cache(DataBase,statement);
    }


    /**
     * Returns the included schemas with their tables, views and columns attached. Schema listing
     * is retried once after 50 ms, and a second failure propagates to the caller.
     */
    private List<Schema> cache(DataBase dataBase, Statement statement) throws InterruptedException, SQLException {
        List<Schema> schemaList;
        try {
            schemaList = getSchema(statement);
        } catch (Exception e) {
            e.printStackTrace();
            Thread.sleep(50L);
            schemaList = getSchema(statement);
        }
        // Only names in the include list are kept. With a null or empty include list the result is
        // empty and no further queries run.
        if (dataBase.getIncludeSchema() != null && dataBase.getIncludeSchema().size() > 0) {
            List<Schema> temp = new ArrayList<>();
            for (Schema schema : schemaList) {
                if (dataBase.getIncludeSchema().contains(schema.getName())) {
                    temp.add(schema);
                }
            }
            schemaList = temp;
        } else {
            schemaList = new ArrayList<>();
        }
        int schemaSize= schemaList.size();
        // Example: 23 schemas give loop 3 and batches [0,10), [10,20) and [20,23). The clamps keep
        // the last batch inside the list.
        int loop = (int) Math.ceil(1.0 * schemaSize / SCHEMA_BATCH_SIZE);

        List<List<Schema>> schemaSubs = new ArrayList<>();

        for (int i = 0; i < loop; i++) {
            int fromIndex = i * SCHEMA_BATCH_SIZE;
            int toIndex = (i + 1) * SCHEMA_BATCH_SIZE;
            if (fromIndex > schemaSize) {
                fromIndex = schemaSize;
            }
            if (toIndex > schemaSize) {
                toIndex = schemaSize;
            }
            // subList returns views backed by schemaList, so the schemas filled batch by batch are
            // the same objects returned at the end.
            List<Schema> schemaSub = schemaList.subList(fromIndex, toIndex);
            schemaSubs.add(schemaSub);
        }

        Statement finalStatement = statement;
        for (List<Schema> item : schemaSubs) {
            // A batch that throws SQLException is retried once after 50 ms. A second failure is
            // only printed, which leaves that batch's schemas empty, and the loop moves on. The
            // retry cannot attach duplicates, because cacheSchema runs all its queries before it
            // changes any list.
            try {
                cacheSchema(finalStatement, item);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
                try{
                    Thread.sleep(50L);
                    cacheSchema(finalStatement, item);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return schemaList;
    }

    /**
     * Prints the total column count across every table of every given schema.
     */
    private void printColumnSize(List<Schema> schemaList) {
        int i = 0;
        for (Schema x : schemaList) {
            for (Table t : x.getTableList()) {
                i += t.getColumnList().size();
            }
        }
        System.out.println(i);
    }

    /**
     * Composite key such as "s--->t", used to match column rows to their table.
     */
    public String getSchemaTableId(String schema, String table) {
        return schema + "--->" + table;
    }

    /**
     * Fetches the batch's tables, columns and views in three paged queries. It then indexes
     * schemas by name and tables by their schema--->table key to attach each row to its parent.
     * Rows whose schema or table is not in the batch are dropped. If two table rows share a key,
     * both go into the schema's list, but columns attach only to the later one.
     */
    private void cacheSchema(Statement statement, List<Schema> schemaSub) throws SQLException{
        List<Table> tableList = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        long start1 = System.currentTimeMillis();
        List<Table> tableListTemp = getTables(statement, schemaSub);
        tableList.addAll(tableListTemp);
        int tableSize = tableListTemp.size();
        List<Column> columnsTemp = getColumns(statement, schemaSub);
        columns.addAll(columnsTemp);
        List<View> viewListTemp = getViews(statement, schemaSub);
        long end = System.currentTimeMillis();
        Map<String, Schema> schemasMap = new HashMap<>();
        Map<String, Table> tablesMap = new HashMap<>();
        for (Schema schema : schemaSub) {
            schemasMap.put(schema.getName(), schema);
        }

        for (Table table : tableList) {
            String key = getSchemaTableId(table.getSchema(), table.getName());
            tablesMap.put(key, table);
            Schema schema = schemasMap.get(table.getSchema());
            if (schema != null) {
                schema.getTableList().add(table);
            }
        }
        for (View view : viewListTemp) {
            Schema schema = schemasMap.get(view.getSchema());
            if (schema != null) {
                schema.getViewList().add(view);
            }
        }
        for (Column column : columns) {
            String key = getSchemaTableId(column.getSchema(), column.getTable());
            Table table = tablesMap.get(key);
            if (table != null) {
                table.getColumnList().add(column);
            }
        }
        long end1 = System.currentTimeMillis();
        // Reports this batch's table count and its duration in whole seconds.
        System.out.println("Hive schema:" + tableSize + " tables 用时:" + (end1 - start1) / 1000);
    }

    /**
     * Takes the database name from the last path segment of the configured JDBC URL and the
     * address from everything before "/" plus that name. For example, a URL ending "/sales?ssl=1"
     * yields database "sales", and the query part is dropped from both values. A failed connection
     * is rethrown as IllegalStateException.
     */
    public Connection getConn(DataBase dataBase) {
        // 获得数据库名称
        String[] strings = dataBase.getClickhouseJdbcUrl().split("/");

        String db=strings[strings.length-1];
        db=getClickDatabase(db);

        String address=dataBase.getClickhouseJdbcUrl().split("/"+db)[0];

        // 600000 ms is ten minutes.
        int socketTimeout = 600000;
        ClickHouseProperties properties = new ClickHouseProperties();
        properties.setDatabase(db);
        properties.setSocketTimeout(socketTimeout);
        // The password is set only when it is non-empty; otherwise none is placed on the
        // properties.
        if(StringUtils.isNotEmpty(dataBase.getClickhousePassword())) {
            properties.setPassword(dataBase.getClickhousePassword());
        }
        ClickHouseDataSource clickHouseDataSource = new ClickHouseDataSource(address, properties);
        ClickHouseConnection conn= null;
        try {
            conn = clickHouseDataSource.getConnection();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return conn;
    }

    /**
     * Cuts the string at the first "?". A null input is returned unchanged.
     */
    private static String getClickDatabase(String database) {
        if (database!=null && database.contains("?")) {
            database = database.split("[?]")[0];
        }
        return database;
    }

    /**
     * Pages through the views source for the batch's schemas and uses expanded_text as each View's
     * definition.
     */
    private List<View> getViews(Statement statement, List<Schema> schemas) throws SQLException {
        String tableName=preFix+"views_v";
        ArrayList<String> schemasList = new ArrayList<>();
        for (Schema x : schemas) {
            // Null entries and empty names are left out of the IN list.
            if(x==null || x.getName().length()<=0){
                continue;
            }
            schemasList.add(x.getName());
        }
        // The joined names sit between the quotes of the IN clause built below.
        String schemasWhere = StringJoin.join(schemasList,"','");
        List<View> viewList = new ArrayList<>();
        // 分批次取数据
        int pageNum = 1;
        int pageSize = PAGE_SIZE;
        while (true) {
            // The offset grows by PAGE_SIZE per page: page 1 reads rows 0 to 4999 and page 2 reads
            // rows 5000 to 9999.
            int offset = (pageNum - 1) * pageSize;
            String sql = "SELECT view_name, database_name, origin_text, expanded_text FROM " + tableName + " WHERE database_name in ('" + schemasWhere + "') limit " + offset + " ,  " + pageSize;
            ResultSet resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                String schema = resultSet.getString("database_name");
                viewList.add(new View(schema, resultSet.getString("view_name"), resultSet.getString("expanded_text")));
            }
            // Stops once getRow reports fewer rows than PAGE_SIZE. Otherwise it closes this page
            // and requests the next one.
            if (resultSet.getRow() < pageSize) {
                return viewList;
            } else {
                resultSet.close();
                pageNum++;
            }
        }
    }

    /**
     * Uses the same paging as getViews. realName keeps the fetched table name, and toUppercase
     * does not change it.
     */
    private List<Table> getTables(Statement statement,List<Schema> schemas) throws SQLException {
        String tableName=preFix+"tables_v";
        ArrayList<String> schemasList = new ArrayList<>();
        for (Schema x : schemas) {
            if(x==null || x.getName().length()<=0){
                continue;
            }
            schemasList.add(x.getName());
        }
        String schemasWhere = StringJoin.join(schemasList,"','");
        List<Table> tables = new ArrayList<>();
        // 分批次取数据
        int pageNum = 1;
        int pageSize = PAGE_SIZE;
        while (true) {
            int offset = (pageNum - 1) * pageSize;
            String sql = "SELECT database_name, table_name FROM " + tableName + " WHERE database_name in ('" + schemasWhere + "') limit " + offset + " ,  " + pageSize;
            ResultSet resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                String schema = resultSet.getString("database_name");
                Table table = new Table(resultSet.getString("table_name"), schema);
                table.setRealName(resultSet.getString("table_name"));
                tables.add(table);
            }
            if (resultSet.getRow() < pageSize) {
                return tables;
            } else {
                resultSet.close();
                pageNum++;
            }
        }
    }

    /**
     * Uses the same paging, ordered by column_id so that consecutive pages follow one order. A
     * null length, scale or comment becomes an empty string.
     */
    private List<Column> getColumns(Statement statement, List<Schema> schemas) throws SQLException {
        int pageNum = 1;
        int pageSize = PAGE_SIZE;
        String tableName=preFix+"columns_v";
        ArrayList<String> schemasList = new ArrayList<>();
        for (Schema x : schemas) {
            if(x==null || x.getName().length()<=0){
                continue;
            }
            schemasList.add(x.getName());
        }
        String schemasWhere = StringJoin.join(schemasList,"','");
        List<Column> columns = new ArrayList<>(PAGE_SIZE);
        while (true) {
            int offset = (pageNum - 1) * pageSize;
            String sql = "SELECT column_id, column_name, column_type, table_name, database_name, commentstring, default_value, nullable, unique_constraint, column_length, column_scale  FROM " + tableName +" where database_name in( '" + schemasWhere +
                    "') ORDER BY column_id limit " + offset + " ,  " + pageSize;
            ResultSet resultSet = statement.executeQuery(sql);
            // The fetch size is set after the query has already run, and it equals the page size.
            resultSet.setFetchSize(PAGE_SIZE);
            Column column = null;
            while (resultSet.next()) {
                column = new Column();
                String schema =resultSet.getString("database_name");
                String table = resultSet.getString("table_name");
                column.setColumnName(resultSet.getString("column_name"));
                column.setSchema(schema);
                column.setTable(table);
                column.setColumnType(resultSet.getString("column_type"));
                Object length = resultSet.getObject("column_length");
                column.setLength(length == null ? "" : length.toString());
                Object scale = resultSet.getObject("column_scale");
                column.setDigits(scale == null ? "" : scale.toString());
                String remark = resultSet.getString("commentstring");
                column.setRemark(remark == null ? "" : remark);
                columns.add(column);
            }
            if (resultSet.getRow() < pageSize) {
                return columns;
            } else {
                resultSet.close();
                pageNum++;
            }
        }
    }

    /**
     * Uppercases column, table, view and schema names in place. Null or empty names are left as
     * they are, and real names are not touched.
     */
    public void toUppercase(List<Schema> schemaList) {
        for (Schema s : schemaList) {
            for (Table table : s.getTableList()) {
                for (Column column : table.getColumnList()) {
                    if (!(isEmpty(column.getColumnName()))) {
                        column.setColumnName(column.getColumnName().toUpperCase());
                    }
                }
                if (!(isEmpty(table.getName()))) {
                    table.setName(table.getName().toUpperCase());
                }
            }
            for (View view : s.getViewList()) {
                if (!(isEmpty(view.getName()))) {
                    view.setName(view.getName().toUpperCase());
                }
            }
            if (!(isEmpty(s.getName()))) {
                s.setName(s.getName().toUpperCase());
            }
        }
    }

    /**
     * Lists every schema name from the databases view without filtering; cache applies the include
     * list afterwards.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        String table=preFix+"databases_v";
        String sql="select database_name  from "+table;
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Schema schema = new Schema(resultSet.getString("database_name"));
            schema.setRealName(resultSet.getString("database_name"));
            schemas.add(schema);
        }
        resultSet.close();
        return schemas;
    }

    /**
     * Returns an empty list, because cache loads tables in batches through getTables instead.
     */
    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        return new ArrayList<>();
    }

    /**
     * Describes one table with desc schema.table and maps each row's COL_NAME and DATA_TYPE to a
     * Column.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        String sql="desc "+schema+"."+table;

        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            columns.add(new Column(resultSet.getString("COL_NAME"), schema, table, resultSet.getString("DATA_TYPE")));
        }

        resultSet.close();
        return columns;
    }


    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        return new ArrayList<>();
    }

    /**
     * Reads names from show tables out of the TAB_NAME column.
     */
    public List<String> getList(Statement statement, String schema) throws SQLException {
        List<String> tables = new ArrayList<>();
        String sql="show tables";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            tables.add(resultSet.getString("TAB_NAME"));
        }
        resultSet.close();
        return tables;
    }

    /**
     * Scans desc formatted output for the "Table Type:" row and returns its trimmed value, or an
     * empty string if no such row exists. When the result set has a CATEGORY column, the value is
     * in ATTRIBUTE; otherwise the label and value are in COL_NAME and DATA_TYPE. On failure it
     * prints the SQL and schema, then rethrows the exception.
     */
    public String getTableType(Statement statement, String tableName,String schemaName) throws Exception {
        String result = "";
        String sql="desc formatted "+tableName;
        try {
            ResultSet resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                String col_name = "";
                if (isExistColumn(resultSet, "CATEGORY")) {
                    col_name = resultSet.getString("CATEGORY").trim();
                    if (col_name.equalsIgnoreCase("Table Type:")) {
                        result = resultSet.getString("ATTRIBUTE").trim();
                        break;
                    }
                } else {
                    col_name = resultSet.getString("COL_NAME").trim();
                    if (col_name.equalsIgnoreCase("Table Type:")) {
                        result = resultSet.getString("DATA_TYPE").trim();
                        break;
                    }
                }
            }
            resultSet.close();
        } catch (Exception e) {
            System.out.println(sql);
            System.out.println(schemaName);
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    /**
     * findColumn throws SQLException for an unknown label, and that exception is turned into
     * false.
     */
    public boolean isExistColumn(ResultSet rs, String columnName) {
        try {
            if (rs.findColumn(columnName) > 0) {
                return true;
            }
        } catch (SQLException e) {
            return false;
        }
        return false;
    }

    /**
     * Joins every createtab_stmt row with backticks removed and a newline after each, rebuilding a
     * multi-row statement line by line.
     */
    public String getCreateView(Statement statement, String viewName) throws SQLException {
        String create_view = "";
        String sql="show create table "+viewName;

        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            create_view = create_view + resultSet.getString("createtab_stmt").replaceAll("`","") + "\n";
        }
        resultSet.close();
        return create_view;
    }

    /**
     * Null or zero-length strings count as empty.
     */
    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
