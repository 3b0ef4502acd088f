package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImBase;

/**
 * 信封消息。
 */
public class Envelope extends ImBase {
    /**
     * 消息类型
     */
    public final int type;
    /**
     * 消息体
     */
    public final String payload;
    /**
     * 消息时间
     */
    public final long timestamp2;
    /**
     * 会话id
     */
    public final String sessionId;

    /**
     * @param type       消息类型
     * @param payload    消息体
     * @param timestamp2 消息时间
     * @param sessionId  会话id
     */
    public Envelope(long timestamp, int type, String payload, long timestamp2, String sessionId) {
        // The first argument goes to ImBase and is separate from timestamp2, the message time kept
        // here; the two need not match.
        super(0L, 1, 62, timestamp);
        this.type = type;
        this.payload = payload;
        this.timestamp2 = timestamp2;
        this.sessionId = sessionId;
    }
}
