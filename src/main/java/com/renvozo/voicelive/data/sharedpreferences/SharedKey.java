package com.renvozo.voicelive.data.sharedpreferences;

/**
 * name() is the stored preference key, so renaming a constant loses its saved value.
 */
public enum SharedKey {

    OAUTH_INFO,//token信息
    KEY_LATITUDE,//纬度
    KEY_LONGITUDE,//经度
    HOST_CLIENT_ID,//client id
    DEVICE_ID,//设备ID
    APP_CHANNEL,//渠道号

    USER_BALANCE,//余额

    IS_EAR_RETURN_OPEN,//耳返开关

    LIVE_MUSIC_VOLUME,//直播背景音量
    LIVE_MUSIC_PLAY_MODE,//播放模式
    LOCAL_MUSIC_LIST,//本地音乐

    IS_RADIO_TYPE,
    IS_SHOW_LINKMIC_GUARD,//通话引导

}
