package com.renvozo.voicelive.module.user.userpage.status;

/**
 * Holds a user's id and followed flag, both fixed at construction. Only the level can change
 * afterwards.
 */
public class FollowStateChangeEvent {

    private long userId;

    private boolean followed;

    /**
     * 用户等级
     */
    private int level;

    public FollowStateChangeEvent(long userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
