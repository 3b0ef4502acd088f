/*
 * Stand-in for the analytics SDK's initializer: once AnalyticsAgent is set up and enabled, it
 * listens for the events the app posts as local broadcasts and logs each one.
 */
package com.renvozo.library.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.renvozo.library.analytics.AnalyticsAgent;

public class AnalyticsInitializer {
    public static final String ACTION_EVENT_POST = "com.renvozo.library.analytics.ACTION_EVENT_POST";

    public static void init() {
        Context context = AnalyticsAgent.getApplication();
        if (context == null || !AnalyticsAgent.isEnabled()) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Log.i("Analytics", "event " + intent.getStringExtra("KEY_LOG_EVENT_ID")
                        + " type " + intent.getIntExtra("KEY_LOG_EVENT_TYPE", 0)
                        + " source " + intent.getIntExtra("KEY_LOG_EVENT_SOURCE", 0)
                        + " params " + intent.getSerializableExtra("KEY_LOG_EVENT_PARAMS"));
            }
        }, new IntentFilter(ACTION_EVENT_POST));
    }
}
