/*
 * Stand-in for the China Telecom quick-login SDK's CtAuth. Pre-code and token come from the
 * carrier's gateway over mobile data, which this machine has not: both answer with a non-zero
 * result and the reason. Without init they answer that the SDK is not initialised.
 */
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    private static final CtAuth instance = new CtAuth();
    private String appId;

    public static CtAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public void requestPreCode(ResultListener listener) {
        listener.onResult(failure());
    }

    public void requestNetworkAuth(String accessCode, ResultListener listener) {
        listener.onResult(failure());
    }

    private String failure() {
        try {
            JSONObject result = new JSONObject();
            if (appId == null) {
                result.put("result", -10001).put("msg", "not initialised");
            } else {
                result.put("result", -8100).put("msg", "carrier gateway not reachable");
            }
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
