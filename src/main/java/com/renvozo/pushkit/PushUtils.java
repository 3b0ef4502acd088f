/*
 * Internal helpers shared by the channel classes and PushController. They cover one tagged logger,
 * delivery of messages, clicks and tokens to the app's MeituPushReceiver as broadcasts limited to
 * this package, per-channel on/off flags in the InnerConfig table, manifest meta-data reads, a
 * shared OkHttp client and wake-up alarms. handleToken is the path from a channel to the server:
 * it stores the token as pending in PushConfig, broadcasts it and asks PushController to bind.
 */
package com.renvozo.pushkit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.library.optimus.log.TaggedLogger;
import com.renvozo.pushkit.sdk.MeituPushReceiver;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 推送 SDK 内部工具：日志、消息与 token 的分发、渠道开关、配置读取
 */
public class PushUtils {

    /**
     * The SDK's logger, tag "pushkit".
     */
    public static class Logger extends TaggedLogger {
        /**
         * The logger attaches itself when built, so logging works before initAsync runs; initAsync
         * detaches it when logs are turned off.
         */
        Logger() {
            setTag("pushkit");
            LogManager.attach(this);
        }

        public void trace(Throwable cause) {
            // The message is the throwable's toString text, or "null" for a null cause.
            debug(String.valueOf(cause), cause);
        }
    }

    private static final Logger logger = new Logger();
    private static OkHttpClient httpClient;

    public static Logger getLogger() {
        return logger;
    }

    /**
     * For a component the system started in a new process: the SDK then works with its context.
     */
    public static void init(Context context) {
        // An existing context is kept; this only fills it when initialize has not run in this
        // process.
        if (PushController.context == null) {
            PushController.context = context.getApplicationContext();
        }
    }

    /**
     * A message (clicked false) or a notification click (clicked true) from a channel goes to the
     * app's MeituPushReceiver; a payload that doesn't parse is dropped.
     */
    public static void handlePayload(Context context, String payload, int channelId, boolean clicked, boolean notifyReceiver) {
        PushInfo pushInfo = PushInfoParser.parse(payload);
        // A payload that is not JSON parses to null; with notifyReceiver false the payload is
        // parsed but nothing is sent.
        if (pushInfo == null || !notifyReceiver) {
            return;
        }
        Intent intent = receiverIntent(context, clicked ? MeituPushReceiver.TYPE_CLICK : MeituPushReceiver.TYPE_PUSH, channelId);
        intent.putExtra(MeituPushReceiver.EXTRA_PUSH_INFO, pushInfo);
        context.sendBroadcast(intent);
    }

    /**
     * A channel's token: kept until the server has bound it, handed to the receiver, then bound.
     * An empty token is ignored.
     */
    public static void handleToken(Context context, String token, int channelId) {
        // A null or empty token returns before the context is touched.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // A token can arrive in a process where initialize never ran, so the context is set first
        // for the bind below.
        init(context);
        getLogger().debug("handleToken channel=" + channelId + " token=" + token);
        // The token is stored as pending before bind is posted, so bind finds it and uploads. An
        // id that no channel has becomes NONE.
        PushConfig.getInstance().setPendingTokenInfo(new TokenInfo(PushChannel.getPushChannel(channelId), token));
        Intent intent = receiverIntent(context, MeituPushReceiver.TYPE_TOKEN, channelId);
        intent.putExtra(MeituPushReceiver.EXTRA_TOKEN, token);
        context.sendBroadcast(intent);
        PushController.getInstance().onBind();
    }

    private static Intent receiverIntent(Context context, int type, int channelId) {
        Intent intent = new Intent(MeituPushReceiver.ACTION);
        // setPackage limits the broadcast to this app, so only its own receiver registered for
        // ACTION gets it.
        intent.setPackage(context.getPackageName());
        intent.putExtra(MeituPushReceiver.EXTRA_TYPE, type);
        intent.putExtra(MeituPushReceiver.EXTRA_PUSH_CHANNEL, PushChannel.getPushChannel(channelId));
        return intent;
    }

    public static boolean isTurnedOn(Context context, int channelId) {
        // False for a channel never set; the key for id 6, for example, is key_turned_on_6.
        return PreferenceUtils.getValue(context, "InnerConfig", "key_turned_on_" + channelId, false);
    }

    public static void setTurnedOn(Context context, int channelId, boolean turnedOn) {
        PreferenceUtils.setValue(context, "InnerConfig", "key_turned_on_" + channelId, turnedOn);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Never null: missing meta-data or a package lookup failure yields an empty Bundle.
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * The manifest meta-data value under key as text, "" when there is none.
     */
    public static String getStringConfig(Context context, String key) {
        Object value = metaData(context).get(key);
        // A value stored as a number comes back as its text, so 123 becomes "123".
        return value == null ? "" : value.toString();
    }

    public static int getIntConfig(Context context, String key) {
        // Bundle.getInt gives 0 when the key is missing or holds a non-int value.
        return metaData(context).getInt(key);
    }

    public static String getMiAppId(Context context) {
        return getStringConfig(context, "MI_APP_ID");
    }

    public static String getMiAppKey(Context context) {
        return getStringConfig(context, "MI_APP_KEY");
    }

    /**
     * synchronized, so callers racing on the first call get one client; every later call reuses it
     * and its connection pool.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static void setAlarm(Context context, PendingIntent operation, long triggerDelay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The delay is in milliseconds, measured on the clock since boot that keeps counting
            // during sleep, and the alarm wakes the device; 60000 fires about a minute from now.
            // The system may defer a set alarm.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerDelay, operation);
        }
    }
}
