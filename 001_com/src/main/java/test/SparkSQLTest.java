/*
 * Manual harness for Druid's Spark SQL parser. main builds JSON connection settings, passes them
 * to JdbcUtil.initData, waits for one byte on standard input, then runs testCacheTable. Each test
 * method feeds sample statements to print, which numbers them with the shared static counter i,
 * parses them with SQLUtils in the Spark dialect and prints the parsed statements or the
 * exception. print catches every exception, so a statement that fails to parse never stops the
 * ones after it.
 */
package test;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;

import java.io.IOException;
import java.util.List;

import util.JdbcUtil;

public class SparkSQLTest {

    /**
     * Running count of non-empty statements passed to print. It starts at 0, so the first banner
     * reads 1, and it is never reset, so numbers keep rising across test methods.
     */
    static int i;

    public static void main(String[] args) throws IOException {

        // JSON connection settings handed to JdbcUtil.initData before any statement runs. The
        // Thrift server's host:port is the setting sparksql.server.
        String server = System.getProperty("sparksql.server", "127.0.0.1:10000");
        String content = "{\n"
                + "      \"ip_port\": \"" + server + "\",\n"
                + "      \"url\": \"jdbc:hive2://" + server + "\",\n"
                + "      \"username\": \"root\",\n"
                + "      \"password\": \"<password>\",\n"
                + "      \"dbType\": \"sparksql\",\n"
                + "      \"excludeSchema\": []\n"
                + "    }";
        
        // Called once, before any test runs; print parses locally with SQLUtils and does not use
        // JdbcUtil.
        JdbcUtil.initData(content); //连接数据库

        // Blocks until at least one byte arrives on standard input, such as pressing Enter, so the
        // run pauses after setup; the byte read is discarded.
        System.in.read();
        // Runs the CACHE TABLE sample; each group below runs only when it is called from here.
        testCacheTable();
    }
    /**
     * CACHE TABLE with an OPTIONS clause and a SELECT source, to see whether the Spark dialect
     * parses the storage-level option.
     */
    static void testCacheTable (){

        print("CACHE TABLE testCache OPTIONS ('storageLevel' 'DISK_ONLY') SELECT * FROM testData;");

    }

    /**
     * ALTER DATABASE samples for DBPROPERTIES and LOCATION; each print call gets its own number,
     * repeated text included.
     */
    static void testAlterDatabase (){

        print("ALTER DATABASE inventory SET DBPROPERTIES ('Edited-by' = 'John', 'Edit-date' = '01/01/2001');");
        print("ALTER DATABASE inventory SET LOCATION 'file:/temp/spark-warehouse/new_inventory.db';");
        print("ALTER DATABASE inventory SET LOCATION 'file:/temp/spark-warehouse/new_inventory.db';");
    }

    /**
     * ALTER TABLE samples covering partition renames, adding, dropping, renaming and replacing
     * columns, file formats, SERDE, TBLPROPERTIES and RECOVER PARTITIONS. Some strings end in a
     * newline or have no semicolon, so the parser sees both forms.
     */
    static void testAlterTable (){

        print("ALTER TABLE default.StudentInfo PARTITION (age='10') RENAME TO PARTITION (age='15');");
        print("ALTER TABLE StudentInfo ADD columns (LastName string, DOB timestamp);");
        print("ALTER TABLE StudentInfo DROP columns (LastName, DOB);");
        print("ALTER TABLE StudentInfo RENAME COLUMN name TO FirstName;");
        print("ALTER TABLE StudentInfo ALTER COLUMN FirstName COMMENT \"new comment\";");
        print("ALTER TABLE StudentInfo REPLACE COLUMNS (name string, ID int COMMENT 'new comment');");
        print("ALTER TABLE StudentInfo ADD IF NOT EXISTS PARTITION (age=18);");
        print("ALTER TABLE StudentInfo DROP IF EXISTS PARTITION (age=18);");
        print("ALTER TABLE StudentInfo ADD IF NOT EXISTS PARTITION (age=18) PARTITION (age=20);");
        print("ALTER TABLE loc_orc SET fileformat orc;\n");
        print("ALTER TABLE p1 partition (month=2, day=2) SET fileformat parquet;");
        print("ALTER TABLE dbx.tab1 PARTITION (a='1', b='2') SET LOCATION '/path/to/part/ways'");
        print("ALTER TABLE test_tab SET SERDE 'org.apache.hadoop.hive.serde2.columnar.LazyBinaryColumnarSerDe';");
        print("ALTER TABLE dbx.tab1 SET SERDE 'org.apache.hadoop' WITH SERDEPROPERTIES ('k' = 'v', 'kay' = 'vee')");
        print("ALTER TABLE dbx.tab1 SET TBLPROPERTIES ('winner' = 'loser');");
        print("ALTER TABLE dbx.tab1 SET TBLPROPERTIES ('comment' = 'A table comment.');");
        print("ALTER TABLE dbx.tab1 SET TBLPROPERTIES ('comment' = 'This is a new comment.');");
        print("ALTER TABLE dbx.tab1 UNSET TBLPROPERTIES ('winner');");
        print("ALTER TABLE dbx.tab1 RECOVER PARTITIONS;");
        // Empty strings return from print at once without raising the counter, so these calls
        // print nothing.
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");
        print("");


    }

    /**
     * ALTER VIEW samples: rename, set and unset TBLPROPERTIES, and redefine the view with AS
     * SELECT.
     */
    static void testAlterview (){

        print("ALTER VIEW tempdb1.v1 RENAME TO tempdb1.v2;");
        print("ALTER VIEW tempdb1.v2 SET TBLPROPERTIES ('created.by.user' = \"John\", 'created.date' = '01-01-2001' );");
        print("ALTER VIEW tempdb1.v2 UNSET TBLPROPERTIES ('created.by.user', 'created.date');");
        print("ALTER VIEW tempdb1.v2 AS SELECT * FROM tempdb1.v1;");

    }

    /**
     * CREATE DATABASE samples with combinations of IF NOT EXISTS, COMMENT, LOCATION and WITH
     * DBPROPERTIES; trailing spaces inside the literals are kept as written.
     */
    static void testCreateDatabase (){

        print("CREATE DATABASE customer_db;");
        print("CREATE DATABASE IF NOT EXISTS customer_db;");
        // DBPROPERTIES here mixes an unquoted numeric value with a leading zero, ID=001, and a
        // quoted one.
        print("CREATE DATABASE IF NOT EXISTS customer_db LOCATION '/user'    WITH DBPROPERTIES (ID=001, Name='John');");
        print("CREATE DATABASE IF NOT EXISTS customer_db LOCATION '/user'    ");
        print("CREATE DATABASE IF NOT EXISTS customer_db COMMENT 'This is customer database' LOCATION '/user'    WITH DBPROPERTIES (ID=001, Name='John');");
        print("CREATE DATABASE IF NOT EXISTS customer_db COMMENT 'This is customer database' LOCATION '/user'   ");
        print("CREATE DATABASE IF NOT EXISTS customer_db COMMENT 'This is customer database'   WITH DBPROPERTIES (ID=001, Name='John');");
        print("CREATE DATABASE IF NOT EXISTS customer_db COMMENT 'This is customer database' ");

    }

    /**
     * EXPLAIN and EXPLAIN EXTENDED over an inline VALUES table aliased t(k, v) with GROUP BY.
     */
    static void otherTest() {
        print("EXPLAIN select k, sum(v) from values (1, 2), (1, 3) t(k, v) group by k;");
        print("EXPLAIN EXTENDED select k, sum(v) from values (1, 2), (1, 3) t(k, v) group by k;");
        print("");
        print("");
        print("");
        print("");
        print("");
    }

    static void ddlTest() {
    }

    
     /**
      * Numeric literals with Spark type suffixes, BD for decimal and D for double, with signs, a
      * trailing dot, a leading dot and exponents.
      */
     static void testIdentifier() {

        print("SELECT 123.BD AS col;");
        print("SELECT -5BD AS col;");
        print("SELECT 12.578e-2d AS col;");
        print("SELECT -.1234567E+2BD AS col;");
        print("");
        print("");
        print("");
        print("");
        print("");

    }
    /**
     * LOAD DATA LOCAL INPATH with OVERWRITE; the second sample loads into a two-column static
     * partition and spans two lines through an embedded newline.
     */
    static void testLoad(){
        print("LOAD DATA LOCAL INPATH '/user/hive/warehouse/students' OVERWRITE INTO TABLE test_load;");
        print("LOAD DATA LOCAL INPATH '/user/hive/warehouse/test_partition/c2=2/c3=3'\n" +
                        "    OVERWRITE INTO TABLE test_load_partition PARTITION (c2=2, c3=3)");
        print("");
        print("");
        print("");

        
    }
    /**
     * INSERT OVERWRITE DIRECTORY and LOCAL DIRECTORY, with the path given before USING or as a
     * 'path' option, plus STORED AS and ROW FORMAT DELIMITED variants.
     */
    static void testInsertOverriteDirectory(){

        print("INSERT OVERWRITE DIRECTORY '/tmp/destination'\n" +
                        "    USING parquet\n" +
                        "    OPTIONS (col1 1, col2 2, col3 'test')\n" +
                        "    SELECT * FROM test_table");
        print("INSERT OVERWRITE DIRECTORY\n" +
                        "    USING parquet\n" +
                        "    OPTIONS ('path' '/tmp/destination', col1 1, col2 2, col3 'test')\n" +
                        "    SELECT * FROM test_table;");
        print("INSERT OVERWRITE LOCAL DIRECTORY '/tmp/destination'\n" +
                        "    STORED AS orc\n" +
                        "    SELECT * FROM test_table;");
        print("INSERT OVERWRITE LOCAL DIRECTORY '/tmp/destination'\n" +
                        "    ROW FORMAT DELIMITED FIELDS TERMINATED BY ','\n" +
                        "    SELECT * FROM test_table;");
        print("");
        print("");
        
    }

    /**
     * INSERT INTO and INSERT OVERWRITE samples: single-row and multi-row VALUES, static partitions
     * including a date literal, explicit column lists, TABLE sources and FROM then SELECT.
     */
    static void testInsert(){
        print("INSERT INTO students VALUES ('Amy Smith', '123 Park Ave, San Jose', 111111);");
        print("INSERT INTO students VALUES\n" +
                        "    ('Bob Brown', '456 Taylor St, Cupertino', 222222),\n" +
                        "    ('Cathy Johnson', '789 Race Ave, Palo Alto', 333333);");
        print("INSERT INTO students PARTITION (student_id = 444444) SELECT name, address FROM persons WHERE name = \"Dora Williams\";");
        print("INSERT INTO students PARTITION (student_id = 444444, name='1111') SELECT name, address FROM persons WHERE name = \"Dora Williams\";");
        print("INSERT INTO students TABLE visiting_students;");
        print("INSERT INTO students FROM applicants SELECT name, address, id applicants WHERE qualified = true;");
        print("INSERT INTO students PARTITION (birthday = date'2019-01-02') VALUES ('Amy Smith', '123 Park Ave, San Jose');");
        print("INSERT INTO students (address, name, student_id) VALUES ('Hangzhou, China', 'Lin Wei', 11215016);");
        print("INSERT INTO students PARTITION (student_id = 11215017) (address, name) VALUES  ('Hangzhou, China', 'Lin Wei Jr.');");
        print("INSERT OVERWRITE students VALUES\n" +
                        "    ('Ashua Hill', '456 Erica Ct, Cupertino', 111111),\n" +
                        "    ('Brian Reed', '723 Kern Ave, Palo Alto', 222222);");
        print("INSERT OVERWRITE students PARTITION (student_id = 222222)  SELECT name, address FROM persons WHERE name = \"Dora Williams\";");
        print("INSERT OVERWRITE students TABLE visiting_students;");
        print("INSERT OVERWRITE students   FROM applicants SELECT name, address, id applicants WHERE qualified = true");
        print("INSERT INTO students PARTITION (birthday = date'2019-01-02') VALUES ('Amy Smith', '123 Park Ave, San Jose');");
        print("INSERT INTO students PARTITION (birthday = date'2019-01-02')  VALUES('Jason Wang', '908 Bird St, Saratoga');");
        print("INSERT OVERWRITE students (address, name, student_id) VALUES  ('Hangzhou, China', 'Lin Wei', 11215016);");
        print("INSERT OVERWRITE students PARTITION (student_id = 11215016) (address, name) VALUES  ('Hangzhou, China', 'Lin Wei Jr.');\n");
        print("");


    }
    /**
     * TABLESAMPLE in three forms: percentage, row count and BUCKET x OUT OF y.
     */
    static void testSelect (){
        print("SELECT * FROM test TABLESAMPLE (50 PERCENT)");
        print("SELECT * FROM test TABLESAMPLE (5 ROWS)");
        print("SELECT * FROM test TABLESAMPLE (BUCKET 4 OUT OF 10)");
        print("");
        print("");
    }

    
    /**
     * Returns true for null or empty input without printing or counting. Otherwise it prints a
     * numbered banner, the SQL, each parsed statement and a closing banner with the same number,
     * and returns false only if parsing threw.
     */
    static boolean print(String sql) {
        // Checked before i++, so empty strings leave the numbering unchanged: after nine real
        // statements, the next real one is still 10.
        if (sql == null || sql.length() == 0) return true;
        i++;
        System.out.println(i + "<<<<======================================================");
        System.out.println(sql);
        System.out.println("--------------------------------------------------------");

        boolean flag=true;
        
        try {
            // A string that holds several semicolon-separated statements yields several entries,
            // and each is printed in turn.
            List<SQLStatement> stmts = SQLUtils.parseStatements(sql, DbType.spark);
            for (SQLStatement stmt : stmts) {
                stmt.toString();
                // println prints each statement as Druid renders it back to SQL, not the input
                // text.
                System.out.println(stmt);
                }
        } catch (Exception e) {
            // Any exception, whether a parse error or not, marks the statement as failed, and the
            // next call still runs.
            flag=false;
            // The counter and the exception are joined with no separator, so if statement 3 fails,
            // the line starts with 3 followed directly by the exception text.
            System.out.println(i+""+e + "\n" + sql);
            e.printStackTrace();
        }

        // The closing banner carries the same number as the opening one, which pairs them in long
        // output.
        System.out.println(i+">>>>>======================================================");
        return flag;
    }

}
