/*
 * Turns vivo push on and off through the object returned by c_2.a(context) and records the on/off
 * state with PushUtils under channel 9. One cached listener is shared by both paths. turnOnPush
 * forwards any non-empty value from b() as a token before calling a() and then a(listener).
 */
package com.renvozo.library.pushkit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.pushkit.PushUtils;
import com.vivo.push.a_2;
import com.vivo.push.c_2;

public class PushChannel9 {

    public static final int CHANNEL_ID = 9;

    /**
     * Filled lazily by getListener. Caching it means the turn-on and turn-off calls receive the
     * very same instance.
     */
    public static a_2 listener;

    public static void init(Bundle metaData) {
        boolean isDebug = metaData.getBoolean("debug");
        PushUtils.getLogger().debug("vivo Push isDebuggable "+isDebug);
    }

    public static void turnOnPush(final Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn9 Context is null");
            return;
        }

        String cs = c_2.a(context).c();
        PushUtils.getLogger().debug("vivo Push On : " + cs);
        String token = c_2.a(context).b();
        if (!TextUtils.isEmpty(token)) {
            PushUtils.handleToken(context, token, PushChannel9.CHANNEL_ID);
        }

        c_2.a(context).a();
        c_2.a(context).a(getListener());

        // Set right after the calls return, without waiting for any state change.
        PushUtils.setTurnedOn(context, PushChannel9.CHANNEL_ID, true);
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOff9 Context is null");
            return;
        }

        if (PushUtils.isTurnedOn(context, PushChannel9.CHANNEL_ID)) {
            PushUtils.getLogger().debug("vivo Push Off");
            c_2.a(context).b(getListener());

            PushUtils.setTurnedOn(context, PushChannel9.CHANNEL_ID, false);
        }
    }

    public static a_2 getListener() {
        if (listener != null) {
            return listener;
        }
        // The listener only logs each state value it receives.
        listener = new a_2() {
            @Override
            public void onStateChanged(int i) {
                PushUtils.getLogger().debug("vivo stateChanged=" + i);
            }
        };
        return listener;
    }

}
