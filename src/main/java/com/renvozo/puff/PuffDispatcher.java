/*
 * Keeps two queues under the object's lock: calls that hold a slot and calls waiting for one, with
 * freed slots filled in arrival order. enqueue either starts a call at once or parks it. Each
 * AsyncCall calls finished when its execute returns or throws, and finished releases the slot and
 * starts waiting calls until the limit is reached again. cancelAll only marks calls through cancel
 * and removes none from either queue.
 */
package com.renvozo.puff;

import android.util.Pair;

import com.renvozo.puff.utils.PuffStatics;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * Runs enqueued calls on the executor, at most maxConcurrentRequests at once, and reports each
 * result to the call's callback.
 */
public class PuffDispatcher {

    private final ExecutorService executor;
    private final int maxConcurrentRequests;
    protected final Deque<PuffCall> readyAsyncCalls = new ArrayDeque<>();
    protected final Deque<PuffCall> runningAsyncCalls = new ArrayDeque<>();

    public PuffDispatcher(ExecutorService executor, int maxConcurrentRequests) {
        this.executor = executor;
        // Values of zero or below become 1; with 0, size() < 0 would never hold, so every call
        // would be parked and nothing would ever start.
        this.maxConcurrentRequests = Math.max(1, maxConcurrentRequests);
    }

    public synchronized void enqueue(PuffCall call) {
        if (runningAsyncCalls.size() < maxConcurrentRequests) {
            runningAsyncCalls.add(call);
            executor.execute(new AsyncCall(call));
        } else {
            readyAsyncCalls.add(call);
        }
    }

    public synchronized void cancelAll() {
        for (PuffCall call : runningAsyncCalls) {
            call.cancel();
        }
        for (PuffCall call : readyAsyncCalls) {
            call.cancel();
        }
    }

    private synchronized void finished(PuffCall call) {
        runningAsyncCalls.remove(call);
        Iterator<PuffCall> iterator = readyAsyncCalls.iterator();
        // Stops at the limit or when the queue runs dry. For example, with limit 2, one call still
        // running after the removal and three waiting, only the first waiting call starts.
        while (iterator.hasNext() && runningAsyncCalls.size() < maxConcurrentRequests) {
            PuffCall next = iterator.next();
            iterator.remove();
            runningAsyncCalls.add(next);
            executor.execute(new AsyncCall(next));
        }
    }

    private class AsyncCall implements Runnable {
        private final PuffCall call;

        AsyncCall(PuffCall call) {
            this.call = call;
        }

        @Override
        public void run() {
            try {
                Pair<Puff.Response, PuffStatics> result = call.execute();
                PuffStatics statics = result.second;
                statics.result = result.first.statusCode;
                // The duration comes from the start and end stamps that execute leaves in the
                // statics.
                statics.uploadTimeMillis = statics.uploadEndTimeMillis - statics.uploadStartTimeMillis;
                call.getCallback().onComplete(result.first, statics);
            } finally {
                // In finally, so a throwing execute or callback still frees its slot and lets
                // waiting calls start.
                finished(call);
            }
        }
    }
}
