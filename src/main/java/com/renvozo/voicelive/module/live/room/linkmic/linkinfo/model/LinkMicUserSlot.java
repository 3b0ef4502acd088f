package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model;

/**
 * Pairs a user with a seat position. clear() marks the slot empty by setting position to -1 and
 * user to null.
 */
public class LinkMicUserSlot {

    private LinkMicUserInfoModel user;
    private int position;

    public LinkMicUserSlot(LinkMicUserInfoModel user, int position) {
        this.user = user;
        this.position = position;
    }

    public LinkMicUserInfoModel getUser() {
        return user;
    }

    public int getPosition() {
        return position;
    }

    public void setUser(LinkMicUserInfoModel user) {
        this.user = user;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void clear() {
        position = -1;
        user = null;
    }
}
