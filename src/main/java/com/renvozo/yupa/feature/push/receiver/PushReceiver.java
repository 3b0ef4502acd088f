/*
 * Receives push callbacks from the push SDK. For each push it may post a notification and hands
 * any push carrying extras to a background job service. For each click it reports the click to the
 * SDK, starts the click-handling service, and on Xiaomi devices clears notifications. Token
 * callbacks are only logged.
 */
package com.renvozo.yupa.feature.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.MeituPushReceiver;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.voicelive.common.utils.device.StatusBarHelper;
import com.renvozo.yupa.common.app.ForegroundTracker;
import com.renvozo.yupa.feature.push.notification.PushNotificationManager;
import com.renvozo.yupa.feature.push.services.HandlePushClickIntentService;
import com.renvozo.yupa.feature.push.services.HandleReceivedMessageJobIntentService;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends MeituPushReceiver {

    @Override
    protected void onPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        // Logging happens before the null checks, so pushes that are then dropped still appear in
        // the log.
        LogManager.debug("MeituPushReceiver", "onPush,pushInfo:" + (pushInfo != null ? pushInfo.toString() : "null") + ",pushChannel:" + (pushChannel != null ? pushChannel.name() : "null"));

        if (context == null) {
            return;
        }

        if (pushInfo == null) {
            return;
        }

        if (pushChannel == null) {
            return;
        }

        // A notification is shown only while the app is in the background and the message is not pass-through
        int passThrough = parsePassThrough(pushInfo.extra);
        if (!ForegroundTracker.getInstance().isForeground()) {
            if (passThrough != 1) {
                LogManager.debug("MeituPushReceiver", "onPush,app is not forgound, will go to show notification");
                PushNotificationManager.getInstance().show(pushInfo, pushChannel, context);
            }
        }

        LogManager.debug("MeituPushReceiver", "onPush,handleReceivedMsgs, will save on sharePreference.");
        // A push with empty extras is never queued, even when a notification was posted for it.
        if (!TextUtils.isEmpty(pushInfo.extra)) {
            try {
                enqueueReceivedMessage(context, pushInfo, pushChannel);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Parses the pass_through value from the extras JSON, for example {"pass_through":1} gives 1;
     * an empty or unparsable string, a missing key, or a non-numeric value gives 0.
     */
    private int parsePassThrough(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("pass_through")) {
                    return jsonObject.optInt("pass_through");
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return 0;
    }

    @Override
    protected void onClickedPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        LogManager.debug("MeituPushReceiver", "onClickedPush,pushInfo:" + (pushInfo != null ? pushInfo.toString() : "null") + ",pushChannel:" + (pushChannel != null ? pushChannel.name() : "null"));
        // The same line is written again under the click service's tag, so the click shows up in
        // both logs.
        LogManager.debug("HandlePushClickIntentService", "onClickedPush,pushInfo:" + (pushInfo != null ? pushInfo.toString() : "null") + ",pushChannel:" + (pushChannel != null ? pushChannel.name() : "null"));
        if (pushInfo == null) {
            return;
        }

        if (pushChannel == null) {
            return;
        }

        if (context == null) {
            return;
        }
        // The click is reported to the SDK first, then the service is started, and only after that
        // are notifications cleared.
        MeituPush.requestMsgClick(pushInfo, pushChannel);
        startClickService(context, pushInfo, pushChannel);
        clearNotifications();
    }

    private void clearNotifications() {
        // Only on Xiaomi devices are notifications cleared through the SDK; other devices leave
        // them as they are.
        if (StatusBarHelper.isXiaomi()) {
            MeituPush.clearNotification();
        }
    }

    @Override
    protected void onReceiveToken(Context context, String token, PushChannel pushChannel) {
        LogManager.debug("MeituPushReceiver", "onReceiveToken");
    }

    /**
     * Extras keys end in an underscore, unlike the click intent's keys, so the job service must
     * read push_info_ and push_channel_.
     */
    private void enqueueReceivedMessage(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        Intent intent = new Intent();
        intent.putExtra("push_info_", pushInfo);
        intent.putExtra("push_channel_", pushChannel);
        // JobIntentService needs one fixed job id per service class, so every received message is
        // queued under this id.
        HandleReceivedMessageJobIntentService.enqueueWork(context, HandleReceivedMessageJobIntentService.class, 10111, intent);
    }

    private void startClickService(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        Intent intent = new Intent(context, HandlePushClickIntentService.class);
        intent.putExtra("push_info", pushInfo);
        intent.putExtra("push_channel", pushChannel);
        intent.setAction("com.renvozo.voicelive.mtpush.clicked");
        // From API 26 the started service must call startForeground soon after it starts, or the
        // system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

}
