package com.renvozo.yupa;

import android.app.Application;
import android.content.Context;

import com.renvozo.yupa.common.app.AppBootstrap;

/**
 * The app's Application (the manifest names it): keeps itself for the static getters, then starts
 * everything through AppBootstrap. The instance is set first, because the start reads it.
 */
public class MTVoiceLiveApplication extends Application {
    private static MTVoiceLiveApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppBootstrap.init(this);
    }

    public static MTVoiceLiveApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
