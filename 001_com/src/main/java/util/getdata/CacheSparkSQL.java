package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Spark SQL catalog, read through the Spark Thrift server with Spark's own commands: SHOW DATABASES,
 * SHOW TABLES, DESCRIBE, SHOW VIEWS and DESCRIBE EXTENDED. The connection comes from DriverManager,
 * so the Hive JDBC driver that the host puts on its classpath serves it. SHOW TABLES lists views as
 * well, so a view is also a table here, with its columns.
 */
public class CacheSparkSQL extends CacheData {

    public CacheSparkSQL(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    /**
     * Commands take no parameters, so names go in as backquoted identifiers, a backquote doubled.
     */
    private static String quote(String name) {
        return "`" + name.replace("`", "``") + "`";
    }

    /**
     * Databases are the schemas; includeSchema, when given, names the only ones kept, and
     * excludeSchema those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        // The name column is databaseName in Spark 2 and namespace in Spark 3, so it is read by
        // position.
        ResultSet resultSet = statement.executeQuery("SHOW DATABASES");
        while (resultSet.next()) {
            String name = resultSet.getString(1);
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
     * Rows are (database, tableName, isTemporary); temporary views belong to a session, not to the
     * database, and are skipped.
     */
    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        List<Table> tables = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("SHOW TABLES IN " + quote(schema));
        while (resultSet.next()) {
            if (!resultSet.getBoolean("isTemporary")) {
                Table table = new Table(resultSet.getString("tableName"), schema);
                table.setRealName(table.getName());
                tables.add(table);
            }
        }
        resultSet.close();
        return tables;
    }

    /**
     * DESCRIBE gives (col_name, data_type, comment) rows; the columns end at the first empty or "#"
     * row, after which partition columns are listed again. A type such as decimal(10,2) is split
     * into decimal and the length 10,2.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("DESCRIBE " + quote(schema) + "." + quote(table));
        while (resultSet.next()) {
            String name = resultSet.getString("col_name");
            if (name == null || name.trim().isEmpty() || name.startsWith("#")) {
                break;
            }
            String type = resultSet.getString("data_type");
            int open = type.indexOf('(');
            boolean sized = open > 0 && type.endsWith(")");
            Column column = new Column(name.trim(), schema, table, sized ? type.substring(0, open) : type);
            column.setColumnType(type);
            if (sized) {
                column.setLength(type.substring(open + 1, type.length() - 1));
            }
            column.setRemark(resultSet.getString("comment"));
            columns.add(column);
        }
        resultSet.close();
        return columns;
    }

    /**
     * SHOW VIEWS (Spark 3.1 and later) names the views; each one's text is the "View Text" row of
     * DESCRIBE EXTENDED.
     */
    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        List<View> views = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("SHOW VIEWS IN " + quote(schema));
        while (resultSet.next()) {
            if (!resultSet.getBoolean("isTemporary")) {
                views.add(new View(schema, resultSet.getString("viewName"), null));
            }
        }
        resultSet.close();
        for (View view : views) {
            resultSet = statement.executeQuery("DESCRIBE EXTENDED " + quote(schema) + "." + quote(view.getName()));
            while (resultSet.next()) {
                if ("View Text".equals(resultSet.getString("col_name"))) {
                    view.setDefinition(resultSet.getString("data_type"));
                }
            }
            resultSet.close();
        }
        return views;
    }
}
