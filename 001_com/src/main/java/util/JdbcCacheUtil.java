package util;

import bean.DataBase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The databases whose metadata is cached (filled by DataBaseGetData), and the connections used to
 * read it.
 */
public class JdbcCacheUtil {

    public static List<DataBase> dataBaseList = new ArrayList<DataBase>();

    public static Connection getConnection(String url, String username, String password) throws SQLException {
        return DriverManager.getConnection(url, username, password);
    }

    public static void closeConnection(Connection connection) throws SQLException {
        if (connection != null) {
            connection.close();
        }
    }
}
