package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * GBase 8s (Informix-based) catalog of the database the URL names, read from systables, syscolumns,
 * sysxtdtypes and sysviews. Table owners are the schemas; tabid 100 and up are the user's objects.
 */
public class CacheGbase8S extends CacheData {

    /**
     * Names of the built-in syscolumns.coltype codes, by code; the opaque types 40 and 41 take their
     * name from sysxtdtypes instead.
     */
    private static final String[] COLTYPES = {"CHAR", "SMALLINT", "INTEGER", "FLOAT", "SMALLFLOAT", "DECIMAL", "SERIAL",
            "DATE", "MONEY", "NULL", "DATETIME", "BYTE", "TEXT", "VARCHAR", "INTERVAL", "NCHAR", "NVARCHAR", "INT8",
            "SERIAL8", "SET", "MULTISET", "LIST", "ROW", "COLLECTION"};

    public CacheGbase8S(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    /**
     * Owners of user tables and views; owner is a blank-padded CHAR, so names are trimmed.
     * includeSchema, when given, names the only ones kept, and excludeSchema those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("select distinct owner from systables where tabid >= 100 and tabtype in ('T','V') order by owner");
        while (resultSet.next()) {
            String name = resultSet.getString("owner").trim();
            if (isWanted(name)) {
                Schema schema = new Schema(name);
                schema.setRealName(name);
                schemas.add(schema);
            }
        }
        resultSet.close();
        return schemas;
    }

    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        List<Table> tables = new ArrayList<>();
        PreparedStatement ps = statement.getConnection().prepareStatement("select tabname from systables where owner = ? and tabtype = 'T' and tabid >= 100 order by tabname");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            Table table = new Table(resultSet.getString("tabname").trim(), schema);
            table.setRealName(table.getName());
            tables.add(table);
        }
        ps.close();
        return tables;
    }

    /**
     * Columns in table order. The low byte of coltype is the type (the higher bits are flags such as
     * NOT NULL). collength holds precision * 256 + scale for DECIMAL and MONEY, and the maximum
     * length in its low byte for VARCHAR and NVARCHAR; for other types it is kept as it is.
     */
    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        PreparedStatement ps = statement.getConnection().prepareStatement("select c.colname, c.coltype, c.collength, x.name as xtdname"
                + " from systables t join syscolumns c on c.tabid = t.tabid"
                + " left join sysxtdtypes x on x.extended_id = c.extended_id and c.extended_id > 0"
                + " where t.owner = ? and t.tabname = ? order by c.colno");
        try {
        ps.setString(1, schema);
        ps.setString(2, table);
        ResultSet resultSet = ps.executeQuery();
        while (resultSet.next()) {
            int type = resultSet.getInt("coltype") & 0xFF;
            int length = resultSet.getInt("collength");
            String xtdName = resultSet.getString("xtdname");
            String dataType;
            if (xtdName != null) {
                dataType = xtdName.trim().toUpperCase();
            } else if (type < COLTYPES.length) {
                dataType = COLTYPES[type];
            } else if (type == 43) {
                dataType = "LVARCHAR";
            } else if (type == 45) {
                dataType = "BOOLEAN";
            } else if (type == 52) {
                dataType = "BIGINT";
            } else if (type == 53) {
                dataType = "BIGSERIAL";
            } else {
                dataType = String.valueOf(type);
            }
            Column column = new Column(resultSet.getString("colname").trim(), schema, table, dataType);
            column.setColumnType(dataType);
            if (type == 5 || type == 8) {
                column.setLength(String.valueOf(length / 256));
                column.setDigits(String.valueOf(length % 256));
            } else if (type == 13 || type == 16) {
                column.setLength(String.valueOf(length % 256));
            } else {
                column.setLength(String.valueOf(length));
            }
            columns.add(column);
        }
        } finally {
            ps.close();
        }
        return columns;
    }

    /**
     * sysviews keeps a view's text in pieces ordered by seqno; they are joined back in that order.
     */
    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        List<View> views = new ArrayList<>();
        PreparedStatement ps = statement.getConnection().prepareStatement("select t.tabname, v.viewtext from systables t join sysviews v on v.tabid = t.tabid"
                + " where t.owner = ? and t.tabtype = 'V' and t.tabid >= 100 order by t.tabname, v.seqno");
        ps.setString(1, schema);
        ResultSet resultSet = ps.executeQuery();
        View view = null;
        while (resultSet.next()) {
            String name = resultSet.getString("tabname").trim();
            if (view == null || !view.getName().equals(name)) {
                view = new View(schema, name, "");
                views.add(view);
            }
            view.setDefinition(view.getDefinition() + resultSet.getString("viewtext"));
        }
        ps.close();
        for (View item : views) {
            item.setDefinition(item.getDefinition().trim());
        }
        return views;
    }
}
