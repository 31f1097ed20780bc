/*
 * Reads the MySQL catalog from information_schema into Schema, Table, Column and View beans, and
 * CacheGbase reuses it unchanged. getSchema lists the user schemas, and the other three methods
 * each take one schema name, or a schema and table name, and query with bound parameters. Tables
 * and columns come back in a fixed order, but views come back in whatever order the server returns
 * them.
 */
package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * MySQL and MariaDB catalog, read from information_schema.
 */
public class CacheMysql extends CacheData {

    public CacheMysql(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    /**
     * User schemas; includeSchema, when given, names the only ones kept, and excludeSchema those
     * left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        // The four system schemas are dropped in SQL, and isWanted then applies includeSchema and
        // excludeSchema to the rest.
        ResultSet resultSet = statement.executeQuery("select SCHEMA_NAME from information_schema.schemata"
                + " where SCHEMA_NAME not in ('information_schema','mysql','performance_schema','sys')");
        while (resultSet.next()) {
            String name = resultSet.getString("SCHEMA_NAME");
            if (isWanted(name)) {
                Schema schema = new Schema(name);
                schema.setRealName(name);
                schemas.add(schema);
            }
        }
        resultSet.close();
        return schemas;
    }

    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        List<Table> tables = new ArrayList<>();
        // A TABLE_TYPE of 'BASE TABLE' keeps views and system views out of the table list, so
        // views come only from getView.
        PreparedStatement ps = statement.getConnection().prepareStatement("select TABLE_NAME from information_schema.tables"
                + " where TABLE_TYPE = 'BASE TABLE' and TABLE_SCHEMA = ? order by TABLE_NAME");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            Table table = new Table(resultSet.getString("TABLE_NAME"), schema);
            table.setRealName(table.getName());
            tables.add(table);
        }
        // Closing the statement also closes its open result set, so the result set needs no close
        // of its own.
        ps.close();
        return tables;
    }

    /**
     * Columns in table order; the length is the character length, or "precision[,scale]" for
     * numbers.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        PreparedStatement ps = statement.getConnection().prepareStatement("select COLUMN_NAME, DATA_TYPE, COLUMN_TYPE, COLUMN_KEY,"
                + " COLUMN_COMMENT, CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE from information_schema.columns"
                + " where TABLE_SCHEMA = ? and TABLE_NAME = ? order by ORDINAL_POSITION");
        // The statement is closed in finally, so a failed read does not leave it open.
        try {
        ps.setString(1, schema);
        ps.setString(2, table);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            Column column = new Column(resultSet.getString("COLUMN_NAME"), schema, table, resultSet.getString("DATA_TYPE"));
            column.setColumnType(resultSet.getString("COLUMN_TYPE"));
            // Character columns get their length from CHARACTER_MAXIMUM_LENGTH, so varchar(255)
            // gives "255".
            String length = resultSet.getString("CHARACTER_MAXIMUM_LENGTH");
            // Numbers have no character length and fall back to precision and scale, so
            // decimal(10,2) gives "10,2" and int, with scale 0, gives "10". Types with neither
            // value, such as date, keep a null length.
            if (length == null && resultSet.getString("NUMERIC_PRECISION") != null) {
                String scale = resultSet.getString("NUMERIC_SCALE");
                length = resultSet.getString("NUMERIC_PRECISION") + (scale == null || "0".equals(scale) ? "" : "," + scale);
            }
            column.setLength(length);
            // Only "PRI" marks a primary-key column, so UNI and MUL keys give 0.
            column.setPk("PRI".equals(resultSet.getString("COLUMN_KEY")) ? 1 : 0);
            column.setRemark(resultSet.getString("COLUMN_COMMENT"));
            columns.add(column);
        }
        } finally {
            ps.close();
        }
        return columns;
    }

    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        List<View> views = new ArrayList<>();
        // No order by here, unlike tables and columns.
        PreparedStatement ps = statement.getConnection().prepareStatement("select TABLE_NAME, VIEW_DEFINITION from information_schema.views"
                + " where TABLE_SCHEMA = ?");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            View view = new View(schema, resultSet.getString("TABLE_NAME"), resultSet.getString("VIEW_DEFINITION"));
            views.add(view);
        }
        ps.close();
        return views;
    }
}
