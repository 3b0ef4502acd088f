/*
 * Keeps the table of in-flight requests keyed by sequence number and decides how each one ends: a
 * failed send, a send needing no reply, a timeout, or a mass failure. All table access goes
 * through one lock, and results are delivered after the lock is released. put schedules a timeout
 * check, and checkTimeouts keeps rescheduling while anything is pending. nextSeq hands out 16-bit
 * sequence numbers from one counter per process.
 */
package com.renvozo.library.im.dispatch;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.util.DeviceInfo;
import com.renvozo.library.im.util.IMLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class RequestManager extends BaseClient {
    /**
     * Shared by all instances and touched only under the class monitor. Values run 1 to 32765 before wrapping.
     */
    private static volatile short seqCounter = 1;
    private int loginSeq;
    private ReentrantLock lock;
    private SparseArray<ImRequest> pendingRequests;
    /**
     * The engine's dispatcher, which schedules timeout checks and delivers results outside this
     * lock.
     */
    private ImMessageDispatcher timeoutChecker;

    public RequestManager() {
        lock = new ReentrantLock();
        pendingRequests = new SparseArray<ImRequest>();
        timeoutChecker = IMEngine.getInstance().getImMessageDispatcher();
    }

    public ImRequest remove(int key) {
        lock.lock();
        ImRequest request;
        try {
            request = pendingRequests.get(key);
            pendingRequests.remove(key);
        } finally {
            lock.unlock();
        }
        return request;
    }

    /**
     * Requests without a callback are never tracked, so they can neither time out nor get a
     * response. The current time stored as register time is what expireOld compares against the
     * timeout.
     */
    public void put(int key, @Nullable ImRequest request) {
        if (request.getCallback() == null) {
            return;
        }
        request.setRegisterTime(System.currentTimeMillis()); //做为超时判断的依据
        lock.lock();
        try {
            // append is SparseArray's fast path for a key larger than all present keys, and it
            // falls back to an ordinary put for any other key. A duplicate key replaces the
            // earlier request.
            pendingRequests.append(key, request);
        } finally {
            lock.unlock();
        }
        timeoutChecker.postTimeoutCheck();
    }

    /**
     * A failed send ends the request with code 10, and a successful send of a request that needs
     * no reply ends it with code 0. A successful send that needs a reply stays in the table until
     * it is answered or expires. An unknown key, for example one that already expired, is ignored.
     */
    public void onResponse(boolean success, int key, String desc) {
        if (desc == null) {
            desc = "";
        }

        ImResponse response = null;

        lock.lock();
        try {
            ImRequest request = pendingRequests.get(key);
            if (request == null) {
                //is null when resp has no req.
                return;
            }

            // The send state: 2 means sent and 1 means failed; 0 means not sent yet and
            // 3 answered (PackageDispatcher). expireOld reports a timeout unless it was answered.
            request.setSendState(success ? 2 : 1);
            if (!success) {
                response = request.buildResponse(10, desc);
            } else if (!request.isNeedsReply()) {
                response = request.buildResponse(0, desc);
            }
            if (response != null) {
                pendingRequests.remove(key);
            }
        } finally {
            lock.unlock();
        }

        if (response != null) {
            timeoutChecker.postResult(response);
        }
    }

    /**
     * Runs one expiry pass and schedules the next only while requests remain, so checks stop by
     * themselves once the table is empty.
     */
    public void checkTimeouts() {
        expireOld();
        if (pendingRequests.size() > 0) {
            timeoutChecker.postTimeoutCheck();
        }
    }

    public int getLoginSeq() {
        return loginSeq;
    }

    public void setLoginSeq(int loginSeq) {
        this.loginSeq = loginSeq;
    }

    /**
     * Removes every request older than its own timeout and reports code 9 to its callback outside
     * the lock, sorted by ImRequest's natural order when there are several. For example, a request
     * registered at 1000 with a 15000 ms timeout survives a check at 16000 and expires at 16001.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void expireOld() {
        LinkedList<ImRequest> toExpire = new LinkedList<ImRequest>();

        long now = System.currentTimeMillis();

        lock.lock();
        try {
            int size = pendingRequests.size();
            if (size == 0) {
                return;
            }

            // Walking from the last index down means that deleting the current key never shifts an
            // entry still to be visited.
            for (int i = size - 1; i >= 0; i--) {
                int seq = pendingRequests.keyAt(i);
                ImRequest request = pendingRequests.get(seq);
                if (request == null) {
                    continue;
                }
                if (now - request.getRegisterTime() > request.getTimeout()) {
                    pendingRequests.delete(seq);
                    toExpire.add(request);
                }
            }
        } finally {
            lock.unlock();
        }

        if (toExpire.size() > 1) {
            Collections.sort(toExpire);
        }

        for (ImRequest request : toExpire) {
            // only requests that never got an answer time out
            if (request.getSendState() == 3) {
                continue;
            }
            ImResponse response = request.buildResponse(9, "timeout");
            ImCallback callback = request.getCallback();
            if (callback != null) {
                callback.onResult(false, request, response);
            }
        }
    }

    /**
     * Both branches draw from the same counter, so consecutive calls give, for example, 5 then 6,
     * or -5 then -6.
     */
    public static short nextSeq() {
        Context context = IMEngine.getInstance().getContext();
        // sequence numbers from other processes are negative
        if (DeviceInfo.isMainProcess(context)) {
            return nextPositiveSeq();
        } else {
            return nextNegativeSeq();
        }
    }

    private static synchronized short nextPositiveSeq() {
        // At 32766 the counter restarts: this call returns 1 and leaves 2. As a result, 32766 and
        // 32767 are never returned, and the increment never overflows to Short.MIN_VALUE.
        if (seqCounter == Short.MAX_VALUE - 1)//溢出时会得到MIN_VALUE
        {
            seqCounter = 1;
        }
        short seq = seqCounter;
        seqCounter++;
        return seq;
    }

    private static short nextNegativeSeq() {
        short positive = nextPositiveSeq();
        return (short) (0 - positive);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void killAll() {
        if (pendingRequests.size() == 0) {
            return;
        }
        IMLogger.getLogger().debug("seqClient killAll.");
        LinkedList<ImRequest> toExpire = new LinkedList<ImRequest>();
        lock.lock();
        try {
            int size = pendingRequests.size();
            for (int i = 0; i < size; i++) {
                int seq = pendingRequests.keyAt(i);
                ImRequest request = pendingRequests.get(seq);
                toExpire.add(request);
            }
            // Clearing under the lock means that later responses or expiry passes find nothing
            // left to report a second time.
            pendingRequests.clear();
        } finally {
            lock.unlock();
        }

        // Every pending request fails with code 10, whatever its send state, and the table is
        // emptied first.
        timeoutChecker.postFailure(10, toExpire);

    }

}
