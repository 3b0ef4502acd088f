/*
 * Callback interface for pushed realtime-video notices: single events, single operations, and
 * batches of unread sessions.
 */
package com.renvozo.library.im.rtv.notify;

import java.util.List;

/**
 * 通用-消息通道推送接口
 */

public interface NotifyListener {
    void onNotifyEvent(NotifyRtvEvent data);

    void onNotifyOperation(NotifyRtvOperation data);

    void onUnreadSessions(List<NotifyRtvUnreadSession> data);
}
