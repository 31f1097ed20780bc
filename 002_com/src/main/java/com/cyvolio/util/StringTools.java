package com.cyvolio.util;

/**
 * The same string checks as com.cyvolio.common.util.StringTools, under the name this package's
 * callers import.
 */
public class StringTools extends com.cyvolio.common.util.StringTools {
}
