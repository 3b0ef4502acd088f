/*
 * Live room summary parsed by Gson, with no setters, and passed between components as a
 * Parcelable. isMultiChatType checks host_in_type against 2, and convertToLiveInfoModel builds a
 * LiveInfoModel from the live id and that room type; the anchor id and room name are not carried
 * over.
 */
package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public class LiveInfoRoomTypeModel extends BaseModel implements Parcelable {

    /**
     * Any host_in_type other than this maps to VOICE_TYPE_RADIO.
     */
    private static final int MULTI_CHAT_TYPE = 2;

    @SerializedName("id")
    private long liveId;

    @SerializedName("uid")
    private long anchorId;

    @SerializedName("room_name")
    private String roomName;

    @SerializedName("host_in_type")
    private int roomType;

    public long getLiveId() {
        return liveId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isMultiChatType() {
        return MULTI_CHAT_TYPE == roomType;
    }

    public LiveInfoModel convertToLiveInfoModel(){
        LiveInfoModel liveInfoModel = new LiveInfoModel(String.valueOf(liveId));
        // Example: id 77 with host_in_type 2 yields "77" and VOICE_TYPE_MULTI_TALK.
        liveInfoModel.setRoomType(isMultiChatType() ? LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK : LiveConstants.RoomType.VOICE_TYPE_RADIO);
        return liveInfoModel;
    }

    public LiveInfoRoomTypeModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor's reads; writeString also accepts a
        // null roomName, which readString returns as null.
        dest.writeLong(this.liveId);
        dest.writeLong(this.anchorId);
        dest.writeString(this.roomName);
        dest.writeInt(this.roomType);
    }

    /**
     * CREATOR calls this to rebuild an instance from a parcel.
     */
    protected LiveInfoRoomTypeModel(Parcel in) {
        this.liveId = in.readLong();
        this.anchorId = in.readLong();
        this.roomName = in.readString();
        this.roomType = in.readInt();
    }

    public static final Parcelable.Creator<LiveInfoRoomTypeModel> CREATOR = new Parcelable.Creator<LiveInfoRoomTypeModel>() {
        @Override
        public LiveInfoRoomTypeModel createFromParcel(Parcel source) {
            return new LiveInfoRoomTypeModel(source);
        }

        @Override
        public LiveInfoRoomTypeModel[] newArray(int size) {
            return new LiveInfoRoomTypeModel[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
