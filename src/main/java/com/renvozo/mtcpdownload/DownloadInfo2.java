/*
 * Holds the settings for one download: URL, target directory, file name, package name and version
 * code. Values are set on the nested Builder, copied into a new instance by build(), and read back
 * through the getters.
 */
package com.renvozo.mtcpdownload;

import java.io.File;

/**
 * Both constructors are private and there are no setters, so instances come only from
 * Builder and stay fixed after build.
 */
public class DownloadInfo2 {
    private String url;
    private File dir;
    private CharSequence fileName;
    private CharSequence description;
    private boolean showNotify;
    private String packageName;
    private int versionCode;

    private DownloadInfo2() {
    }

    /**
     * Arguments are positional; build() passes them in field order, so any reordering of the
     * parameters here must be mirrored there.
     */
    private DownloadInfo2(String url, File dir, CharSequence fileName, CharSequence description, boolean showNotify, String packageName, int versionCode) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.description = description;
        this.showNotify = showNotify;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same File object that was given to the builder; no copy is made.
     */
    public File getDir() {
        return dir;
    }

    /**
     * The CharSequence is kept as passed, so if a mutable one such as a StringBuilder is later
     * changed by the caller, what this returns changes too.
     */
    public CharSequence getFileName() {
        return fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }


    /**
     * build() does no checks. Fields never set pass through as null, or 0 for versionCode.
     */
    public static class Builder {
        private String url;
        private File dir;
        private CharSequence fileName;
        private CharSequence description;
        private boolean showNotify;
        private String packageName;
        private int versionCode;

        /**
         * Each setter overwrites the previous value and returns this for chaining; calling one
         * twice keeps the last value.
         */
        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setDir(File dir) {
            this.dir = dir;
            return this;
        }

        public Builder setFileName(CharSequence fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;

        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several infos, and later setter calls do not alter infos already built.
         */
        public DownloadInfo2 build() {
            return new DownloadInfo2(url, dir, fileName, description, showNotify, packageName, versionCode);
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
