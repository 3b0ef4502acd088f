/*
 * Holds one received-gift record, filled from JSON by Gson through the serialized names, and lets
 * it pass between Android components as a Parcelable. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them, because a Parcel carries no field names.
 */
package com.renvozo.voicelive.module.live.room.gift.received.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class ReceivedGiftModel extends BaseModel implements Parcelable {

    @SerializedName("mediaUserId")
    private long mediaUserId;
    @SerializedName("id")
    private long id;
    @SerializedName("caption")
    private String caption;
    /**
     * The amount is kept as text; the item view shows it as is and clears the field when it is
     * null or empty.
     */
    @SerializedName("bean")
    private String bean;
    /**
     * The JSON key is highlight; a value above zero makes the item view draw the caption in the
     * highlight colour.
     */
    @SerializedName("highlight")
    private int highLight;
    @SerializedName("intimity")
    private int intimity;
    @SerializedName("user")
    private UserModel user;

    public long getMediaUserId() {
        return mediaUserId;
    }

    public void setMediaUserId(long mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public int getHighLight() {
        return highLight;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public int getIntimity() {
        return intimity;
    }

    public ReceivedGiftModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is mediaUserId, id, caption, bean, intimity, highLight, user; swapping
        // two ints here without doing the same below would silently exchange their values.
        dest.writeLong(this.mediaUserId);
        dest.writeLong(this.id);
        dest.writeString(this.caption);
        dest.writeString(this.bean);
        dest.writeInt(this.intimity);
        dest.writeInt(this.highLight);
        dest.writeParcelable(this.user, flags);
    }

    protected ReceivedGiftModel(Parcel in) {
        this.mediaUserId = in.readLong();
        this.id = in.readLong();
        this.caption = in.readString();
        this.bean = in.readString();
        this.intimity = in.readInt();
        this.highLight = in.readInt();
        // The UserModel class loader is passed so the nested parcelable can be rebuilt; a null
        // user is written and read back as null.
        this.user = in.readParcelable(UserModel.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ReceivedGiftModel> CREATOR = new Creator<ReceivedGiftModel>() {
        @Override
        public ReceivedGiftModel createFromParcel(Parcel source) {
            return new ReceivedGiftModel(source);
        }

        @Override
        public ReceivedGiftModel[] newArray(int size) {
            return new ReceivedGiftModel[size];
        }
    };
}
