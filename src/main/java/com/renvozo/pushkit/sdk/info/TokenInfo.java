/*
 * Pairs a channel with its device token; bind sends deviceToken under that channel's id.
 */
package com.renvozo.pushkit.sdk.info;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    public PushChannel pushChannel;
    public String deviceToken;

    public TokenInfo(PushChannel pushChannel, String deviceToken) {
        this.pushChannel = pushChannel;
        this.deviceToken = deviceToken;
    }
}
