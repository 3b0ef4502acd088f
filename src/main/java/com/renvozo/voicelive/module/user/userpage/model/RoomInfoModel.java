package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A user's own room: its id, shown number, name, audience count and announcement.
 */
public class RoomInfoModel extends BaseModel implements Parcelable {

    @SerializedName("id")
    private String id;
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

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getAudienceCount() {
        return audienceCount;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeLong(audienceCount);
        dest.writeString(announcement);
    }

    protected RoomInfoModel(Parcel in) {
        id = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        audienceCount = in.readLong();
        announcement = in.readString();
    }

    public static final Parcelable.Creator<RoomInfoModel> CREATOR = new Parcelable.Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel source) {
            return new RoomInfoModel(source);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            return new RoomInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
