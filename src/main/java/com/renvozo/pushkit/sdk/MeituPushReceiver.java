/*
 * The base class the app extends to receive the SDK's broadcasts. onReceive reads the type extra
 * and the channel, then calls onPush, onClickedPush or onReceiveToken with the matching extra.
 */
package com.renvozo.pushkit.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;

/**
 * 推送回调：应用继承此类并在 manifest 中以 {@link #ACTION} 注册
 */
public abstract class MeituPushReceiver extends BroadcastReceiver {
    /**
     * The action PushUtils puts on each broadcast; the app's subclass must be registered for it.
     */
    public static final String ACTION = "com.renvozo.pushkit.action.MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PUSH_INFO = "push_info";
    public static final String EXTRA_PUSH_CHANNEL = "push_channel";
    public static final String EXTRA_TOKEN = "token";
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_CLICK = 2;
    public static final int TYPE_TOKEN = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before the switch; null when the extra is absent.
        PushChannel pushChannel = (PushChannel) intent.getSerializableExtra(EXTRA_PUSH_CHANNEL);
        // An intent without a type reads 0, matches no case and is ignored.
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_PUSH:
                // pushInfo is null if the intent carries no push_info extra.
                onPush(context, (PushInfo) intent.getSerializableExtra(EXTRA_PUSH_INFO), pushChannel);
                break;
            case TYPE_CLICK:
                onClickedPush(context, (PushInfo) intent.getSerializableExtra(EXTRA_PUSH_INFO), pushChannel);
                break;
            case TYPE_TOKEN:
                onReceiveToken(context, intent.getStringExtra(EXTRA_TOKEN), pushChannel);
                break;
        }
    }

    protected abstract void onPush(Context context, PushInfo pushInfo, PushChannel pushChannel);

    protected abstract void onClickedPush(Context context, PushInfo pushInfo, PushChannel pushChannel);

    protected abstract void onReceiveToken(Context context, String token, PushChannel pushChannel);
}
