/*
 * Handles the web page's callback command by reading its "callbackEvent" string and posting it as
 * a WebCallbackEvent on the default EventBus.
 */
package com.renvozo.library.account.webauth.parse;

import android.text.TextUtils;

import com.renvozo.library.account.event.WebCallbackEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebCallbackProcessor extends SchemeProcessor {

    /**
     * Returns false and posts nothing when the object is null or the field is missing or empty.
     */
    @Override
    public boolean process(JSONObject commandData) {
        if (commandData == null) {
            return false;
        }
        String callbackEvent = commandData.optString("callbackEvent");
        if (TextUtils.isEmpty(callbackEvent)) {
            return false;
        }
        postCallbackEvent(callbackEvent);
        return true;
    }

    /**
     * 解析完之后将解析内容发送
     */
    private void postCallbackEvent(String callbackEvent) {
        EventBus.getDefault().post(new WebCallbackEvent(callbackEvent));
    }
}
