/*
 * Compile-time constants grouped into nested classes by concern: a debug switch, action strings,
 * HTTP settings, download states and extra states.
 */
package com.renvozo.mtcpdownload;

public class Constants {

    public static final class CONFIG {
        /**
         * As a constant false, any if (DEBUG) block is dropped at compile time, and changing it
         * means recompiling the callers that inline it.
         */
        public static final boolean DEBUG = false;
    }

    public static final class ACTION {
        public static final String ACTION_DOWNLOAD = "action_download";
        public static final String ACTION_DOWNLOAD_BROAD_CAST = "action_download_broad_cast";
        public static final String ACTION_CANCEL = "action_cancel";
        public static final String ACTION_PAUSE = "action_pause";
        public static final String ACTION_CANCEL_ALL = "action_cancel_all";
        public static final String ACTION_PAUSE_ALL = "action_pause_all";
    }

    public static final class HTTP {
        public static final String GET = "GET";
        /**
         * 10 * 1000 evaluates to 10000, and 8 * 1000 below evaluates to 8000.
         */
        public static final int CONNECT_TIME_OUT = 10 * 1000;
        public static final int READ_TIME_OUT = 8 * 1000;
    }

    /**
     * The nine states use distinct values 0 to 8, so a status int maps to exactly one name.
     */
    public static final class DOWNLOAD {
        //未下载
        public static final int STATUS_NOT_DOWNLOAD = 0;
        //连接中
        public static final int STATUS_CONNECTING = 1;
        //连接错误
        public static final int STATUS_CONNECT_ERROR = 2;
        //下载中
        public static final int STATUS_DOWNLOADING = 3;
        //暂停中
        public static final int STATUS_PAUSED = 4;
        //下载错误
        public static final int STATUS_DOWNLOAD_ERROR = 5;
        //下载完成
        public static final int STATUS_COMPLETE = 6;
        // 已安装
        public static final int STATUS_INSTALLED = 7;
        // 需要更新
        public static final int STATUS_UPDATE = 8;
    }

    /**
     * These values 0 to 2 overlap the DOWNLOAD codes, so an extra status must be kept apart from a
     * download status.
     */
    public static final class EXTRA_STATUS {
        //默认
        public static final int STATUS_DEFUALT = 0;
        //4g连接状态
        public static final int STATUS_4G_CONNECT = 1;
        //外部存储
        public static final int STATUS_EXTERNAL_STORAGE = 2;
    }
}
