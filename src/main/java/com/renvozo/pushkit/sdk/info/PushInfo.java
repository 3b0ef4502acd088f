/*
 * A parsed push message, sent to the receiver as a Serializable extra; payload keeps the raw JSON
 * text.
 */
package com.renvozo.pushkit.sdk.info;

import java.io.Serializable;

/**
 * 一条推送消息，payload 为原始内容
 */
public class PushInfo implements Serializable {
    public String payload;
    public String id;
    public String title;
    public String desc;
    public String extra;
    public String uri;

    @Override
    public String toString() {
        return "PushInfo{id=" + id + ", title=" + title + ", desc=" + desc + ", uri=" + uri + ", extra=" + extra + "}";
    }
}
