/*
 * Schedules and cancels one-shot wake-up alarms for a caller-supplied PendingIntent through the
 * system AlarmManager, picking the most exact scheduling call the running Android version offers.
 */
package com.renvozo.library.im.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AlarmHelper {

    public static void scheduleAlarm(Context context, PendingIntent pendingIntent, long afterTimeMS) {

        // Wall-clock time, as RTC_WAKEUP expects.
        long triggerTime = System.currentTimeMillis() + afterTimeMS;

        // The 1.0 factor forces floating division, so 90000 ms logs as 1.5.
        IMLogger.getLogger().debug("Schedule alarm after (min) " + afterTimeMS * 1.0 / 60 / 1000);

        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // From Marshmallow on, the allow-while-idle variant still fires in Doze; KitKat to
            // Lollipop use setExact, and older releases use plain set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            }

        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {

        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Only cancels an alarm whose PendingIntent matches the one scheduled.
            alarmManager.cancel(pendingIntent);

        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }
}
