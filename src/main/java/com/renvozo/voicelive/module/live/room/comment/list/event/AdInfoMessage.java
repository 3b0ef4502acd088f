/*
 * Holds one ad slot: its position, full and small pictures with their size strings, scheme, id,
 * hold time, banner slide time, SDK schema and a list of banners. from copies each field from an
 * AdInfoMqtt message and converts the banners one at a time with AdBannerMessage.from;
 * AdListMessage.from in turn builds one of these for each ad.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import videolive.proto.AdInfoMqtt;

public class AdInfoMessage {
    private int pos;
    private String pic;
    private String scheme;
    private String picSmall;
    private long id;
    private long holdTime;
    private String picSize;
    private String picSmallSize;
    private long bannerSliderTime;
    private List<AdBannerMessage> banners;
    private String sdkSchema;

    public AdInfoMessage(int pos, String pic, String scheme, String picSmall, long id, long holdTime, String picSize, String picSmallSize, long bannerSliderTime, List<AdBannerMessage> banners, String sdkSchema) {
        this.pos = pos;
        this.pic = pic;
        this.scheme = scheme;
        this.picSmall = picSmall;
        this.id = id;
        this.holdTime = holdTime;
        this.picSize = picSize;
        this.picSmallSize = picSmallSize;
        this.bannerSliderTime = bannerSliderTime;
        this.banners = banners;
        this.sdkSchema = sdkSchema;
    }

    public static AdInfoMessage from(AdInfoMqtt mqtt) {
        // The banners keep their protobuf order, and a message with no banners yields an empty
        // list rather than null.
        List<AdBannerMessage> banners = new ArrayList<>();
        Stream.of(mqtt.getBannersList()).forEach(banner -> {
            banners.add(AdBannerMessage.from(banner));
        });
        return new AdInfoMessage(
                mqtt.getPos(),
                mqtt.getPic(),
                mqtt.getScheme(),
                mqtt.getPicSmall(),
                mqtt.getId(),
                mqtt.getHoldTime(),
                mqtt.getPicSize(),
                mqtt.getPicSmallSize(),
                mqtt.getBannerSliderTime(),
                banners,
                mqtt.getSdkSchema()
        );
    }
}
