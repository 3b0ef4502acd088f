/*
 * Handles the follow-up work for a push that has already been shown. It reads a PushInfo from the
 * work intent, parses its extra field as JSON, and branches on the integer busi_type. Type 1
 * stores the push id under OPEN_LIVE_NOTICE and posts FollowRedPointEvent(true). Type 2 stores it
 * under SYSTEM_INFO and posts a PushMessageHolder carrying that id. Any other type, a missing
 * extra or a missing busi_type does nothing.
 */
package com.renvozo.yupa.feature.push.services;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;
import com.renvozo.yupa.feature.push.payload.PushMessageHolder;
import com.renvozo.yupa.module.main.event.FollowRedPointEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台处理收到通知,放到通知栏之后那些后续事件
 */
public class HandleReceivedMessageJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // These keys end in an underscore, unlike the keys the click service reads, so the sender
        // of this work must use exactly "push_info_" and "push_channel_".
        final PushInfo pushInfo = (PushInfo) bundle.getSerializable("push_info_");
        PushChannel pushChannel = (PushChannel) bundle.getSerializable("push_channel_");
        if (pushInfo == null) {
            return;
        }
        LogManager.debug("HandleReceivedMessageService", "onHandleIntent(),pushInfo:" + pushInfo.toString());
        // JobIntentService runs onHandleWork off the main thread, so the preference writes and
        // EventBus posts below happen on that background thread.
        dispatchByBusiType(pushInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * An extra of {"busi_type":2} is routed to onSystemMessage. org.json's getInt also accepts a
     * numeric string such as "2". Malformed JSON or a non-numeric busi_type throws JSONException,
     * which is caught and printed, so the push is simply dropped.
     */
    private void dispatchByBusiType(PushInfo pushInfo) {
        if (!TextUtils.isEmpty(pushInfo.extra)) {
            try {
                JSONObject extraJsonObject = new JSONObject(pushInfo.extra);
                if (extraJsonObject == null) {
                    return;
                }
                if (!extraJsonObject.has("busi_type")) {
                    return;
                }
                int busiType = extraJsonObject.getInt("busi_type");
                switch (busiType) {
                    case 1:
                        // 直播提醒
                        onLiveNoticeMessage(pushInfo);
                        break;
                    case 2:
                        // 系统消息
                        onSystemMessage(pushInfo);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The id is saved before the event is posted, so a subscriber that reads OPEN_LIVE_NOTICE
     * while handling the red-point event sees the new id. Each save overwrites the previous id.
     */
    private void onLiveNoticeMessage(PushInfo pushInfo) {
        LogManager.debug("HandleReceivedMessageService", "onGotLiveNoticeMessage(),pushInfo:" + pushInfo.toString());
        // 保存通知
        YupaPreferences.put(YupaSharedKey.OPEN_LIVE_NOTICE, pushInfo.id);
        // 发布红点事件
        EventBus.getDefault().post(new FollowRedPointEvent(true));
    }

    /**
     * The id is stored under SYSTEM_INFO, replacing any earlier one, before the PushMessageHolder
     * event is posted.
     */
    private void onSystemMessage(PushInfo pushInfo) {
        LogManager.debug("HandleReceivedMessageService", "onGotLiveNoticeMessage(),pushInfo:" + pushInfo.toString());
        // 保存通知
        YupaPreferences.put(YupaSharedKey.SYSTEM_INFO, pushInfo.id);
        // 发布事件
        EventBus.getDefault().post(new PushMessageHolder(pushInfo.id));
    }
}
