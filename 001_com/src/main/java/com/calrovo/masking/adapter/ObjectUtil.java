/*
 * Null-tolerant size checks for lists and maps: null and size zero both count as empty, so
 * isNotNull is true only for a non-null list with at least one element.
 */
package com.calrovo.masking.adapter;

import java.util.List;
import java.util.Map;

public class ObjectUtil
{
    public static boolean isEmpty(List o)
    {
        return o == null || o.size() == 0;
    }

    public static boolean isEmpty(Map o)
    {
        return o == null || o.size() == 0;
    }

    public static boolean isNotNull(List o)
    {
        return o != null && o.size() > 0;
    }
}
