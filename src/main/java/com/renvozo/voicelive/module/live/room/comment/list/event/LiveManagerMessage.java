package com.renvozo.voicelive.module.live.room.comment.list.event;

import videolive.proto.AnchorAddDelManager;

/**
 * The anchor changed a user's role in the room: made them a manager, or banned them.
 */
public class LiveManagerMessage {

    public enum LiveManagerType {
        MANAGER_TYPE_SOMEONE_BE_ADDED(1),
        MANAGER_TYPE_SOMEONE_BE_BAN(2);

        public final int value;

        LiveManagerType(int value) {
            this.value = value;
        }
    }

    private long time;
    private long userId;
    private String nickName;
    private int managerType;
    private int level;

    public static LiveManagerMessage valueOf(AnchorAddDelManager manager) {
        LiveManagerMessage message = new LiveManagerMessage();
        message.time = manager.getTime();
        message.userId = manager.getUid();
        message.nickName = manager.getNick();
        message.managerType = manager.getType();
        message.level = manager.getLevel();
        return message;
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
