package com.renvozo.puff;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/**
 * The type Puff service is to support Puff. All Puffs depend on it.
 */
public class PuffService {
    private static volatile PuffService sInstance;
    private GlobalPuffDispatcher mGlobalDispatcher;
    // with different tag, we should get different dispatcher
    private HashMap<String, PuffDispatcher> mDispatcherMap = new HashMap<String, PuffDispatcher>();

    // Create a new background thread to upload, but core thread only one
    // thread-pool manager
    private ExecutorService executors =
            new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("Puff-thread", false));

    /**
     * Lazily created singleton using double-checked locking on the class.
     */
    public static PuffService getService() {
        if (sInstance == null) {
            synchronized (PuffService.class) {
                if (sInstance == null) {
                    sInstance = new PuffService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Field initializers run first, so executors exists here. mGlobalDispatcher is always set, so
     * enqueue and cancelAll always take the global branch.
     */
    public PuffService() {
        // we initialize a dispatcher globally
        if (mGlobalDispatcher == null) {
            // One dispatcher shared by every tag, with at most 1 concurrent request.
            mGlobalDispatcher = new GlobalPuffDispatcher(executors, 1);
        }
    }

    /**
     * Cancels by tag across both the running and the ready queues, holding the dispatcher lock so
     * the lists are not changed mid-loop.
     */
    protected class GlobalPuffDispatcher extends PuffDispatcher {
        public GlobalPuffDispatcher(ExecutorService executor, int maxConcurrentRequests) {
            super(executor, maxConcurrentRequests);
        }

        // invoke outside
        public synchronized void cancelAll(String tag) {
            for (PuffCall call : runningAsyncCalls) {
                // tag must be non-null. Calls whose own tag is null never match.
                if (tag.equals(call.getPuffImpl().getPuffTag())) {
                    call.cancel();
                }
            }

            for (PuffCall call : readyAsyncCalls) {
                if (tag.equals(call.getPuffImpl().getPuffTag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * This function is called when you need to execute async request
     *
     * @param call can make async request
     * @param tag  call tag
     */
    public void enqueue(PuffCall call, String tag) {
        PuffDispatcher dispatcher;
        if (mGlobalDispatcher != null) {
            dispatcher = mGlobalDispatcher;
        } else {
            // Normally, one tag, one dispatcher
            dispatcher = mDispatcherMap.get(tag);
            if (dispatcher == null) {
                synchronized (this) {
                    dispatcher = mDispatcherMap.get(tag);
                    if (dispatcher == null) {
                        int maxTasks = call.getPuffConfig().maxTaskSize;
                        dispatcher = new PuffDispatcher(executors, maxTasks);
                        mDispatcherMap.put(tag, dispatcher);
                    }
                }
            }
        }

        dispatcher.enqueue(call);
    }

    /**
     * Close.
     *
     * @param tag the tag
     */
    public void close(String tag) {
        // Cancel first, while the tag's dispatcher can still be found in the map.
        cancelAll(tag);
        mDispatcherMap.remove(tag);
    }

    /**
     * Cancel all calls belong to this tag
     *
     * @param tag tag
     */
    public void cancelAll(String tag) {
        if (mGlobalDispatcher != null) {
            // all requests are executed by GlobalPuffDispatcher
            mGlobalDispatcher.cancelAll(tag);
        } else {
            //  PuffDispatcher is exclusive for this tag
            PuffDispatcher disp = mDispatcherMap.get(tag);
            if (disp != null) {
                disp.cancelAll();
            }
        }
    }

    private void closeService() {
        if (executors != null) {
            // shutdown rejects new tasks but lets running ones finish.
            executors.shutdown();
        }
    }
}
