package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImBase;

public class UnreadPush extends ImBase {
    public final long sessionId;
    public final int unreadCount;
    public final long sinceMsgId;
    public final long maxMsgId;

    /**
     * The base message id and time are always 0. The id this entry refers to is kept in sessionId
     * instead.
     */
    public UnreadPush(long sessionId, int unreadCount, long sinceMsgId, long maxMsgId) {
        super(0,
                2,
                15,
                0);
        this.sessionId = sessionId;
        this.unreadCount = unreadCount;
        this.sinceMsgId = sinceMsgId;
        this.maxMsgId = maxMsgId;
    }
}
