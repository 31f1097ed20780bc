package com.calrovo.engine.spy.appender;

import com.calrovo.engine.logging.Category;

public interface P6Logger
{

    /**
     * Log the sql.
     */
    void logSQL(int connectionId, String now, long elapsed, Category category, String prepared, String sql, String url);

    /**
     * Log the SQLException
     */
    void logException(Exception e);

    /**
     * Log any text.
     */
    void logText(String text);

    /**
     * Test if a category is loggable.
     */
    boolean isCategoryEnabled(Category category);

}
