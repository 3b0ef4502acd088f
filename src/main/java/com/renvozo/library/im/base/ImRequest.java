/*
 * Holds the shared state of an outgoing request: fixed module, command and createdAt, whether a
 * reply is needed, the callback, and timing fields for timeout, retry and send. Calling send
 * stores the callback and hands the request to the IMEngine client chosen by channel. Each
 * subclass supplies buildResponse, which turns an error code and message into its own response
 * type.
 */
package com.renvozo.library.im.base;

import com.renvozo.library.im.IMEngine;

/**
 * Base for every outgoing request. The requests order by register time, and the channel picks which
 * engine client sends the request.
 */
public abstract class ImRequest<Resp extends ImResponse> implements Comparable {
    /**
     * Every constructor copies this 10000 millisecond value into timeout. Subclasses may change
     * the protected timeout afterwards.
     */
    private static long DEFAULT_TIMEOUT = 10000L;
    public final int module;
    public final int command;
    public final long createdAt;
    protected final boolean needsReply;
    protected long registerTime;
    private ImCallback callback;
    private boolean cancelled = false;
    private boolean finished = false;
    private int retryCount = 0;
    private int sendState = 0; // 0 not sent, 1 failed, 2 sent, 3 answered
    protected long timeout;
    protected long retryTime;
    protected long sentTime;
    protected boolean responded;
    /**
     * Fixed at construction. send uses it to look up the engine client.
     */
    private int channel;

    public ImRequest(int module, int command, long createdAt, boolean needsReply, int channel) {
        this.module = module;
        this.command = command;
        this.createdAt = createdAt;
        this.needsReply = needsReply;
        this.channel = channel;

        timeout = DEFAULT_TIMEOUT;
        // Both times start equal, at the wall-clock milliseconds of construction rather than of
        // send.
        retryTime = sentTime = System.currentTimeMillis();
        responded = false;
    }

    public int getSendState() {
        return sendState;
    }

    public ImRequest setSendState(int sendState) {
        this.sendState = sendState;
        return this;
    }

    public boolean isNeedsReply() {
        return needsReply;
    }

    /**
     * Each subclass here returns its own response type and passes itself as the request, so the
     * response's requestTime comes from this createdAt.
     */
    public abstract Resp buildResponse(int errCode, String errMsg);

    public final ImCallback getCallback() {
        return callback;
    }

    public final ImRequest setCallback(ImCallback callback) {
        this.callback = callback;
        return this;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public ImRequest setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * Clears the callback by calling send(null), which also hands the request to the channel's
     * client again.
     */
    public void detachCallback() {
        send(null);
    }

    /**
     * The callback is replaced before the hand-off, so the client sees the new callback, or null.
     */
    public void send(ImCallback callback) {
        this.callback = callback;
        IMEngine.getInstance().getClient(channel).send(this);
    }

    /**
     * Orders requests by ascending register time, and a null argument counts as lower. For example,
     * register time 5 against 7 gives -1, and any request against null gives 1.
     */
    public final int compareRegisterTime(ImRequest other) {
        if (other == null) {
            return 1;
        }
        if (this.registerTime < other.registerTime) {
            return -1;
        } else if (this.registerTime == other.registerTime) {
            return 0;
        }
        return 1;
    }

    @Override
    public int compareTo(Object other) {
        // The raw Comparable takes any Object. A non-ImRequest argument throws ClassCastException,
        // while null passes the cast and yields 1.
        return compareRegisterTime((ImRequest) other);
    }

    public long getSentTime() {
        return sentTime;
    }

    public boolean isResponded() {
        return responded;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(long retryTime) {
        this.retryTime = retryTime;
    }
}
