package com.renvozo.library.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that has no context of its own. The host sets it once at start
 * (AppBootstrap.init); until then every getter returns null.
 */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
