/*
 * Checks that Greenplum and Gauss databases are cached through the PostgreSQL catalog path. A
 * schema with a table and a view is created once on a local PostgreSQL. Then JdbcUtil.initData is
 * called for each dbType, and the resulting entry is found in JdbcCacheUtil.dataBaseList by
 * ip_port. The checks cover the column order and types, a dotted column lookup, and the view key.
 */
package util.getdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bean.Column;
import bean.DataBase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.JdbcCacheUtil;
import util.JdbcUtil;

/**
 * Greenplum and Gauss are cached with PostgreSQL's catalog; the local PostgreSQL (-Dpg.url, user
 * -Dpg.user) stands in for both.
 */
class CachePgFamilyTest {

    /**
     * Connection settings come from system properties, with defaults for a local server.
     */
    static final String URL = System.getProperty("pg.url", "jdbc:postgresql://127.0.0.1:5432/test");
    static final String USER = System.getProperty("pg.user", "postgres");

    @BeforeAll
    static void createSchema() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", ""));
             Statement statement = connection.createStatement()) {
            // The cascade also drops the view, so each run starts from an empty schema.
            statement.execute("drop schema if exists cache_family cascade");
            statement.execute("create schema cache_family");
            statement.execute("create table cache_family.person (id int primary key, name varchar(20), salary numeric(10,2))");
            statement.execute("create view cache_family.rich as select name from cache_family.person where salary > 1000");
        }
    }

    /**
     * The program's own entry caches the database that the JSON describes, picking the loader by
     * dbType.
     */
    @ParameterizedTest
    @ValueSource(strings = {"greenplum", "gauss"})
    void cachesTablesColumnsAndViews(String dbType) {
        // The dbType suffix keeps the ip_port of the two parameterized runs apart, although both
        // point at the same URL.
        String ipPort = "127.0.0.1:5432/" + dbType;
        JdbcUtil.initData("{\"ip_port\":\"" + ipPort + "\",\"url\":\"" + URL + "\",\"username\":\"" + USER
                + "\",\"password\":\"" + System.getProperty("pg.password", "") + "\",\"dbType\":\"" + dbType + "\"}");

        DataBase dataBase = null;
        // Takes the last entry with this ip_port. If none is found, dataBase stays null and the
        // next line throws.
        for (DataBase item : JdbcCacheUtil.dataBaseList) {
            if (ipPort.equals(item.getIp_port())) {
                dataBase = item;
            }
        }
        List<Column> columns = dataBase.simpleCache.getColumns("cache_family", "person");
        List<String> names = new ArrayList<>();
        for (Column column : columns) {
            names.add(column.getColumnName());
        }
        assertEquals(List.of("id", "name", "salary"), names);
        // Index 1 is name: varchar(20) is cached as type varchar with the length as the string
        // "20".
        assertEquals("varchar", columns.get(1).getDataType());
        assertEquals("20", columns.get(1).getLength());
        assertTrue(dataBase.simpleCache.containsColumn("cache_family.person.salary"));
        // Views are keyed as the schema and the view name joined by "--->".
        assertTrue(dataBase.simpleCache.getViews().containsKey("cache_family--->rich"));
    }
}
