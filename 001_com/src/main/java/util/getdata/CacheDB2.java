/*
 * Reads a DB2 catalog for CacheData.cacheToMemory, which calls getSchema once and then, for each
 * kept schema, getTable, getColumn for every table, and getView, all over one connection. The
 * Statement passed in runs the schema query directly; the other three queries prepare their own
 * statements on its connection, bind schema (and table) as parameters, and close them before
 * returning.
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
 * DB2 catalog, read from the SYSCAT.SCHEMATA, TABLES, COLUMNS and VIEWS catalog views.
 */
public class CacheDB2 extends CacheData {

    public CacheDB2(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    /**
     * User schemas (the SYS* schemas, NULLID and SQLJ are DB2's own); includeSchema, when given, names
     * the only ones kept, and excludeSchema those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("select SCHEMANAME from SYSCAT.SCHEMATA"
                + " where SCHEMANAME not like 'SYS%' and SCHEMANAME not in ('NULLID','SQLJ') order by SCHEMANAME");
        while (resultSet.next()) {
            // Trimmed before isWanted, so any trailing blanks in the catalog value don't keep a
            // name from matching the includeSchema or excludeSchema entries.
            String name = resultSet.getString("SCHEMANAME").trim();
            if (isWanted(name)) {
                Schema schema = new Schema(name);
                schema.setRealName(name);
                schemas.add(schema);
            }
        }
        resultSet.close();
        return schemas;
    }

    /**
     * Type 'T' rows, the tables; views come from getView.
     */
    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        List<Table> tables = new ArrayList<>();
        // The statement argument is used only to reach its connection, so the schema name is bound
        // as a parameter rather than pasted into the SQL.
        PreparedStatement ps = statement.getConnection().prepareStatement("select TABNAME from SYSCAT.TABLES where TABSCHEMA = ? and TYPE = 'T' order by TABNAME");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            Table table = new Table(resultSet.getString("TABNAME"), schema);
            table.setRealName(table.getName());
            tables.add(table);
        }
        ps.close();
        return tables;
    }

    /**
     * Columns in table order; LENGTH is the length, or the precision of a decimal, and SCALE goes to
     * digits.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        PreparedStatement ps = statement.getConnection().prepareStatement("select COLNAME, TYPENAME, LENGTH, SCALE from SYSCAT.COLUMNS"
                + " where TABSCHEMA = ? and TABNAME = ? order by COLNO");
        try {
            ps.setString(1, schema);
            ps.setString(2, table);
            ResultSet resultSet = ps.executeQuery();
            while (resultSet.next()) {
                // TYPENAME is trimmed and then copied as the column type as well, so both hold the
                // same string, such as VARCHAR.
                Column column = new Column(resultSet.getString("COLNAME"), schema, table, resultSet.getString("TYPENAME").trim());
                column.setColumnType(column.getDataType());
                // Both values are read as strings; a DECIMAL(10,2) column gets length "10" and
                // digits "2".
                column.setLength(resultSet.getString("LENGTH"));
                column.setDigits(resultSet.getString("SCALE"));
                columns.add(column);
            }
        } finally {
            // Closing the prepared statement also closes its result set, whether the loop finishes
            // or a read throws.
            ps.close();
        }
        return columns;
    }

    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        List<View> views = new ArrayList<>();
        // Unlike the other queries this one has no ORDER BY; TEXT is the view's definition text,
        // passed to View unchanged.
        PreparedStatement ps = statement.getConnection().prepareStatement("select VIEWNAME, TEXT from SYSCAT.VIEWS where VIEWSCHEMA = ?");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            views.add(new View(schema, resultSet.getString("VIEWNAME"), resultSet.getString("TEXT")));
        }
        ps.close();
        return views;
    }
}
