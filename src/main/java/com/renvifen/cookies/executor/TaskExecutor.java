/*
 * Shares one fixed thread pool across the app through an eagerly created singleton; callers hand
 * it Runnables and get Futures back to track them.
 */
package com.renvifen.cookies.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

	private static final TaskExecutor insance = new TaskExecutor();

	private ExecutorService executor;

	private TaskExecutor() {
		// The pool size is twice the processor count, for example 8 threads on 4 cores; further
		// tasks wait in the pool's unbounded queue.
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
	}

	public static TaskExecutor getInstance() {
		return insance;
	}

	public Future<?> submitTask(Runnable runnable) {
		// An exception thrown by the runnable does not propagate here; it surfaces only when get
		// is called on the returned Future.
		return executor.submit(runnable);
	}

}
