package com.renvozo.voicelive.common.constants;

import java.io.Serializable;

/**
 * A user's role in a live room. code is the RTC SDK's client role (io.agora.rtc.Constants): 1
 * broadcaster, 2 audience.
 */
public enum LiveRole implements Serializable {
    CLIENT_ROLE_BROADCASTER(1),
    CLIENT_ROLE_AUDIENCE(2);

    public final int code;

    LiveRole(int code) {
        this.code = code;
    }
}
