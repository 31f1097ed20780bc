package util.getdata;

import bean.DataBase;

import java.util.concurrent.CountDownLatch;

/**
 * DM (Dameng) offers Oracle's dictionary views (ALL_USERS, ALL_TABLES, ALL_TAB_COLUMNS, ALL_VIEWS),
 * so the Oracle loader serves it through DM's own JDBC driver.
 */
public class CacheDm extends CacheOracle {

    public CacheDm(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }
}
