/*
 * Exposes SQL text, variants with values, and the ConnectionInformation it uses.
 */
package com.calrovo.engine.common;

public interface Loggable {
    public String getSql();

    public String getSqlWithValues();

    public String getSqlWithSafeValues();

    public ConnectionInformation getConnectionInformation();
}
