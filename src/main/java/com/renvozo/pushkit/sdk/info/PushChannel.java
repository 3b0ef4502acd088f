/*
 * Push channels and their numeric ids. The id names the channel class PushController loads and the
 * token_ field that bind sends.
 */
package com.renvozo.pushkit.sdk.info;

/**
 * 推送渠道，id 与 library.pushkit.PushChannel{id} 的渠道类对应
 */
public enum PushChannel {
    NONE(0),
    XIAO_MI(2),
    MT_PUSH(5),
    HUA_WEI(6),
    MEI_ZU(7),
    OPPO(8),
    VIVO(9);

    private final int pushChannelId;

    PushChannel(int pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

    public int getPushChannelId() {
        return pushChannelId;
    }

    /**
     * NONE for an id no channel has.
     */
    public static PushChannel getPushChannel(int pushChannelId) {
        // A linear scan over the seven constants.
        for (PushChannel channel : values()) {
            if (channel.pushChannelId == pushChannelId) {
                return channel;
            }
        }
        return NONE;
    }

    /**
     * False for unknown ids and for 0, since both map to NONE.
     */
    public static boolean isValid(int pushChannelId) {
        return getPushChannel(pushChannelId) != NONE;
    }
}
