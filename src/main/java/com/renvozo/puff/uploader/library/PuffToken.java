/*
 * Parses an upload token of the form "accessKey:part:policy", where the third part is URL-safe
 * Base64 of a JSON policy. Every malformed case returns the shared NULL instance, which callers
 * detect by identity. A token is accepted only if it has exactly three colon-separated parts, its
 * policy parses as JSON, and the policy has a non-empty "scope" and a non-zero "deadline".
 */
package com.renvozo.puff.uploader.library;

import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

public final class PuffToken {

    public static PuffToken NULL = new PuffToken("", "", "");

    public final String token;
    public final String accessKey;
    private String returnUrl = null;


    private PuffToken(String returnUrl, String token, String accessKey) {
        this.returnUrl = returnUrl;
        this.token = token;
        this.accessKey = accessKey;
    }


    public static PuffToken parse(String token) {
        String[] items;
        try {
            // A null token makes split throw, and that is turned into NULL here.
            items = token.split(":");
        } catch (Exception e) {
            return NULL; // 非法token
        }
        if (items.length != 3) {
            return NULL; // 非法token
        }

        byte[] policyBytes = UrlSafeBase64.decode(items[2]);

        String policyStr = new String(policyBytes);
        JSONObject obj;
        try {
            obj = new JSONObject(policyStr);
        } catch (JSONException e) {
            return NULL; // 非法token
        }
        if (obj.optString("scope").equals("")) {
            return NULL; // 非法token
        }
        if (obj.optInt("deadline") == 0) {
            return NULL; // 非法token
        }

        // optString returns an empty string when returnUrl is absent, so hasReturnUrl is then
        // false.
        return new PuffToken(obj.optString("returnUrl"), token, items[0]);
    }

    public String toString() {
        return this.token;
    }

    public boolean hasReturnUrl() {
        return !this.returnUrl.equals("");
    }
}
