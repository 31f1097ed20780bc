/*
 * Runs one paged query against a DM database over JDBC: main opens a connection, runs test2 on it,
 * and closes it through try-with-resources.
 */
package util.sqlparse.visitor.dm.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TestJdbc {
    public static void main(String[] args) throws InterruptedException, SQLException, ClassNotFoundException {

        try (Connection connection = connection()) {

            test2(connection);
        }

        return;

    }

    private static void test2(Connection connection) throws ClassNotFoundException, SQLException {
        connection.createStatement().close();

        try (PreparedStatement prestmt = connection.prepareStatement("SELECT * FROM ( select ROWNUM RN ,TT.* FROM  " +
                "(SELECT * FROM \"test1\".\"TABLE_5\" ) TT ) where RN> ? AND RN <= ? ")) {
            // With RN > ? AND RN <= ?, the bounds 1 and 200 select row numbers 2 through 200,
            // which is 199 rows.
            prestmt.setInt(1, 1);
            prestmt.setInt(2, 200);
            prestmt.executeQuery().close();
        }

    }

    private static Connection connection() throws SQLException, ClassNotFoundException {

        // The server is a setting (-Ddm.server=host:port), this machine unless told otherwise.
        String url = "jdbc:dm://" + System.getProperty("dm.server", "127.0.0.1:5236") + ":ry?loginEncrypt=false";

        Connection connection = DriverManager.getConnection(url, "SYSDBA", "PASSWORD_PLACEHOLDER");

        return connection;

    }
}
