/*
 * Manually checks a Hive JDBC connection: main opens a connection, runs one plain query through
 * test1, and closes the connection when done.
 */
package util.sqlparse.visitor.hivetdh;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class TestJdbc {

    public static void main(String[] args) throws InterruptedException, SQLException, ClassNotFoundException {
        try (Connection connection = connection()) {
            test1(connection);
        }

    }

    /**
     * 测试执行
     * @param connection
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    private static void test1(Connection connection) throws ClassNotFoundException, SQLException {

        try (Statement statement = connection.createStatement()) {
            // The query's outcome is not read; the call only shows whether execution succeeds or
            // throws SQLException.
            statement.execute("SELECT * FROM ccc");
        }

    }

    /**
     * 测试执行preparedStatement
     * @param connection
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    private static void test2(Connection connection) throws ClassNotFoundException, SQLException {

        connection.createStatement();
        PreparedStatement prestmt = connection.prepareStatement("SELECT * FROM ccc limit ?");
        // Binds 1 to the single placeholder, so the query returns at most one row.
        prestmt.setInt(1,1);
        prestmt.executeQuery();
    }

    /**
     * jdbc 连接
     * @return
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    private static Connection connection() throws SQLException, ClassNotFoundException {

        // Loads the Hive driver so DriverManager can serve jdbc:hive2 URLs; without the driver jar
        // this throws ClassNotFoundException.
        Class.forName("org.apache.hive.jdbc.HiveDriver");
        // The URL can be overridden with the hive.url system property.
        String url = System.getProperty("hive.url", "jdbc:hive2://127.0.0.1:10000/default");
        return DriverManager.getConnection(url, "admin", "admin");
    }

}
