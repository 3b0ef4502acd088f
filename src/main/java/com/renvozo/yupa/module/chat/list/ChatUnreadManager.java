package com.renvozo.yupa.module.chat.list;

import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.chat.database.data.DataCallback;
import com.renvozo.yupa.data.http.api.SystemMessageApi;
import com.renvozo.yupa.module.main.event.UnreadCountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The unread counts shown on the Mine tab and the chat list: chat messages not read yet and system
 * messages. Every change posts UnreadCountEvent.
 */
public class ChatUnreadManager {

    private static volatile int chatUnreadCount;
    private static volatile int systemUnreadCount;

    public static int getChatUnreadCount() {
        return chatUnreadCount;
    }

    public static void setChatUnreadCount(int count) {
        chatUnreadCount = Math.max(0, count);
        EventBus.getDefault().post(new UnreadCountEvent());
    }

    public static int getSystemUnreadCount() {
        return systemUnreadCount;
    }

    public static void setSystemUnreadCount(int count) {
        systemUnreadCount = Math.max(0, count);
        EventBus.getDefault().post(new UnreadCountEvent());
    }

    public static void clearUnreadCounts() {
        chatUnreadCount = 0;
        systemUnreadCount = 0;
        EventBus.getDefault().post(new UnreadCountEvent());
    }

    /**
     * Counts the signed-in user's unread chat messages in the chat database and asks the server for
     * the unread system messages.
     */
    public static void syncUnreadCount() {
        long userId = AccountManager.getUserId();
        if (userId <= 0) {
            return;
        }
        ChatDataStore.countUnreadMessages(userId, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                setChatUnreadCount(count);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        SystemMessageApi.fetchSystemMessages(model -> {
            if (model != null) {
                setSystemUnreadCount(model.getUnreadCount());
            }
        }, (code, msg, model) -> {
        });
    }
}
