/*
 * Turns Huawei push on and off through the HMSAgent static API and records the on/off state with
 * PushUtils. turnOnPush initializes the agent with the application, then connects and makes three
 * further agent calls whose callbacks only log the result codes they receive. The on flag is set
 * right after these calls are made, not when any callback arrives. turnOffPush destroys the agent
 * only when the flag says the channel is on.
 */
package com.renvozo.library.pushkit;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.a.a.a_2;
import com.huawei.android.hms.agent.a.a.c;
import com.huawei.android.hms.agent.common.a.b;
import com.huawei.hms.api.HuaweiApiClient;
import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;

public class PushChannel6 {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static PushChannel6 instance;

    private HuaweiApiClient huaweiApiClient;

    public static PushChannel6 getInstance() {
        if (instance == null) {
            synchronized (PushChannel6.class) {
                if (instance == null) {
                    instance = new PushChannel6();
                }
            }
        }
        return instance;
    }

    public static void init(Bundle metaData) {
        boolean isDebug = metaData.getBoolean("debug");
        PushUtils.getLogger().debug("HMS isDebuggable "+isDebug);
    }

    public static void turnOnPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOn6 Context is null");
            return;
        }

        PushUtils.getLogger().debug("HMS turnOn");
        // The application context must be an Application, or this cast throws ClassCastException.
        HMSAgent.init((Application) context.getApplicationContext());

        // This callback and the three below only log the integer they receive.
        HMSAgent.connect(null, new b() {
            @Override
            public void onConnect(int i) {
                PushUtils.getLogger().debug("HMS connect() end:" + i);
            }
        });
        HMSAgent.a_2.a(new c() {
            @Override
            public void onResult(int i) {
                PushUtils.getLogger().debug("HMS getToken() end:" + i);
            }
        });
        HMSAgent.a_2.a(true, new a_2() {
            @Override
            public void onResult(int i) {
                PushUtils.getLogger().debug("HMS enableReceiveNormalMsg() end:" + i);
            }
        });
        HMSAgent.a_2.a(true, new com.huawei.android.hms.agent.a.a.b() {
            @Override
            public void onResult(int i) {
                PushUtils.getLogger().debug("HMS enableReceiveNotifyMsg() end:" + i);
            }
        });

        // Set without waiting for any of the callbacks above.
        PushUtils.setTurnedOn(context, PushChannel.HUA_WEI.getPushChannelId(), true);
    }

    public static void turnOffPush(Context context) {
        if (context == null) {
            PushUtils.getLogger().error("turnOff6 Context is null");
            return;
        }

        // Only a channel recorded as on is destroyed and flipped off; otherwise nothing happens.
        if (PushUtils.isTurnedOn(context, PushChannel.HUA_WEI.getPushChannelId())) {
            PushUtils.getLogger().debug("HMS turnOff");
            HMSAgent.destroy();

            PushUtils.setTurnedOn(context, PushChannel.HUA_WEI.getPushChannelId(), false);
        }
    }
}
