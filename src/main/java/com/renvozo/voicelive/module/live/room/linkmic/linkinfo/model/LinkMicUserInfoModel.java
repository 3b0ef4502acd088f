/*
 * Describes one link-mic user as read from JSON by Gson and passed between components as a
 * Parcelable. Raw codes for gender and mute are stored as received and turned into enum types only
 * when read. Identity rests on userId alone: equals and hashCode ignore every other field, so
 * lists and sets treat two snapshots of the same user as one entry.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class LinkMicUserInfoModel extends BaseModel implements Parcelable {


    @SerializedName("screen_name")
    private String nickName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("gender")
    private String gender;

    @SerializedName("level")
    private int level;


    @SerializedName("id")
    private long userId;

    @SerializedName("charm")
    private int charm;

    /**
     * Raw mute code; setMuteState writes 1 or 0, and isMuteState treats only 1 as muted.
     */
    @SerializedName("mute")
    private int mute;

    @SerializedName("position")
    private int position;

    @SerializedName("host_in_id")
    private long linkMicId;

    @SerializedName("im_device_id")
    private String imDeviceId;

    @SerializedName("agora_uid")
    private int agoraUserId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Maps the stored gender code on each call, while the setter keeps the raw string.
     */
    public VoiceConstants.GenderType getGender() {
        return VoiceConstants.GenderType.codeValueOf(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public LiveConstants.MuteState getMute() {
        return LiveConstants.MuteState.codeValueOf(mute);
    }

    public void setMuteState(boolean flag) {
        this.mute = flag ? 1 : 0;
    }

    public boolean isMuteState() {
        return mute == 1;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getLinkMicId() {
        return linkMicId;
    }

    public void setLinkMicId(long linkMicId) {
        this.linkMicId = linkMicId;
    }

    public String getImDeviceId() {
        return imDeviceId;
    }

    public int getAgoraUserId() {
        return agoraUserId;
    }

    /**
     * Copies only the id, name, avatar, raw gender code and level; charm, mute, position and the
     * link-mic and device ids are not carried over.
     */
    public UserModel convertToUserModel() {
        UserModel userModel = new UserModel();
        userModel.setUserId(this.userId);
        userModel.setScreenName(this.nickName);
        userModel.setAvatar(this.avatar);
        userModel.setGender(this.gender);
        userModel.setLevel(this.level);
        return userModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof LinkMicUserInfoModel) {
            // Two instances with userId 42 are equal even if their mute or position differ.
            return userId == ((LinkMicUserInfoModel) o).userId;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of userId, so equal ids give equal hashes, as equals requires.
        return String.valueOf(userId).hashCode();
    }

    /**
     * Parcelable lookup entry; createFromParcel delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<LinkMicUserInfoModel> CREATOR = new Parcelable.Creator<LinkMicUserInfoModel>() {
        @Override
        public LinkMicUserInfoModel createFromParcel(Parcel parcel) {
            return new LinkMicUserInfoModel(parcel);
        }

        @Override
        public LinkMicUserInfoModel[] newArray(int i) {
            return new LinkMicUserInfoModel[i];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nickName);
        parcel.writeString(avatar);
        parcel.writeString(gender);
        parcel.writeInt(level);
        parcel.writeLong(userId);
        parcel.writeInt(charm);
        parcel.writeInt(mute);
        parcel.writeInt(position);
        parcel.writeLong(linkMicId);
        parcel.writeString(imDeviceId);
        parcel.writeInt(agoraUserId);
    }

    protected LinkMicUserInfoModel(Parcel parcel) {
        nickName = parcel.readString();
        avatar = parcel.readString();
        gender = parcel.readString();
        level = parcel.readInt();
        userId = parcel.readLong();
        charm = parcel.readInt();
        mute = parcel.readInt();
        position = parcel.readInt();
        linkMicId = parcel.readLong();
        imDeviceId = parcel.readString();
        agoraUserId = parcel.readInt();
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one
     * keeps a no-argument way to create instances.
     */
    public LinkMicUserInfoModel() {

    }
}
