package com.renvozo.library.util.res;

import com.renvozo.library.app.AppContextHolder;

/**
 * Resources of the app for code that has no context.
 */
public class ResourcesUtils {
    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return AppContextHolder.getContext().getResources().getColor(resId);
    }
}
