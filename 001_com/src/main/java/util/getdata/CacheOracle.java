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
 * Oracle catalog, read from the ALL_USERS, ALL_TABLES, ALL_TAB_COLUMNS and ALL_VIEWS dictionary
 * views, so it holds what the connecting user may see.
 */
public class CacheOracle extends CacheData {

    public CacheOracle(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    /**
     * Users are the schemas; includeSchema, when given, names the only ones kept, and excludeSchema
     * those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("select USERNAME from ALL_USERS order by USERNAME");
        while (resultSet.next()) {
            String name = resultSet.getString("USERNAME");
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
        PreparedStatement ps = statement.getConnection().prepareStatement("select TABLE_NAME from ALL_TABLES where OWNER = ? order by TABLE_NAME");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            Table table = new Table(resultSet.getString("TABLE_NAME"), schema);
            table.setRealName(table.getName());
            tables.add(table);
        }
        ps.close();
        return tables;
    }

    /**
     * Columns in table order; the length is the precision of a number, else the length in bytes, and
     * the scale goes to digits.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        PreparedStatement ps = statement.getConnection().prepareStatement("select COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE"
                + " from ALL_TAB_COLUMNS where OWNER = ? and TABLE_NAME = ? order by COLUMN_ID");
        try {
            ps.setString(1, schema);
            ps.setString(2, table);
            ResultSet resultSet = ps.executeQuery();
            while (resultSet.next()) {
                Column column = new Column(resultSet.getString("COLUMN_NAME"), schema, table, resultSet.getString("DATA_TYPE"));
                column.setColumnType(column.getDataType());
                String precision = resultSet.getString("DATA_PRECISION");
                column.setLength(precision != null ? precision : resultSet.getString("DATA_LENGTH"));
                String scale = resultSet.getString("DATA_SCALE");
                column.setDigits(scale == null ? "" : scale);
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
        PreparedStatement ps = statement.getConnection().prepareStatement("select VIEW_NAME, TEXT from ALL_VIEWS where OWNER = ?");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            // TEXT is a LONG, read after VIEW_NAME in select order as LONG columns must be.
            views.add(new View(schema, resultSet.getString("VIEW_NAME"), resultSet.getString("TEXT")));
        }
        ps.close();
        return views;
    }
}
