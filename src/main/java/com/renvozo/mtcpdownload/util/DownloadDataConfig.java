package com.renvozo.mtcpdownload.util;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded apps are kept: the app's external files (its own files when there is no
 * external storage), folder "download".
 */
public class DownloadDataConfig {
    public static File getDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "download");
    }
}
