/*
 * Declares line-based reading: a whole line, clearEOL, and a bulk read into a byte array.
 */
package com.cyvolio.memcached.cached.client;

import java.io.IOException;

public interface LineInputStream {

	public String readLine() throws IOException;

	public void clearEOL() throws IOException;

	public int read(byte b[]) throws IOException;
}
