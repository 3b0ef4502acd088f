/*
 * Immutable summary of one session with unread realtime-video records. It holds the id window from
 * sinceMsgId to maxMsgId, the unread count and the latest operation. Batches of these arrive
 * through NotifyListener.onUnreadSessions.
 */
package com.renvozo.library.im.rtv.notify;

/**
 * 数据实体：未读会话
 */

public class NotifyRtvUnreadSession extends NotifyRtv {
    public final long sinceMsgId;
    public final long maxMsgId;
    public final int unreadCount;
    public final int latestOperation;

    /**
     * msgId is always 0, command is 87 and option is always 1. The sinceId argument is stored as
     * sinceMsgId.
     */
    public NotifyRtvUnreadSession(long senderId, long receiverId, int sessionType, String sessionId, int latestOperation,
                                  long sinceId, long maxMsgId, int unreadCount) {
        super(0, 87, senderId, receiverId, sessionType, sessionId, 1);
        this.latestOperation = latestOperation;
        this.maxMsgId = maxMsgId;
        this.sinceMsgId = sinceId;
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // Prints only this class's four fields. The inherited sender, receiver and session ids are
        // left out.
        return "NotifyRtvUnreadSession{" +
                "sinceMsgId=" + sinceMsgId +
                ", maxMsgId=" + maxMsgId +
                ", unreadCount=" + unreadCount +
                ", latestOperation=" + latestOperation +
                '}';
    }
}
