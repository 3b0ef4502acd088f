/*
 * Reports whether the app may post notifications, and whether enough time has passed since the
 * stored tip time to show the push-permission tip again.
 */
package com.renvozo.yupa.feature.push;

import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;

/**
 * 推送权限相关辅助工具类
 */

public class PushPermissionUtils {

    public static boolean canShowNotification() {
        return areNotificationsEnabled();
    }

    public static boolean areNotificationsEnabled() {
        // The system setting is queried only above KitKat; KitKat and older always report
        // notifications as enabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(MTVoiceLiveApplication.getInstance()).areNotificationsEnabled();
        }
        return true;
    }

    public static boolean shouldShowPermissionTip() {
        // A missing stored time defaults to 0, so the tip is due on first use; 259200000 ms is 3 ×
        // 24 × 3600 × 1000.
        long lastTipTime = YupaPreferences.getLong(YupaSharedKey.PUSH_PERMISSION_OPEN_TIPS, 0L);
        // three days
        return System.currentTimeMillis() - lastTipTime >= 259200000L;
    }
}
