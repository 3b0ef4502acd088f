package com.renvozo.library.util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /** External storage is mounted, read-only or not. */
    public static boolean isSdCardAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /** External storage is mounted for reading and writing. */
    public static boolean isSdCardWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's external cache directory when the card is writable, else its internal one. */
    public static String getCacheDirPath(Context context) {
        File dir = isSdCardWritable() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
