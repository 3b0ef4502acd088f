package com.renvozo.voicelive.module.live.room.comment.list.event;

import videolive.proto.LiveRankInfo;

/**
 * The room's place in the day's rank, as the room's MQTT messages carry it (alone, or inside the
 * current data).
 */
public class DayRankEvent {
    private String rank;

    private DayRankEvent(String rank) {
        this.rank = rank;
    }

    public static DayRankEvent valueOf(LiveRankInfo rankInfo) {
        return new DayRankEvent(rankInfo.getRank());
    }

    public String getRank() {
        return rank;
    }
}
