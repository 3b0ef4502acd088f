package com.renvozo.voicelive.common.utils.device;

import android.os.Build;

/**
 * Facts about the device's status bar.
 */
public class StatusBarHelper {

    /**
     * True on Xiaomi's devices, whose status bar keeps the notifications of a handled push.
     */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
