package com.renvozo.live.im.model;

import videolive.proto.UserEntity;

/**
 * The sender of a room message: id, nickname, avatar url and level. Built from the MQTT payload's
 * UserEntity, or read by Gson from the JSON messages under the same field names.
 */
public class MessageUser {
    private long userId;
    private String nickName;
    private String url;
    private int level;

    public MessageUser() {
    }

    public static MessageUser valueOf(UserEntity entity) {
        MessageUser user = new MessageUser();
        user.userId = entity.getUid();
        user.nickName = entity.getNick();
        user.url = entity.getUrl();
        user.level = entity.getLevel();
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
