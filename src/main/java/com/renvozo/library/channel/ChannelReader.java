package com.renvozo.library.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelReader {
    /** The application meta-data entry that names the channel. */
    public static final String META_DATA_KEY = "CHANNEL";

    /**
     * The channel from the manifest's meta-data; its channel is "" when the entry is missing or
     * can't be read. Never null.
     */
    public static ChannelInfo getChannelInfo(Context context) {
        String channel = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(META_DATA_KEY) != null) {
                // a number-only value comes back as an Integer
                channel = String.valueOf(metaData.get(META_DATA_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return new ChannelInfo(channel);
    }
}
