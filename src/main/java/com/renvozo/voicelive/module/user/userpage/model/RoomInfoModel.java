/*
 * Holds a user's room fields as Gson reads them from room_info, and carries them across Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must pair up field by field
 * in the same order. Adding a field means changing both of them, or every later value is read at
 * the wrong position.
 */
package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A user's room as the user answers carry it (room_info).
 */
public class RoomInfoModel extends BaseModel implements Parcelable {

    /**
     * id is a boxed Long so that an absent id stays null instead of turning into 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("room_name")
    private String roomName;
    @SerializedName("audience_count")
    private long audienceCount;
    @SerializedName("announcement")
    private String announcement;

    public RoomInfoModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(long audienceCount) {
        this.audienceCount = audienceCount;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null id survives the round trip;
        // writeLong could not take null.
        dest.writeValue(id);
        // writeString also accepts null, so each of the three string fields may be null.
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeLong(audienceCount);
        dest.writeString(announcement);
    }

    protected RoomInfoModel(Parcel in) {
        // readValue returns the tagged object, null included, and the cast to Long matches what
        // writeValue stored.
        id = (Long) in.readValue(Long.class.getClassLoader());
        roomId = in.readString();
        roomName = in.readString();
        audienceCount = in.readLong();
        announcement = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel. newArray only allocates the array
     * and leaves every slot null.
     */
    public static final Creator<RoomInfoModel> CREATOR = new Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel source) {
            return new RoomInfoModel(source);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            return new RoomInfoModel[size];
        }
    };
}
