/*
 * Unit of work returning a result; ThreadTool.submit runs it on its pool.
 */
package com.cyvolio.common.util;

public interface Task<T> {
	T execute();
}
