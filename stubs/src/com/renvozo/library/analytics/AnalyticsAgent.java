/*
 * Stand-in for the analytics SDK's entry point. start() hands the device's gid (a UUID kept in the
 * app's preferences) to the gid callback; AnalyticsInitializer.init then logs the events the app
 * posts as local broadcasts.
 */
package com.renvozo.library.analytics;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

public class AnalyticsAgent {
    private static Application application;
    private static boolean enabled;

    public static Application getApplication() {
        return application;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public interface GidCallback {
        /**
         * created is 1 when the gid was made by this start, 0 when it was kept from before.
         */
        void onGid(String gid, int created);
    }

    public static Builder setup(Application app) {
        application = app;
        return new Builder();
    }

    public static final class Builder {
        private boolean enabled;
        private GidCallback gidCallback;
        private AnalyticsMode mode = AnalyticsMode.DEFAULT;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setGidCallback(GidCallback callback) {
            this.gidCallback = callback;
            return this;
        }

        public Builder setMode(AnalyticsMode mode) {
            this.mode = mode;
            return this;
        }

        public void start() {
            AnalyticsAgent.enabled = enabled;
            if (!enabled) {
                return;
            }
            SharedPreferences prefs = application.getSharedPreferences("analytics_stand_in", 0);
            String gid = prefs.getString("gid", null);
            int created = 0;
            if (gid == null) {
                gid = UUID.randomUUID().toString();
                prefs.edit().putString("gid", gid).apply();
                created = 1;
            }
            if (gidCallback != null) {
                gidCallback.onGid(gid, created);
            }
        }
    }
}
