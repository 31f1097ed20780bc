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

/**
 * Loads the catalog of one database into its schema list and metadata cache. Each database type
 * has a subclass, run on DataBaseGetData's pool; run must count the latch down when done.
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

    public abstract List<Schema> cacheToMemory() throws Exception;

    public abstract List<Schema> getSchema(Statement statement) throws SQLException;

    public abstract List<Table> getTable(Statement statement, String schema) throws SQLException;

    public abstract List<Column> getColumn(Statement statement, String schema, String table) throws SQLException;

    public abstract List<View> getView(Statement statement, String schema) throws SQLException;
}
