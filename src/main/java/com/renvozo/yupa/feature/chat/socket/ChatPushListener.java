/*
 * Turns incoming chat notifications into stored messages, event-bus posts and system
 * notifications. Single notifications, and each message fetched for an unread batch, go through
 * dispatchMessage, which picks a handler from the message type code. Only text messages are acted
 * on; the other types are just logged. A text message becomes a ChatMessageModel addressed to the
 * current user and raises the global unread count. It is then saved with its sender through
 * ChatDataStore, posted as a ChatMessageEvent, and finally shown through ChatNotifier on the main
 * thread.
 */
package com.renvozo.yupa.feature.chat.socket;

import android.os.Handler;
import android.os.Looper;

import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message.FetchMessagesRequest;
import com.renvozo.library.im.message.FetchMessagesResponse;
import com.renvozo.library.im.message.NotifyListener;
import com.renvozo.library.im.message.NotifyMessage;
import com.renvozo.library.im.message.NotifyUnreadMessage;
import com.renvozo.library.im.pull.SyncResult;
import com.renvozo.library.im.message2.AudioMsgBody;
import com.renvozo.library.im.message2.ImageMsgBody;
import com.renvozo.library.im.message2.TextMsgBody;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.common.notification.ChatNotifier;
import com.renvozo.yupa.feature.chat.ChatMessageType;
import com.renvozo.yupa.feature.chat.event.ChatMessageEvent;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 接收到的聊天消息
 */

public class ChatPushListener implements NotifyListener {

    /**
     * Used so that ChatNotifier runs on the main looper, because push callbacks run on whatever
     * thread the IM library uses.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 收到一条消息
     */
    @Override
    public void onNotifyMessage(NotifyMessage notifyMessage) {
        dispatchMessage(notifyMessage);
    }

    /**
     * 同步消息结果
     */
    @Override
    public void onSyncResult(SyncResult syncResult) {
        // Sync results are only logged; nothing is stored.
        LogUtils.logError("socket   pushEvent  -- ");
    }

    /**
     * 收取的未读消息
     */
    @Override
    public void onUnreadMessages(List<NotifyUnreadMessage> messages) {
        LogUtils.logError("socket   pushUnreadSession  -- " + messages.size() + "  thread:" + Thread.currentThread());
        for (NotifyUnreadMessage msg : messages) {
            // One fetch per unread session: up to 50 messages between sinceMsgId and the latest
            // message id, keyed by the latest message's time and its sender's user id.
            new FetchMessagesRequest(msg.latestMsg.createdAt, msg.latestMsg.sender.userId, 50, msg.sinceMsgId, msg.latestMsg.msgId, 0)
                    .send(unreadMessagesHandler);
        }
    }

    /**
     * success is not consulted; only the fetched list decides, and a null or empty list dispatches
     * nothing.
     */
    private ImCallback<FetchMessagesRequest, FetchMessagesResponse> unreadMessagesHandler = (boolean success, FetchMessagesRequest req, FetchMessagesResponse resp) -> {
        int size = resp.messages == null ? 0 : resp.messages.size();
        if (size == 0) {
            return;
        }
        for (NotifyMessage message : resp.messages) {
            dispatchMessage(message);
        }
    };

    private void dispatchMessage(NotifyMessage message) {
        // Unknown codes map to TEXT, so their body is also cast to TextMsgBody in
        // handleTextMessage.
        ChatMessageType messageType = ChatMessageType.codeValueOf(message.msgType);
        switch (messageType) {
            case TEXT:
                handleTextMessage(message);
                break;
            case IMAGE:
                handleImageMessage(message);
                break;
            case AUDIO:
                handleAudioMessage(message);
                break;
            case VIDEO:
                handleVideoMessage(message);
                break;
            case EMOTICON:
                handleEmoticonMessage(message);
                break;
            case NOTIFICATION:
                handleNotificationMessage(message);
                break;
            // This branch is never reached, because codeValueOf never returns null and every
            // constant has a case.
            default:
                break;
        }
    }

    private void handleTextMessage(NotifyMessage message) {
        TextMsgBody body = (TextMsgBody) message.msgBody;
        LogUtils.logError("socket   pushMessage  text -- " + body.getText() + "  thread:" + Thread.currentThread());
        // The current account is taken as the receiver of every incoming text.
        long userId = AccountManager.getUserId();
        // Never null: a missing sender yields a model with no fields set.
        ChatUserModel chatUser = toChatUserModel(message.sender);
        ChatMessageModel chatMessage = new ChatMessageModel();
        if (chatUser != null) {
            chatMessage.setSenderUserId(chatUser.getUserId());
            chatMessage.setChatUserModel(chatUser);
        }
        chatMessage.setMessageId(message.msgId);
        // The create time comes from the message timestamp, and the receive time comes from the
        // local clock.
        chatMessage.setCreateTime(message.getTimestamp());
        chatMessage.setMessage(body.getText());
        chatMessage.setReceiverUserId(userId);
        chatMessage.setReceiveTime(System.currentTimeMillis());
        chatMessage.setMessageResourceType(0);
        chatMessage.setReceiveMessageState(1);
        LogUtils.logError("socket unread read remote");
        // A read-then-write increment of the shared unread counter, done once for each dispatched
        // text, including every message fetched for an unread batch.
        ChatUnreadManager.setChatUnreadCount(ChatUnreadManager.getChatUnreadCount() + 1);
        // The sender is stored as a chat user only when it is not the current account; a message
        // whose sender id equals the current id is saved without a user row.
        if (chatUser.getUserId() != userId) {
            ChatDataStore.saveChatUser(userId, chatUser);
        }
        // The save happens before the EventBus post and before the notification.
        ChatDataStore.saveMessage(userId, chatMessage);

        // Posted from the thread this callback runs on, not from the main thread.
        EventBus.getDefault().post(new ChatMessageEvent(chatMessage));

        // Only the notification moves to the main thread, using the same chatUser and chatMessage
        // objects that were saved.
        mainHandler.post(() -> {
            ChatNotifier.getInstance().notifyNewMessage(MTVoiceLiveApplication.getContext(), chatUser, chatMessage);
        });
    }

    /**
     * Copies only the id, screen name and avatar; all other UserInfo fields are dropped.
     */
    private ChatUserModel toChatUserModel(UserInfo userInfo) {
        ChatUserModel chatUserModel = new ChatUserModel();
        if (userInfo != null) {
            chatUserModel.setUserId(userInfo.userId);
            chatUserModel.setScreenName(userInfo.screenName);
            chatUserModel.setAvatar(userInfo.avatar);
        }
        return chatUserModel;
    }

    /**
     * Non-text types are only logged; image and audio bodies are cast to the library's body
     * classes just to read one field for the log.
     */
    private void handleImageMessage(NotifyMessage message) {
        LogUtils.logError("socket   pushMessage  image -- " + ((ImageMsgBody) message.msgBody).getUrl());

    }

    private void handleAudioMessage(NotifyMessage message) {
        LogUtils.logError("socket   pushMessage  audio -- " + ((AudioMsgBody) message.msgBody).getContent());

    }

    private void handleVideoMessage(NotifyMessage message) {
        LogUtils.logError("socket   pushMessage  video -- " + message.msgBody.toString());

    }

    private void handleEmoticonMessage(NotifyMessage message) {
        LogUtils.logError("socket   pushMessage  Emoticon -- " + message.msgBody.toString());

    }

    private void handleNotificationMessage(NotifyMessage message) {
        LogUtils.logError("socket   pushMessage  Notification -- " + message.msgBody.toString());

    }

}
