/*
 * Holds one chat-list entry: the peer user's id, that user's model, a message model and an unread
 * counter. The static build methods fill a new or existing entry from a user and a message,
 * putting empty models in place of null arguments, so after build both model references are set.
 * The unread counter's setter and increment return the entry itself for chaining.
 */
package com.renvozo.yupa.chat.database.model;

import com.renvozo.live.common.base.copy.BaseModel;

public class ChatListUserModel extends BaseModel {
    /**
     * 私信数量
     */
    public int unreadCount = 0;

    public int getUnreadCount() {
        return unreadCount;
    }

    public ChatListUserModel setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }

    /**
     * Increments in place and returns this, so it can be chained after build.
     */
    public ChatListUserModel unreadCountIncrement() {
        this.unreadCount++;
        return this;
    }

    public static ChatListUserModel build(ChatUserModel user, ChatMessageModel msg) {
        return build(new ChatListUserModel(), user, msg);
    }

    /**
     * Reuses the given entry when it is not null. userId is copied from the user, so a null user
     * yields an empty ChatUserModel and an id of 0. messageId and unreadCount are left untouched,
     * so a reused entry keeps its previous count.
     */
    public static ChatListUserModel build(ChatListUserModel chatListUserModel, ChatUserModel user, ChatMessageModel msg) {
        if (chatListUserModel == null) {
            chatListUserModel = new ChatListUserModel();
        }
        if (user == null) {
            user = new ChatUserModel();
        }
        if (msg == null) {
            msg = new ChatMessageModel();
        }

        chatListUserModel.setUserId(user.getUserId());
        chatListUserModel.setChatUserModel(user);
        chatListUserModel.setChatMessageModel(msg);
        return chatListUserModel;
    }

    private long userId;
    private ChatMessageModel chatMessageModel;
    private ChatUserModel chatUserModel;
    private long messageId;//消息Id

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public ChatMessageModel getChatMessageModel() {
        return chatMessageModel;
    }

    public void setChatMessageModel(ChatMessageModel chatMessageModel) {
        this.chatMessageModel = chatMessageModel;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public ChatUserModel getChatUserModel() {
        return chatUserModel;
    }

    public void setChatUserModel(ChatUserModel chatUserModel) {
        this.chatUserModel = chatUserModel;
    }
}
