package com.renvozo.mtcpdownload;

import java.io.File;

/**
 * Both constructors are private and there are no setters, so instances come only from
 * Builder and stay fixed after build.
 */
public class DownloadRequest {
    private String url;
    private File file;
    private CharSequence title;
    private CharSequence description;
    private boolean showNotify;
    private String fileName;
    private int notificationId;

    private DownloadRequest() {
    }

    private DownloadRequest(String url, File file, CharSequence title, CharSequence description, boolean showNotify, String fileName, int notificationId) {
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
    public static class Builder {
        private String url;
        private File file;
        private CharSequence title;
        private CharSequence description;
        private boolean showNotify;
        private String fileName;
        private int notificationId;

        public Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;

        }

        /**
         * Each call makes a new instance from the current builder state. Later setter calls don't
         * alter instances already built.
         */
        public DownloadRequest build() {
            return new DownloadRequest(url, file, title, description, showNotify, fileName, notificationId);
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
    }
}
