package com.renvozo.library.util.app;

import android.app.Application;

import com.renvozo.library.app.AppContextHolder;

/**
 * The util library's view of the application: the one AppContextHolder holds.
 */
public class AppHolder {
    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }
}
