/*
 * Describes a chat peer (id, screen name, avatar, relation code and last message time) and
 * implements Parcelable, so the object can be passed between Android components. writeToParcel and
 * the Parcel constructor must handle the five fields in the same order and with matching types,
 * because a Parcel is read back in sequence. CREATOR is the entry point that calls that
 * constructor.
 */
package com.renvozo.yupa.chat.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.live.common.base.copy.BaseModel;

public class ChatUserModel extends BaseModel implements Parcelable {
    private long userId;
    private String screenName;
    private String avatar;
    /** 关注关系 */
    private int relation;
    /** 最后一条私信的时间 */
    private long messageLastTime;

    /**
     * Fills all five fields directly; none is checked.
     */
    public ChatUserModel(long userId,String screenName,String avatar,int relation,long messageLastTime){
        this.userId = userId;
        this.screenName = screenName;
        this.avatar = avatar;
        this.relation = relation;
        this.messageLastTime = messageLastTime;
    }

    public ChatUserModel() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public long getMessageLastTime() {
        return messageLastTime;
    }

    public void setMessageLastTime(long messageLastTime) {
        this.messageLastTime = messageLastTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is userId, screenName, avatar, relation, messageLastTime. A new field
        // must be added at the same position here and in the Parcel constructor.
        dest.writeLong(this.userId);
        dest.writeString(this.screenName);
        dest.writeString(this.avatar);
        dest.writeInt(this.relation);
        dest.writeLong(this.messageLastTime);
    }

    /**
     * Reads the fields back in exactly the order they were written; one mismatch would shift every
     * later value. The strings can come back null.
     */
    protected ChatUserModel(Parcel in) {
        this.userId = in.readLong();
        this.screenName = in.readString();
        this.avatar = in.readString();
        this.relation = in.readInt();
        this.messageLastTime = in.readLong();
    }

    /**
     * Android looks up this public static field by name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<ChatUserModel> CREATOR = new Parcelable.Creator<ChatUserModel>() {
        @Override
        public ChatUserModel createFromParcel(Parcel source) {
            return new ChatUserModel(source);
        }

        @Override
        public ChatUserModel[] newArray(int size) {
            return new ChatUserModel[size];
        }
    };
}
