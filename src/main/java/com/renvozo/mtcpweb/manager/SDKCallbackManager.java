/*
 * Holds, in one process-wide instance, the four callbacks an integrating app registers for
 * accounts, sharing, unresolved schemes and the web activity lifecycle. SDKCaller reads them
 * through the getters and skips any that are null. The static notify methods do not touch these
 * callbacks. Each one posts a result event on the default EventBus, using event classes nested in
 * the matching command classes.
 */
package com.renvozo.mtcpweb.manager;

import com.renvozo.mtcpweb.jsbridge.command.PopupBindPhoneCommand;
import com.renvozo.mtcpweb.jsbridge.command.ShareCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LocationCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LoginWebCommand;
import com.renvozo.mtcpweb.manager.callback.AccountCallback;
import com.renvozo.mtcpweb.manager.callback.ShareCallback;
import com.renvozo.mtcpweb.manager.callback.UnresolvedSchemeCallback;
import com.renvozo.mtcpweb.manager.callback.WebActivityLifecycleCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK使用的CallbackManager 管理所有的外部 callback
 * <p/>
 */
public class SDKCallbackManager {
    /**
     * Null until the app sets it, and a null callback makes the matching SDKCaller methods do
     * nothing.
     */
    private UnresolvedSchemeCallback mUnresolvedSchemeCallback;
    private AccountCallback mAccountCallback;
    private ShareCallback mShareCallback;
    private WebActivityLifecycleCallback mWebActivityLifecycleCallback;

    private SDKCallbackManager() {
    }


    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SDKCallbackManager mInstance = null;

    public static SDKCallbackManager getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (SDKCallbackManager.class) {
                if (mInstance == null) {
                    mInstance = new SDKCallbackManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置外部 unknownSchemeCallback 用于接收 JS 传给 native 中 sdk 无法解析的未知指令。
     * 若不想监听这些协议，请传 null。
     *
     * @param unresolvedSchemeCallback 监听未能解析的 sdk 协议
     * @see UnresolvedSchemeCallback
     */
    public void setUnresolvedSchemeCallback(UnresolvedSchemeCallback unresolvedSchemeCallback) {
        this.mUnresolvedSchemeCallback = unresolvedSchemeCallback;
    }

    public UnresolvedSchemeCallback getUnresolvedSchemeCallback() {
        return mUnresolvedSchemeCallback;
    }

    /**
     * 账号体系的事件回调
     */
    public AccountCallback getAccountCallback() {
        return mAccountCallback;
    }

    public void setAccountCallback(AccountCallback accountCallback) {
        this.mAccountCallback = accountCallback;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    /**
     * 分享相关的回调
     */
    public void setShareCallback(ShareCallback shareCallback) {
        this.mShareCallback = shareCallback;
    }

    public WebActivityLifecycleCallback getWebActivityLifecycleCallback() {
        return mWebActivityLifecycleCallback;
    }

    /**
     * 监听WebActivity 生命周期的 callback
     */
    public void setWebActivityLifecycleCallback(WebActivityLifecycleCallback webActivityLifecycleCallback) {
        this.mWebActivityLifecycleCallback = webActivityLifecycleCallback;
    }

    /**
     * 清除所有外部集成的回调
     */
    public void clearAllCallback() {
        // Afterwards every SDKCaller forwarder does nothing, and callUnkownScheme returns false.
        setAccountCallback(null);
        setShareCallback(null);
        setUnresolvedSchemeCallback(null);
        setWebActivityLifecycleCallback(null);
    }

    /**
     * 通过 EventBus 发送登录结果事件
     *
     * @param isSuccess 登录是否成功（未随事件传递）
     */
    public static void loginResultNotify(boolean isSuccess) {
        EventBus.getDefault().post(new LoginWebCommand.LoginResultEvent());
    }

    /**
     * 通过 EventBus 发送绑定手机结果事件
     *
     * @param isSuccess 绑定是否成功
     */
    public static void bindMobileResultNotify(boolean isSuccess) {
        // Unlike the login notice, this event carries the success flag.
        EventBus.getDefault().post(new PopupBindPhoneCommand.BindResultEvent(isSuccess));
    }

    /**
     * 通过 EventBus 发送分享结果事件
     *
     * @param isSuccess 分享是否成功（未随事件传递）
     */
    public static void shareResultNotify(boolean isSuccess) {
        EventBus.getDefault().post(new ShareCommand.ShareResultEvent());
    }

    /**
     * 通过 EventBus 发送分享结果事件
     *
     * @param isSuccess 分享是否成功
     * @param message   结果信息
     */
    public static void shareResultNotify(boolean isSuccess, String message) {
        // This overload carries both the flag and the message; the one-argument form sends an
        // event built without them.
        EventBus.getDefault().post(new ShareCommand.ShareResultEvent(isSuccess, message));
    }

    /**
     * 通过 EventBus 发送定位结果事件
     *
     * @param isSuccess 定位是否成功
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static void locationResultEvent(boolean isSuccess, double latitude, double longitude) {
        // The event constructor receives longitude before latitude, the reverse of this method's
        // parameter order.
        EventBus.getDefault().post(new LocationCommand.LocationResultEvent(isSuccess, longitude, latitude));
    }


}
