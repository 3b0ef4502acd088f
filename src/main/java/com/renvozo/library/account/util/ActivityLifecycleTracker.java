/*
 * Application-wide activity callbacks that register a token broadcast receiver for each created
 * activity. They also count started activities to detect foreground and background switches. The
 * count rises in onActivityStarted and falls in onActivityStopped. A move from zero triggers a
 * statistics check, and a return to zero is only logged.
 */
package com.renvozo.library.account.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renvozo.library.account.api.StatisticsApi;
import com.renvozo.library.account.webauth.AccountSdkTokenBroadcastReceiver;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays accurate only if the tracker is registered before any activity starts; otherwise a
     * stop without a matching start would drive the count below zero.
     */
    private int startedCount = 0;

    public ActivityLifecycleTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AccountSdkTokenBroadcastReceiver.register(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check runs before the increment, so only the first start after reaching zero counts
        // as entering the foreground.
        if (startedCount == 0) {
            AccountSdkLog.logDebug(">>>>>>>>>>>>>>>>>>>switch forground");
            //switch to foreground event.
            StatisticsApi.checkNeedCallStatisticsApi();
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //empty
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //empty
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the check, so the last stopped activity reads zero.
        startedCount--;
        AccountSdkLog.logDebug("onActivityStopped: -- " + startedCount);
        if (startedCount == 0) {
            AccountSdkLog.logDebug(">>>>>>>>>>>>>>>>>>>switch background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //empty
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //empty
    }
}
