package com.renvozo.voicelive.module.user.userpage.status;

/**
 * Holds a user's id and enabled flag, both fixed at construction. Only the level can change
 * afterwards.
 */
public class UserStatus {

    private long userId;

    private boolean enabled;

    /**
     * 用户等级
     */
    private int level;

    public UserStatus(long userId, boolean enabled) {
        this.userId = userId;
        this.enabled = enabled;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
