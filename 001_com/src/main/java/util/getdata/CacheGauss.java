package util.getdata;

import bean.DataBase;

import java.util.concurrent.CountDownLatch;

/**
 * GaussDB (openGauss) keeps PostgreSQL's catalog (pg_database, pg_namespace, pg_class, pg_attribute,
 * pg_views) and speaks its wire protocol, so the PostgreSQL loader and driver serve it unchanged.
 */
public class CacheGauss extends CachePostgreSql {

    public CacheGauss(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }
}
