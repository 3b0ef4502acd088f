/*
 * Sends analytics events as in-process broadcasts through LocalBroadcastManager with one fixed
 * action, for whatever receiver is registered for it. Each method does nothing for a null context
 * and tags the intent with source 1003, an event type and the event id; they differ only in the
 * type and in whether a params map is attached.
 */
package com.renvozo.voicelive.common.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;

public class AnalyticsBroadcaster {

    /**
     * 埋点进度事件
     **/
    public static void postEventWithType4(Context context, String eventId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.renvozo.library.analytics.ACTION_EVENT_POST");
        // The same source value 1003 is put in all three methods.
        intent.putExtra("KEY_LOG_EVENT_SOURCE", 1003);
        intent.putExtra("KEY_LOG_EVENT_TYPE", 4);
        intent.putExtra("KEY_LOG_EVENT_ID", eventId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 普通事件
     */
    public static void postEventWithType1(Context context, String eventId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.renvozo.library.analytics.ACTION_EVENT_POST");
        intent.putExtra("KEY_LOG_EVENT_SOURCE", 1003);
        intent.putExtra("KEY_LOG_EVENT_TYPE", 1);
        intent.putExtra("KEY_LOG_EVENT_ID", eventId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    public static void postEventWithParams(Context context, String eventId, String key, String content) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.renvozo.library.analytics.ACTION_EVENT_POST");
        intent.putExtra("KEY_LOG_EVENT_SOURCE", 1003);
        // Same type 1 as postEventWithType1; this method adds a params map.
        intent.putExtra("KEY_LOG_EVENT_TYPE", 1);
        intent.putExtra("KEY_LOG_EVENT_ID", eventId);
        HashMap<String, String> map = new HashMap<>();
        map.put(key, content);
        // The single-entry HashMap goes in as a Serializable extra; HashMap accepts a null key or
        // content, so either is stored as given.
        intent.putExtra("KEY_LOG_EVENT_PARAMS", map);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
