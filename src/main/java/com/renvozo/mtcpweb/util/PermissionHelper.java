package com.renvozo.mtcpweb.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions for the web pages: storage for downloads and pictures, the camera.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1682;

    /** Nothing to prepare: each check asks the system, each request goes through the activity. */
    public static void init(Activity activity) {
    }

    /** @return true when the permission is granted */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean lacksPermission(Context context, String permission) {
        return !checkPermission(context, permission);
    }

    public static boolean isPermissionDenied(Activity activity, String permission) {
        return lacksPermission(activity, permission);
    }

    /** Asks for storage. */
    public static void requestPermission(Handler handler, Activity activity, FragmentManager fragmentManager) {
        request(handler, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks for the camera when it is not granted yet. */
    public static void handleCameraPermission(Handler handler, Activity activity, FragmentManager fragmentManager) {
        if (lacksPermission(activity, Manifest.permission.CAMERA)) {
            request(handler, activity, Manifest.permission.CAMERA);
        }
    }

    /** @return true when storage may be written; otherwise it is asked for. */
    public static boolean checkDownloadPermission(Activity activity) {
        if (checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        request(new Handler(), activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return false;
    }

    private static void request(Handler handler, final Activity activity, final String permission) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ActivityStateChecker.isActivityValid(activity)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
                }
            }
        });
    }
}
