package test.hive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.JdbcUtil;
import util.SqlUtil;

/**
 * Hive harness: it registers a connection config, then drives SqlUtil structure parsing and value
 * replacement.
 */
public class ExecTest {

    public static void main(String[] args) {

        conn();


    }

    /**
     * Builds the JSON connection config passed to JdbcUtil.initData. includeSchema lists both
     * schemas that the methods below point at.
     */
    private static void conn() {
        String content = "{\n" +
                "      \"ip_port\": \"10.11.120.15:10000\",\n" +
                "      \"url\": \"jdbc:hive2://10.11.120.15:10000/bym\",\n" +
                "      \"username\": \"admin\",\n" +
                "      \"password\": \"<password>\",\n" +
                "      \"dbType\": \"hive\",\n" +
                "      \"isIgnorecase\":\"1\",\n" +
                "      \"includeSchema\": [\"bym\",\"rouyi\"]\n" +
                "    }";

        JdbcUtil.initData(content);
    }


    /**
     * Calls conn() again on every call. The schema and url here both name rouyi, one of the
     * schemas in includeSchema.
     */
    public Map<String, Object> execSqlPrase(String sql) {
        ExecTest.conn();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sql", sql);
        params.put("dbType", "hive");
        params.put("schema", "rouyi");
        params.put("url", "jdbc:hive2://10.11.120.15:10000/rouyi");
        System.out.println(sql);
        System.out.println("---------------------/source sql    ------------------------------------------------");
        SqlUtil sqlUtil = new SqlUtil();
        Map<String, Object> res = sqlUtil.parseSqlStructure(params);
        return res;
    }

    public String execSqlPraseAndReplace(String sql, List<Map> replaceList) {
        ExecTest.conn();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sql", sql);
        params.put("dbType", "hive");
        params.put("schema", "bym");
        params.put("url", "jdbc:hive2://10.11.120.15:10000/bym");
        System.out.println(sql);
        System.out.println("---------------------/source sql    ------------------------------------------------");
        params.put("replaceColumn", "name");//简单处理下
        SqlUtil sqlUtil = new SqlUtil();
        try {
            // Any exception from the replace call is rethrown unchecked, so callers do not have to
            // handle it.
            String res = sqlUtil.pareSqlReplaceValue2(params, replaceList);
            return res;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
