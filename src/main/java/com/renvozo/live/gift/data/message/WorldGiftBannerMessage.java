/*
 * valueOf copies the fields of a WorldGiftBanner proto into a plain object. The class has no
 * setters, so the values stay as copied.
 */
package com.renvozo.live.gift.data.message;

import videolive.proto.WorldGiftBanner;

/**
 * A world gift banner event (MQTT type 20): who sent which gift to which anchor's room, and the
 * links that open it.
 */
public class WorldGiftBannerMessage {
    private String anchorNick;
    private String audienceNick;
    private String schema;
    private String giftName;
    private long liveId;
    private long audienceUid;
    private String sdkSchema;

    /**
     * The banner must not be null. Each proto getter's value is stored as returned, with no checks
     * or defaults added.
     */
    public static WorldGiftBannerMessage valueOf(WorldGiftBanner banner) {
        WorldGiftBannerMessage message = new WorldGiftBannerMessage();
        message.anchorNick = banner.getAnchorNick();
        message.audienceNick = banner.getAudienceNick();
        message.schema = banner.getSchema();
        message.giftName = banner.getGiftName();
        message.liveId = banner.getLiveId();
        message.audienceUid = banner.getAudienceUid();
        message.sdkSchema = banner.getSdkSchema();
        return message;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getAudienceNick() {
        return audienceNick;
    }

    public String getSchema() {
        return schema;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getAudienceUid() {
        return audienceUid;
    }

    public String getSdkSchema() {
        return sdkSchema;
    }
}
