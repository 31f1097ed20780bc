/*
 * Builds a working list of DataBase entries from JdbcCacheUtil.dataBaseList plus one DataBase
 * parsed from the json field, runs a metadata caching task per entry on a ten-thread pool, waits
 * on a CountDownLatch, then replaces the contents of the shared oldDataBaseList with the result.
 * cacheData and run pass over every entry and skip any refreshed in the last five minutes, and run
 * also copies the parsed includeSchema onto the matching entry. refresh recaches only the entry
 * whose ip_port matches the JSON, ignoring expiry. setJson supplies that JSON before a pass, and
 * the pool is shut down at the end of each pass, so one instance serves one of cacheData, run or
 * refresh.
 */
package util.getdata;

import bean.DataBase;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.JdbcCacheUtil;

/**
 * 一次性缓存所有的数据库
 * 刷新：重新指定需要重新缓存的数据库
 */
public class DataBaseGetData implements Runnable {

    /**
     * Working list filled during a pass and copied into oldDataBaseList at the end; cacheData and
     * run append to it without clearing it first.
     */
    private List<DataBase> dataBaseList = new ArrayList<>();
    /**
     * List owned by the caller, used both as the lock for every pass and as the output that
     * receives dataBaseList's contents.
     */
    private List<DataBase> oldDataBaseList;

    /**
     * Runs the per-database cache tasks; after the shutdown in each pass's finally block, further
     * execute calls on this instance are rejected.
     */
    public ExecutorService threadPool = Executors.newFixedThreadPool(10);
    /**
     * Reassigned in each pass and handed to every task submitted in that pass.
     */
    public CountDownLatch cdl = null;

    /**
     * JSON of a single DataBase, parsed at the start of each pass to find the entry to add or
     * refresh.
     */
    private String json = "";

    /**
     * 5分钟过期
     */
    private static final long EXPIRE_TIME_MILLIS = 60L * 5 * 1000;

    /**
     * The list is kept by reference, so the caller sees the result of a pass in the same list
     * object.
     */
    public DataBaseGetData(List<DataBase> oldDataBaseList) {
        this.oldDataBaseList = oldDataBaseList;
    }

    /**
     * 缓存所有数据库,不覆盖已有数据库记忆的schema
     */
    public void cacheData() {
        // Locking the shared list makes passes of instances sharing it run one at a time, and the
        // clear-then-addAll below happens inside the lock.
        synchronized (oldDataBaseList) {
            long stime = System.currentTimeMillis();
            try {

                DataBase dataBaseSource = JSONObject.parseObject(json, DataBase.class);

                boolean exist = false;

                // Adds clones of the cached entries rather than the entries themselves; an entry
                // whose clone fails is logged and left out of the pass.
                for (DataBase dataBase : JdbcCacheUtil.dataBaseList) {
                    try {
                        dataBaseList.add(dataBase.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                for (DataBase dataBase : dataBaseList) {
                    if (dataBase.getIp_port().equals(dataBaseSource.getIp_port())) {
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    dataBaseList.add(dataBaseSource);
                }

                // One count per entry; entries still fresh count down at once inside cacheInfo
                // without starting a task.
                cdl = new CountDownLatch(dataBaseList.size());
                for (DataBase dataBase : dataBaseList) {
                    try {
                        cacheInfo(dataBase, cdl);
                    } catch (Exception e) {
                        //有可能因为拿到的数据库为脏数据,取不到连接,导致countdown失败,这样会使程序一直等待
                        //因此在这里加上countdown
                        cdl.countDown();
                        e.printStackTrace();
                    }
                }
                // await has no timeout, so this returns only after every entry has counted down,
                // either from its task or from the catch above.
                cdl.await();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                long etime = System.currentTimeMillis();
                // shutdown lets tasks already submitted finish but accepts no new ones.
                threadPool.shutdown();
                // Being in finally, the shared list is rewritten even when parsing or waiting
                // throws, with whatever dataBaseList holds by then.
                oldDataBaseList.clear();
                oldDataBaseList.addAll(dataBaseList);
            }
        }
    }

    @Override
    public void run() {
        // Same flow as cacheData, except that the matching entry takes the includeSchema from the
        // parsed JSON.
        synchronized (oldDataBaseList) {
            long stime = System.currentTimeMillis();
            try {

                DataBase dataBaseSource = JSONObject.parseObject(json, DataBase.class);

                boolean exist = false;

                for (DataBase dataBase : JdbcCacheUtil.dataBaseList) {
                    try {
                        dataBaseList.add(dataBase.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                for (DataBase dataBase : dataBaseList) {
                    if (dataBase.getIp_port().equals(dataBaseSource.getIp_port())) {
                        exist = true;
                        //刷新之前记忆哪些schema
                        dataBase.setIncludeSchema(dataBaseSource.getIncludeSchema());
                        break;
                    }
                }

                if (!exist) {
                    dataBaseList.add(dataBaseSource);
                }

                cdl = new CountDownLatch(dataBaseList.size());
                for (DataBase dataBase : dataBaseList) {
                    try {
                        cacheInfo(dataBase, cdl);
                    } catch (Exception e) {
                        //有可能因为拿到的数据库为脏数据,取不到连接,导致countdown失败,这样会使程序一直等待
                        //因此在这里加上countdown
                        cdl.countDown();
                        e.printStackTrace();
                    }
                }
                cdl.await();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                long etime = System.currentTimeMillis();
                threadPool.shutdown();
                oldDataBaseList.clear();
                oldDataBaseList.addAll(dataBaseList);
            }
        }
    }

    /**
     * 刷新指定数据库
     */
    public void refresh() {

        // Starting from a new list drops any entries left by an earlier pass; this assignment
        // happens before the lock is taken.
        dataBaseList = new ArrayList<>();

        synchronized (oldDataBaseList) {

            long stime = System.currentTimeMillis();
            try {
                DataBase dataBaseSource = JSONObject.parseObject(json, DataBase.class);
                DataBase target = null;

                boolean exist = false;

                for (DataBase dataBase : JdbcCacheUtil.dataBaseList) {

                    try {
                        // Case-insensitive match; the matched entry is pulled out to be refreshed
                        // alone, and every other entry is carried over as is, without cloning.
                        if (dataBase.getIp_port().equalsIgnoreCase(dataBaseSource.getIp_port())) {
                            target = dataBase;
                        } else {
                            dataBaseList.add(dataBase);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When no cached entry matches, the parsed database itself is refreshed and added.
                if (target == null) {
                    target = dataBaseSource;
                }

                System.out.println("开始缓存数据库数据");
                // A count of one because only the target is submitted.
                cdl = new CountDownLatch(1);
                try {
                    //刷新之前记忆哪些schema,刷新之前将这些记忆设置回去
                    target.setIncludeSchema(dataBaseSource.getIncludeSchema());
                    refreshCacheInfo(target, cdl);
                } catch (Exception e) {
                    //有可能因为拿到的数据库为脏数据,取不到连接,导致countdown失败,这样会使程序一直等待
                    //因此在这里加上countdown
                    cdl.countDown();
                    e.printStackTrace();
                }
                cdl.await();
                // The target is appended after the wait, so it ends up last in oldDataBaseList.
                dataBaseList.add(target);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                long etime = System.currentTimeMillis();
                threadPool.shutdown();
                // Integer division by 1000 truncates: 2500 ms prints as 2 seconds.
                System.out.println("结束缓存数据库数据,用时：" + (etime - stime) / 1000 + "秒");
                oldDataBaseList.clear();
                oldDataBaseList.addAll(dataBaseList);
            }
        }
    }


    /**
     * 刷新缓存数据库元数据信息,不检查过期时间
     */
    public void refreshCacheInfo(DataBase dataBase, CountDownLatch cdl) {

        //更新数据库时间戳
        dataBase.setUpdateTime(new Date());

        // No expiry check here, so the task is submitted even for an entry updated moments ago;
        // the timestamp is set before the task runs.
        CacheData req = null;
        String dbType = dataBase.getDbType();

        // dbType is compared exactly, so "MySQL" matches nothing while SQL Server is accepted
        // under three spellings; an unmatched type leaves req null, execute then throws, and the
        // caller's catch counts the latch down.
        if ("mysql".equals(dbType) ||
                "mariadb".equals(dbType) || "kundb".equals(dbType)) {
            req = new CacheMysql(dataBase, cdl);
        } else if ("oracle".equals(dbType)) {
            req = new CacheOracle(dataBase, cdl);
        } else if ("postgresql".equals(dbType)) {
            req = new CachePostgreSql(dataBase, cdl);
        } else if ("hive".equals(dbType)) {
            req = new CacheHive(dataBase, cdl);
        } else if ("dm".equals(dbType)) {
            req = new CacheDm(dataBase, cdl);
        } else if ("db2".equals(dbType)) {
            req = new CacheDB2(dataBase, cdl);
        } else if ("MSSQLSERVER".equals(dbType) || "mssqlserver".equals(dbType) || "sql server".equals(dbType)) {
            req = new CacheSqlServer(dataBase, cdl);
        } else if ("kingbase".equals(dbType)) {
            req = new CacheKingBase(dataBase, cdl);
        } else if ("gbase".equals(dbType)) {
            req = new CacheGbase(dataBase, cdl);
        } else if ("hbase".equals(dbType)) {
            req = new CacheHbase(dataBase, cdl);
        } else if ("greenplum".equals(dbType)) {
            req = new CacheGreenPlum(dataBase, cdl);
        } else if ("gauss".equals(dbType)) {
            req = new CacheGauss(dataBase, cdl);
        } else if ("gbase8s".equals(dbType)) {
            req = new CacheGbase8S(dataBase, cdl);
        } else if ("hive_tdh".equals(dbType)) {
            req = new CacheHiveTDH(dataBase, cdl);
        } else if ("sparksql".equals(dbType)) {
            req = new CacheSparkSQL(dataBase, cdl);
        } else if ("mongodb".equals(dbType)) {
            req = new CacheMongoDB(dataBase, cdl);
        } else if ("es".equals(dbType)) {
            req = new CacheEs(dataBase, cdl);
        }

        // The caller's await depends on the latch handed to this task being counted down.
        threadPool.execute(req);
    }

    /**
     * 缓存数据库元数据信息,未过期时直接countdown
     */
    public void cacheInfo(DataBase dataBase, CountDownLatch cdl) {

        // An entry updated within the last five minutes counts down immediately and keeps its old
        // timestamp and metadata.
        if (!checkExpire(dataBase.getUpdateTime())) {
            cdl.countDown();
            return;
        }

        //更新数据库时间戳
        dataBase.setUpdateTime(new Date());

        // Same type-to-task mapping as refreshCacheInfo; only the order of the es, sparksql and
        // mongodb checks differs, which does not change the result.
        CacheData req = null;
        String dbType = dataBase.getDbType();

        if ("mysql".equals(dbType) ||
                "mariadb".equals(dbType) || "kundb".equals(dbType)) {
            req = new CacheMysql(dataBase, cdl);
        } else if ("oracle".equals(dbType)) {
            req = new CacheOracle(dataBase, cdl);
        } else if ("postgresql".equals(dbType)) {
            req = new CachePostgreSql(dataBase, cdl);
        } else if ("hive".equals(dbType)) {
            req = new CacheHive(dataBase, cdl);
        } else if ("dm".equals(dbType)) {
            req = new CacheDm(dataBase, cdl);
        } else if ("db2".equals(dbType)) {
            req = new CacheDB2(dataBase, cdl);
        } else if ("MSSQLSERVER".equals(dbType) || "mssqlserver".equals(dbType) || "sql server".equals(dbType)) {
            req = new CacheSqlServer(dataBase, cdl);
        } else if ("kingbase".equals(dbType)) {
            req = new CacheKingBase(dataBase, cdl);
        } else if ("gbase".equals(dbType)) {
            req = new CacheGbase(dataBase, cdl);
        } else if ("hbase".equals(dbType)) {
            req = new CacheHbase(dataBase, cdl);
        } else if ("greenplum".equals(dbType)) {
            req = new CacheGreenPlum(dataBase, cdl);
        } else if ("gauss".equals(dbType)) {
            req = new CacheGauss(dataBase, cdl);
        } else if ("gbase8s".equals(dbType)) {
            req = new CacheGbase8S(dataBase, cdl);
        } else if ("hive_tdh".equals(dbType)) {
            req = new CacheHiveTDH(dataBase, cdl);
        } else if ("es".equals(dbType)) {
            req = new CacheEs(dataBase, cdl);
        } else if ("sparksql".equals(dbType)) {
            req = new CacheSparkSQL(dataBase, cdl);
        } else if ("mongodb".equals(dbType)) {
            req = new CacheMongoDB(dataBase, cdl);
        }

        threadPool.execute(req);
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * 检查过期时间
     */
    public boolean checkExpire(Date updateTime) {

        // A database never cached has no update time and counts as expired, so it is always cached
        // on its first pass.
        if (updateTime == null) {
            return true;
        }

        long now = System.currentTimeMillis();
        // Example: updateTime 1,000,000 ms gives 1,300,000; at now = 1,300,000 it is still fresh,
        // and from 1,300,001 on it is expired.
        long update = updateTime.getTime() + EXPIRE_TIME_MILLIS;
        if (update < now) {
            return true;
        }

        return false;
    }
}
