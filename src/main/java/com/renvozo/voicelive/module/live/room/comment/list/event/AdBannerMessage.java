/*
 * Holds one ad banner's picture, schema, id and SDK schema, copied one-to-one from an AdBanner
 * protobuf message by from; AdInfoMessage.from builds one of these for each banner.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import videolive.proto.AdBanner;

public class AdBannerMessage {
    private String pic;
    private String schema;
    private long id;
    private String sdkSchema;

    public AdBannerMessage(String pic, String schema, long id, String sdkSchema) {
        this.pic = pic;
        this.schema = schema;
        this.id = id;
        this.sdkSchema = sdkSchema;
    }

    public static AdBannerMessage from(AdBanner banner) {
        return new AdBannerMessage(banner.getPic(), banner.getSchema(), banner.getId(), banner.getSdkSchema());
    }
}
