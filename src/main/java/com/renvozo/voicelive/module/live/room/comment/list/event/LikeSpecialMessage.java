/*
 * Wraps the single like-special string of a LikeSpecialMqtt message; CurrentDataMessage.valueOf
 * builds it through from, the only way to create one.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import videolive.proto.LikeSpecialMqtt;

public class LikeSpecialMessage {
    private String likeSpecial;

    private LikeSpecialMessage(String likeSpecial) {
        this.likeSpecial = likeSpecial;
    }

    public static LikeSpecialMessage from(LikeSpecialMqtt mqtt) {
        return new LikeSpecialMessage(mqtt.getLikeSpecial());
    }
}
