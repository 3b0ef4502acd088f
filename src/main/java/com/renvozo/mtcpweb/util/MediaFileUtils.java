package com.renvozo.mtcpweb.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.webview.utils.FilePathUtils;

/**
 * Pictures picked for a page, and the app's file provider that the camera writes through.
 */
public class MediaFileUtils {

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * The picture to send to the page: the file itself, or when the page gave a largest size, a
     * copy scaled to fit it.
     */
    public static String toBase64Image(String path, int width, int height) {
        if (width <= 0 || height <= 0) {
            return path;
        }
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, width, height);
        if (bitmap == null) {
            return path;
        }
        String scaled = FilePathUtils.newCacheImagePath();
        BitmapUtils.saveBitmap(bitmap, scaled, Bitmap.CompressFormat.JPEG);
        bitmap.recycle();
        return scaled;
    }
}
