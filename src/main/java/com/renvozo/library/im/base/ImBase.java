/*
 * Base state shared by incoming IM items: msgId, module, command and createdAt are fixed at
 * construction, while status, timestamp and three flags change afterwards through setters.
 * Subclasses and this package read the protected fields directly; only timestamp has a public
 * getter.
 */
package com.renvozo.library.im.base;

public abstract class ImBase {
    public final long msgId;
    public final long createdAt;
    public final int module;
    public final int command;
    protected int status;
    protected long timestamp;
    protected boolean needAck;
    protected boolean pending;
    protected boolean sent;

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Each setter returns this typed as ImBase, so calls chain, as NotifyMessage.fromProto does.
     * The chain's result loses the subclass type, so keep the original reference if a subclass is
     * needed.
     */
    public ImBase setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ImBase setStatus(int status) {
        this.status = status;
        return this;
    }

    public ImBase(long msgId, int module, int command, long createdAt) {
        this.msgId = msgId;
        this.module = module;
        this.command = command;
        this.createdAt = createdAt;
    }

    public ImBase setNeedAck(boolean needAck) {
        this.needAck = needAck;
        return this;
    }

    public ImBase setPending(boolean pending) {
        this.pending = pending;
        return this;
    }

    public ImBase setSent(boolean sent) {
        this.sent = sent;
        return this;
    }
}
