/*
 * Plain holder for the sender of a room message, filled either by valueOf from the proto or by
 * Gson from JSON. Its setters let callers change any field afterwards.
 */
package com.renvozo.live.im.model;

import com.google.gson.annotations.SerializedName;

import videolive.proto.UserEntity;

/**
 * The sender of a live-room message: from the MQTT UserEntity, or read by Gson from a JSON message
 * under the same field names (uid, nick, url, level).
 */
public class MessageUser {
    /**
     * The JSON key uid maps to userId, and nick maps to nickName. url and level use their own
     * field names.
     */
    @SerializedName("uid")
    private long userId;
    @SerializedName("nick")
    private String nickName;
    private String url;
    private int level;

    /**
     * No-argument constructor that Gson can use when it builds the object from JSON.
     */
    public MessageUser() {
    }

    public static MessageUser valueOf(UserEntity entity) {
        MessageUser user = new MessageUser();
        // A null entity gives a user with id 0, level 0 and null strings rather than a null user.
        if (entity != null) {
            user.userId = entity.getUid();
            user.nickName = entity.getNick();
            user.url = entity.getUrl();
            user.level = entity.getLevel();
        }
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "MessageUser{userId=" + userId + ", nickName='" + nickName + "', url='" + url + "', level=" + level + '}';
    }
}
