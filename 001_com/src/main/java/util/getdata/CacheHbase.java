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
 * HBase catalog as Apache Phoenix keeps it, read from SYSTEM.CATALOG over Phoenix's JDBC driver.
 * A table's header row has neither COLUMN_NAME nor COLUMN_FAMILY and carries TABLE_TYPE ('u' a
 * table, 'v' a view); its column rows carry COLUMN_NAME. Tables in the default schema have a null
 * TABLE_SCHEM; their schema is named "".
 */
public class CacheHbase extends CacheData {

    public CacheHbase(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    /**
     * Prepares sql for one schema: Phoenix stores the default schema as null, which "= ?" never
     * matches, so for "" the condition becomes "is null" and the schema is not bound.
     */
    private PreparedStatement prepare(Statement statement, String sql, String schema, String... values) throws SQLException {
        PreparedStatement ps = statement.getConnection().prepareStatement(schema.isEmpty() ? sql.replace("TABLE_SCHEM = ?", "TABLE_SCHEM is null") : sql);
        int i = 1;
        if (!schema.isEmpty()) {
            ps.setString(i++, schema);
        }
        for (String value : values) {
            ps.setString(i++, value);
        }
        return ps;
    }

    /**
     * Schemas holding a global table or view; includeSchema, when given, names the only ones kept,
     * and excludeSchema those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("select distinct TABLE_SCHEM from SYSTEM.CATALOG"
                + " where TENANT_ID is null and COLUMN_NAME is null and COLUMN_FAMILY is null and TABLE_TYPE in ('u','v')");
        while (resultSet.next()) {
            String name = resultSet.getString("TABLE_SCHEM");
            name = name == null ? "" : name;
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
        PreparedStatement ps = prepare(statement, "select TABLE_NAME from SYSTEM.CATALOG where TENANT_ID is null and TABLE_SCHEM = ?"
                + " and COLUMN_NAME is null and COLUMN_FAMILY is null and TABLE_TYPE = 'u' order by TABLE_NAME", schema);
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
     * Columns in table order; DATA_TYPE is a type id that Phoenix's SqlTypeName turns into its name.
     * COLUMN_SIZE is the length and DECIMAL_DIGITS the scale, where the type has them.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        PreparedStatement ps = prepare(statement, "select COLUMN_NAME, SqlTypeName(DATA_TYPE) as TYPE_NAME, COLUMN_SIZE, DECIMAL_DIGITS"
                + " from SYSTEM.CATALOG where TENANT_ID is null and TABLE_SCHEM = ? and TABLE_NAME = ? and COLUMN_NAME is not null"
                + " order by ORDINAL_POSITION", schema, table);
        try {
            ResultSet resultSet = ps.executeQuery();
            while (resultSet.next()) {
                Column column = new Column(resultSet.getString("COLUMN_NAME"), schema, table, resultSet.getString("TYPE_NAME"));
                column.setColumnType(column.getDataType());
                column.setLength(resultSet.getString("COLUMN_SIZE"));
                column.setDigits(resultSet.getString("DECIMAL_DIGITS"));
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
        PreparedStatement ps = prepare(statement, "select TABLE_NAME, VIEW_STATEMENT from SYSTEM.CATALOG where TENANT_ID is null and TABLE_SCHEM = ?"
                + " and COLUMN_NAME is null and COLUMN_FAMILY is null and TABLE_TYPE = 'v'", schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            views.add(new View(schema, resultSet.getString("TABLE_NAME"), resultSet.getString("VIEW_STATEMENT")));
        }
        ps.close();
        return views;
    }
}
