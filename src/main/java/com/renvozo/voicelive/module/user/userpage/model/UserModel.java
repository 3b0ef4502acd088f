package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.VoiceConstants;

/**
 * A user as the user endpoints answer it: profile, region (ids and names), level, coins, follow
 * state and counts, live state and room. Travels between screens as a Parcelable.
 */
public class UserModel extends BaseModel implements Parcelable {
    @SerializedName("id")
    private long userId;
    @SerializedName("screen_name")
    private String screenName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("description")
    private String description;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("level")
    private int level;
    @SerializedName("coins")
    private long coins;
    @SerializedName("following")
    private int following;
    @SerializedName("live_status")
    private int liveStatus;
    @SerializedName("standard_url")
    private String standardUrl;
    @SerializedName("assoc_phone")
    private String assocPhone;
    @SerializedName("follow_info")
    private FollowerInfoModel followInfo;
    @SerializedName("room_info")
    private RoomInfoModel roomInfo;
    @SerializedName("connect_microphone_info")
    private ConnectMicrophoneInfoModel connectMicrophoneInfoModel;
    @SerializedName("live_info")
    private LiveInfoRoomTypeModel liveInfoRoomTypeModel;

    public UserModel() {
    }

    /** True for the male gender code; any other or no code is not male. */
    public boolean isMale() {
        return VoiceConstants.GenderType.MALE.code.equals(gender);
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCoins() {
        return coins;
    }

    public int getFollowing() {
        return following;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public String getAssocPhone() {
        return assocPhone;
    }

    public FollowerInfoModel getFollowInfo() {
        return followInfo;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    public ConnectMicrophoneInfoModel getConnectMicrophoneInfoModel() {
        return connectMicrophoneInfoModel;
    }

    public LiveInfoRoomTypeModel getLiveInfoRoomTypeModel() {
        return liveInfoRoomTypeModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(screenName);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(description);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(countryName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeInt(level);
        dest.writeLong(coins);
        dest.writeInt(following);
        dest.writeInt(liveStatus);
        dest.writeString(standardUrl);
        dest.writeString(assocPhone);
        dest.writeParcelable(followInfo, flags);
        dest.writeParcelable(roomInfo, flags);
        dest.writeParcelable(connectMicrophoneInfoModel, flags);
        dest.writeParcelable(liveInfoRoomTypeModel, flags);
    }

    protected UserModel(Parcel in) {
        userId = in.readLong();
        screenName = in.readString();
        avatar = in.readString();
        gender = in.readString();
        birthday = in.readString();
        description = in.readString();
        province = in.readString();
        city = in.readString();
        countryName = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        level = in.readInt();
        coins = in.readLong();
        following = in.readInt();
        liveStatus = in.readInt();
        standardUrl = in.readString();
        assocPhone = in.readString();
        followInfo = in.readParcelable(FollowerInfoModel.class.getClassLoader());
        roomInfo = in.readParcelable(RoomInfoModel.class.getClassLoader());
        connectMicrophoneInfoModel = in.readParcelable(ConnectMicrophoneInfoModel.class.getClassLoader());
        liveInfoRoomTypeModel = in.readParcelable(LiveInfoRoomTypeModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
