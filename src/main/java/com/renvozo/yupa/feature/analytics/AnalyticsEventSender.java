/*
 * Posts an analytics event as a local broadcast inside the app's own process, so only receivers
 * registered with LocalBroadcastManager for this action get it.
 */
package com.renvozo.yupa.feature.analytics;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class AnalyticsEventSender {

    /**
     * 发送 Analytics 事件
     *
     * @param context 上下文
     * @param eventId 事件 ID
     */
    public static void sendEvent(Context context, String eventId) {
        // A null context ends the call silently and no event is sent.
        if (null == context) {
            return;
        }
        Intent intent = new Intent("com.renvozo.library.analytics.ACTION_EVENT_POST");
        intent.putExtra("KEY_LOG_EVENT_SOURCE", 0);
        intent.putExtra("KEY_LOG_EVENT_TYPE", 1);
        intent.putExtra("KEY_LOG_EVENT_ID", eventId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
