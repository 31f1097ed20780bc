package com.calrovo.masking.adapter;

/**
 * Blank and empty checks of text; blank means null or whitespace only.
 */
public class StringUtils
{
    public static boolean isEmpty(String s)
    {
        return org.apache.commons.lang.StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s)
    {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s)
    {
        return org.apache.commons.lang.StringUtils.isBlank(s);
    }

    public static boolean isNotBlank(String s)
    {
        return !isBlank(s);
    }
}
