package com.renvozo.live.im;

/**
 * The live product the IM session serves. value is sent as the client info's app id, and the type
 * picks the route server and the room topics.
 */
public enum IMBusinessType {
    VIDEO_LIVE(1), VOICE_LIVE(2);

    public final int value;

    IMBusinessType(int value) {
        this.value = value;
    }
}
