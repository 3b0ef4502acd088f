/*
 * Carries the state needed to open a user card in a live room (mic and mute flags, room and anchor
 * ids, the target user id and an optional user model, the admin flag and the room type) and moves
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR builds instances through that constructor.
 */
package com.renvozo.voicelive.module.live.room.userinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserCardParams implements Parcelable {

    private boolean onMic; //true 表示连麦
    private boolean muted; //是否被禁言
    private String roomId;
    private long anchorId;
    private long userId;
    /**
     * May be null; writeParcelable and readParcelable carry a null model through the parcel.
     */
    private UserModel userModel;
    private boolean admin;
    /**
     * May be null; it is parcelled as its ordinal, with -1 standing for null.
     */
    private LiveConstants.RoomType roomType;


    public UserCardParams() {
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public LiveConstants.RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(LiveConstants.RoomType roomType) {
        this.roomType = roomType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is packed as one byte, 1 for true and 0 for false, and read back with != 0
        // in this same order.
        dest.writeByte(this.onMic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeString(this.roomId);
        dest.writeLong(this.anchorId);
        dest.writeLong(this.userId);
        dest.writeParcelable(this.userModel, flags);
        dest.writeByte(this.admin ? (byte) 1 : (byte) 0);
        // The enum travels as its ordinal, which the reader uses as an index into values(), so
        // both sides must see the same RoomType constant order.
        dest.writeInt(this.roomType == null ? -1 : this.roomType.ordinal());
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a change to either side
     * must be mirrored in the other or every later field is read misaligned.
     */
    protected UserCardParams(Parcel in) {
        this.onMic = in.readByte() != 0;
        this.muted = in.readByte() != 0;
        this.roomId = in.readString();
        this.anchorId = in.readLong();
        this.userId = in.readLong();
        // The UserModel class loader lets the nested Parcelable be instantiated on the reading
        // side.
        this.userModel = in.readParcelable(UserModel.class.getClassLoader());
        this.admin = in.readByte() != 0;
        int tmpRoomType = in.readInt();
        // A stored -1 maps back to null; any other value indexes the enum, for example 1 gives
        // values()[1].
        this.roomType = tmpRoomType == -1 ? null : LiveConstants.RoomType.values()[tmpRoomType];
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UserCardParams> CREATOR = new Creator<UserCardParams>() {
        @Override
        public UserCardParams createFromParcel(Parcel source) {
            return new UserCardParams(source);
        }

        @Override
        public UserCardParams[] newArray(int size) {
            return new UserCardParams[size];
        }
    };
}
