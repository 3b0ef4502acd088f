/*
 * Stand-in for the China Unicom quick-login SDK's entry (called com.c.a.a.b_2 by the code):
 * a(context) gives the instance, a(id, key, listener) pre-fetches masked number and access code,
 * a(id, key, accessCode, listener) gets the login token. Both need the carrier's gateway over
 * mobile data, which this machine has not, so they answer with a non-zero resultCode.
 */
package com.c.a.a;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void a(String appId, String appKey, a_2 listener) {
        listener.a(failure(appId));
    }

    public void a(String appId, String appKey, String accessCode, a_2 listener) {
        listener.a(failure(appId));
    }

    private static String failure(String appId) {
        try {
            JSONObject result = new JSONObject();
            if (appId == null || appId.isEmpty()) {
                result.put("resultCode", "1").put("resultMsg", "missing app id");
            } else {
                result.put("resultCode", "2").put("resultMsg", "carrier gateway not reachable");
            }
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
