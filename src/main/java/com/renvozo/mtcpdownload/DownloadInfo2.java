package com.renvozo.mtcpdownload;

import java.io.File;

/**
 * Both constructors are private and there are no setters, so instances come only from
 * DownloadInfoBuilder and stay fixed after build.
 */
public class DownloadInfo2 {
    private String url;
    private File file;
    private CharSequence title;
    private CharSequence description;
    private boolean showNotify;
    private String fileName;
    private int notificationId;

    private DownloadInfo2() {
    }

    private DownloadInfo2(String url, File file, CharSequence title, CharSequence description, boolean showNotify, String fileName, int notificationId) {
        this.url = url;
        this.file = file;
        this.title = title;
        this.description = description;
        this.showNotify = showNotify;
        this.fileName = fileName;
        this.notificationId = notificationId;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public int getNotificationId() {
        return notificationId;
    }


    /**
     * build() does no checks. Fields never set pass through as null, or 0 for notificationId.
     */
    public static class DownloadInfoBuilder {
        private String url;
        private File file;
        private CharSequence title;
        private CharSequence description;
        private boolean showNotify;
        private String fileName;
        private int notificationId;

        public DownloadInfoBuilder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public DownloadInfoBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        public DownloadInfoBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DownloadInfoBuilder setUrl(String url) {
            this.url = url;
            return this;

        }

        /**
         * Each call makes a new instance from the current builder state. Later setter calls don't
         * alter instances already built.
         */
        public DownloadInfo2 build() {
            return new DownloadInfo2(url, file, title, description, showNotify, fileName, notificationId);
        }

        public DownloadInfoBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
    }
}
