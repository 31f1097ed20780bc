/*
 * Reads Hive TDH catalog metadata that has been copied into ClickHouse tables and builds a tree of
 * schemas holding their tables, views and columns. run sets the table-name prefix, then calls the
 * inherited cacheWriteToRedis inside a try whose finally closes the shared connection and
 * statement and counts down the latch. cacheToMemory opens the ClickHouse connection and hands its
 * one Statement to cache. cache filters schemas by the include list, splits them into batches, and
 * lets cacheSchema fetch each batch's tables, columns and views page by page and join them by
 * name. preFix must be set before any query method runs, because every metadata table name is
 * built from it.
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

public class CacheHiveTDH extends CacheData {

    /**
     * Number of schemas whose tables, columns and views are fetched together in one cacheSchema
     * call.
     */
    public static final int SCHEMA_BATCH_SIZE = 10;

    public static final int TABLE_BATCH_SIZE = 500;

    /**
     * Rows requested per LIMIT page by getViews, getTables and getColumns.
     */
    public static final int PAGE_SIZE = 5000;

    /**
     * Prefix of the ClickHouse metadata table names. It stays null until run sets it, so a query
     * method called earlier would build names starting with "null".
     */
    public String preFix = null;

    public CacheHiveTDH(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    @Override
    public void run() {
        System.out.println("hiveTDH开始缓存");
        try {
            // Dots are removed and the colon becomes an underscore, so an ip_port of "a.b:9000"
            // gives the prefix "hivetdh_ab_9000_".
            preFix = "hivetdh_" + DataBase.getIp_port().replaceAll("\\.", "")
                    .replaceAll(":", "_") + "_";
            long totalStart = System.currentTimeMillis();
            cacheWriteToRedis();
            long totalEnd = System.currentTimeMillis();
            // Elapsed milliseconds are integer-divided into whole seconds, so a run shorter than
            // one second prints 0.
            System.out.println("hiveTDH结束" + " 用时：" + (totalEnd - totalStart) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // connection and statement are the inherited fields set in cacheToMemory; closing
                // them here ties their lifetime to the whole run.
                JdbcCacheUtil.closeConnection(connection);
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            // The latch is counted down in finally, so a thread waiting on it is released even
            // when caching throws.
            getCdl().countDown();
            System.out.println("hiveTDH结束缓存");
        }
    }


    @Override
    public List<Schema> cacheToMemory() throws SQLException, InterruptedException {
        connection = getConn(DataBase);
        // getConn returns null instead of throwing when the connection fails, so that case is
        // turned into an exception here.
        if (connection == null) {
            throw new SQLException("hiveTDH connection could not be opened");
        }
        // The single Statement is kept in the inherited field and reused for every query of all
        // batches.
        statement = connection.createStatement();
        return cache(DataBase, statement);
    }

    private List<Schema> cache(DataBase dataBase, Statement statement) throws InterruptedException, SQLException {
        List<Schema> schemaList;
        // Reading the schema list is retried once after 50 ms; a second failure propagates to the
        // caller.
        try {
            schemaList = getSchema(statement);
        } catch (Exception e) {
            e.printStackTrace();
            Thread.sleep(50);
            schemaList = getSchema(statement);
        }
        // Only schemas named in the include list are kept. When that list is null or empty, no
        // schema is kept, no further query runs and an empty list is returned.
        if (dataBase.getIncludeSchema() != null && dataBase.getIncludeSchema().size() > 0) {
            List<Schema> filteredSchemas = new ArrayList<>();
            for (Schema schema : schemaList) {
                if (dataBase.getIncludeSchema().contains(schema.getName())) {
                    filteredSchemas.add(schema);
                }
            }
            schemaList = filteredSchemas;
        } else {
            schemaList = new ArrayList<>();
        }
        int schemaSize = schemaList.size();

        // Example: 23 schemas give ceil(2.3) = 3 batches covering indexes 0–10, 10–20 and 20–23;
        // the clamps below cut the last toIndex down to the list size.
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
            // subList returns a view over schemaList, so the Schema objects that cacheSchema fills
            // are the same ones returned.
            List<Schema> schemaSub = schemaList.subList(fromIndex, toIndex);
            schemaSubs.add(schemaSub);
        }
        Statement finalStatement = statement;
        for (List<Schema> item : schemaSubs) {
            // A batch that fails with SQLException is retried once after 50 ms. If the retry also
            // fails, the error is printed and the loop moves on to the next batch.
            try {
                cacheSchema(finalStatement, item);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
                try {
                    Thread.sleep(50);
                    cacheSchema(finalStatement, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return schemaList;
    }

    /**
     * Sums the column counts of all tables in all schemas and prints the total; every table must
     * have a non-null column list.
     */
    private void printColumnSize(List<Schema> schemaList) {
        int i = 0;
        for (Schema schema : schemaList) {
            for (Table table : schema.getTableList()) {
                i += table.getColumnList().size();
            }
        }
        System.out.println(i);
    }

    public String getSchemaTableId(String schemaName, String tableName) {
        // Key that joins a table to its columns in cacheSchema; for example, schema "s" and table
        // "t" give "s--->t".
        return schemaName + "--->" + tableName;
    }

    /**
     * Runs three paged queries for the whole batch at once. It then attaches tables and views to
     * their Schema by name and attaches each column to its Table through the schema--->table key.
     */
    private void cacheSchema(Statement statement, List<Schema> schemaSub) throws SQLException {
        List<Table> tableList = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        long start1 = System.currentTimeMillis();
        int tableSize;

        List<Table> tableListTemp = getTables(statement, schemaSub);
        tableList.addAll(tableListTemp);
        tableSize = tableListTemp.size();

        List<Column> columnsTemp = getColumns(statement, schemaSub);
        columns.addAll(columnsTemp);

        List<View> viewListTemp = getViews(statement, schemaSub);

        // Lookups go by schema name; rows whose schema or table is not in this batch are dropped
        // by the null checks below.
        Map<String, Schema> schemasMap = new HashMap<>();

        Map<String, Table> tablesMap = new HashMap<>();
        for (Schema schema : schemaSub) {
            schemasMap.put(schema.getName(), schema);
        }
        for (Table table : tableList) {
            String key = getSchemaTableId(table.getSchema(), table.getName());
            // If two tables share a key, both are added to the schema, but the map keeps the later
            // one, so all columns with that key go to it.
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
        // Columns arrive in column_id order from getColumns, so each table's column list keeps
        // that order.
        for (Column column : columns) {
            String key = getSchemaTableId(column.getSchema(), column.getTable());
            Table table = tablesMap.get(key);
            if (table != null) {
                table.getColumnList().add(column);
            }
        }
        long end1 = System.currentTimeMillis();
        System.out.println("hiveTDH schema:" + tableSize + " tables 用时:" + (end1 - start1) / 1000);
    }

    public Connection getConn(DataBase dataBase) {
        String[] strings = dataBase.getClickhouseJdbcUrl().split("/");
        String db = strings[strings.length - 1];
        db = getClickDatabase(db);
        String address = dataBase.getClickhouseJdbcUrl().split("/" + db)[0];
        // Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
        int socketTimeout = 10 * 60 * 1000;
        ClickHouseProperties properties = new ClickHouseProperties();
        properties.setDatabase(db);
        properties.setSocketTimeout(socketTimeout);
        // A password is set only when it is non-null and non-empty.
        if (StringUtils.isNotEmpty(dataBase.getClickhousePassword())) {
            properties.setPassword(dataBase.getClickhousePassword());
        }
        ClickHouseDataSource clickHouseDataSource = new ClickHouseDataSource(address, properties);
        ClickHouseConnection conn = null;
        try {
            conn = clickHouseDataSource.getConnection();
            return conn;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getClickDatabase(String database) {
        // Drops a query string, so "meta?x=1" becomes "meta"; null, or a name without '?', is
        // returned unchanged.
        if (database != null && database.contains("?")) {
            database = database.split("[?]")[0];
        }
        return database;
    }

    private List<View> getViews(Statement statement, List<Schema> schemas) throws SQLException {
        String tableName = preFix + "views_v";
        ArrayList<String> schemasList = new ArrayList<>();
        for (Schema x :
                schemas) {
            // Null schemas and empty names are left out of the IN list.
            if (x != null && x.getName().length() > 0) {
                schemasList.add(x.getName());
            }
        }
        // Names are joined with "','" and wrapped in the outer quotes of the SQL, so names a and b
        // give database_name in ('a','b').
        String schemasWhere = StringJoin.join(schemasList, "','");
        List<View> viewList = new ArrayList<>();
        int pageNum = 1;
        int pageSize = PAGE_SIZE;
        while (true) {
            // ClickHouse LIMIT offset, count: page 3 with 5000 rows per page starts at offset
            // 10000.
            int offset = (pageNum - 1) * pageSize;
            String sql = "SELECT view_name, database_name, origin_text, expanded_text FROM "
                    + tableName + " WHERE " + "database_name in ('" + schemasWhere + "') limit " + offset + " ,  " + pageSize;
            ResultSet resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                String schema = resultSet.getString("database_name");
                // The View is built from expanded_text, not origin_text.
                viewList.add(new View(schema, resultSet.getString("view_name"), resultSet.getString("expanded_text")));
            }
            if (resultSet.getRow() < pageSize) break;
            resultSet.close();
            pageNum++;
        }
        return viewList;
    }

    private List<Table> getTables(Statement statement, List<Schema> schemas) throws SQLException {
        String tableName = preFix + "tables_v";
        ArrayList<String> schemasList = new ArrayList<>();
        for (Schema x :
                schemas) {
            if (x != null && x.getName().length() > 0) {
                schemasList.add(x.getName());
            }
        }
        String schemasWhere = StringJoin.join(schemasList, "','");

        List<Table> tables = new ArrayList<>();

        int pageNum = 1;
        int pageSize = PAGE_SIZE;
        while (true) {
            int offset = (pageNum - 1) * pageSize;
            String sql = "SELECT database_name, table_name FROM "
                    + tableName + " WHERE " + "database_name in ('" + schemasWhere + "') limit " + offset + " ,  " + pageSize;
            ResultSet resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                String schema = resultSet.getString("database_name");
                Table table = new Table(resultSet.getString("table_name"), schema);
                // The table's name and real name both start as table_name; toUppercase later
                // changes only the name.
                table.setRealName(resultSet.getString("table_name"));
                tables.add(table);
            }
            if (resultSet.getRow() < pageSize) break;
            resultSet.close();
            pageNum++;
        }
        return tables;
    }

    private List<Column> getColumns(Statement statement, List<Schema> schemas) throws SQLException {
        int pageNum = 1;
        int pageSize = PAGE_SIZE;
        String tableName = preFix + "columns_v";
        ArrayList<String> schemasList = new ArrayList<>();
        for (Schema x :
                schemas) {
            if (x != null && x.getName().length() > 0) {
                schemasList.add(x.getName());
            }
        }
        String schemasWhere = StringJoin.join(schemasList, "','");
        // Initial capacity is set to one page.
        List<Column> columns = new ArrayList<>(PAGE_SIZE);
        while (true) {
            int offset = (pageNum - 1) * pageSize;
            String sql = "SELECT column_id, column_name, column_type, table_name, database_name, commentstring, default_value, nullable, unique_constraint, column_length, column_scale "
                    + " FROM " + tableName + " where " + "database_name in( '" + schemasWhere + "') ORDER BY column_id" + " limit " + offset + " ,  " + pageSize;
            ResultSet resultSet = statement.executeQuery(sql);
            resultSet.setFetchSize(PAGE_SIZE);
            Column column = null;
            while (resultSet.next()) {
                column = new Column();
                String schema = resultSet.getString("database_name");
                String table = resultSet.getString("table_name");
                column.setColumnName(resultSet.getString("column_name"));
                column.setSchema(schema);
                column.setTable(table);
                column.setColumnType(resultSet.getString("column_type"));
                // A NULL length, scale or comment becomes "".
                Object length = resultSet.getObject("column_length");
                column.setLength(length == null ? "" : length.toString());
                Object scale = resultSet.getObject("column_scale");
                column.setDigits(scale == null ? "" : scale.toString());
                String remark = resultSet.getString("commentstring");
                column.setRemark(remark == null ? "" : remark);
                columns.add(column);
            }
            if (resultSet.getRow() < pageSize) break;
            resultSet.close();
            pageNum++;
        }
        return columns;
    }

    /**
     * Upper-cases schema, table, view and column names in place; realName values keep their
     * original spelling, and null or empty names are skipped.
     */
    public void toUppercase(List<Schema> schemaList) {
        for (Schema schema : schemaList) {
            for (Table table : schema.getTableList()) {
                for (Column column : table.getColumnList()) {
                    if (!isEmpty(column.getColumnName())) {
                        column.setColumnName(column.getColumnName().toUpperCase());
                    }
                }
                if (!isEmpty(table.getName())) {
                    table.setName(table.getName().toUpperCase());
                }
            }
            for (View view : schema.getViewList()) {
                if (!isEmpty(view.getName())) {
                    view.setName(view.getName().toUpperCase());
                }
            }
            if (!isEmpty(schema.getName())) {
                schema.setName(schema.getName().toUpperCase());
            }
        }
    }

    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        String table = preFix + "databases_v";
        String sql = "select database_name  from " + table;
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Schema schema = new Schema(resultSet.getString("database_name"));
            schema.setRealName(resultSet.getString("database_name"));
            schemas.add(schema);
        }
        resultSet.close();
        return schemas;
    }

    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        return new ArrayList<>();
    }

    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        String sql = "desc " + schema + "." + table;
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
     * Runs show tables and collects the TAB_NAME value of each row.
     */
    public List<String> getList(Statement statement, String schema) throws SQLException {
        List<String> tables = new ArrayList<>();
        String sql = "show tables";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            tables.add(resultSet.getString("TAB_NAME"));
        }
        resultSet.close();
        return tables;
    }

    /**
     * Scans the desc formatted output for the "Table Type:" row and returns its trimmed value, or
     * "" when no such row exists. Output that has a CATEGORY column is read from
     * CATEGORY/ATTRIBUTE, other output from COL_NAME/DATA_TYPE. On failure, it prints the SQL and
     * the schema name and rethrows.
     */
    public String getTableType(Statement statement, String tableName, String schemaName) throws Exception {
        String result = "";
        String sql = "desc formatted " + tableName;
        try {
            ResultSet resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                if (isExistColumn(resultSet, "CATEGORY")) {
                    String col_name = resultSet.getString("CATEGORY").trim();
                    if (col_name.equalsIgnoreCase("Table Type:")) {
                        result = resultSet.getString("ATTRIBUTE").trim();
                        break;
                    }
                } else {
                    String col_name = resultSet.getString("COL_NAME").trim();
                    if (col_name.equalsIgnoreCase("Table Type:")) {
                        result = resultSet.getString("DATA_TYPE").trim();
                        break;
                    }
                }
            }
            resultSet.close();
            return result;
        } catch (Exception e) {
            System.out.println(sql);
            System.out.println(schemaName);
            e.printStackTrace();
            throw e;
        }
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
     * Concatenates every createtab_stmt row with backticks removed and ends each row with a
     * newline.
     */
    public String getCreateView(Statement statement, String viewName) throws SQLException {
        String create_view = "";
        String sql = "show create table " + viewName;
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            create_view = create_view + resultSet.getString("createtab_stmt").replaceAll("`", "") + "\n";
        }
        resultSet.close();
        return create_view;
    }

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

}
