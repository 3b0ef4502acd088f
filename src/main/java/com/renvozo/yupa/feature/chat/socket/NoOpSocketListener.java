/*
 * Implements the RTV notify listener with empty methods. RTV events, unread sessions and
 * operations that reach it through the registration in ChatSocketManager.init are therefore
 * accepted and dropped without any effect.
 */
package com.renvozo.yupa.feature.chat.socket;

import com.renvozo.library.im.rtv.notify.NotifyRtvEvent;
import com.renvozo.library.im.rtv.notify.NotifyRtvOperation;
import com.renvozo.library.im.rtv.notify.NotifyRtvUnreadSession;
import com.renvozo.library.im.rtv.notify.NotifyListener;

import java.util.List;

public class NoOpSocketListener implements NotifyListener {

    @Override
    public void onNotifyEvent(NotifyRtvEvent notifyRtvEvent) {


    }

    @Override
    public void onUnreadSessions(List<NotifyRtvUnreadSession> list) {

    }

    @Override
    public void onNotifyOperation(NotifyRtvOperation notifyRtvOperation) {

    }
}
