package com.renvozo.yupa.data.sharepreferences;

/**
 * The app's preference keys; name() is the stored key.
 */
public enum YupaSharedKey {
    VERSION_ID,
    PUSH_PERMISSION_OPEN_TIPS,
    OPEN_LIVE_NOTICE,
    SYSTEM_INFO,
    CHAT_FIRST_SEND_MESSAGE,
    APP_HOST_TYPE,
}
