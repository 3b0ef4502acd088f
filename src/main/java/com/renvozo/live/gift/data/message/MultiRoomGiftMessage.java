/*
 * Extends the gift message with three multi-room fields: an int exposed as giftFor, a guest user
 * and a separate userEntity. The accessors read and write these fields directly. toString lists
 * them ahead of the inherited values, which it reads through the parent's getters because the
 * parent's fields are private.
 */
package com.renvozo.live.gift.data.message;

import com.renvozo.live.im.model.MessageUser;

/**
 * 多人直播的礼物消息
 */
public class MultiRoomGiftMessage extends GiftMessage {
    /**
     * Set and read through setGiftFor and getGiftFor; the accessor names differ from the field
     * name.
     */
    private int forGuest;
    private MessageUser guestEntity;
    private MessageUser userEntity;

    public int getGiftFor() {
        return forGuest;
    }

    public void setGiftFor(int giftFor) {
        this.forGuest = giftFor;
    }

    public MessageUser getGuestUser() {
        return guestEntity;
    }

    public void setGuestUser(MessageUser guestUser) {
        this.guestEntity = guestUser;
    }

    /**
     * Separate from the inherited getMessageUser value; toString prints both.
     */
    public MessageUser getUserEntity() {
        return userEntity;
    }


    /**
     * Unlike the parent's toString, this calls getGiftLocalPath. An unset path therefore prints as
     * the derived StoragePaths directory, and when giftType is 2 a non-numeric gift id makes this
     * method throw NumberFormatException.
     */
    @Override
    public String toString() {
        return "RoomGiftMessage{" +
                "forGuest=" + forGuest +
                ", guestUser=" + guestEntity +
                ", time=" + getTime() +
                ", messageUser=" + getMessageUser() +
                ", userEntity=" + userEntity +
                ", clientOrderId='" + getClientOrderId() + '\'' +
                ", giftId='" + getGiftId() + '\'' +
                ", giftName='" + getGiftName() + '\'' +
                ", price=" + getPrice() +
                ", doubleHit=" + getDoubleHit() +
                ", doubleHitId='" + getDoubleHitId() + '\'' +
                ", crValue=" + getCrValue() +
                ", weight=" + getWeight() +
                ", giftType=" + getGiftType() +
                ", meiBean=" + getMeiBean() +
                ", eggId=" + getEggId() +
                ", eggName='" + getEggName() + '\'' +
                ", popularity=" + getPopularity() +
                ", popularityOfGift=" + getPopularityOfGift() +
                ", comboFrom=" + getComboFrom() +
                ", comboTo=" + getComboTo() +
                ", isVerified=" + isVerified() +
                ", eggMessage=" + getEggMessage() +
                ", level=" + getLevel() +
                ", dispatchMessage=" + getDispatchMessage() +
                ", screenNameX=" + getScreenNameX() +
                ", screenNameY=" + getScreenNameY() +
                ", anchorName='" + getAnchorName() + '\'' +
                ", giftLocalPath='" + getGiftLocalPath() + '\'' +
                ", extendArPath='" + getExtendArPath() + '\'' +
                '}';
    }
}
