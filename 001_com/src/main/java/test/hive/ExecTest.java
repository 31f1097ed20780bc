/*
 * Sets up a Hive connection and runs SqlUtil's parsing and value-replacement calls against it.
 * conn builds a JSON connection description from the hive.server and hive.clickhouse settings and
 * passes it to JdbcUtil.initData. Each instance method calls conn first, then builds a params map
 * with sql, dbType, schema and url and hands it to SqlUtil.
 */
package test.hive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.JdbcUtil;
import util.SqlUtil;

public class ExecTest {

    /**
     * The Hive server's host:port and the ClickHouse JDBC URL its catalog is read through: the
     * settings hive.server and hive.clickhouse.
     */
    static final String SERVER = System.getProperty("hive.server", "127.0.0.1:10000");
    static final String CLICKHOUSE = System.getProperty("hive.clickhouse", "jdbc:clickhouse://127.0.0.1:8123/default");

    public static void main(String[] args) {

        conn();


    }

    /**
     * Both the url and the ip_port come from SERVER. The url fixes the database to bym, while
     * includeSchema lists both bym and rouyi.
     */
    private static void conn() {
        String content = "{\n" +
                "      \"ip_port\": \"" + SERVER + "\",\n" +
                "      \"url\": \"jdbc:hive2://" + SERVER + "/bym\",\n" +
                "      \"clickhouseJdbcUrl\": \"" + CLICKHOUSE + "\",\n" +
                "      \"username\": \"admin\",\n" +
                "      \"password\": \"<password>\",\n" +
                "      \"dbType\": \"hive\",\n" +
                "      \"isIgnorecase\":\"1\",\n" +
                "      \"includeSchema\": [\"bym\",\"rouyi\"]\n" +
                "    }";

        JdbcUtil.initData(content);
    }


    /**
     * Returns whatever parseSqlStructure builds. The schema and url here name rouyi, not the bym
     * database named in the url that conn sets up.
     */
    public Map<String, Object> execSqlPrase(String sql) {
        ExecTest.conn();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sql", sql);
        params.put("dbType", "hive");
        params.put("schema", "rouyi");
        params.put("url", "jdbc:hive2://" + SERVER + "/rouyi");
        System.out.println(sql);
        System.out.println("---------------------/source sql    ------------------------------------------------");
        SqlUtil sqlUtil = new SqlUtil();
        return sqlUtil.parseSqlStructure(params);
    }

    public String execSqlPraseAndReplace(String sql, List<Map> replaceList) {
        ExecTest.conn();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sql", sql);
        params.put("dbType", "hive");
        params.put("schema", "bym");
        params.put("url", "jdbc:hive2://" + SERVER + "/bym");
        System.out.println(sql);
        System.out.println("---------------------/source sql    ------------------------------------------------");
        params.put("replaceColumn", "name");//简单处理下
        SqlUtil sqlUtil = new SqlUtil();
        try {
            return sqlUtil.pareSqlReplaceValue2(params, replaceList);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
