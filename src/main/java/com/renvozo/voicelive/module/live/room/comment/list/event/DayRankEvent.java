package com.renvozo.voicelive.module.live.room.comment.list.event;

import videolive.proto.LiveRankInfo;

/**
 * The room's place in the day's rank (MQTT type 12, and inside the room's current data): the rank
 * text, its look and where a tap leads.
 */
public class DayRankEvent {

    private final String rank;
    private final String bgUrl;
    private final String forwardUrl;
    private final String fontColor;
    private final String sdkForwardUrl;
    private final String mtecScheme;

    private DayRankEvent(String rank, String bgUrl, String forwardUrl, String fontColor, String sdkForwardUrl, String mtecScheme) {
        this.rank = rank;
        this.bgUrl = bgUrl;
        this.forwardUrl = forwardUrl;
        this.fontColor = fontColor;
        this.sdkForwardUrl = sdkForwardUrl;
        this.mtecScheme = mtecScheme;
    }

    /** null for a message without rank info */
    public static DayRankEvent from(LiveRankInfo info) {
        if (info == null) {
            return null;
        }
        return new DayRankEvent(info.getRank(), info.getBgUrl(), info.getForwardUrl(), info.getFontColor(),
                info.getSdkForwardUrl(), info.getMtecScheme());
    }

    public String getRank() {
        return rank;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getSdkForwardUrl() {
        return sdkForwardUrl;
    }

    public String getMtecScheme() {
        return mtecScheme;
    }
}
