/*
 * Adds setters that take the filter, binary exclusion and execution threshold as strings, plus
 * getters for include/exclude and SQL-expression Pattern objects.
 */
package com.calrovo.engine.logging;

import com.calrovo.engine.spy.P6LoadableOptions;

import java.util.regex.Pattern;

public abstract interface P6LogLoadableOptions extends P6LoadableOptions, P6LogOptionsMBean
{
  public abstract void setExcludebinary(String excludebinary);
  
  public abstract void setFilter(String filter);
  
  public abstract void setExecutionThreshold(String executionThreshold);
  
  public abstract Pattern getIncludeExcludePattern();
  
  public abstract Pattern getSQLExpressionPattern();
}
