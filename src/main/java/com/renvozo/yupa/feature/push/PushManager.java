/*
 * Runs the push SDK as a singleton: init(Application) hands it the app and icon and subscribes to
 * account events, configure starts it with the own channel plus a maker channel, and login and
 * logout events bind and unbind the user id. It also turns pushes back on in the foreground and
 * offers, through a dialog, to open the notification settings.
 */
package com.renvozo.yupa.feature.push;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.renvozo.pushkit.sdk.InitOptions;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.yupa.R;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * 推送：启动推送 SDK（自有通道加手机厂商通道），登录后绑定用户，提醒打开通知权限
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    /**
     * Set by init(Application) and read by configure and onAppForeground.
     */
    private Application application;
    private final PushEventSubscriber subscriber = new PushEventSubscriber();

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Gives the SDK the application and the notification icon, and binds the user on login.
     */
    public void init(Application app) {
        application = app;
        MeituPush.initContextAndSmallIcon(app, R.mipmap.ic_launcher);
        subscriber.register();
    }

    /**
     * Reads the application field, so init(Application) must run first, or null is passed on;
     * language, country and user id are taken at call time.
     */
    public void configure(boolean openTest, boolean useHttpSig, boolean showLog, String flavor, boolean logRelease) {
        InitOptions options = new InitOptions()
                .setOpenTest(openTest)
                .setUseHttpSig(useHttpSig)
                .setShowLog(showLog)
                .setFlavor(flavor)
                .setAppLang(Locale.getDefault().getLanguage())
                .setCountry(Locale.getDefault().getCountry())
                .setUid(AccountManager.getUserId());
        MeituPush.initAsync(application, options, logRelease, channels());
    }

    /**
     * The own channel, with the maker's channel on phones that have one.
     */
    static PushChannel[] channels() {
        // Locale.US keeps the lowercasing independent of the device locale, such as the Turkish
        // dotted and dotless i.
        String maker = Build.MANUFACTURER.toLowerCase(Locale.US);
        // The first matching name wins; a maker that matches none yields only the own channel, a
        // one-element array.
        PushChannel vendor = maker.contains("xiaomi") ? PushChannel.XIAO_MI
                : maker.contains("huawei") ? PushChannel.HUA_WEI
                : maker.contains("meizu") ? PushChannel.MEI_ZU
                : maker.contains("oppo") ? PushChannel.OPPO
                : maker.contains("vivo") ? PushChannel.VIVO : null;
        return vendor == null ? new PushChannel[]{PushChannel.MT_PUSH} : new PushChannel[]{PushChannel.MT_PUSH, vendor};
    }

    /**
     * On the main page: the signed-in user is bound to this device's pushes.
     */
    public void init() {
        // The login event binds later sign-ins; this covers a user already signed in when the main
        // page opens.
        if (AccountManager.isLoggedIn()) {
            MeituPush.bindUid(AccountManager.getUserId());
        }
    }

    public void register(Context context) {
        MeituPush.turnOnPush(context);
    }

    /**
     * Back in the foreground the channels are turned on again, which reconnects a dropped one.
     */
    public void onAppForeground() {
        // Before init(Application) there is no context, so this does nothing.
        if (application != null) {
            MeituPush.turnOnPush(application);
        }
    }

    /**
     * Asks to open the app's notification settings when notifications are off, at most every
     * three days.
     */
    public void requestPushPermission(final Context context) {
        if (PushPermissionUtils.canShowNotification() || !PushPermissionUtils.shouldShowPermissionTip()) {
            return;
        }
        // The time is stored before the dialog shows, so it counts even if the user dismisses the
        // dialog.
        YupaPreferences.put(YupaSharedKey.PUSH_PERMISSION_OPEN_TIPS, System.currentTimeMillis());
        new AlertDialog.Builder(context)
                .setTitle(R.string.push_permission_title)
                .setMessage(R.string.push_permission_message)
                .setNegativeButton(R.string.push_permission_cancel, null)
                .setPositiveButton(R.string.push_permission_open, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName()));
                    // From API 26 the app's own notification settings page opens; earlier versions
                    // only have the app details page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    }
                    // NEW_TASK lets a context that is not an activity start the screen.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                })
                .show();
    }

    public static class PushEventSubscriber {

        void register() {
            // EventBus throws when an object registers twice, so repeated init calls do no harm.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginSucc(AccountLoginEvent event) {
            MeituPush.bindUid(AccountManager.getUserId());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AccountLogoutEvent event) {
            // Removes the binding that login or init() made.
            MeituPush.unbindUid();
        }
    }
}
