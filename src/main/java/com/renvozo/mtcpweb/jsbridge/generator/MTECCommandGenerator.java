/*
 * Maps a JS bridge URI to one of sixteen command classes by its host, compared in lower case
 * against seventeen names; the two share hosts lead to one command. As in the common generator, it
 * returns null when the fragment's activity is not alive, when the host is null or empty, or when
 * no name matches. The activity is read once and passed to every command. The bind-phone popup and
 * web login commands also receive the fragment, and several others receive the bridge callback.
 */
package com.renvozo.mtcpweb.jsbridge.generator;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.command.BindPhoneCommand;
import com.renvozo.mtcpweb.jsbridge.command.ClearWebViewHistoryCommand;
import com.renvozo.mtcpweb.jsbridge.command.CloseWebCommand;
import com.renvozo.mtcpweb.jsbridge.command.DownloadCommand;
import com.renvozo.mtcpweb.jsbridge.command.GetLanguageCommand;
import com.renvozo.mtcpweb.jsbridge.command.GetSdkInfoCommand;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.jsbridge.command.PageEventCommand;
import com.renvozo.mtcpweb.jsbridge.command.PopupBindPhoneCommand;
import com.renvozo.mtcpweb.jsbridge.command.PullRefreshCommand;
import com.renvozo.mtcpweb.jsbridge.command.SetLoadingTextCommand;
import com.renvozo.mtcpweb.jsbridge.command.SetTitleTextCommand;
import com.renvozo.mtcpweb.jsbridge.command.ShareCommand;
import com.renvozo.mtcpweb.jsbridge.command.ShowTipCommand;
import com.renvozo.mtcpweb.jsbridge.command.UserFreeSuccessCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LocationCommand;
import com.renvozo.mtcpweb.jsbridge.command.common.LoginWebCommand;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.webview.core.CommonWebView;

/**
 * JS 命令生成器
 * <p/>
 *
 */
public class MTECCommandGenerator implements ICommandGenerator {
    /**
     * Every host value is lowercase because the switch compares them with the lowercased host; a
     * value with an uppercase letter would be unreachable.
     */
    private static final String JS_HOST_GET_INFO = "getinfo";
    private static final String JS_HOST_DEVICE_INFO = "deviceinfo";         // 获取手机信息
    private static final String JS_HOST_BACK_NATIVE = "backnative";
    private static final String JS_HOST_SHARE = "lives_share";
    private static final String JS_HOST_SHARE_PAGE = "sharepageinfo";
    private static final String JS_HOST_NOTIFY_BIND_PHONE = "bindphone";
    private static final String JS_HOST_POPUP_BIND_PHONE = "popupbindphone";
    private static final String JS_HOST_PAGEEVENT = "pageevent";
    private static final String JS_HOST_SET_LOADING_TEXT = "setloadingtext"; // 设置加载文案
    private static final String JS_PULL_REFRESH = "pullrefresh";             // 设置下拉刷新
    private static final String JS_HOST_SHOW_TIP = "showtip";
    private static final String JS_HOST_LOGIN = "loginweb";
    private static final String JS_HOST_SET_TITLE_TEXT = "settitle";
    private static final String JS_HOST_USER_FREE = "userfreesuccess";
    private static final String JS_HOST_DOWNLOAD = "mtbdownload";
    private static final String JS_HOST_LOCATION = "location";
    private static final String JS_HOST_CLEAR_HISTORY = "clearwebviewhistory"; //清除webview的历史记录


    @Override
    public JavascriptCommand generateCommand(@NonNull Fragment fragment, @NonNull CommonWebView
            webview, @NonNull Uri uri, @NonNull JsBridgeCallback jsBridgeCallback) {
        // The activity is fetched once, so the instance that passed the liveness check is the same
        // one handed to the commands.
        FragmentActivity activity = fragment.getActivity();
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            return null;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        // Lowercasing lets "ShowTip" and "SHOWTIP" both reach ShowTipCommand.
        switch (host.toLowerCase()) {
            // Mapping goes by host alone: getinfo yields GetLanguageCommand, deviceinfo yields
            // GetSdkInfoCommand and backnative yields CloseWebCommand.
            case JS_HOST_GET_INFO: {
                return new GetLanguageCommand(activity, webview, uri);
            }
            case JS_HOST_DEVICE_INFO: {                         // 获取设备信息
                return new GetSdkInfoCommand(activity, webview, uri);
            }
            case JS_HOST_BACK_NATIVE: {
                return new CloseWebCommand(activity, webview, uri, jsBridgeCallback);
            }
            // Falls through, so lives_share and sharepageinfo both yield ShareCommand.
            // SDKCallbackManager.shareResultNotify posts the ShareResultEvent type nested in that
            // class.
            case JS_HOST_SHARE:
            case JS_HOST_SHARE_PAGE: {                             // 分享
                return new ShareCommand(activity, webview, uri, jsBridgeCallback);
            }
            // One of two commands given the fragment as well as the activity.
            // SDKCallbackManager.bindMobileResultNotify posts this class's nested BindResultEvent
            // with the success flag.
            case JS_HOST_POPUP_BIND_PHONE: {
                return new PopupBindPhoneCommand(activity, fragment, webview, uri);
            }
            case JS_HOST_NOTIFY_BIND_PHONE: {
                return new BindPhoneCommand(activity, webview, uri);
            }
            case JS_HOST_PAGEEVENT: {                             //页面状态
                return new PageEventCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_HOST_SET_LOADING_TEXT: {                     //设置加载文案
                return new SetLoadingTextCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_PULL_REFRESH: {                              // 设置下拉刷新
                return new PullRefreshCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_HOST_SHOW_TIP: {                             // 显示提示
                return new ShowTipCommand(activity, webview, uri, jsBridgeCallback);
            }
            // Also given the fragment. Its nested LoginResultEvent is posted by
            // SDKCallbackManager.loginResultNotify.
            case JS_HOST_LOGIN: {                                // 登录H5
                return new LoginWebCommand(activity, fragment, webview, uri);
            }
            case JS_HOST_SET_TITLE_TEXT: {                      // 设置 title
                return new SetTitleTextCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_HOST_USER_FREE: {
                return new UserFreeSuccessCommand(activity, webview, uri, jsBridgeCallback);
            }
            case JS_HOST_DOWNLOAD: {
                return new DownloadCommand(activity, webview, uri);
            }
            // SDKCallbackManager.locationResultEvent posts this class's nested LocationResultEvent
            // with the coordinates.
            case JS_HOST_LOCATION: {                          // 请求获取位置
                return new LocationCommand(activity, webview, uri);
            }
            case JS_HOST_CLEAR_HISTORY: {                     // 清除webview的历史记录
                return new ClearWebViewHistoryCommand(activity, webview, uri);
            }
        }
        // Unknown hosts end here with null, including "goback", which only the common generator
        // lists.
        return null;
    }

}
