/*
 * Describes one live room, both as received from the server and as passed between Android
 * components. Gson fills the fields from JSON, and writeToParcel and the Parcel constructor copy
 * the whole state field by field in one fixed order. Two getters derive their result instead of
 * returning a field: getUserId falls back to the nested user, and getRoomType falls back through
 * the link-guest info to a default.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.module.home.main.model.VoiceStream;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionUser;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

/**
 * 直播间信息Model
 */
public class LiveInfoModel extends BaseModel implements Parcelable {
    @SerializedName("id")
    private String voiceId;//直播ID
    @SerializedName("voice_token")
    private String liveToken;//直播token
    @SerializedName("channel_name")
    private String channelName;//频道名称
    @SerializedName("room_name")
    private String roomName;//直播间名称
    @SerializedName("cover_pic")
    private String coverUrl;//直播间封面
    @SerializedName("tag_name")
    private String tagName;//直播间标签
    @SerializedName("user")
    private UserModel liveUser;
    @SerializedName("host_in_info")
    private LiveLinkGuestModel linkGuestInfo;//连我信息
    @SerializedName("following")
    private int followState;//关注状态
    @SerializedName("microphone")
    private int microphoneState;//麦权限状态
    @SerializedName("plays_count")
    private int playCount;//观看人数
    @SerializedName("beans")
    private long totalDiamond;//钻石总数
    @SerializedName("status")
    private int status;//开播状态
    @SerializedName("replay")
    private int replay;
    /**
     * The raw type code is parcelled, but getRoomType does not read it and uses roomType and
     * linkGuestInfo instead.
     */
    @SerializedName("type")
    private int type;
    /**
     * Set only through setRoomType or the Parcel constructor. While it is null, getRoomType falls
     * back to the link-guest info.
     */
    private LiveConstants.RoomType roomType;
    @SerializedName("uid")
    private long userId;
    @SerializedName("voice_stream")
    private VoiceStream videoStream;//直播流信息
    /**
     * No setter exists here, and the Parcel constructor is the only code shown that assigns it.
     */
    private String streamInfoJson;
    @SerializedName("watermark")
    private String waterMark;
    @SerializedName("agora_uid")
    private int agoraUserId;
    @SerializedName("agora_anchor_uid")
    private int agoraAnchorUserId;

    @SerializedName("share_caption")
    private String shareCaption;
    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("show_online_list")
    private boolean isShowOnlineList;//是否显示在线列表

    @SerializedName("rank")
    private int rank;//排行榜位置

    @SerializedName("rank_list")
    private List<ContributionUser> rankList;//贡献值排行榜

    /**
     * Holds only the room id. Every other field stays at its default: null, 0 or false.
     */
    public LiveInfoModel(String voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * Fills the fields needed to enter a room. Counts, stream, share data and rank data stay at
     * their defaults.
     */
    public LiveInfoModel(String voiceId, String liveToken, String channelName, String coverUrl, String roomName, String tagName,
                         UserModel liveUser, int followState, int microphoneState, LiveLinkGuestModel linkGuestInfo) {
        this.voiceId = voiceId;
        this.liveToken = liveToken;
        this.channelName = channelName;
        this.coverUrl = coverUrl;
        this.roomName = roomName;
        this.tagName = tagName;
        this.liveUser = liveUser;
        this.followState = followState;
        this.microphoneState = microphoneState;
        this.linkGuestInfo = linkGuestInfo;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    public boolean isShowOnlineList() {
        return isShowOnlineList;
    }

    public void setShowOnlineList(boolean showOnlineList) {
        isShowOnlineList = showOnlineList;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getMicrophoneState() {
        return microphoneState;
    }

    public void setMicrophoneState(int microphoneState) {
        this.microphoneState = microphoneState;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public void setLiveToken(String liveToken) {
        this.liveToken = liveToken;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public VoiceStream getVideoStream() {
        return videoStream;
    }

    public void setVideoStream(VoiceStream videoStream) {
        this.videoStream = videoStream;
    }

    public String getStreamInfoJson() {
        return streamInfoJson;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public UserModel getLiveUser() {
        return liveUser;
    }

    public void setLiveUser(UserModel liveUser) {
        this.liveUser = liveUser;
    }

    public int getReplay() {
        return replay;
    }


    public int getStatus() {
        return status;
    }

    public int getPlayCount() {
        return playCount;
    }


    public int getType() {
        return type;

    }

    public long getTotalDiamond() {
        return totalDiamond;
    }

    public long getUserId() {
        // The top-level uid wins. When it is 0, the nested user's id is used: uid 0 with a user id
        // of 42 returns 42, uid 7 returns 7 whatever the user holds, and uid 0 with no user
        // returns 0.
        if (userId == 0 && liveUser != null) {
            return liveUser.getUserId();
        }
        return userId;
    }

    public int getRank() {
        return rank;
    }

    public List<ContributionUser> getRankList() {
        return rankList;
    }


    public int getAgoraUserId() {
        return agoraUserId;
    }

    public int getAgoraAnchorUserId() {
        return agoraAnchorUserId;
    }

    public String getShareCaption() {
        return shareCaption;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public LiveLinkGuestModel getLinkGuestInfo() {
        return linkGuestInfo;
    }

    public void setLinkGuestInfo(LiveLinkGuestModel linkGuestInfo) {
        this.linkGuestInfo = linkGuestInfo;
    }

    /**
     * Resolution order is an explicitly set roomType, then the link-guest info's converted code,
     * then VOICE_TYPE_RADIO, so the result is never null.
     */
    public LiveConstants.RoomType getRoomType() {
        if (roomType != null) {
            return roomType;
        }
        if (linkGuestInfo != null && linkGuestInfo.getRoomType() != null) {
            return linkGuestInfo.getRoomType();
        }
        return LiveConstants.RoomType.VOICE_TYPE_RADIO;
    }

    public void setRoomType(LiveConstants.RoomType roomType) {
        this.roomType = roomType;
    }

    /**
     * Returns the same static CREATOR instance.
     */
    public static Creator<LiveInfoModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voiceId);
        dest.writeString(this.liveToken);
        dest.writeString(this.channelName);
        dest.writeString(this.streamInfoJson);
        // writeParcelable also stores the class name and allows null. The matching readParcelable
        // needs the class's class loader to rebuild the object.
        dest.writeParcelable(this.videoStream, flags);
        dest.writeInt(this.followState);
        dest.writeInt(this.microphoneState);
        dest.writeInt(this.replay);
        dest.writeParcelable(this.liveUser, flags);
        dest.writeString(this.coverUrl);
        dest.writeString(this.roomName);
        dest.writeString(this.tagName);
        dest.writeInt(this.status);
        dest.writeInt(this.playCount);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeString(this.waterMark);
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.isShowOnlineList ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        // A null list is written as length -1, and createTypedArrayList returns null for it, so
        // null survives the round trip.
        dest.writeTypedList(this.rankList);
        dest.writeInt(this.agoraUserId);
        dest.writeInt(this.agoraAnchorUserId);
        dest.writeString(this.shareCaption);
        dest.writeString(this.shareUrl);
        dest.writeParcelable(this.linkGuestInfo, flags);
        dest.writeLong(this.totalDiamond);
        // The enum is stored by ordinal, with -1 for null, so the third constant writes 2.
        // Reordering the RoomType constants changes which type a stored number reads back as.
        dest.writeInt(this.roomType == null ? -1 : this.roomType.ordinal());
    }

    protected LiveInfoModel(Parcel in) {
        this.voiceId = in.readString();
        this.liveToken = in.readString();
        this.channelName = in.readString();
        this.streamInfoJson = in.readString();
        this.videoStream = in.readParcelable(VoiceStream.class.getClassLoader());
        this.followState = in.readInt();
        this.microphoneState = in.readInt();
        this.replay = in.readInt();
        this.liveUser = in.readParcelable(UserModel.class.getClassLoader());
        this.coverUrl = in.readString();
        this.roomName = in.readString();
        this.tagName = in.readString();
        this.status = in.readInt();
        this.playCount = in.readInt();
        this.type = in.readInt();
        this.userId = in.readLong();
        this.waterMark = in.readString();
        this.isShowOnlineList = in.readByte() != 0;
        this.rank = in.readInt();
        // ContributionUser.CREATOR rebuilds each element of the typed list written above.
        this.rankList = in.createTypedArrayList(ContributionUser.CREATOR);
        this.agoraUserId = in.readInt();
        this.agoraAnchorUserId = in.readInt();
        this.shareCaption = in.readString();
        this.shareUrl = in.readString();
        this.linkGuestInfo = in.readParcelable(LiveLinkGuestModel.class.getClassLoader());
        this.totalDiamond = in.readLong();
        int tmpRoomType = in.readInt();
        // A value of -1 restores null, so getRoomType falls back again. Any other value indexes
        // values() directly and must be an ordinal written by writeToParcel.
        this.roomType = tmpRoomType == -1 ? null : LiveConstants.RoomType.values()[tmpRoomType];
    }

    /**
     * Android uses this to rebuild instances from parcels. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<LiveInfoModel> CREATOR = new Creator<LiveInfoModel>() {
        @Override
        public LiveInfoModel createFromParcel(Parcel source) {
            return new LiveInfoModel(source);
        }

        @Override
        public LiveInfoModel[] newArray(int size) {
            return new LiveInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
