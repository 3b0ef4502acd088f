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
    public final long msgTime;
    /**
     * 会话id
     */
    public final String sessionId;

    /**
     * @param type       消息类型
     * @param payload    消息体
     * @param msgTime    消息时间
     * @param sessionId  会话id
     */
    public Envelope(long userId, int type, String payload, long msgTime, String sessionId) {
        // The user id goes to ImBase as createdAt and is separate from msgTime, the message time kept
        // here; the two need not match.
        super(0L, 1, 62, userId);
        this.type = type;
        this.payload = payload;
        this.msgTime = msgTime;
        this.sessionId = sessionId;
    }
}
