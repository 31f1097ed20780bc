/*
 * Base store for prepared-statement parameter values keyed by parameter index, each wrapped in a
 * SqlValue that keeps a safe value and a raw value side by side. The setValue overloads follow the
 * shapes of the JDBC setters and each puts one entry at its index, so setting the same index twice
 * keeps only the last call. getSafeValue and getRawValue look up an index and pass the stored
 * object to the subclass's getValue, which renders it as text.
 */
package com.calrovo.masking.log.access;

import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class SqlBuffer
{

    protected String emptyValue = "";//为大字段类型赋值做准备

    protected Charset charset = Charset.forName("utf-8");

    /**
     * Set only by the constructor and not read within this class.
     */
    private String sql;

    /**
     * Package-private so other classes in this package can read entries directly; keys are the
     * indexes exactly as passed to setValue.
     */
    Map<Integer, SqlValue> values;

    public SqlBuffer(String sql) {
        this.sql = sql;
        this.values = new HashMap<>();
    }


    /**
     * An index that was never set throws NullPointerException, because value.value is read before
     * getValue is called.
     */
    public String getSafeValue(int parameterIndex) {

        SqlValue value = values.get(parameterIndex);

        return getValue(value, value.value);
    }


    /**
     * Same lookup as getSafeValue but passes the raw object; the whole SqlValue goes along too, so
     * getValue can see its type, lengths and calendar.
     */
    public String getRawValue(int parameterIndex) {

        SqlValue value = values.get(parameterIndex);

        return getValue(value, value.rawValue);

    }
    public void setValue(int primiteType, int index, String value, String rawValue, int sqlType) {

        values.put(index,new SqlValue(primiteType,value,rawValue));

    }



    public void setValue(int primiteType, int index, Object value, Object rawValue) {

        values.put(index,new SqlValue(primiteType,value,rawValue));

    }

    /**
     * Stores the same object as both the safe value and the raw value.
     */
    public void setValue(int primiteType, int index, Object value) {

        values.put(index,new SqlValue(primiteType,value,value));

    }

    public void setValue(int primiteType, int index, Object value, Object rawValue, int targetObjectType)
    {
        this.values.put(index, new SqlValue(primiteType, value, rawValue));
    }


    /**
     * The stream itself is stored in both slots; its content is not read here.
     */
    public void setValue(int primiteType, int index, InputStream value,final int length)
    {
        this.values.put(index, new SqlValue(primiteType, value, value));

    }

    /**
     * Subclasses turn one stored object into text, with its SqlValue available as context.
     */
    protected abstract String getValue(SqlValue value, Object obj);

    /**
     * Records only the target SQL type and the setter kind, leaves both values null, and replaces
     * any earlier entry at that index.
     */
    public void setValueSqlType(int primitiveType, int parameterIndex, final int sqlType) {

        SqlValue value = new SqlValue();
        value.intTargetType = sqlType;
        value.primiteType = primitiveType;
        values.put(parameterIndex,value);

    }
    /**
     * The Date, Time and Timestamp forms store the Calendar in the SqlValue's calendar field, next
     * to the value.
     */
    public void setValue(int primiteType, final int parameterIndex, final Date x, final Calendar cal)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, x, x, null, null, null, null, cal));
    }

    public void setValue(int primiteType, final int parameterIndex, final Time x, final Calendar cal)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, x, x, null, null, null, null, cal));
    }

    public void setValue(int primiteType, final int parameterIndex, final Timestamp x, final Calendar cal)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, x, x, null, null, null, null, cal));
    }

    /**
     * Stores an entry whose value and raw value are both null.
     */
    public void setValue(int primiteType, final int parameterIndex, final int sqlType, final String typeName)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, null, null, null, null, null, null, null));
    }

    /**
     * The type string is the fifth constructor argument, so it lands in targetType while the type
     * field stays null.
     */
    public void setValue(int primiteType, final int parameterIndex, final Reader value, final long length, final String type)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, value, value, null, type, null, null, null));
    }

    public void setValue(int primiteType, final int parameterIndex, final Reader value, final String type)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, value, value, null, type, null, null, null));
    }


    public void setValue(int primiteType, final int parameterIndex, final InputStream value, final String type)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, value, value, null, type, null, null, null));
    }

    /**
     * The only stream form that records a length, boxed into longLength.
     */
    public void setValue(int primiteType, final int parameterIndex, final InputStream value, final long length, final String type)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, value, value, null, type, null, Long.valueOf(length), null));
    }

    /**
     * Uses the five-argument SqlValue constructor, which fills intTargetType and scaleOrLength
     * instead of the string fields.
     */
    public void setValue(int primiteType, final int parameterIndex, final Object value, final Object rawValue, final int targetSqlType, final int scaleOrLength)
    {
        this.values.put(parameterIndex, new SqlValue(primiteType, value, rawValue, targetSqlType, scaleOrLength));
    }


}
