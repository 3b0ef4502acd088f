/*
 * Holds the app-wide server environment choice, which defaults to ONLINE, and reports whether the
 * installed build's channel is the release channel.
 */
package com.renvozo.yupa.config;

import android.text.TextUtils;

import com.renvozo.library.channel.ChannelInfo;
import com.renvozo.library.channel.ChannelReader;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.yupa.MTVoiceLiveApplication;

public class HostConfig {

    public static LiveHostType hostType = LiveHostType.ONLINE;

    public static void setHostType(LiveHostType type) {
        hostType = type;
    }

    public static boolean isPreHost() {
        return hostType == LiveHostType.PRE;
    }

    public static boolean isReleaseChannel() {
        ChannelInfo channelInfo = ChannelReader.getChannelInfo(MTVoiceLiveApplication.getApplication());
        // A null or empty channel yields false, and the match is exact and case-sensitive, so
        // "Release" also yields false.
        return !TextUtils.isEmpty(channelInfo.getChannel()) && channelInfo.getChannel().equals("release");
    }
}
