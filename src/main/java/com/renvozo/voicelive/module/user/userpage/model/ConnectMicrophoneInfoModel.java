/*
 * Room connection data parsed by Gson and passed between Android components as a Parcelable. It
 * exposes live and anchor ids, nested room info, and whether host_in_type marks a multi-chat room;
 * convertToLiveInfoModel builds a LiveInfoModel carrying only the live id and room type.
 */
package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public class ConnectMicrophoneInfoModel extends BaseModel implements Parcelable {

    /**
     * host_in_type value for a multi-chat room; any other value counts as radio in
     * convertToLiveInfoModel.
     */
    public static final int MULTI_CHAT_ROOM_TYPE = 2;

    @SerializedName("room_info")
    private RoomInfoModel roomInfoModel;

    @SerializedName("live_id")
    private long liveId;

    @SerializedName("anchor_uid")
    private long anchorId;

    /**
     * Has no getter; read only through isMultiChatRoomType and the parcel.
     */
    @SerializedName("host_in_type")
    private int roomType;

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isMultiChatRoomType() {
        return roomType == MULTI_CHAT_ROOM_TYPE;
    }

    public LiveInfoModel convertToLiveInfoModel() {
        LiveInfoModel liveInfoModel = new LiveInfoModel(String.valueOf(liveId));
        // Example: liveId 4096 with roomType 2 gives id "4096" and VOICE_TYPE_MULTI_TALK, while
        // roomType 0 or 3 gives VOICE_TYPE_RADIO.
        liveInfoModel.setRoomType(isMultiChatRoomType() ? LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK : LiveConstants.RoomType.VOICE_TYPE_RADIO);
        return liveInfoModel;
    }

    public ConnectMicrophoneInfoModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; swapping two fields
        // would read wrong values.
        dest.writeLong(this.liveId);
        dest.writeLong(this.anchorId);
        dest.writeInt(this.roomType);
        dest.writeParcelable(this.roomInfoModel, flags);
    }

    protected ConnectMicrophoneInfoModel(Parcel in) {
        this.liveId = in.readLong();
        this.anchorId = in.readLong();
        this.roomType = in.readInt();
        // Uses RoomInfoModel's class loader to rebuild the nested object; a null roomInfoModel
        // written above reads back as null.
        this.roomInfoModel = in.readParcelable(RoomInfoModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConnectMicrophoneInfoModel> CREATOR = new Parcelable.Creator<ConnectMicrophoneInfoModel>() {
        @Override
        public ConnectMicrophoneInfoModel createFromParcel(Parcel source) {
            return new ConnectMicrophoneInfoModel(source);
        }


        @Override
        public ConnectMicrophoneInfoModel[] newArray(int size) {
            return new ConnectMicrophoneInfoModel[size];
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
