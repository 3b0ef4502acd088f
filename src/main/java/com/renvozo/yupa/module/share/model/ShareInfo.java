/*
 * Carries the content of one share (text, description, link, local and online image paths and a
 * role code) as a Parcelable, so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order and with the same types.
 * CREATOR rebuilds instances through that constructor.
 */
package com.renvozo.yupa.module.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.live.common.base.copy.BaseModel;

public class ShareInfo extends BaseModel implements Parcelable {

    private String text;
    private String description;
    private String url;
    private String imagePath;
    /**
     * Role code; the presenter compares it with LiveRole.CLIENT_ROLE_BROADCASTER.code to pick the
     * dialog title.
     */
    private int liveRole;
    private String imageOnlinePath;

    public String getImageOnlinePath() {
        return imageOnlinePath;
    }

    public void setImageOnlinePath(String imageOnlinePath) {
        this.imageOnlinePath = imageOnlinePath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getLiveRole() {
        return liveRole;
    }

    public void setLiveRole(int liveRole) {
        this.liveRole = liveRole;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is text, description, url, imagePath, liveRole, imageOnlinePath; the
        // constructor below must read in exactly this order, or the values land in the wrong
        // fields.
        dest.writeString(this.text);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.imagePath);
        dest.writeInt(this.liveRole);
        dest.writeString(this.imageOnlinePath);
    }

    public ShareInfo() {
    }

    /**
     * Reads back in write order; liveRole is the only int, so it must stay fifth.
     */
    protected ShareInfo(Parcel in) {
        this.text = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.imagePath = in.readString();
        this.liveRole = in.readInt();
        this.imageOnlinePath = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            // Returns an array of nulls for the Parcel framework to fill.
            return new ShareInfo[size];
        }
    };
}
