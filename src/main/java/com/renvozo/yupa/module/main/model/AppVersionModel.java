package com.renvozo.yupa.module.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A published app version: its id, type ("1" optional, "2" forced update), title, notes and the
 * download page.
 */
public class AppVersionModel extends BaseModel implements Parcelable {
    private String id;
    @SerializedName("version_type")
    private String versionType;
    @SerializedName("version_title")
    private String versionTitle;
    private String content;
    private String url;

    public AppVersionModel() {
    }

    protected AppVersionModel(Parcel in) {
        id = in.readString();
        versionType = in.readString();
        versionTitle = in.readString();
        content = in.readString();
        url = in.readString();
    }

    public static final Creator<AppVersionModel> CREATOR = new Creator<AppVersionModel>() {
        @Override
        public AppVersionModel createFromParcel(Parcel in) {
            return new AppVersionModel(in);
        }

        @Override
        public AppVersionModel[] newArray(int size) {
            return new AppVersionModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(versionType);
        dest.writeString(versionTitle);
        dest.writeString(content);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getVersionType() {
        return versionType;
    }

    public String getVersionTitle() {
        return versionTitle;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
