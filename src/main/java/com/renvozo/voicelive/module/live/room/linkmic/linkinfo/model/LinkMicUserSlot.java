package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model;

/**
 * Pairs a user with their speaking volume. clear() marks the slot empty by setting volume to -1 and
 * user to null.
 */
public class LinkMicUserSlot {

    private LinkMicUserInfoModel user;
    private int volume;

    public LinkMicUserSlot(LinkMicUserInfoModel user, int volume) {
        this.user = user;
        this.volume = volume;
    }

    public LinkMicUserInfoModel getUser() {
        return user;
    }

    public int getVolume() {
        return volume;
    }

    public void setUser(LinkMicUserInfoModel user) {
        this.user = user;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void clear() {
        volume = -1;
        user = null;
    }
}
