package com.calrovo.engine.logging;

/**
 * The logging module's options as a management bean exposes them.
 */
public interface P6LogOptionsMBean
{
}
