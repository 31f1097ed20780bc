/*
 * Runs Task objects on a thread pool and remembers the last submitted future, so shutdown can wait
 * for the work to finish. With an unbounded queue, the pool never grows past n threads.
 */
package com.cyvolio.common.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadTool {

	private ThreadPoolExecutor threadPoolExecutor;
	private Future<?> future;
	
	public ThreadTool(int n) {
		threadPoolExecutor = new ThreadPoolExecutor(n, n*2, 10L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.CallerRunsPolicy());
	}

	public <T> Future<T> submit(Task<T> task) {
		Callable<T> call  = new Callable<T>() {
			public T call() {
				return task.execute();
			}
		};
		Future<T> f = threadPoolExecutor.submit(call);
		future = f;
		return f;
	}

	public void shutdown() {
		// 等待最后提交的任务完成且没有活动线程
		while ((future != null && !future.isDone()) || threadPoolExecutor.getActiveCount() != 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		threadPoolExecutor.shutdownNow();
	}
}
