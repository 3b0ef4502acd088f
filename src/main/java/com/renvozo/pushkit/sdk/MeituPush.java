/*
 * A static entry point for apps, passing each call on to PushController and PushConfig. Every
 * overload that takes a Context first stores its application context in PushController.context and
 * then calls the overload without one. Bind and unbind calls write a value into PushConfig and
 * then notify the controller, so the controller reads the new value. Getters read PushConfig, with
 * the current channel taken to be the first active one. initContextAndSmallIcon is the entry that
 * checks its arguments and also initialises the controller with the Application.
 */
package com.renvozo.pushkit.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.renvozo.pushkit.PushConfig;
import com.renvozo.pushkit.PushController;
import com.renvozo.pushkit.PushUtils;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

/**
 * 推送服务对上入口，此类对全局开发者提供访问，该类直接进行代理到{@link PushController}中
 */

public class MeituPush {
    /**
     * 初始化调用的最小时间间隔
     */
    public static final int MIN_CALL_DELAY_TIME = 2 * 1000;
    /**
     * 上一次调用{@link #initAsync(Context, InitOptions, boolean, PushChannel[])}方法的时间
     */
    public static long lastCallTime = 0;

    /**
     * Written by InitOptions.setOpenTest.
     */
    public static boolean isOpenTest = false;

    /**
     * 首次初始化上下文时的开机时长
     */
    public static long initRealTime = 0;

    /**
     * Drawable id set by initContextAndSmallIcon, which rejects 0.
     */
    public static int smallIcon;

    /**
     * 异步初始化推送SDK，两次调用间隔需超过{@link #MIN_CALL_DELAY_TIME}
     */
    public static synchronized void initAsync(InitOptions options, boolean logRelease, PushChannel[] channels) {
        long time = System.currentTimeMillis();
        // lastCallTime moves only when a call is accepted. Example: an accepted call at t=10000 ms
        // drops a call at t=11500, because the gap of 1500 is not above 2000, while a call at
        // t=12001 goes through.
        if (time - lastCallTime > MIN_CALL_DELAY_TIME) {
            lastCallTime = time;
            PushController.getInstance().initAsync(options, logRelease, channels);
        }
    }

    public static synchronized void initAsync(Context context, InitOptions options, boolean logRelease, PushChannel[] channels) {
        // The context is replaced even when the throttled call below is dropped.
        PushController.context = context.getApplicationContext();
        initAsync(options, logRelease, channels);
    }

    /**
     * 绑定GID
     */
    public static void bindGID(String gid) {
        PushConfig.getInstance().setGid(gid);
        PushController.getInstance().onBind();
    }

    public static void bindGID(Context context, String gid) {
        PushController.context = context.getApplicationContext();
        bindGID(gid);
    }

    /**
     * 解绑GID
     */
    public static void unbindGID() {
        PushConfig.getInstance().setGid(null);
        PushController.getInstance().onUnbind();
    }

    public static void unbindGID(Context context) {
        PushController.context = context.getApplicationContext();
        unbindGID();
    }

    /**
     * 绑定IMEI
     */
    public static void bindIMEI(String imei) {
        PushConfig.getInstance().setImei(imei);
        PushController.getInstance().onBind();
    }

    public static void bindIMEI(Context context, String imei) {
        PushController.context = context.getApplicationContext();
        bindIMEI(imei);
    }

    /**
     * 解绑IMEI
     */
    public static void unbindIMEI() {
        PushConfig.getInstance().setImei(null);
        PushController.getInstance().onUnbind();
    }

    public static void unbindIMEI(Context context) {
        PushController.context = context.getApplicationContext();
        unbindIMEI();
    }

    /**
     * 绑定UID
     */
    public static void bindUid(long uid) {
        // Without forceDiff, the re-bind flag is left as it is.
        bindUid(uid, false);
    }

    public static void bindUid(Context context, long uid) {
        PushController.context = context.getApplicationContext();
        bindUid(uid);
    }

    public static void bindUid(long uid, boolean forceDiff) {
        PushConfig.getInstance().setUid(uid);
        if (forceDiff) {
            // The flag is set before onBind, so the controller sees it during the same bind.
            PushConfig.getInstance().setReBindAliasFlag(true);
        }
        PushController.getInstance().onBind();
    }

    public static void bindUid(Context context, long uid, boolean forceDiff) {
        PushController.context = context.getApplicationContext();
        bindUid(uid, forceDiff);
    }

    /**
     * 解绑UID
     */
    public static void unbindUid() {
        // A uid of 0 is what marks no bound user.
        PushConfig.getInstance().setUid(0);
        PushController.getInstance().onUnbind();
    }

    public static void unbindUid(Context context) {
        PushController.context = context.getApplicationContext();
        unbindUid();
    }

    /**
     * 绑定APP语言
     */
    public static void bindAppLang(String lang) {
        PushConfig.getInstance().setAppLang(lang);
        PushController.getInstance().onLocaleChanged();
    }

    public static void bindAppLang(Context context, String appLang) {
        PushController.context = context.getApplicationContext();
        bindAppLang(appLang);
    }

    public static String getBindAppLang() {
        return PushConfig.getInstance().getAppLang();
    }


    public static String getBindAppLang(Context context) {
        PushController.context = context.getApplicationContext();
        return getBindAppLang();
    }

    /**
     * 绑定国家、地区
     */
    public static void bindCountry(String country) {
        PushConfig.getInstance().setCountry(country);
        PushController.getInstance().onLocaleChanged();
    }


    public static void bindCountry(Context context, String country) {
        PushController.context = context.getApplicationContext();
        bindCountry(country);
    }

    public static String getBindCountry() {
        return PushConfig.getInstance().getCountry();
    }


    public static String getBindCountry(Context context) {
        PushController.context = context.getApplicationContext();
        return getBindCountry();
    }

    /**
     * 用于切换推送渠道
     */
    public static void switchPushChannel(PushChannel[] channels) {
        PushController.getInstance().switchPushChannel(channels);
    }

    public static void switchPushChannel(Context context, PushChannel[] channels) {
        PushController.context = context.getApplicationContext();
        switchPushChannel(channels);
    }

    /**
     * 是否可以输出Debug相关日志，用于查询一些日志
     */
    public static boolean debuggable() {
        return PushConfig.getInstance().isDebug();
    }

    public static boolean debuggable(Context context) {
        PushController.context = context.getApplicationContext();
        return debuggable();
    }

    public static long getUid() {
        return PushConfig.getInstance().getUid();
    }

    public static long getUid(Context context) {
        PushController.context = context.getApplicationContext();
        return getUid();
    }

    public static PushChannel getPushChannel() {
        // The first active channel counts as the current one; a null or empty array gives null.
        PushChannel[] channels= PushConfig.getActiveChannels();
        if (null != channels && channels.length >= 1) {
            return channels[0];
        }
        return null;
    }

    public static PushChannel getPushChannel(Context context) {
        PushController.context = context.getApplicationContext();
        return getPushChannel();
    }

    public static String getCID() {
        TokenInfo token = getTokenInfo();
        // Returns an empty string rather than null when there is no channel or no token info.
        if (token == null) {
            return "";
        }
        return token.deviceToken;
    }

    public static String getCID(Context context) {
        PushController.context = context.getApplicationContext();
        return getCID();
    }

    public static TokenInfo getTokenInfo() {
        PushChannel pushChannel = getPushChannel();
        if (pushChannel == null) {
            return null;
        }

        // Null when there is no active channel; otherwise whatever PushConfig holds for that
        // channel.
        return PushConfig.getInstance().getTokenInfo(pushChannel);
    }

    public static TokenInfo getTokenInfo(Context context) {
        PushController.context = context.getApplicationContext();
        return getTokenInfo();
    }

    /**
     * 打开推送
     */
    public static void turnOnPush() {
        PushChannel[] channels = PushConfig.getActiveChannels();
        // Does nothing when there are no active channels.
        if (channels != null) {
            PushController.getInstance().turnOnPush(channels);
        }
    }


    /**
     * 释放指定渠道的延迟初始化
     */
    public static void releaseLazyInit4TurnOn(PushChannel channel) {
        if (channel == null) {
            return;
        }
        PushController.getInstance().releaseLazyInit(channel);
    }

    /**
     * 打开推送
     */
    public static void turnOnPush(Context context) {
        PushController.context = context.getApplicationContext();
        turnOnPush();
    }

    /**
     * 关闭推送，未指定渠道时关闭当前渠道
     */
    public static void turnOffPush(PushChannel[] channels) {
        // Both null and an empty array fall back to the active channels; this is how the
        // no-argument overload turns off the current channels.
        if (channels == null || channels.length == 0) {
            channels = PushConfig.getActiveChannels();
        }
        if (channels != null) {
            PushController.getInstance().turnOffPush(channels);
        }
    }

    public static void turnOffPush(Context context, PushChannel[] channels) {
        PushController.context = context.getApplicationContext();
        turnOffPush(channels);
    }

    public static void turnOffPush() {
        turnOffPush(new PushChannel[0]);
    }

    public static void turnOffPush(Context context) {
        PushController.context = context.getApplicationContext();
        turnOffPush();
    }

    /**
     * 设置是否使用新版通知栏样式
     */
    public static void showNewNotification(boolean isShow) {
        PushController.showNewNotification(isShow);
    }

    public static void showNewNotification(Context context, boolean isShow) {
        PushController.context = context.getApplicationContext();
        showNewNotification(isShow);
    }

    public static boolean isShowNewNotification() {
        // The stored setting counts as on only when it equals 1.
        return PushConfig.getInstance().getShowNewNotification() == 1;
    }

    public static boolean isShowNewNotification(Context context) {
        PushController.context = context.getApplicationContext();
        return isShowNewNotification();
    }

    /**
     * 返回通知合并设置
     */
    public static int getCombine() {
        return PushConfig.getInstance().getCombine();
    }

    public static int getCombine(Context context) {
        PushController.context = context.getApplicationContext();
        return getCombine();
    }



    /**
     * 推送消息点击统计上报
     */
    public static void requestMsgClick(PushInfo pushInfo, PushChannel pushChannel) {
        if (pushInfo != null && pushChannel != null) {
            PushController.getInstance().requestMsgClick(pushInfo, pushChannel);
        } else {
            // When both arguments are null, only pushInfo is named in the log.
            String argsMsg = pushInfo == null ? "pushInfo" : "pushChannel";
            PushUtils.getLogger().error("reqMsgClicked return." + argsMsg + " is null.");
        }
    }

    public static void requestMsgClick(Context context, PushInfo pushInfo, PushChannel pushChannel) {
        PushController.context = context.getApplicationContext();
        requestMsgClick(pushInfo, pushChannel);
    }

    /**
     * 点击推送消息上报
     */
    public static boolean handleIntent(Intent intent) {
        if (null == intent) {
            PushUtils.getLogger().debug("MeituPush.handleIntent is null.false.");
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // Only an intent that carries a non-empty payload extra is handled.
            String payload = bundle.getString("payload");
            if (TextUtils.isEmpty(payload)) {
                return false;
            }

            PushChannel pushChannel = PushChannel.HUA_WEI;
            // The token info is looked up under HUA_WEI, and its own stored channel supplies the
            // id passed to handlePayload. Returns true only after the payload is passed on.
            TokenInfo tokenInfo = PushConfig.getInstance().getTokenInfo(pushChannel);
            if (null == tokenInfo || null == tokenInfo.pushChannel) {
                return false;
            }

            PushUtils.getLogger().debug("Manu click handleIntent--> " + tokenInfo.pushChannel.name() + " payload=" + payload);
            PushUtils.handlePayload(getContext(), payload, tokenInfo.pushChannel.getPushChannelId(), true, true);

            return true;
        }

        return false;
    }

    public static boolean handleIntent(Context context, Intent intent) {
        PushController.context = context.getApplicationContext();
        return handleIntent(intent);
    }

    /**
     * 清除通知栏
     */
    public static void clearNotification() {
        PushController.getInstance().clearNotification();
    }

    public static void clearNotification(Context context) {
        PushController.context = context.getApplicationContext();
        clearNotification();
    }


    /**
     * 设置应用上下文和通知小图标
     *
     * @param context 必须是 Application
     * @param smallDrawableId 本地内置图标
     */
    public static void initContextAndSmallIcon(Context context, int smallDrawableId) {
        // Checks run before any state changes, so a rejected call leaves the icon and context
        // untouched.
        if (!(context instanceof Application)) {
            throw new AndroidRuntimeException("applicationContext must be a Application!");
        }
        if (smallDrawableId == 0) {
            throw new AndroidRuntimeException("drawableId=0 is invalid.");
        }
        // Set only on the first successful call, taken from elapsedRealtime, which counts time
        // since boot.
        if (initRealTime == 0) {
            initRealTime = SystemClock.elapsedRealtime();
        }

        smallIcon = smallDrawableId;
        // The Application itself is stored, since the check above already ensured it is one.
        PushController.context = context;
        PushController.initialize(context);
    }

    public static Context getContext() {
        // Reads back the context held by PushController, which the Context overloads keep
        // replacing.
        return PushController.getContext();
    }
}
