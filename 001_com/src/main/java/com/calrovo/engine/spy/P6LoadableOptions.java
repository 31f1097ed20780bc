package com.calrovo.engine.spy;

/**
 * Options a module loads from the option sources; the logging module's (P6LogLoadableOptions)
 * extend it.
 */
public interface P6LoadableOptions
{
}
