/*
 * Records a follow event with its time and the user who followed. from fills only those two
 * fields, so followed, mutual and firstFollow stay false until their setters are called.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.renvozo.live.im.model.MessageUser;

import videolive.proto.FollowMqtt;

/**
 * 用户关注消息事件
 *
 */

public class FollowMessage {
    private long time;
    private boolean followed;
    private  boolean mutual;
    /**
     * Set on the room's first follow message only, which alone offers the follow button.
     */
    private boolean firstFollow;
    /**
     * 用户信息
     */
    private MessageUser user;

    public boolean isMutual() {
        return mutual;
    }

    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }

    /**
     * Private, so from is the only way to create one.
     */
    private FollowMessage(long time, MessageUser user) {
        this.time = time;
        this.user = user;
    }

    public MessageUser getUser() {
        return user;
    }

    public static FollowMessage from(FollowMqtt followMqtt) {
        return new FollowMessage(followMqtt.getTime(), MessageUser.valueOf(followMqtt.getUserEntity()));
    }

    // 是否已关注
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setFirstFollow(boolean firstFollow) {
        this.firstFollow = firstFollow;
    }

    /**
     * Returns the firstFollow flag under another name, so the follow button shows only after
     * setFirstFollow(true) has been called.
     */
    public boolean isShowFollowButton() {
        return firstFollow;
    }
}
