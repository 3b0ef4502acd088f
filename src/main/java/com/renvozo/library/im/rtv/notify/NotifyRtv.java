package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImBase;

/**
 * 数据实体：通知 模版
 */
public class NotifyRtv extends ImBase {
    public final long senderId;
    public final int sessionType;
    public final String sessionId;
    public final int option;
    
    /**
     * The base module is fixed at 6 for every notify subclass. The command tells them apart: 85
     * for events, 83 for operations, 87 for unread sessions.
     */
    public NotifyRtv(long msgId, int command, long senderId, long receiverId, int sessionType, String sessionId, int option) {
        super(msgId, 6, command, receiverId);
        this.senderId = senderId;
        this.sessionType = sessionType;
        this.option = option;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // sessionId and option are left out of this text.
        return "NotifyRtv{" +
                "senderId=" + senderId +
                ", receiverId=" + createdAt +
                ", sessionType=" + sessionType +
                '}';
    }
}
