/*
 * Wraps a task so the worker thread's name gains a "-" plus the task name while it runs, then logs
 * the elapsed time; subclasses put their work in execute, and the final run keeps the wrapping
 * from being skipped.
 */
package com.renvozo.live.common.utils.thread;

import com.renvozo.live.common.utils.LogHelper;

public abstract class NamedRunnable implements Runnable {

	private static final String TAG = "a";

	private String mRunnableName;

	public NamedRunnable(String runnableName) {
		mRunnableName = runnableName;
	}

	@Override
	public final void run() {

		long startTime = System.currentTimeMillis();

		Thread currentThread = Thread.currentThread();

		String oldThreadName = currentThread.getName();

		currentThread.setName(oldThreadName + "-" + mRunnableName);

		try {
			execute();
		} finally {
			currentThread.setName(oldThreadName);
			LogHelper.debug(TAG + "[" + oldThreadName + "][" + String.valueOf(System.currentTimeMillis() - startTime) + "ms]" + "[" + mRunnableName + "]");
		}
	}

	public abstract void execute();
}
