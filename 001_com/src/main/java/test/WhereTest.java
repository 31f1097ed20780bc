/*
 * Drives the parseWheres entry point of SqlUtil once per dialect and prints what it returns. main
 * calls a fixed sequence of static methods. Each one builds its own HashMap holding a "dbType" key
 * and a "sql" key, creates a new SqlUtil, calls parseWheres, and prints a dashed header followed
 * by the returned strings joined with newlines. Most methods then overwrite "sql" in the same map
 * and call the same SqlUtil again with an update whose where clause holds an exists subquery. No
 * state is shared between the methods. The non-SQL dialects are handed their native query or
 * command text instead of SQL.
 */
package test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.SqlUtil;
import util.StringJoin;

public class WhereTest {

    /**
     * Runs the dialect checks one after another in this order, which differs from the order they
     * are declared in. None of them catches exceptions, so an exception thrown from parseWheres in
     * one method ends the run and skips every later call.
     */
    public static void main(String[] args) {

        testMysql();
        testOracle();
        testKingbase();
        testDm();
        testSqlserver();
        testPostgresql();
        testspark();
        testGauss();
        testGbase();
        testDB2();
        testhbase();
        testhive();
        tetES();
        testmongo();
    }



    /**
     * parseWheres is called before the header is printed, so anything it writes to standard output
     * appears above the header line. The result list is joined with newline separators, so each
     * returned entry prints on its own line.
     */
    static void testMysql(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "mysql");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------mysql--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        // put replaces the value under the existing "sql" key while "dbType" stays as set. The
        // second call therefore reuses the same map and SqlUtil instance with a different
        // statement: an update whose where clause combines a comparison with an exists subquery
        // that has its own where clause.
        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }


    static void testOracle(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "oracle");
        // Unlike the other dialects, the first statement here puts a correlated scalar subquery
        // with its own where clause in the select list, next to the outer where id>1.
        params.put("sql", "select (select id from tb2 where tb2.id=a.id) as id from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------oracle--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testKingbase(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "kingbase");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------kingbase--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testDm(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "dm");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------dm--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testspark(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "sparksql");
        // Only one call is made here, and it uses a select rather than an update to carry the
        // exists subquery.
        params.put("sql", "select * from a where id>1 and exists(select * from tb1 where tb1.name='张三')");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------sparksql--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testSqlserver(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "sqlserver");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------sqlserver--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testDB2(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "db2");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------db2--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testPostgresql(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "postgresql");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------postgresql--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testGauss(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "gauss");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------gauss--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testGbase(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "gbase");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------gbase--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));

        params.put("sql", "update tb set name=1 where id>1 and exists(select * from tb1 where tb1.name='张三')");
        strings = sqlUtil.parseWheres(params);
        System.out.println(StringJoin.join(strings, "\n"));
    }

    /**
     * Only the plain select is sent for this dialect, and no update follows it.
     */
    static void testhive(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "hive");
        params.put("sql", "select * from a where id>1");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------hive--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));
    }


    static void testhbase(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "hbase");
        // The statement is shell-style scan text rather than SQL: a table name followed by a brace
        // block with two Filter entries, the first joining two ValueFilter conditions with and,
        // plus STARTROW and LIMIT settings. The literal is split over two lines only by
        // concatenation.
        params.put("sql", "scan t1  { Filter=>\"ValueFilter(=,\'123\') and ValueFilter(<=,\'456\')\", Filter=>\"SubString(\'123\')\", STARTROW=10,LIMIT=1000"
                + " }");
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------hbase--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));
    }

    static void testmongo(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "mongodb");
        // A JSON command document with the collection name under "find" and the condition under
        // "filter", plus sort, projection, session and database entries.
        String sql = "{\"find\": \"emps\", \"filter\": {\"id\":\"123\"}, \"sort\": {}, \"projection\": {\"_id\": 0.0, \"name\": 1.0}, \"lsid\": {\"id\": {\"$binary\": {\"base64\": \"ox8E0sqfQzW4ULnhWahC8A==\", \"subType\": \"04\"}}}, \"$db\": \"test\"}";
        params.put("sql", sql);
        SqlUtil sqlUtil = new SqlUtil();
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------mongodb--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));
    }



    static void tetES(){
        Map<String ,String> params = new HashMap<>();
        params.put("dbType", "es");
        // A request line followed by a JSON body on the next lines, with the condition under
        // query.match on the _id field.
        params.put("sql", "get /crm/employee/_search\n"
                + "{\n"
                + "    \"query\": {\n"
                + "        \"match\": {\n"
                + "            \"_id\": 1\n"
                + "        }\n"
                + "    }\n"
                + "}");
        SqlUtil sqlUtil = new SqlUtil();
        // Prints the raw request text before parsing, so it appears above the header and above any
        // output from parseWheres.
        System.out.println(params.get("sql"));
        List<String> strings = sqlUtil.parseWheres(params);
        System.out.println("-----------------elastic--------------------------------");
        System.out.println(StringJoin.join(strings, "\n"));
    }
}
