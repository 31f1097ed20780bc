package util.log;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *@Description: 一条日志: the time it was made, the SQL and, for a failure, the error.
 */
public class LogInfo {

    private final Date time = new Date();
    private final String sql;
    private final String error;

    public LogInfo(String sql, String error) {
        this.sql = sql;
        this.error = error;
    }

    /**
     * One line, UTF-8: time, SQL and error, tab-separated; line breaks of the SQL become spaces.
     */
    public byte[] buffer() {
        StringBuilder line = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time));
        line.append('\t').append(String.valueOf(sql).replaceAll("[\r\n]+", " "));
        if (error != null) {
            line.append('\t').append(error.replaceAll("[\r\n]+", " "));
        }
        return line.append('\n').toString().getBytes(StandardCharsets.UTF_8);
    }
}
