/*
 * Static holder for SDK-wide settings: the application context, client id, gid, channel, user
 * locale and, through AccessTokenStore, the access token. Either init overload stores the context
 * and registers a WebSchemeHandler with SchemeRouter under the "mtui" scheme; the other setters
 * can be called at any time and simply overwrite the stored value.
 */
package com.renvozo.mtcpweb;

import android.content.Context;

import com.renvozo.mtcpweb.manager.AccessTokenStore;
import com.renvozo.schemetransfer.SchemeRouter;

/**
 * <p>
 * 初始化入口类。<br/>
 * 登录后可调用{@link #setAccessToken(String)}传入token。
 */
@SuppressWarnings("unused")
public class MTCPWebHelper {
    /** 客户端应用id */
    public static final String SDK_CLIENT_ID = "";
    /** 客户端应用scheme */
    public static final String SCHEME_TAG = "mtui";
    /**
     * Null until one of the init methods runs.
     */
    public static Context applicationContext;
    /**
     * Stays 0 until setUserLocale is called.
     */
    private static int userLocale;
    private static String appClientId;
    private static String gid;
    private static String channel;

    /**
     * 初始化方法，初始化SDK入口类
     */
    public static void init(Context application, String appClientId) {
        MTCPWebHelper.applicationContext = application;
        // Only this overload sets the client id; the one-argument init leaves any earlier value as
        // it is, null if none was set.
        MTCPWebHelper.setAppClientId(appClientId);
        // Registers again on every call; init is not guarded against being run twice.
        SchemeRouter.getInstance().register(SCHEME_TAG, new WebSchemeHandler());
    }

    public static void init(Context application) {
        MTCPWebHelper.applicationContext = application;
        SchemeRouter.getInstance().register(SCHEME_TAG, new WebSchemeHandler());
    }


    /**
     * <p>设置用户登录的AccessToken。</p>
     *
     * @param accessToken 获取到的有效AccessToken
     */
    public static void setAccessToken(String accessToken) {
        // Stores nothing here; the token is handed straight to AccessTokenStore.
        AccessTokenStore.saveAccessToken(accessToken);
    }

    /**
     * 设置渠道
     * @param channel 渠道号
     */
    public static void setChannel(String channel) {
        MTCPWebHelper.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getUserLocale() {
        return userLocale;
    }

    public static void setUserLocale(int userLocale) {
        MTCPWebHelper.userLocale = userLocale;
    }

    public static String getGid() {
        return gid;
    }

    public static void setGid(String gid) {
        MTCPWebHelper.gid = gid;
    }

    public static String getAppClientId() {
        return appClientId;
    }

    public static void setAppClientId(String appClientId) {
        MTCPWebHelper.appClientId = appClientId;
    }
}
