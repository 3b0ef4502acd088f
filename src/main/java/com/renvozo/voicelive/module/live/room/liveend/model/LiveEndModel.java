/*
 * Holds the end-of-live statistics that Gson parses from a JSON response by the serialized names,
 * on top of the shared response base. LiveEndFragment formats the duration, revenue, audience and
 * comment counts from it.
 */
package com.renvozo.voicelive.module.live.room.liveend.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.voicelive.data.http.model.BaseImResponse;

public class LiveEndModel extends BaseImResponse {

    @SerializedName("live_id")
    private String liveId;// 直播 id

    @SerializedName("duration")
    private int duration; // 直播时长

    @SerializedName("total_user_num")
    private int totalUserNum;// 观看人数,累计

    @SerializedName("comment_num")
    private int commentNum; // 直播间评论数量

    /**
     * Kept as a float and shown through NumberFormatUtils.formatFloat rather than the integer
     * count formatter.
     */
    @SerializedName("revenue")
    private float revenue; // 收益

    public String getLiveId() {
        return liveId;
    }

    public int getDuration() {
        return duration;
    }

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public float getRevenue() {
        return revenue;
    }
}
