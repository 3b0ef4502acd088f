package com.renvozo.puff;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kind of file uploaded: its tag goes to the policy server ("type") and keys the token cache;
 * its suffix is used when the file's own suffix isn't kept.
 */
public class PuffFileType implements Parcelable {

    public static final PuffFileType PHOTO = new PuffFileType("photo", "jpg");
    public static final PuffFileType VIDEO = new PuffFileType("video", "mp4");
    public static final PuffFileType AUDIO = new PuffFileType("audio", "mp3");
    public static final PuffFileType FILE = new PuffFileType("file", "");

    private final String tag;
    private final String suffix;

    public PuffFileType(String tag, String suffix) {
        this.tag = tag;
        this.suffix = suffix;
    }

    public String getTag() {
        return tag;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * The type that the path's suffix names: "a/b.png" is a photo, "a/b.mp4" a video.
     */
    public static PuffFileType fromFile(String filePath) {
        String name = filePath == null ? "" : filePath.toLowerCase();
        String suffix = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
        switch (suffix) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
                return PHOTO;
            case "mp4":
            case "mov":
                return VIDEO;
            case "mp3":
            case "aac":
            case "m4a":
                return AUDIO;
            default:
                return FILE;
        }
    }

    @Override
    public String toString() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(suffix);
    }

    public static final Parcelable.Creator<PuffFileType> CREATOR = new Parcelable.Creator<PuffFileType>() {
        @Override
        public PuffFileType createFromParcel(Parcel source) {
            return new PuffFileType(source.readString(), source.readString());
        }

        @Override
        public PuffFileType[] newArray(int size) {
            return new PuffFileType[size];
        }
    };
}
