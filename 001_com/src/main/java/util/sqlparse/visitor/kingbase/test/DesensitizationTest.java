/*
 * Manual driver for the Kingbase SQL rewriting helpers in SqlUtil, and main runs only the
 * structure parse of one fixed quoted SELECT. Each other routine first calls kingbaseParseTest and
 * takes the parsed statement back from the "sql" entry of the returned map. It then puts that
 * statement, with dbType, schema, url and keys for its mode, into a fresh params map, calls one
 * SqlUtil method and prints the result. kingbaseParseTest is the shared first step: it loads a
 * connection config into JdbcUtil, waits two seconds, then parses. If that parse throws, the map
 * is null and the caller's get("sql") throws a NullPointerException.
 */
package util.sqlparse.visitor.kingbase.test;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.JdbcUtil;
import util.SqlUtil;

public class DesensitizationTest {
    public static void main(String[] args) throws SQLException, ClassNotFoundException, IOException {
        kingbaseParseTest("SELECT \"c1\", \"c2\", \"cc3\", \"c3\", \"Cc3\" FROM \"Test\".\"Table_name\"");
    }


    /**
     * 	字段脱敏
     */
    static void kingbaseDesensitization(){
        Map<String, Object> stringObjectMap = kingbaseParseTest("SELECT \"c1\", \"c2\", \"cc3\", \"c3\", \"Cc3\" FROM \"Test\".\"Table_name\"");
        Map<String, Object> params= new HashMap<>();
        params.put("sql", (String) stringObjectMap.get("sql"));
        params.put("dbType", "kingbase");
        params.put("schema", "Test");
        params.put("url","jdbc:kingbase8://192.168.2.166:54321/aaa");
        params.put("replaceSchema",".*");
        params.put("replaceTable", ".*");
        // Read as a regular expression, ".*c1.*" matches any name containing c1, so of the
        // selected columns c1, c2, cc3, c3 and Cc3 only c1 qualifies, while ".*" on schema and
        // table accepts any name; these keys are the ones FieldReplaceController reads in its
        // constructor.
        params.put("replaceColumn", ".*c1.*");
        // In FieldReplaceController, ${value} is replaced by the matched column's SQL text, so a
        // column c1 yields concat(left(c1,1), '**').
        params.put("expression","concat(left(${value},1), '**') ");
        SqlUtil sqlUtil =new SqlUtil();
        String newsql = null;
        try {
            // On an exception the stack trace is printed and newsql stays null, so the line below
            // prints null.
            newsql = sqlUtil.desensitization(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(newsql);
    }

    /**
     * 	字段脱敏,格式化入参
     */
    static void kingbaseFieldReplace(){
        Map<String, Object> stringObjectMap = kingbaseParseTest("SELECT \"c1\", \"c2\", \"cc3\", \"c3\", \"Cc3\" FROM \"Test\".\"Table_name\"");
        Map<String, Object> params= new HashMap<>();
        params.put("sql",(String) stringObjectMap.get("sql"));
        params.put("dbType", "kingbase");
        params.put("schema", "Test");
        params.put("url","jdbc:kingbase8://192.168.2.166:54321/aaa");
        String filedfullname = "Test.Table_name.c1";
        // Splitting on a literal dot turns "Test.Table_name.c1" into Test, Table_name and c1, so
        // here the three patterns are exact names; a name that itself contains a dot would shift
        // the parts.
        String[] split = filedfullname.split("\\.");
        params.put("replaceSchema",split[0]);
        params.put("replaceTable", split[1]);
        params.put("replaceColumn", split[2]);
        params.put("expression","concat(left(${value},1), '**') ");
        SqlUtil sqlUtil =new SqlUtil();
        String newsql = null;
        try {
            // Same keys as the masking routine above, but sent to column_desensitization.
            newsql = sqlUtil.column_desensitization(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(newsql);
    }

    /**
     * 表名查找替换测试
     */
    static void kingbaseTableReplace(){
        // The FROM clause names lower-case "table_name", the same quoted text as replaceTable
        // below, while replaceNewTable holds the mixed-case "Table_name".
        Map<String, Object> stringObjectMap = kingbaseParseTest("SELECT \"c1\", \"c2\", \"cc3\", \"c3\", \"Cc3\" FROM \"Test\".\"table_name\"");
        String sql = (String) stringObjectMap.get("sql");
        // Typed Map<String, String>, unlike the Object-valued maps the other routines build,
        // because table_desensitization is called with it.
        Map<String, String> params= new HashMap<>();
        params.put("sql", sql);
        params.put("dbType", "kingbase");
        params.put("schema", "Test");
        params.put("url","jdbc:kingbase8://192.168.2.166:54321/aaa");
        params.put("replaceNewTable","\"Table_name\"");
        params.put("replaceTable", "\"table_name\"");
        SqlUtil sqlUtil =new SqlUtil();
        String newSql = null;
        try {
            newSql = sqlUtil.table_desensitization(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(newSql);
        System.out.println("---------------------------");
    }

    static void kingbaseParseRowVisitTest8(){

        Map<String, Object> stringObjectMap = kingbaseParseTest("select \"aaA\" from aaa.\"Test\".\"Table_name\"\n");

        // The key keeps its double quotes: modifyTable maps this exact string to a one-element
        // list holding columnData, and tableKeyWord maps it to columnName.
        String tableName="\"Table_name\"";
        String columnName="aaA";
        String columnData="若依1";
        Map<String, List<String>> modifyTable = new HashMap<>();
        List<String> valueList = new ArrayList<String>();
        valueList.add(columnData);
        modifyTable.put(tableName,valueList);

        Map<String, String> tableKeyWord = new HashMap<>();
        tableKeyWord.put(tableName,columnName);

        String dbType = "kingbase";

        String sql =(String) stringObjectMap.get("sql");

        String operateType = "select";

        Map<String, Object> param = new HashMap<>();

        param.put("sql",sql);
        param.put("url","jdbc:kingbase8://192.168.2.166:54321/aaa");
        param.put("schema","Test");
        param.put("modifyTable",modifyTable);
        param.put("tableKeyWord",tableKeyWord);
        param.put("operateType",operateType);
        param.put("dbType",dbType);

        SqlUtil util1 = new SqlUtil();
        // Called without a try block, unlike the other SqlUtil calls in this class.
        String newSQL = util1.rowVisitControl(param);
        System.out.println(newSQL);

        System.out.println("---------------------------");
    }


    static void kingbaseParseRowVisitTest9(){

        Map<String, Object> stringObjectMap = kingbaseParseTest("SELECT \"test\".aaA AS aaA, \"test\".aaa AS aaa, \"test\".name AS name\n" +
                "FROM \"test\".\"test\"");

        // Unlike the previous routine, the key is the bare name test, while the SQL writes it
        // quoted as "test".
        String tableName="test";
        String columnName="aaA";
        String columnData="若依1";
        Map<String, List<String>> modifyTable = new HashMap<>();
        List<String> valueList = new ArrayList<String>();
        valueList.add(columnData);
        modifyTable.put(tableName,valueList);

        Map<String, String> tableKeyWord = new HashMap<>();
        tableKeyWord.put(tableName,columnName);

        String dbType = "kingbase";

        String sql =(String) stringObjectMap.get("sql");

        String operateType = "select";

        Map<String, Object> param = new HashMap<>();

        param.put("sql",sql);
        param.put("url","jdbc:kingbase8://192.168.2.166:54321/aaa");
        param.put("schema","Test");
        param.put("modifyTable",modifyTable);
        param.put("tableKeyWord",tableKeyWord);
        param.put("operateType",operateType);
        param.put("dbType",dbType);

        SqlUtil util1 = new SqlUtil();
        String newSQL = util1.rowVisitControl(param);
        System.out.println(newSQL);

        System.out.println("---------------------------");
    }

    /**
     * Returns the map from parseSqlStructureAnd, whose "sql" entry the callers read, or null when
     * parsing throws.
     */
    static Map<String, Object> kingbaseParseTest(String sql)  {

        // JSON connection settings handed to JdbcUtil.initData; isIgnorecase is given as the
        // string "0" and excludeSchema as an empty array.
        String content="{\n" +
                "      \"ip_port\": \"192.168.2.109:54321\",\n" +
                "      \"url\": \"jdbc:kingbase8://192.168.2.109:54321/TEST\",\n" +
                "      \"username\": \"system\",\n" +
                "      \"password\": \"<PASSWORD>\",\n" +
                "      \"dbType\": \"kingbase\",\n" +
                "      \"isIgnorecase\": \"0\",\n" +
                "      \"excludeSchema\": []\n" +
                "    }";

        JdbcUtil.initData(content);

        try {
            // Parsing waits a fixed two seconds after initData; an interrupt is only printed, and
            // parsing still goes ahead.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Map<String, String> params= new HashMap<>();
        params.put("sql",sql);
        params.put("dbType", "kingbase");
        // The parse uses schema TEST and this config's url, not the Test schema and url the
        // callers pass on to the rewriting calls.
        params.put("schema", "TEST");
        params.put("url","jdbc:kingbase8://192.168.2.109:54321/TEST");
        SqlUtil sqlUtil =new SqlUtil();
        Map<String, Object> stringObjectMap = null;
        try {
            stringObjectMap = sqlUtil.parseSqlStructureAnd(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prints the result map, or null if parsing failed.
        System.out.println(stringObjectMap);
        return  stringObjectMap;
    }



}
