/*
 * Describes one guest for the gift panel: id, display name, gender code, level, avatar and a local
 * gray flag. Gson fills the annotated fields from JSON. The Parcel constructor serves parceling
 * and the public one serves manual creation. writeToParcel and the Parcel constructor share a
 * fixed field order that both must keep.
 */
package com.renvozo.voicelive.module.live.room.gift.guest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class GuestUserInfoModel extends BaseModel implements Parcelable {

    /**
     * Defaults to true, so a model made by the public constructor stays gray until setGray(false)
     * is called. The Parcel constructor overwrites it with the parceled value.
     */
    private boolean isGray = true;

    @SerializedName("uid")
    private long uid;
    @SerializedName("screen_name")
    private String screenName;
    @SerializedName("gender")
    private int gender;
    @SerializedName("level")
    private int level;
    @SerializedName("avatar")
    private String avatar;

    /**
     * Reads fields in the exact order writeToParcel writes them. Reordering either side misaligns
     * every later read.
     */
    protected GuestUserInfoModel(Parcel in) {
        uid = in.readLong();
        screenName = in.readString();
        gender = in.readInt();
        level = in.readInt();
        avatar = in.readString();
        // isGray travels as one byte, and any nonzero value reads back as true.
        isGray = in.readByte() != 0;
    }

    /**
     * Leaves uid at 0 and isGray at true; call setUid once an id is known.
     */
    public GuestUserInfoModel(String screenName, int gender, int level, String avatar) {
        this.screenName = screenName;
        this.gender = gender;
        this.level = level;
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(screenName);
        dest.writeInt(gender);
        dest.writeInt(level);
        dest.writeString(avatar);
        // Written last, to match the constructor's final readByte: true becomes 1 and false
        // becomes 0.
        dest.writeByte((byte) (isGray ? 1 : 0));
    }


    public static final Creator<GuestUserInfoModel> CREATOR = new Creator<GuestUserInfoModel>() {
        @Override
        public GuestUserInfoModel createFromParcel(Parcel source) {
            return newModel(source);
        }

        @Override
        public GuestUserInfoModel[] newArray(int size) {
            return newModelArray(size);
        }

        public GuestUserInfoModel newModel(Parcel source) {
            return new GuestUserInfoModel(source);
        }

        public GuestUserInfoModel[] newModelArray(int size) {
            return new GuestUserInfoModel[size];
        }
    };

    @Override
    public String toString() {
        return "GuestUserInfoModel{" +
                "uid=" + uid +
                ", screenName='" + screenName + '\'' +
                ", gender=" + gender +
                ", level=" + level +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
