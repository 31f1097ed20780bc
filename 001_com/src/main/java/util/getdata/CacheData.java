package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import util.JdbcCacheUtil;

/**
 * Loads the catalog of one database into its schema list and metadata cache. Each database type
 * has a subclass, run on DataBaseGetData's pool; run must count the latch down when done. A
 * subclass that reads a JDBC catalog only writes the four queries.
 */
public abstract class CacheData implements Runnable {

    protected Connection connection;

    protected Statement statement;

    /**
     * The database being cached. The field has its type's name, as the subclasses read it.
     */
    protected DataBase DataBase;

    private final CountDownLatch cdl;

    public CacheData(DataBase dataBase, CountDownLatch cdl) {
        this.DataBase = dataBase;
        this.cdl = cdl;
    }

    public CountDownLatch getCdl() {
        return cdl;
    }

    /**
     * Stores what cacheToMemory read as the database's schema list and rebuilds its metadata cache
     * from it.
     */
    public void cacheWriteToRedis() throws Exception {
        DataBase.setSchemaList(cacheToMemory());
        DatabaseCache cache = new DatabaseCache(DataBase);
        cache.init();
        DataBase.simpleCache = cache;
    }

    /**
     * Reads the catalog and always counts the latch down, also when reading fails.
     */
    @Override
    public void run() {
        try {
            cacheWriteToRedis();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                JdbcCacheUtil.closeConnection(connection);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            getCdl().countDown();
        }
    }

    /**
     * Over one connection to the database's url: its schemas, then each schema's tables with their
     * columns, and its views.
     */
    public List<Schema> cacheToMemory() throws Exception {
        connection = JdbcCacheUtil.getConnection(DataBase.getUrl(), DataBase.getUsername(), DataBase.getPassword());
        statement = connection.createStatement();
        List<Schema> schemas = getSchema(statement);
        for (Schema schema : schemas) {
            List<Table> tables = getTable(statement, schema.getName());
            for (Table table : tables) {
                table.setColumnList(getColumn(statement, schema.getName(), table.getName()));
            }
            schema.setTableList(tables);
            schema.setViewList(getView(statement, schema.getName()));
        }
        return schemas;
    }

    /**
     * includeSchema, when given, names the only schemas kept, and excludeSchema those left out.
     */
    protected boolean isWanted(String schema) {
        return (DataBase.getIncludeSchema() == null || DataBase.getIncludeSchema().isEmpty() || DataBase.getIncludeSchema().contains(schema))
                && (DataBase.getExcludeSchema() == null || !DataBase.getExcludeSchema().contains(schema));
    }

    public abstract List<Schema> getSchema(Statement statement) throws SQLException;

    public abstract List<Table> getTable(Statement statement, String schema) throws SQLException;

    public abstract List<Column> getColumn(Statement statement, String schema, String table) throws SQLException;

    public abstract List<View> getView(Statement statement, String schema) throws SQLException;
}
