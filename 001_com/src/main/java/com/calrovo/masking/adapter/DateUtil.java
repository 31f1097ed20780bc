package com.calrovo.masking.adapter;

import java.util.Date;

public class DateUtil
{
    /**
     * Whether date lies between the two ends, both included, whichever of them is earlier.
     */
    public static boolean isIn(Date date, Date begin, Date end)
    {
        long time = date.getTime();
        return time >= Math.min(begin.getTime(), end.getTime()) && time <= Math.max(begin.getTime(), end.getTime());
    }
}
