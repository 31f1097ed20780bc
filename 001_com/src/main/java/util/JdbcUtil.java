package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.regex.Pattern;

import util.getdata.DataBaseGetData;

/**
 * Name matching by rule, connections, and loading a database's metadata into the cache.
 */
public class JdbcUtil {

    /**
     * Whether the whole value matches the regex, ignoring case. A null or empty regex matches
     * everything; a null value counts as empty.
     */
    public static boolean followRules(String value, String regex) {
        if (regex == null || regex.length() == 0) {
            return true;
        }
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(value == null ? "" : value).matches();
    }

    /**
     * As followRules, but case decides.
     */
    public static boolean followRulesCaseSens(String value, String regex) {
        if (regex == null || regex.length() == 0) {
            return true;
        }
        return Pattern.compile(regex).matcher(value == null ? "" : value).matches();
    }

    public static Connection getConnection(String url, String username, String password) throws SQLException {
        return DriverManager.getConnection(url, username, password);
    }

    /**
     * Caches the metadata of the database given as JSON ({ip_port, url, username, password, dbType,
     * isIgnorecase, includeSchema, excludeSchema}) with every database already cached, and returns
     * when done. The result is in JdbcCacheUtil.dataBaseList.
     */
    public static void initData(String dataBaseJson) {
        // A database cached less than five minutes ago is kept as it is (DataBaseGetData.cacheInfo).
        DataBaseGetData getData = new DataBaseGetData(JdbcCacheUtil.dataBaseList);
        getData.setJson(dataBaseJson);
        getData.run();
    }
}
