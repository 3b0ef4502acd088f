/*
 * Carries one user's profile as Gson fills it from the API's JSON keys, and moves it between
 * Android components through Parcel. The user page's presenter keeps one as its current user:
 * either the signed-in account's copy, or a bare instance holding only an id until the server's
 * copy replaces it. Its live status and its nested room models decide which room enterLiveRoom
 * opens. writeToParcel and the Parcel constructor together form one format, so they must handle
 * the same fields in the same order.
 */
package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.VoiceConstants;

/**
 * A user as the API sends it (voice_users/show.json, the user lists and the signed-in session).
 */
public class UserModel extends BaseModel implements Parcelable {

    /**
     * The API's "id"; the presenter compares it with the signed-in id to decide whether a loaded
     * user is the own account.
     */
    @SerializedName("id")
    private long userId;
    @SerializedName("screen_name")
    private String screenName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Matched case-insensitively against the male gender code by isMale, so null or any other text
     * reads as not male.
     */
    @SerializedName("gender")
    private String gender;
    @SerializedName("level")
    private int level;
    @SerializedName("description")
    private String description;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("country")
    private String country;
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
    @SerializedName("following")
    private int following;
    /**
     * When the user page opens a room, this is compared with the LIVING room status value: if
     * equal, the room-type info is used, otherwise the host-in info.
     */
    @SerializedName("live_status")
    private int liveStatus;
    @SerializedName("coins")
    private long coins;
    @SerializedName("standard_url")
    private String standardUrl;
    @SerializedName("assoc_phone")
    private String assocPhone;
    @SerializedName("room_info")
    private RoomInfoModel roomInfo;
    @SerializedName("follow_info")
    private FollowerInfoModel followInfo;
    /**
     * Filled from "host_in_info"; used to enter a room only when the user is not living.
     */
    @SerializedName("host_in_info")
    private ConnectMicrophoneInfoModel connectMicrophoneInfoModel;
    /**
     * Filled from "room_type_info"; used to enter a room only when the user is living.
     */
    @SerializedName("room_type_info")
    private LiveInfoRoomTypeModel liveInfoRoomTypeModel;

    /**
     * Leaves ids and counts at zero and strings and nested models null; the presenter builds such
     * a placeholder and sets only the user id.
     */
    public UserModel() {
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public void setStandardUrl(String standardUrl) {
        this.standardUrl = standardUrl;
    }

    public String getAssocPhone() {
        return assocPhone;
    }

    public void setAssocPhone(String assocPhone) {
        this.assocPhone = assocPhone;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    public FollowerInfoModel getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowerInfoModel followInfo) {
        this.followInfo = followInfo;
    }

    public ConnectMicrophoneInfoModel getConnectMicrophoneInfoModel() {
        return connectMicrophoneInfoModel;
    }

    public void setConnectMicrophoneInfoModel(ConnectMicrophoneInfoModel connectMicrophoneInfoModel) {
        this.connectMicrophoneInfoModel = connectMicrophoneInfoModel;
    }

    public LiveInfoRoomTypeModel getLiveInfoRoomTypeModel() {
        return liveInfoRoomTypeModel;
    }

    public void setLiveInfoRoomTypeModel(LiveInfoRoomTypeModel liveInfoRoomTypeModel) {
        this.liveInfoRoomTypeModel = liveInfoRoomTypeModel;
    }

    /**
     * The call is made on the constant's code, so a null gender gives false rather than an
     * exception, and a difference in letter case still matches.
     */
    public boolean isMale() {
        return VoiceConstants.GenderType.MALE.code.equalsIgnoreCase(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads the fields back in
        // exactly this sequence, so a field added, removed or moved here must change there at the
        // same position, or every later value is read from the wrong offset.
        dest.writeLong(userId);
        dest.writeString(screenName);
        dest.writeString(avatar);
        dest.writeString(gender);
        // level, following and liveStatus go as ints, and userId and coins as longs; reading one
        // with the other width would shift everything after it.
        dest.writeInt(level);
        dest.writeString(description);
        dest.writeString(birthday);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(countryName);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeInt(following);
        dest.writeInt(liveStatus);
        dest.writeLong(coins);
        dest.writeString(standardUrl);
        dest.writeString(assocPhone);
        // writeParcelable writes the class name before the contents and a null marker for a
        // missing model, so absent nested info comes back as null.
        dest.writeParcelable(roomInfo, flags);
        dest.writeParcelable(followInfo, flags);
        dest.writeParcelable(connectMicrophoneInfoModel, flags);
        dest.writeParcelable(liveInfoRoomTypeModel, flags);
    }

    /**
     * Mirror of writeToParcel, called by CREATOR when Android rebuilds the model, for example from
     * an Intent extra or saved state.
     */
    protected UserModel(Parcel in) {
        userId = in.readLong();
        screenName = in.readString();
        avatar = in.readString();
        gender = in.readString();
        level = in.readInt();
        description = in.readString();
        birthday = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        countryName = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        following = in.readInt();
        liveStatus = in.readInt();
        coins = in.readLong();
        standardUrl = in.readString();
        assocPhone = in.readString();
        // Each nested model is read with its own class's loader so readParcelable can find that
        // class and its CREATOR.
        roomInfo = in.readParcelable(RoomInfoModel.class.getClassLoader());
        followInfo = in.readParcelable(FollowerInfoModel.class.getClassLoader());
        connectMicrophoneInfoModel = in.readParcelable(ConnectMicrophoneInfoModel.class.getClassLoader());
        liveInfoRoomTypeModel = in.readParcelable(LiveInfoRoomTypeModel.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to recreate UserModel instances and arrays
     * from a Parcel.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the Parcel framework to fill.
            return new UserModel[size];
        }
    };
}
