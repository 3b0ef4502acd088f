/*
 * Holds per-upload settings: a MIME type, suffix handling, a user agent, a network-ready hook, and
 * three maps for caller data, extra upload fields and extra request headers. Only userAgent and
 * extraData go through Parcelable, so copy() and CREATOR carry just those two. A copy gets
 * readyHandler by reference, while mimeType, keepSuffix, extra fields and extra headers start
 * again at their defaults.
 */
package com.renvozo.puff;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qiniu.android.http.UserAgent;

import java.util.HashMap;
import java.util.Map;

public class PuffOption implements Parcelable {
    public String mimeType = "application/octet-stream";
    // whether the file suffix should be kept
    protected boolean keepSuffix = false;

    /**
     * Not parceled; copy() hands the same handler object to the new option.
     */
    public NetworkReadyHandler readyHandler;

    /**
     * Empty or null means getUserAgent() fills it on first read.
     */
    private String userAgent;
    // Users extra data for themselves, carried through parcel copies.
    protected final HashMap<String, Object> extraData = new HashMap<String, Object>();
    // fields key to upload together
    private final HashMap<String, Object> extraField = new HashMap<String, Object>();
    // add extra headers to request
    protected final HashMap<String, String> extraHeaders = new HashMap<String, String>();

    public PuffOption() {
    }

    /**
     * Round-trips this option through a Parcel to build a separate object with its own extraData
     * map; values put into extraData must be Serializable for writeToParcel to succeed.
     */
    public PuffOption copy() {
        Parcel parcel = Parcel.obtain();
        this.writeToParcel(parcel, 0);
        // Rewinds so the constructor reads from the start of what writeToParcel just wrote.
        parcel.setDataPosition(0);
        PuffOption option = new PuffOption(parcel);
        parcel.recycle();
        option.readyHandler = readyHandler;
        return option;
    }


    public boolean isKeepSuffix() {
        return keepSuffix;
    }

    public void setKeepSuffix(boolean keepSuffix) {
        this.keepSuffix = keepSuffix;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        // Lazily fills the user agent from the library's UserAgent and keeps it, so later calls
        // return the same string until setUserAgent changes it.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = UserAgent.instance().getUa("");
        }
        return userAgent;
    }

    public void putExtra(String key, Object data) {
        extraData.put(key, data);
    }

    public Object getExtra(String key) {
        return extraData.get(key);
    }

    public void putExtraField(String key, Object value) {
        extraField.put(key, value);
    }

    public Object getExtraField(String key) {
        return extraField.get(key);
    }

    /**
     * Put extra headers to add to request
     *
     * @param key   header key
     * @param value header value
     */
    public void putExtraHeader(String key, String value) {
        extraHeaders.put(key, value);
    }

    /**
     * @return extra header map
     * @remark extra headers in {@link PuffOption}
     */
    public Map<String, String> getExtraHeaders() {
        // Returns the live map, so changes the caller makes show up in this option.
        return extraHeaders;
    }

    /**
     * @return extra field map
     * @remark extra fields in {@link PuffOption}
     */
    public Map<String, Object> getExtraFields() {
        return extraField;
    }

    public boolean containsExtra(String key) {
        return extraData.containsKey(key);
    }

    /**
     * Reads in the same order writeToParcel writes: the user agent string, then the serialized
     * extraData map; a null map leaves extraData empty.
     */
    protected PuffOption(Parcel in) {
        userAgent = in.readString();

        HashMap map;
        map = (HashMap) in.readSerializable();
        if (map != null) {
            extraData.putAll(map);
        }
    }

    public static final Creator<PuffOption> CREATOR = new Creator<PuffOption>() {
        @Override
        public PuffOption createFromParcel(Parcel in) {
            return new PuffOption(in);
        }

        @Override
        public PuffOption[] newArray(int size) {
            return new PuffOption[size];
        }
    };

    @Override
    public String toString() {
        return "PuffOption{" +
                "userAgent='" + userAgent + '\'' +
                ", extraData=" + extraData +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match PuffOption(Parcel).
        dest.writeString(userAgent);
        dest.writeSerializable(extraData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Notify your network is ok to upload.
     */
    public interface NetworkReadyHandler {
        void waitUntilNetworkReady();
    }

}
