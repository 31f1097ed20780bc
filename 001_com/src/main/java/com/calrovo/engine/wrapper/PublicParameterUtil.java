/*
 * Holds two public string constants with SQL Server related names.
 */
package com.calrovo.engine.wrapper;

public class PublicParameterUtil
{
    public static final String MS_SQLSERVER_DEFAULT_SCHEMA = "dbo";

    public static final String MS_SQLSERVER_SCHEMA_NAME = "applicationName";
}
