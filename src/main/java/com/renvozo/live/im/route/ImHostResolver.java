/*
 * Chooses the IM route server's base URL from the host type and the business type. Each of ONLINE,
 * PRE and BETA has a video and a voice address. Any other business type leaves the URL unchanged.
 * MqttRouteFetcher reads baseUrl once, when that class initializes, so selectServer must run
 * before then.
 */
package com.renvozo.live.im.route;

import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.live.im.IMBusinessType;

public class ImHostResolver {
    /**
     * The video-live online address is used until selectServer overwrites it.
     */
    static String baseUrl = "https://im.live.example";

    public static void selectServer(LiveHostType type, IMBusinessType irBusinessType) {
        // A switch on a null enum throws NullPointerException, so type must not be null.
        switch (type) {
            case ONLINE:
                if (irBusinessType == IMBusinessType.VIDEO_LIVE) {
                    baseUrl = "https://im.live.example";
                } else if (irBusinessType == IMBusinessType.VOICE_LIVE) {
                    baseUrl = "https://im.voice.example";
                }
                break;
            case PRE:
                if (irBusinessType == IMBusinessType.VIDEO_LIVE) {
                    baseUrl = "http://preim.live.example";
                } else if (irBusinessType == IMBusinessType.VOICE_LIVE) {
                    baseUrl = "http://pre.im.voice.example";
                }
                break;
            case BETA:
                if (irBusinessType == IMBusinessType.VIDEO_LIVE) {
                    baseUrl = "http://betaim.live.example";
                } else if (irBusinessType == IMBusinessType.VOICE_LIVE) {
                    baseUrl = "http://beta.im.voice.example";
                }
                break;
        }
    }
}
