package com.renvozo.voicelive.config;

import com.renvozo.live.common.constants.LiveHostType;

/**
 * The voice-live servers for the host type MTVoiceLive.initSDK was given: the API, the IM
 * (comment) API and the H5 pages. Every API class reads its host when it loads, so the type is set
 * before the first request.
 */
public class HostConfig {

    public static LiveHostType currentHostType;
    public static String API_HOST;
    /** The same host as API_HOST, under the name the host app's APIs read. */
    public static String apiHost;
    public static String IM_HOST;
    public static String WEB_HOST;

    static {
        setHostType(LiveHostType.ONLINE);
    }

    public static void setHostType(LiveHostType type) {
        currentHostType = type;
        switch (type) {
            case PRE:
                API_HOST = "http://preapi.voice.example/";
                IM_HOST = "http://preimapi.voice.example/";
                WEB_HOST = "http://preh5.voice.example/";
                VoiceLiveConfig.routeHost = "http://staging-gateway.example/";
                break;
            case BETA:
                API_HOST = "https://betaapi.voice.example/";
                IM_HOST = "https://betaimapi.voice.example/";
                WEB_HOST = "https://betah5.voice.example/";
                VoiceLiveConfig.routeHost = "https://beta-gateway.example/";
                break;
            default:
                API_HOST = "https://api.voice.example/";
                IM_HOST = "https://imapi.voice.example/";
                WEB_HOST = "https://h5.voice.example/";
                VoiceLiveConfig.routeHost = "https://gateway.example/";
                break;
        }
        apiHost = API_HOST;
    }
}
