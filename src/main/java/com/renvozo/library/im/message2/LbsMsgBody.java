/*
 * Location message body with longitude, latitude and an ext value; setters return this so calls
 * chain.
 */
package com.renvozo.library.im.message2;

/**
 * LBS位置信息
 */
public class LbsMsgBody extends MessageBody {
    /** 经度 */
    private float lon;
    /** 纬度 */
    private float lat;
    /** 扩展字段 */
    private String ext;

    @Override
    public String toString() {
        return "LbsMsgBody{" +
                "lon=" + lon +
                ", lat=" + lat +
                ", ext='" + ext + '\'' +
                '}';
    }

    public LbsMsgBody setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public float getLon() {
        return lon;
    }

    /**
     * Stored as a float, whose step near 116 degrees is about 7.6e-6 degrees, so finer precision
     * is lost.
     */
    public LbsMsgBody setLon(float lon) {
        this.lon = lon;
        return this;
    }

    public float getLat() {
        return lat;
    }

    public LbsMsgBody setLat(float lat) {
        this.lat = lat;
        return this;
    }
}
