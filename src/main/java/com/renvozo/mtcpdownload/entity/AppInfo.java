/*
 * Packs an app's address, package, version, name and download state into a Parcelable, so it can
 * travel inside Intents and Bundles. writeToParcel and the Parcel constructor must handle the same
 * eight fields in the same order, because a Parcel holds values by position rather than by name.
 * CREATOR is what Android calls to rebuild single instances and arrays when it unparcels them.
 */
package com.renvozo.mtcpdownload.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app a page downloads, with its download state (Constants.DOWNLOAD / EXTRA_STATUS), as the
 * service broadcasts it.
 */
public class AppInfo implements Parcelable {
    private String url;
    private String packageName;
    private int versionCode;
    private String name;
    private int status;
    private int extrStatus;
    /**
     * A percent value; nothing in this class limits its range.
     */
    private int progress;
    private String downloadPerSize;

    public AppInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every value after it is read from the wrong slot.
     */
    protected AppInfo(Parcel in) {
        url = in.readString();
        packageName = in.readString();
        versionCode = in.readInt();
        name = in.readString();
        status = in.readInt();
        extrStatus = in.readInt();
        progress = in.readInt();
        downloadPerSize = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeInt(extrStatus);
        dest.writeInt(progress);
        dest.writeString(downloadPerSize);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Required by the Parcelable contract: Android finds this field by name, so it must stay
     * public, static and called CREATOR.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExtrStatus() {
        return extrStatus;
    }

    public void setExtrStatus(int extrStatus) {
        this.extrStatus = extrStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    @Override
    public String toString() {
        // Leaves out versionCode, name, extrStatus and the size text, so two instances that print
        // the same can still differ.
        return "AppInfo{url=" + url + ", packageName=" + packageName + ", status=" + status + ", progress=" + progress + "}";
    }
}
