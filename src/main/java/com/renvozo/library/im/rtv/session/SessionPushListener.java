/*
 * Callback interface that receives session pushes and batches of unread counts.
 */
package com.renvozo.library.im.rtv.session;

import java.util.List;

/**
 * 会话推送接口
 */

public interface SessionPushListener {
    void onSessionPush(SessionPush data);

    void onUnreadPush(List<UnreadPush> data);
}
