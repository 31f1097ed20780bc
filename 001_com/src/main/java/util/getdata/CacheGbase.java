package util.getdata;

import bean.DataBase;

import java.util.concurrent.CountDownLatch;

/**
 * GBase 8a speaks MySQL's protocol and keeps MySQL's information_schema (schemata, tables, columns,
 * views), so the MySQL loader serves it unchanged.
 */
public class CacheGbase extends CacheMysql {

    public CacheGbase(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }
}
