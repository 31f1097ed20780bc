/*
 * Per-statement context that pairs a StatementInformation with an AccessLog holding its SQL and a
 * CommonSqlBuffer for bound parameter values. getDbType derives a database type label from the
 * connection URL and the JDBC driver name. parse packs the SQL, type, schema and URL into a string
 * map for SqlUtil.parseSqlStructure. Both read the connection through information, so they need a
 * StatementInformation set through the constructor or setStatementInfo.
 */
package com.calrovo.masking.log.access;

import com.calrovo.engine.common.StatementInformation;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import util.SqlUtil;

/**
 * 上下文对象
 */
public class AccessContext
{

    private StatementInformation information;//当前调用的数据包

    private AccessLog log;// 解析结果

    /**
     * Created once per context; setStatementInfo keeps this buffer and whatever values it already
     * holds.
     */
    private SqlBuffer buffer;//sql里面的值

    protected static Logger logger = Logger.getLogger(AccessContext.class.getName());

    /**
     * Leaves information null, so getDbType falls back to "mysql" and parse throws until
     * setStatementInfo is called.
     */
    public AccessContext()
    {
        log = new AccessLog();
        buffer = new CommonSqlBuffer(null);
    }

    /**
     * information must be non-null; the buffer is built here from its SQL.
     */
    public AccessContext(StatementInformation information)
    {
        this.information = information;
        log = new AccessLog();
        log.setSql(information.getSql());
        buffer = new CommonSqlBuffer(information.getSql());
        if (log.getSql() != null)
        {
            setSql(log.getSql());
        }
    }

    /**
     * Replaces the statement and the SQL on the log, but the buffer is not rebuilt.
     */
    public void setStatementInfo(StatementInformation information)
    {
        this.information = information;
        log.setSql(information.getSql());
        if (log.getSql() != null)
        {
            setSql(log.getSql());
        }
    }


    private void setSql(String sql)// 把sql存入 AccessLog业务实体
    {
        log.setSql(sql);
    }


    public AccessLog getLog()
    {
        return log;
    }

    public SqlBuffer getBuffer()
    {
        return buffer;
    }


    public void log(){
    }

    /**
     * encryption is always "1"; the URL is read from live connection metadata, which is where the
     * declared SQLException comes from.
     */
    private Map<String, Object> parse(String sql, String dbType, String schema) throws SQLException
    {
        Map<String, String> params = new HashMap<>();
        params.put("sql", sql);
        params.put("dbType", dbType);
        params.put("schema", schema);
        params.put("encryption", "1");
        params.put("url", information.getConnectionInformation().getConnection().getMetaData().getURL());
        SqlUtil sqlUtil = new SqlUtil();
        return sqlUtil.parseSqlStructure(params);
    }

    /**
     * Starts at "mysql" and returns it unchanged whenever a later step throws, for example when
     * information or its connection is missing.
     */
    public String getDbType()
    {
        String dbType = "mysql";

        try
        {
            // A URL containing "hive" in any case returns at once, before driver metadata is read.
            String hiveurl = information.getConnectionInformation().getUrl();
            if (hiveurl.toLowerCase().contains("hive"))
            {
                return "hive";
            }
            // Checks run in order against the lower-cased driver name and the first match wins, so
            // a name containing both "mysql" and "oracle" gives "mysql".
            String driverName = information.getConnectionInformation().getConnection().getMetaData().getDriverName();

            if (driverName.toLowerCase().contains("mysql"))
            {
                dbType = "mysql";
            }
            else if (driverName.toLowerCase().contains("oracle"))
            {
                dbType = "oracle";
            }
            else if (driverName.toLowerCase().contains("postgresql"))
            {
                // Drivers whose name contains "postgresql" are split further by URL text: "gauss"
                // first, then "greenplum", else "postgresql".
                String url = information.getConnectionInformation().getConnection().getMetaData().getURL();
                if (url.contains("gauss"))
                {
                    dbType = "gauss";
                }
                else if (url.contains("greenplum"))
                {
                    dbType = "greenplum";
                }
                else
                {
                    dbType = "postgresql";
                }
            }
            else if (driverName.toLowerCase().contains("hive"))
            {
                dbType = "hive";
            }
            else if (driverName.toLowerCase().contains("hive2"))
            {
                dbType = "hive";
            }
            else if (driverName.toLowerCase().contains("dm"))
            {
                dbType = "dm";
            }
            else if (driverName.toLowerCase().contains("ibm"))
            {
                dbType = "db2";
            }
            else if (driverName.toLowerCase().contains("sql server"))
            {
                // Because the name is lower-cased, "SQL Server" written in any case matches here.
                dbType = "sql server";
            }
            else if (driverName.toLowerCase().contains("kingbase"))
            {
                dbType = "kingbase";
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dbType;
    }

}
