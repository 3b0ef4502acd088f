/*
 * Receives three kinds of incoming events: a single message, a batch of unread summaries, and a
 * sync result.
 */
package com.renvozo.library.im.message;

import com.renvozo.library.im.pull.SyncResult;

import java.util.List;

public interface NotifyListener {
    /**
     * 接收到消息
     *
     * @param message message
     */
    void onNotifyMessage(NotifyMessage message);

    /**
     * 未读消息
     *
     * @param unreadList unreadMessageList
     */
    void onUnreadMessages(List<NotifyUnreadMessage> unreadList);

    void onSyncResult(SyncResult result);
}
