/*
 * Snapshots a live room's real-time state: online users, status, start and current time, visitor
 * and like counts, the latest sequence id for each message kind, the bean total, rank, ads, the
 * special liker and popularity. valueOf converts a CurrentData protobuf message: it turns each
 * user entity into a MessageUser and hands the rank, ad list and like-special parts to
 * DayRankEvent.from, AdListMessage.from and LikeSpecialMessage.from. The class has no setters of
 * its own; each field is read through a getter.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.data.http.model.BaseImResponse;

import java.util.ArrayList;
import java.util.List;

import videolive.proto.CurrentData;

/**
 *  实时数据交换类
 *
 */
public class CurrentDataMessage extends BaseImResponse {

    /*  用户列表  */
    private List<MessageUser> onlineUserList;
    /*  房间状态  */
    @SerializedName("status")
    private int liveStatus;
    /*  开始时间  */
    private long startTime;
    /*  当前时间  */
    private long nowTime;
    /*  进入过的用户总数  */
    @SerializedName("totalUserNum")
    private int totalUserNumber;
    /*  在线用户总数  */
    @SerializedName("userNum")
    private int userNumber;
    /*  游客数  */
    private int tourist;
    /*  加少量赞  */
    @SerializedName("smallLikeNum")
    private int smallLikeNumber;
    /*  加高赞  */
    @SerializedName("bigLikeNum")
    private int bigLikeNumber;

    /*  总赞数 */
    @SerializedName("likeNum")
    private int likeNumber;

    /*  最后一条进出信息的id序列号  */
    private long userSinceId;
    /*  最后一条赞的id序列号  */
    private long likeSinceId;
    /*  最后一条评论的id序列号  */
    private long commentSinceId;
    /*  最后一条礼物的id序列号  */
    private long giftSinceId;
    /*  最后一条其他消息的id序列号  */
    private long otherSinceId;
    /*  房间的魅豆总数  */
    @SerializedName("meiBean")
    private long meiBean;
    /*  当前直播间排行榜信息  */
    private DayRankEvent liveRankInfo;
    /*  当前直播间广告列表  */
    private AdListMessage liveAdList;
    /*  当前直播间点赞超级用户  */
    @SerializedName("likeSpecial")
    private LikeSpecialMessage likeSpecial;
    /*  当前直播热度  */
    private long popularity;

    /**
     * The parameter order matches valueOf's argument list. Many neighbouring parameters share a
     * type, such as the five long since-ids, so swapping two of them still compiles and silently
     * mixes up the values.
     */
    public CurrentDataMessage(List<MessageUser> onlineUserList, int liveStatus, long startTime, long nowTime, int totalUserNumber, int userNumber, int tourist, int smallLikeNumber, int bigLikeNumber, int likeNumber, long userSinceId, long likeSinceId, long commentSinceId, long giftSinceId, long otherSinceId, long meiBean, DayRankEvent liveRankInfo, AdListMessage liveAdList, LikeSpecialMessage likeSpecial, long popularity) {
        this.onlineUserList = onlineUserList;
        this.liveStatus = liveStatus;
        this.startTime = startTime;
        this.nowTime = nowTime;
        this.totalUserNumber = totalUserNumber;
        this.userNumber = userNumber;
        this.tourist = tourist;
        this.smallLikeNumber = smallLikeNumber;
        this.bigLikeNumber = bigLikeNumber;
        this.likeNumber = likeNumber;
        this.userSinceId = userSinceId;
        this.likeSinceId = likeSinceId;
        this.commentSinceId = commentSinceId;
        this.giftSinceId = giftSinceId;
        this.otherSinceId = otherSinceId;
        this.meiBean = meiBean;
        this.liveRankInfo = liveRankInfo;
        this.liveAdList = liveAdList;
        this.likeSpecial = likeSpecial;
        this.popularity = popularity;
    }

    /**
     * Returns the list held in the field, not a copy, so changes a caller makes show up in this
     * object.
     */
    public List<MessageUser> getOnlineUserList() {
        return onlineUserList;
    }

    /**
     * Gson reads this from the JSON key "status", the same name as the protobuf getter that
     * valueOf uses.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getTotalUserNumber() {
        return totalUserNumber;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public int getTourist() {
        return tourist;
    }

    /**
     * smallLikeNumber, bigLikeNumber and likeNumber come from the JSON keys "smallLikeNum",
     * "bigLikeNum" and "likeNum", and from the matching protobuf getters in valueOf.
     */
    public int getSmallLikeNumber() {
        return smallLikeNumber;
    }

    public int getBigLikeNumber() {
        return bigLikeNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    /**
     * userSinceId, likeSinceId, commentSinceId, giftSinceId and otherSinceId are five separate
     * longs, each copied from its own protobuf getter.
     */
    public long getUserSinceId() {
        return userSinceId;
    }

    public long getLikeSinceId() {
        return likeSinceId;
    }

    public long getCommentSinceId() {
        return commentSinceId;
    }

    public long getGiftSinceId() {
        return giftSinceId;
    }

    public long getOtherSinceId() {
        return otherSinceId;
    }

    public long getMeiBean() {
        return meiBean;
    }

    /**
     * Built by DayRankEvent.from in valueOf; for an object made directly through the constructor,
     * it is whatever value was passed in.
     */
    public DayRankEvent getLiveRankInfo() {
        return liveRankInfo;
    }

    public AdListMessage getLiveAdList() {
        return liveAdList;
    }

    public LikeSpecialMessage getLikeSpecial() {
        return likeSpecial;
    }

    public long getPopularity() {
        return popularity;
    }

    public static CurrentDataMessage valueOf(CurrentData currentData) {
        // Each user entity becomes a MessageUser in protobuf order, and an empty protobuf list
        // gives an empty list, not null.
        List<MessageUser> users = new ArrayList<>();
        Stream.of(currentData.getUserEntityList()).forEach(entity -> {
            users.add(MessageUser.valueOf(entity));
        });

        // The nested rank, ad and like-special parts are converted here as well, so the whole
        // snapshot is built in one pass.
        return new CurrentDataMessage(users, currentData.getStatus(), currentData.getStartTime(), currentData.getNowTime(), currentData.getTotalUserNum(), currentData.getUserNum(), currentData.getTourist(), currentData.getSmallLikeNum(), currentData.getBigLikeNum(), currentData.getLikeNum(), currentData.getUserSinceId(), currentData.getLikeSinceId(), currentData.getCommentSinceId(), currentData.getGiftSinceId(), currentData.getOtherSinceId(), currentData.getMeiBean(), DayRankEvent.from(currentData.getLiveRankInfo()), AdListMessage.from(currentData.getAdListMqtt()), LikeSpecialMessage.from(currentData.getLikeSpecialMqtt()), currentData.getPopularity());

    }
}
