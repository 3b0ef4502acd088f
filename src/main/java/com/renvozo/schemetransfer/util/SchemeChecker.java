package com.renvozo.schemetransfer.util;

import android.net.Uri;

import com.renvozo.schemetransfer.SchemeRouter;

public class SchemeChecker {
    /** True when a processor is registered for the uri's scheme. */
    public static boolean isRoutable(Uri uri) {
        return SchemeRouter.getInstance().getProcessor(uri) != null;
    }
}
