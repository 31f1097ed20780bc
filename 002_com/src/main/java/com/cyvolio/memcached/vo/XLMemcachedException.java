/*
 * Unchecked exception for memcached failures, so methods need not declare it. Its four
 * constructors mirror those of RuntimeException.
 */
package com.cyvolio.memcached.vo;

public class XLMemcachedException extends RuntimeException {
	
	public XLMemcachedException() {
		super();
	}
	
	public XLMemcachedException(String message) {
		super(message);
	}
	
	public XLMemcachedException(String message, Throwable cause) {
		super(message, cause);
	}

	public XLMemcachedException(Throwable cause) {
		super(cause);
	}

}
