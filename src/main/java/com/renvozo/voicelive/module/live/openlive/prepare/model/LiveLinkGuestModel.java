/*
 * Holds a room type code and the list of users linked to the microphone, read from JSON and
 * carried between components as a Parcelable. The integer code is stored raw and converted to
 * LiveConstants.RoomType only when read. The parcel methods write and read the int first and the
 * typed list second.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * 连我房间与房间详情model
 */
public class LiveLinkGuestModel extends BaseModel implements Parcelable {
    @SerializedName("type")
    private int roomType;//直播类型
    @SerializedName("guest_info")
    private List<LinkMicUserInfoModel> guestInfo;//已连麦用户信息

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * The stored code is passed as is, and LiveInfoModel.getRoomType checks this result for null
     * before using it.
     */
    public LiveConstants.RoomType getRoomType() {
        return LiveConstants.RoomType.codeValueOf(roomType);
    }

    public List<LinkMicUserInfoModel> getGuestInfo() {
        return guestInfo;
    }

    /**
     * The public no-argument constructor leaves the list null and the code 0 until Gson or
     * setRoomType sets them.
     */
    public LiveLinkGuestModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomType);
        // A null guest list is written as length -1 and reads back as null in the Parcel
        // constructor.
        dest.writeTypedList(this.guestInfo);
    }

    protected LiveLinkGuestModel(Parcel in) {
        this.roomType = in.readInt();
        this.guestInfo = in.createTypedArrayList(LinkMicUserInfoModel.CREATOR);
    }

    public static final Creator<LiveLinkGuestModel> CREATOR = new Creator<LiveLinkGuestModel>() {
        @Override
        public LiveLinkGuestModel createFromParcel(Parcel source) {
            return new LiveLinkGuestModel(source);
        }

        @Override
        public LiveLinkGuestModel[] newArray(int size) {
            return new LiveLinkGuestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
