/*
 * One shared pool of six threads: execute runs a Runnable without waiting, submit returns a Future
 * for a Callable's result.
 */
package com.renvozo.live.common.utils.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {

	/**
	 * A fixed pool queues tasks without bound, so a seventh task waits for a free thread.
	 */
	private static final ThreadPoolExecutor EXECUTOR = (ThreadPoolExecutor) Executors.newFixedThreadPool(6);


	public static void execute(Runnable runnable) {
		EXECUTOR.execute(runnable);
	}

	public static <T> Future<T> submit(Callable<T> callable) {
		return EXECUTOR.submit(callable);
	}
}
