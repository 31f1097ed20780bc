package com.calrovo.masking.log.access;

/**
 * What an access records: the SQL run.
 */
public class AccessLog
{
    private String sql;

    public String getSql()
    {
        return sql;
    }

    public void setSql(String sql)
    {
        this.sql = sql;
    }
}
