/*
 * valueOf copies one anchor manager notice from the protobuf AnchorAddDelManager into a new
 * immutable object. managerType stays the raw int, and callers compare it with
 * LiveManagerType.value, where 1 means a user was made a manager and 2 means a user was banned.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import videolive.proto.AnchorAddDelManager;

/**
 * The anchor made a user a room manager, or banned one (MQTT type 13).
 */
public class LiveManagerMessage {

    /**
     * No lookup from int to constant exists here, so a type other than 1 or 2 matches neither
     * constant.
     */
    public enum LiveManagerType {
        MANAGER_TYPE_SOMEONE_BE_ADDED(1),
        MANAGER_TYPE_SOMEONE_BE_BAN(2);

        public final int value;

        LiveManagerType(int value) {
            this.value = value;
        }
    }

    private final long time;
    private final long userId;
    private final String nickName;
    private final int managerType;
    private final int level;

    public LiveManagerMessage(long time, long userId, String nickName, int managerType, int level) {
        this.time = time;
        this.userId = userId;
        this.nickName = nickName;
        this.managerType = managerType;
        this.level = level;
    }

    /**
     * Fields are copied one to one: uid becomes userId, nick becomes nickName, and type becomes
     * managerType. A null message throws NullPointerException.
     */
    public static LiveManagerMessage valueOf(AnchorAddDelManager message) {
        return new LiveManagerMessage(message.getTime(), message.getUid(), message.getNick(), message.getType(), message.getLevel());
    }

    public long getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getManagerType() {
        return managerType;
    }

    public int getLevel() {
        return level;
    }
}
