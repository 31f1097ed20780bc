/*
 * Builds a list of replacement entries, each a map with columnKey and columnValue. It passes
 * replace_2 with that list to ExecTest.execSqlPraseAndReplace, then prints the rewritten statement
 * under a header.
 */
package test.hive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplaceTest {

    public static String replace_1 = "insert into users_1 values(1,'asdasd','ddd')";

    /**
     * Its where clause filters on name, the same column that ExecTest passes as replaceColumn.
     */
    public static String replace_2 = "select *from users_1 where name = 'sssss'";


    public static void main(String[] args) {
        ExecTest exec = new ExecTest();
        List<Map> replaceList = new ArrayList<>();
        Map<String, Object> col_1 = new HashMap<>();
        col_1.put("columnKey", "id");
        col_1.put("columnValue", "1");
        Map<String, String> col_2 = new HashMap<String, String>();
        col_2.put("columnKey", "name");   // user_1.id, prd_id.id
        col_2.put("columnValue", "jm_asdwasdasd");
        Map<String, String> col_3 = new HashMap<String, String>();
        col_3.put("columnKey", "password");
        col_3.put("columnValue", "jm_password");

        replaceList.add(col_2);

        String res = exec.execSqlPraseAndReplace(replace_2, replaceList);

        print(res);
    }

    /**
     * Prints a header padded with blank lines, then the result; a null result prints as the text
     * null.
     */
    public static void print(String res) {
        System.out.println("\n\n====sql====");
        System.out.println(res);
    }
}
