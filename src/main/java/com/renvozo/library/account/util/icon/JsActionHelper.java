package com.renvozo.library.account.util.icon;

import android.app.Activity;

import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.webauth.parse.AccountSdkCommandData;
import com.renvozo.library.account.webauth.parse.SchemeProcessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the login data a web page posted after signing in to the login-connect processor, which
 * exchanges it for this app's token; finish closes the page afterwards.
 */
public class JsActionHelper {

    public static void dealJsWithAction(Activity activity, int mode, String platform, String data, boolean finish) {
        SchemeProcessor processor = AccountSdkCommandData.WEB_LOGIN_CONNECT.getSchemeProcessor();
        try {
            JSONObject command = new JSONObject();
            command.put("data", data);
            if (processor != null && processor.process(command) && finish && activity != null) {
                activity.finish();
            }
        } catch (JSONException e) {
            AccountSdkLog.logError("dealJsWithAction: " + e);
        }
    }
}
