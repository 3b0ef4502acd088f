/*
 * Reacts to session pushes by issuing IM requests and keeps no state of its own. A session push
 * sends a channel request for that session and message id. Each unread push sends a session-list
 * request covering its since and max message ids, and the reply to that request is ignored.
 */
package com.renvozo.yupa.feature.chat.socket;

import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.rtv.session.ChannelRequest;
import com.renvozo.library.im.rtv.session.SessionListRequest;
import com.renvozo.library.im.rtv.session.SessionListResponse;
import com.renvozo.library.im.rtv.session.SessionPush;
import com.renvozo.library.im.rtv.session.SessionPushListener;
import com.renvozo.library.im.rtv.session.UnreadPush;

import java.util.List;

/**
 * 聊天通知
 */

public class ChatEventListener implements SessionPushListener {

    @Override
    public void onSessionPush(SessionPush sessionPush) {
        new ChannelRequest(sessionPush.sessionId, sessionPush.msgId).detachCallback();
    }

    @Override
    public void onUnreadPush(List<UnreadPush> unreadPushList) {
        for (UnreadPush unreadPush : unreadPushList) {
            new SessionListRequest(unreadPush.sessionId, unreadPush.sinceMsgId, unreadPush.maxMsgId, 0).send(noopHandler);
        }
    }

    /**
     * Replies to the session-list requests are discarded, whether or not they succeeded.
     */
    private ImCallback<SessionListRequest, SessionListResponse> noopHandler = (boolean success, SessionListRequest sessionListRequest, SessionListResponse sessionListResponse) -> {
    };

}
