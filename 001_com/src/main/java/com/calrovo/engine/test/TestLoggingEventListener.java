/*
 * Empty subclass of LoggingEventListener that adds or overrides nothing.
 */
package com.calrovo.engine.test;

import com.calrovo.engine.logging.LoggingEventListener;

public class TestLoggingEventListener extends LoggingEventListener
{
}
