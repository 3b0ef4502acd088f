/*
 * Reports the device's total RAM in KB, taken from ActivityManager through the application that
 * GiftContext holds.
 */
package com.renvozo.live.gift.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.renvozo.live.gift.GiftContext;

public class DeviceUtils {

    /**
     * Total memory in KB, e.g. 2 GB gives 2097152; 0 when unknown.
     */
    public static long getMemorySize() {
        // Without an application the system service cannot be reached, so 0 stands for unknown.
        if (GiftContext.getApplication() == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) GiftContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / 1024;
    }
}
