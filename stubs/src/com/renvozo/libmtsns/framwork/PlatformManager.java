/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): hands out each activity's share request of a
 * platform, and routes the platforms' answers (activity results, Weibo's new intents) to the
 * request that is waiting for one. Platform settings come from the manifest's meta-data.
 */
package com.renvozo.libmtsns.framwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeiboConfig;
import com.renvozo.libmtsns.framwork.core.ShareRequest;

import java.util.Map;
import java.util.WeakHashMap;

public class PlatformManager {
    private static final Map<Activity, Map<Class<?>, ShareRequest>> requests = new WeakHashMap<>();

    public static synchronized ShareRequest getPlatform(Activity activity, Class<? extends ShareRequest> platform) {
        Map<Class<?>, ShareRequest> ofActivity = requests.get(activity);
        if (ofActivity == null) {
            ofActivity = new java.util.HashMap<>();
            requests.put(activity, ofActivity);
        }
        ShareRequest request = ofActivity.get(platform);
        if (request == null) {
            try {
                request = platform.getConstructor(Activity.class).newInstance(activity);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no platform " + platform, e);
            }
            ofActivity.put(platform, request);
        }
        return request;
    }

    /** The settings of a platform; Weibo's are its app key, redirect URL and scope. */
    public static Object getPlatformConfig(Context context, Class<? extends ShareRequest> platform) {
        return new PlatformSinaWeiboConfig(context);
    }

    /** An activity result: the share request that started it hears whether the share was made. */
    public static synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != ShareRequest.REQUEST_CODE) {
            return;
        }
        for (Map<Class<?>, ShareRequest> ofActivity : requests.values()) {
            for (ShareRequest request : ofActivity.values()) {
                request.onAnswer(resultCode == Activity.RESULT_OK);
            }
        }
    }

    /** An answer the platform's app sent back to activity as a new intent (extra EXTRA_RESULT). */
    public static synchronized void onNewIntent(Activity activity, Class<? extends ShareRequest> platform, Intent intent) {
        if (intent == null || !intent.hasExtra(ShareRequest.EXTRA_RESULT)) {
            return;
        }
        Map<Class<?>, ShareRequest> ofActivity = requests.get(activity);
        ShareRequest request = ofActivity == null ? null : ofActivity.get(platform);
        if (request != null) {
            request.onAnswer(intent.getIntExtra(ShareRequest.EXTRA_RESULT, -1) == 0);
        }
    }

    public static void handleIntent(Activity activity, Class<? extends ShareRequest> platform, Intent intent) {
        onNewIntent(activity, platform, intent);
    }
}
