/*
 * Wraps the room's ad list and is built only through from, which converts each AdInfoMqtt in order
 * with AdInfoMessage.from; CurrentDataMessage.valueOf uses it for its liveAdList field.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import videolive.proto.AdListMqtt;

public class AdListMessage {
    private List<AdInfoMessage> adInfos;

    private AdListMessage(List<AdInfoMessage> adInfos) {
        this.adInfos = adInfos;
    }

    public static AdListMessage from(AdListMqtt mqtt) {
        List<AdInfoMessage> adInfos = new ArrayList<>();
        Stream.of(mqtt.getAdInfoMqttList()).forEach(adInfo -> {
            adInfos.add(AdInfoMessage.from(adInfo));
        });
        return new AdListMessage(adInfos);
    }
}
