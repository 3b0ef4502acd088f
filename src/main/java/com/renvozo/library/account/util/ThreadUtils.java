/*
 * Hands each task to one shared cached pool, which starts threads as needed and reuses idle ones.
 */
package com.renvozo.library.account.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background worker threads.
 */
public class ThreadUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
