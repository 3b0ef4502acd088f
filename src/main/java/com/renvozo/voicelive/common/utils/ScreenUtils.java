/*
 * Collects screen and device helpers: screen sizes in pixels, status-bar height, dip-to-pixel
 * conversion, a language code for the current locale and two device identifiers. Sizes come either
 * from the system Resources, which need no Activity, or from an Activity's window and display.
 * getDeviceId keeps its identifier in shared preferences, so it survives restarts.
 */
package com.renvozo.voicelive.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.live.common.utils.sharedpreferences.CommonSharedKey;
import com.renvozo.live.common.utils.sharedpreferences.PreferenceUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /**
     * Read once from the system display metrics when the class loads, so it does not follow later
     * rotation. Being public and non-final, any caller can overwrite it.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getSize(size);
        } else {
            display.getSize(size);
        }
        // Height of the default display as the app window sees it, which can leave out system
        // decorations such as the navigation bar.
        return size.y;
    }

    public static int getVisibleScreenHeight(Activity activity) {
        Rect r = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(r);
        // The visible frame starts below the status bar, so that height is added back. The result
        // shrinks while the keyboard covers part of the window.
        return r.bottom - r.top + getStatusBarHeight();
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // The height comes from the platform's "status_bar_height" dimension; 0 is returned when
        // no such resource exists.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dipToPx(float dip) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float density = dm.density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 获取多语言编码
     */
    public static String getLanguageCode() {
        // An empty code is returned when the locale has no language.
        String languageCode = "";  // 默认自动识别语言

        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            languageCode = language;

            // Chinese is split by script. Country CN or CHN, or no country, gives "zh-Hans"; any
            // other country, such as TW, gives "zh-Hant". Other languages pass through, so "en"
            // stays "en".
            if ("zh".equals(language)) {
                String country = Locale.getDefault().getCountry();
                languageCode = "zh-Hans";  // 默认简体中文
                if (!TextUtils.isEmpty(country) && !country.equalsIgnoreCase("CN") && !country.equalsIgnoreCase("CHN")) {
                    languageCode = "zh-Hant";  // 繁体中文
                }
            }
        }

        return languageCode;
    }

    public static String getDeviceId() {
        String deviceId = PreferenceUtils.getString(CommonSharedKey.DEVICE_ID, "");
        // The first call creates a random UUID and stores it. Later calls return the stored value
        // until the preference is cleared.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceUtils.putValue(CommonSharedKey.DEVICE_ID, deviceId);
        }

        return deviceId;
    }

    public static String getSystemDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    /**
     * 获取当前屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 获得屏幕高度
     */
    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    public static boolean isScreenWidth640(final Activity activity) {
        float screenWidth = getScreenWidth();
        float screenHeight = getScreenHeight(activity);
        // Only the width is compared, against exactly 640 pixels, using the width cached at class
        // load.
        return screenWidth == 640;
    }
}
