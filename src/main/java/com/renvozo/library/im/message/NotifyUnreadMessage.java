/*
 * Summarises unread messages: how many there are, the msgId they count from, and the latest
 * message.
 */
package com.renvozo.library.im.message;

import com.renvozo.library.im.base.ImBase;

public class NotifyUnreadMessage extends ImBase {
    public final NotifyMessage latestMsg;
    public final int unreadCount;
    public final long sinceMsgId;

    public NotifyUnreadMessage(long sinceMsgId, int unreadCount, NotifyMessage latestMsg) {
        // msgId is 0, with module 3 and command 32. createdAt is copied from latestMsg, so a null
        // latestMsg throws NullPointerException here.
        super(0L, 3, 32, latestMsg.createdAt);
        this.sinceMsgId = sinceMsgId;
        this.unreadCount = unreadCount;
        this.latestMsg = latestMsg;
    }

    @Override
    public String toString() {
        return "NotifyUnreadMessage{"
            + "latestMsg=" + latestMsg
            + ", unreadCount=" + unreadCount
            + ", sinceMsgId=" + sinceMsgId
            + '}';
    }
}
