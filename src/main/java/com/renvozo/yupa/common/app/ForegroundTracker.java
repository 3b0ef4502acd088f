/*
 * Tracks whether the app is in the foreground and which activity was last resumed, using activity
 * lifecycle callbacks registered from AppBootstrap's async phase. Any resume marks the app as
 * foreground; a stop marks it as background only when the system no longer lists the process as
 * foreground-important. Changes are passed on to ChatSocketManager, and going to the foreground
 * also tells PushManager. The singleton is created lazily.
 */
package com.renvozo.yupa.common.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.feature.chat.ChatSocketManager;
import com.renvozo.yupa.feature.push.PushManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class ForegroundTracker {
    /**
     * Weak, so the tracker does not keep a finished activity alive; null until the first resume.
     */
    private WeakReference<Activity> currentActivity = null;
    /**
     * Written from the lifecycle callbacks and read through isForeground.
     */
    private boolean foreground = false;

    private static ForegroundTracker instance;

    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads cannot
     * both create it.
     */
    public static ForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }

        return instance;
    }

    void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Replaced on every resume, so it refers to the most recently resumed activity
                // until that activity is collected.
                currentActivity = new WeakReference<>(activity);

                // Only a change from false to true notifies; resuming a second activity while
                // already in the foreground sends nothing.
                if (!foreground) {
                    foreground = true;
                    notifyForegroundChanged();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Asks the system instead of counting started activities. For example, if activity
                // A stops after activity B has resumed in the same process, the process is still
                // foreground, so no background event is sent.
                if (!isProcessForeground()) {
                    foreground = false;
                    notifyForegroundChanged();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Reports the current flag value; callers change foreground before calling.
     */
    private void notifyForegroundChanged() {
        if (foreground) {
            ChatSocketManager.onForegroundChanged(true);
            PushManager.getInstance().onAppForeground();

            LogUtils.logError("yupa background - foreground-- ------");
        } else {
            ChatSocketManager.onForegroundChanged(false);
            LogUtils.logError("yupa foreground  -  background");
        }
    }

    public Activity getCurrentActivity() {
        // Returns null before any resume or once the activity has been garbage collected.
        return currentActivity != null ? currentActivity.get() : null;
    }

    public boolean isCurrentActivity(Class clazz) {
        if (clazz == null) {
            return false;
        }

        Activity activity = getCurrentActivity();

        // Compares the exact class name with the activity's component class name, so a subclass of
        // clazz does not match.
        return activity != null && clazz.getName().equals(activity.getComponentName().getClassName());
    }

    public boolean isForeground() {
        return foreground;
    }


    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list counts as background, and processes with any
     * other name are ignored.
     */
    private boolean isProcessForeground() {
        ActivityManager am = (ActivityManager) MTVoiceLiveApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String myPackage = MTVoiceLiveApplication.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes;

        if ((processes = am.getRunningAppProcesses()) == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo proc : processes) {
            if (proc.processName.equals(myPackage) && proc.importance == ActivityManager.RunningAppProcessInfo
                    .IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

}
