package com.calrovo.masking.log.access;

/**
 * The bound values of a statement as text: NULL, or the value's own text.
 */
public class CommonSqlBuffer extends SqlBuffer
{
    public CommonSqlBuffer(String sql)
    {
        super(sql);
    }

    @Override
    protected String getValue(SqlValue value, Object obj)
    {
        return obj == null ? "NULL" : String.valueOf(obj);
    }
}
