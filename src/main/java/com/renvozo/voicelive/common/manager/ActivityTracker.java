/*
 * Singleton that hooks the application's activity lifecycle callbacks to keep the list of existing
 * BaseVoiceLiveActivity instances and the most recently resumed one. Each create or destroy of
 * such an activity reports the updated list to a single listener, which LiveManager installs
 * through observeActivities. register must be called with the Application before anything is
 * tracked.
 */
package com.renvozo.voicelive.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

    private static ActivityTracker instance;
    private List<Activity> activities = new ArrayList<>();
    private ActivityListListener listener;
    private BaseVoiceLiveActivity resumedActivity = null;

    public interface ActivityListListener {
        void onActivitiesChanged(List<Activity> list);
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            // Locks on LiveManager.class rather than this class, so both singletons share one
            // monitor.
            synchronized (LiveManager.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // With no listener set, this creates or reuses LiveManager and lets it install its
                // listener; after LiveManager.detach clears the listener, the next created
                // activity builds a fresh LiveManager here.
                if (listener == null) {
                    LiveManager.getInstance().observeActivities();
                }
                if (activity instanceof BaseVoiceLiveActivity) {
                    activities.add(activity);
                    // Depends on the call above having set the listener; it receives the tracked
                    // list itself, not a copy.
                    listener.onActivitiesChanged(activities);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof BaseVoiceLiveActivity) {
                    // Only voice live activities replace the reference, so resuming any other
                    // activity leaves the previous one in place.
                    resumedActivity = (BaseVoiceLiveActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when that exact activity is destroyed, so getResumedActivity can
                // return an activity that is paused but still alive.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
                if (activity instanceof BaseVoiceLiveActivity) {
                    activities.remove(activity);
                    // The listener can be null here once LiveManager.detach has cleared it; the
                    // list is still updated.
                    if (listener != null) {
                        listener.onActivitiesChanged(activities);
                    }
                }
            }
        });
    }

    public void setListener(ActivityListListener listener) {
        this.listener = listener;
    }

    public BaseVoiceLiveActivity getResumedActivity() {
        return resumedActivity;
    }

}
