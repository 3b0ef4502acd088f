/*
 * Stand-in for the China Mobile quick-login SDK's AuthnHelper. The carrier type comes from the
 * SIM's operator code; masked number and login token need the carrier's gateway over mobile data,
 * which this machine has not, so those calls answer with the SDK's "no gateway" result code.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;
    private final Context context;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    /**
     * operatortype: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown or no SIM.
     */
    public JSONObject getNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null ? "" : tm.getSimOperator();
        String type = "0";
        if (code != null && code.startsWith("460")) {
            switch (code) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    type = "1";
                    break;
                case "46001": case "46006": case "46009":
                    type = "2";
                    break;
                case "46003": case "46005": case "46011":
                    type = "3";
                    break;
                default:
                    break;
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("operatortype", type);
            result.put("networktype", tm != null && tm.getDataState() == TelephonyManager.DATA_CONNECTED ? "1" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(noGateway());
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(noGateway());
    }

    private JSONObject noGateway() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "200022");
            result.put("desc", "carrier gateway not reachable");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
