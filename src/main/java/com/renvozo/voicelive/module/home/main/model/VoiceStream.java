/*
 * Carries one stream's id, its publish and playback URLs (RTMP, HTTP-FLV, HLS) and a
 * publishSecurity string, with bean accessors. It implements Parcelable so it can travel in
 * Intents and Bundles. writeToParcel and the Parcel constructor must handle the seven strings in
 * the same order, because Parcel values are read back by position, not by name. CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.renvozo.voicelive.module.home.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 流
 */

public class VoiceStream extends BaseModel implements Parcelable {

    private String stream_id;
    private String rtmp_publish_url;
    private String rtmp_live_url;
    private String http_flv_url;
    private String hls_url;
    private String hls_playback_url;
    private String publishSecurity;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getRtmp_publish_url() {
        return rtmp_publish_url;
    }

    public void setRtmp_publish_url(String rtmp_publish_url) {
        this.rtmp_publish_url = rtmp_publish_url;
    }

    public String getRtmp_live_url() {
        return rtmp_live_url;
    }

    public void setRtmp_live_url(String rtmp_live_url) {
        this.rtmp_live_url = rtmp_live_url;
    }

    public String getHttp_flv_url() {
        return http_flv_url;
    }

    public void setHttp_flv_url(String http_flv_url) {
        this.http_flv_url = http_flv_url;
    }

    public String getHls_url() {
        return hls_url;
    }

    public void setHls_url(String hls_url) {
        this.hls_url = hls_url;
    }

    public String getHls_playback_url() {
        return hls_playback_url;
    }

    public void setHls_playback_url(String hls_playback_url) {
        this.hls_playback_url = hls_playback_url;
    }

    public String getPublishSecurity() {
        return publishSecurity;
    }

    public void setPublishSecurity(String publishSecurity) {
        this.publishSecurity = publishSecurity;
    }

    public VoiceStream() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both, or later values shift into the wrong fields.
     */
    protected VoiceStream(Parcel in) {
        this.stream_id = in.readString();
        this.rtmp_publish_url = in.readString();
        this.rtmp_live_url = in.readString();
        this.http_flv_url = in.readString();
        this.hls_url = in.readString();
        this.hls_playback_url = in.readString();
        this.publishSecurity = in.readString();
    }

    /**
     * Android looks this up by reflection, so it must stay public static final and be named
     * CREATOR.
     */
    public static final Creator<VoiceStream> CREATOR = new Creator<VoiceStream>() {
        @Override
        public VoiceStream createFromParcel(Parcel source) {
            return new VoiceStream(source);
        }

        @Override
        public VoiceStream[] newArray(int size) {
            return new VoiceStream[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor reads back.
        dest.writeString(this.stream_id);
        dest.writeString(this.rtmp_publish_url);
        dest.writeString(this.rtmp_live_url);
        dest.writeString(this.http_flv_url);
        dest.writeString(this.hls_url);
        dest.writeString(this.hls_playback_url);
        dest.writeString(this.publishSecurity);
    }
}
