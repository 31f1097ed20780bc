/*
 * Mutable holder for one bound parameter: the setter kind, a safe and a raw value, and an optional
 * stream type, target type, lengths and calendar. All fields are public, and each constructor
 * fills a different subset, leaving the rest null.
 */
package com.calrovo.masking.log.access;

import java.util.Calendar;

public class SqlValue
{
    /**
     * 设置值的包装类
     * primiteType 设置值的方法类型（基本类型int表示）
     * value 安全值
     * rawValue 非安全值
     * type  流的类型
     * targetType 根据sql类型做的转换类型
     * length 处理后的字节长度
     * longLength 字节长度
     * calendar  处理时间的对象
     */
    public int primiteType;
    public Object value;
    public Object rawValue;
    public String type;
    /**
     * Filled only by the eight-argument constructor; the integer form is kept separately below.
     */
    public String targetType;
    /**
     * Filled by the five-argument constructor or assigned directly by SqlBuffer.setValueSqlType.
     */
    public Integer intTargetType;
    public Integer length;
    public Long longLength;
    /**
     * Set only by the five-argument constructor.
     */
    public Integer scaleOrLength;
    public Calendar calendar;

    /**
     * Leaves every field at its default, so callers assign the fields they need afterwards.
     */
    public SqlValue() {
    }
    public SqlValue( int primiteType, Object value, Object rawValue) {
        this.primiteType = primiteType;
        this.value = value;
        this.rawValue = rawValue;

    }

    public SqlValue( int primiteType, Object value, Object rawValue, String type, String targetType, Integer length, Long longLength, Calendar calendar) {
        this.primiteType = primiteType;
        this.value = value;
        this.rawValue = rawValue;
        this.type = type;
        this.targetType = targetType;
        this.length = length;
        this.longLength = longLength;
        this.calendar = calendar;

    }
    public SqlValue(int primiteType, Object value, Object rawValue, int targetType, int scaleOrLength) {
        this.primiteType = primiteType;
        this.value = value;
        this.rawValue = rawValue;
        this.intTargetType = targetType;
        this.scaleOrLength = scaleOrLength;

    }

}
