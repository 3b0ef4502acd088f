package com.renvozo.pushkit;

import com.renvozo.pushkit.sdk.info.PushInfo;

import org.json.JSONObject;

/**
 * 解析推送 payload（JSON：id, title, desc, uri, extra）
 */
public class PushInfoParser {

    /**
     * Null when the payload is not a JSON object. An extra given as an object is kept as its JSON text.
     */
    public static PushInfo parse(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            PushInfo pushInfo = new PushInfo();
            pushInfo.payload = payload;
            pushInfo.id = json.optString("id");
            pushInfo.title = json.optString("title");
            pushInfo.desc = json.optString("desc");
            pushInfo.uri = json.optString("uri");
            pushInfo.extra = json.optString("extra");
            return pushInfo;
        } catch (Exception e) {
            PushUtils.getLogger().debug("parse payload failed: " + payload, e);
            return null;
        }
    }
}
