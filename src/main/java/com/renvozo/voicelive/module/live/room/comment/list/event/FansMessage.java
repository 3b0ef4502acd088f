/*
 * Pairs a fan's MessageUser, converted by MessageUser.valueOf from the protobuf user entity, with
 * that fan's rank; instances come only from from, because the constructor is private.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.renvozo.live.im.model.MessageUser;

import videolive.proto.Fans;

public class FansMessage {
    private MessageUser user;
    private int rank;

    private FansMessage(MessageUser user, int rank) {
        this.user = user;
        this.rank = rank;
    }

    public MessageUser getUser() {
        return user;
    }

    public int getRank() {
        return rank;
    }

    public static FansMessage from(Fans fans) {
        return new FansMessage(MessageUser.valueOf(fans.getUserEntity()), fans.getRank());
    }
}
