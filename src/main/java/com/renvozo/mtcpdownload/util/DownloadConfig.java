/*
 * Holds one process-wide on/off flag, enable4G, which starts false; it is public, so it can be set
 * directly or through the static accessors, and volatile makes a write from one thread visible to
 * readers on other threads.
 */
package com.renvozo.mtcpdownload.util;

public class DownloadConfig {
    public static volatile boolean enable4G = false;

    public static boolean isEnable4G() {
        return enable4G;
    }

    public static void setEnable4G(boolean enable) {
        DownloadConfig.enable4G = enable;
    }
}
