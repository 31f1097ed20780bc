package util.log;

/**
 *@Description: SQL日志: each SQL the rewrite API (DataUtil) takes, and the error of one that failed,
 * go to the day's sql_<yyyy-MM-dd>.log.
 */
public class SQLLogger {

    public static void log(String sql) {
        LogContext.instance().log(new LogInfo(sql, null));
    }

    public static void log(String sql, String error) {
        LogContext.instance().log(new LogInfo(sql, error));
    }
}
