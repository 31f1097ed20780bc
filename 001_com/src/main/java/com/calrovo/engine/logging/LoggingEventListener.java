package com.calrovo.engine.logging;

import com.calrovo.engine.event.JdbcEventListener;

/**
 * The listener of the logging module; it keeps the base's hooks.
 */
public class LoggingEventListener extends JdbcEventListener
{
}
