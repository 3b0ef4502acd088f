/*
 * Stand-in for the China Mobile quick-login SDK: the listener its calls answer through.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
