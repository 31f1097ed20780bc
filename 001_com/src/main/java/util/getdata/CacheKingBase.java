/*
 * Loads KingBase metadata through INFORMATION_SCHEMA into a tree of schemas, tables, columns and
 * views. run calls the inherited cacheWriteToRedis, then builds and initializes a DatabaseCache
 * for the same DataBase. Its finally closes the shared connection and statement and counts down
 * the latch. cacheToMemory opens one JDBC connection and Statement and stores the schema list on
 * DataBase. Then, for each schema not in the exclude list, it queries the schema's tables, each
 * table's columns and the schema's views, one after another on that Statement.
 */
package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import util.JdbcCacheUtil;

public class CacheKingBase extends CacheData {

    public CacheKingBase(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    @Override
    public void run() {
        System.out.println("kingbase开始缓存");
        try {
            cacheWriteToRedis();
            // This runs only when cacheWriteToRedis returned without throwing; any exception skips
            // it.
            DataBase.simpleCache = new DatabaseCache(DataBase);
            DataBase.simpleCache.init();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                JdbcCacheUtil.closeConnection(connection);
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            // Counted down in finally, so waiting threads are released even after a failure.
            getCdl().countDown();
            System.out.println("kingbase结束缓存");
        }
    }


    @Override
    public List<Schema> cacheToMemory() throws SQLException, ClassNotFoundException {
        connection = JdbcCacheUtil.getConnection(DataBase.getUrl(), DataBase.getUsername(), DataBase.getPassword());
        statement = connection.createStatement();
        List<Schema> schemaList = getSchema(statement);
        // The list is stored before it is filled; the same Schema objects are filled in place
        // below.
        DataBase.setSchemaList(schemaList);
        for (Schema schema : schemaList) {
            // realName is trimmed before it is used in the exclude check and the queries. Excluded
            // schemas stay in the list with their tables, views and synonyms left unset.
            String schemaName = schema.getRealName().trim();
            // getExcludeSchema must be non-null; main sets an empty list for this reason.
            if (!DataBase.getExcludeSchema().contains(schemaName)) {
                List<Table> tableList = getTable(statement, schemaName);
                schema.setTableList(tableList);
                for (Table table : tableList) {
                    // Columns are fetched one table at a time, so a schema with n tables costs n +
                    // 2 queries here.
                    List<Column> columnList = getColumn(statement, schemaName, table.getRealName());
                    table.setColumnList(columnList);
                }
                List<View> viewList = getView(statement, schemaName);
                schema.setViewList(viewList);
                schema.setSynonymList(new ArrayList<>());
            }
        }
        return schemaList;
    }

    @Override
    public List<Schema> getSchema(Statement statement) throws SQLException {
        List<Schema> schemas = new ArrayList<>();
        String sql = "select * from INFORMATION_SCHEMA.schemata";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            String schemaName = resultSet.getString("SCHEMA_NAME");
            // Names in this list are skipped, compared case-insensitively; all other schemas are
            // kept.
            if (!schemaName.equalsIgnoreCase("pg_toast") && !schemaName.equalsIgnoreCase("pg_temp_1") && !schemaName.equalsIgnoreCase("pg_toast_temp_1") && !schemaName.equalsIgnoreCase("pg_catalog") && !schemaName.equalsIgnoreCase("xlog_record_read") && !schemaName.equalsIgnoreCase("dbms_sql") && !schemaName.equalsIgnoreCase("src_restrict")) {
                Schema schema = new Schema(schemaName);
                schema.setRealName(schemaName);
                schemas.add(schema);
            }
        }
        resultSet.close();
        return schemas;
    }

    @Override
    public List<Table> getTable(Statement statement, String schema) throws SQLException {
        List<Table> tables = new ArrayList<>();
        // Only BASE TABLE rows are taken; views come from getView.
        String sql = "select * from INFORMATION_SCHEMA.TABLES  where TABLE_TYPE = 'BASE TABLE' and TABLE_SCHEMA = '" + schema + "'";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Table table = new Table(resultSet.getString("TABLE_NAME"), schema);
            table.setRealName(resultSet.getString("TABLE_NAME"));
            tables.add(table);
        }
        resultSet.close();
        return tables;
    }

    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) throws SQLException {
        List<Column> columns = new ArrayList<>();
        // column_type keeps data_type when it already contains '('. Otherwise it appends a size:
        // the character length, the numeric precision with an optional scale, or the datetime
        // precision. For example, numeric with precision 10 and scale 2 becomes numeric(10,2),
        // varchar with length 50 becomes varchar(50), and a type with none of these stays bare.
        // length uses the same order of choices. remark is always ''. pk is 1 for columns in a
        // PRIMARY KEY constraint and 0 otherwise through nvl.
        String sql = "select \n" +
                "\ta.table_catalog,\n" +
                "\ta.table_schema,\n" +
                "\ta.table_name,\n" +
                "\ta.column_name,\n" +
                "\ta.data_type,\n" +
                "\tcase when numeric_scale is not null then numeric_scale \n" +
                "\t \t else null\n" +
                "\tend as scale,\n" +
                "\tcase when character_maximum_length is not null then  character_maximum_length  \n" +
                "\t\t when numeric_precision is not null then  numeric_precision\n" +
                "\t\t when datetime_precision is not null then  datetime_precision  \n" +
                "\t\t \t else null \n" +
                "\tend as length,\n" +
                "\tcase when instr(a.data_type,'(') > 0 then a.data_type else data_type || (\n" +
                "\t\tcase when character_maximum_length is not null then '(' || character_maximum_length || ')'\n" +
                "\t\t \t when numeric_precision is not null then '(' || numeric_precision || ( case when numeric_scale is null then '' else ','|| numeric_scale end) || ')'\n" +
                "\t\t \t when datetime_precision is not null then  '(' || datetime_precision || ')'\n" +
                "\t\t \t else ''\n" +
                "\t\tend\n" +
                "\t)  end as column_type,\n" +
                "\t'' as remark,\n" +
                "\tnvl(c.pk,0) as pk\n" +
                " from information_schema.columns a   \n" +
                " left join (\n" +
                "\t select a.table_catalog,a.table_schema,a.table_name,b.column_name ,1 pk\n" +
                "\t from information_schema.table_constraints  a  \n" +
                "\t left join information_schema.constraint_column_usage  b \n" +
                "\t\t on a.table_catalog=b.table_catalog \n" +
                "\t\t and a.table_schema=b.table_schema \n" +
                "\t\t and a.table_name=b.table_name \n" +
                "\t\t and a.constraint_name=b.constraint_name\n" +
                " where a.constraint_type='PRIMARY KEY'  ) c  on a.table_catalog=c.table_catalog and a.table_schema=c.table_schema and a.table_name=c.table_name and a.column_name=c.column_name\n" +
                " where a.TABLE_SCHEMA = '" + schema + "' and a.TABLE_NAME='" + table + "'";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            Column column = new Column();
            // Labels are read in upper case while the SQL aliases are lower case; JDBC matches
            // column labels regardless of case.
            column.setColumnName(resultSet.getString("COLUMN_NAME"));
            column.setSchema(schema);
            column.setTable(table);
            column.setDataType(resultSet.getString("DATA_TYPE"));
            column.setColumnType(resultSet.getString("COLUMN_TYPE"));
            // A NULL length or scale becomes "".
            Object length = resultSet.getObject("LENGTH");
            column.setLength(length == null ? "" : length.toString());
            Object scale = resultSet.getObject("SCALE");
            column.setDigits(scale == null ? "" : scale.toString());
            String remark = resultSet.getString("REMARK");
            column.setRemark(remark == null ? "" : remark);
            column.setPk(resultSet.getInt("PK"));
            columns.add(column);

        }
        resultSet.close();
        return columns;
    }


    @Override
    public List<View> getView(Statement statement, String schema) throws SQLException {
        List<View> views = new ArrayList<>();
        String sql = "select * from INFORMATION_SCHEMA.VIEWS where TABLE_SCHEMA = '" + schema + "'";
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            String table_name = resultSet.getString("TABLE_NAME");
            String view_definition = resultSet.getString("VIEW_DEFINITION");
            // A null definition becomes ""; backticks are stripped from any other definition.
            view_definition = view_definition == null ? "" : view_definition.replaceAll("`", "");
            views.add(new View(table_name, view_definition));
        }
        resultSet.close();
        return views;
    }

    /**
     * Runs one caching pass on the calling thread; the exclude list is set to an empty list
     * because cacheToMemory calls contains on it.
     */
    public static void main(String[] args) {
        DataBase db = new DataBase();
        db.setUrl("jdbc:kingbase8://192.168.2.55:54321/test");
        db.setExcludeSchema(new ArrayList<>());
        db.setDbType("kingbase");
        db.setUsername("system");
        db.setPassword("<password>");
        CacheKingBase test = new CacheKingBase(db, new CountDownLatch(1));
        test.run();

    }
}
