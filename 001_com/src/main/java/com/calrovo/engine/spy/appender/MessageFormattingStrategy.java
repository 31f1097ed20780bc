/*
 * Declares one callback that turns a SQL execution's connection id, timing, category, statement
 * text and URL into message text.
 */
package com.calrovo.engine.spy.appender;

public interface MessageFormattingStrategy
{
    // 返回的内容是作为sql执行时所产生的messages输出
    String formatMessage(int connectionId,
                         String now,
                         long elapsed,
                         String category,
                         String prepared,
                         String sql, String url);
}
