/*
 * Hands out SLF4J loggers, either for a given class or for the calling class.
 */
package com.cyvolio.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {

	/**
	 * 调用者所在类的 Logger
	 */
	public static Logger getLogger() {
		// Frame 0 is getLogger itself, so frame 1 is the class that called it.
		return LoggerFactory.getLogger(new Throwable().getStackTrace()[1].getClassName());
	}

	public static Logger getLogger(Class<?> clazz) {
		return LoggerFactory.getLogger(clazz);
	}
}
