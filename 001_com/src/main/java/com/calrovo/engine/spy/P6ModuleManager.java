package com.calrovo.engine.spy;

/**
 * Holds the loaded modules and their options; option sources (P6OptionsSource) are handed it
 * after and before use.
 */
public class P6ModuleManager
{
}
