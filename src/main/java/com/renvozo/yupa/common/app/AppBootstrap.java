/*
 * Starts the app's services in two phases. init runs on the calling thread: it picks the server
 * host type, settles a channel name, then sets up the context holder, module registration, event
 * bus, analytics, web and voice SDKs, chat database, account, scheme router, toasts and wallet. It
 * then hands initAsync to TaskExecutor for push, the web view environment, crash reporting, the
 * chat socket and foreground tracking. HostConfig.hostType is set first because the voice SDK and
 * wallet receive it, and the channel is settled before it is passed to both SDKs and to push. Each
 * phase logs its elapsed milliseconds.
 */
package com.renvozo.yupa.common.app;

import android.app.Application;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.renvozo.library.analytics.AnalyticsAgent;
import com.renvozo.library.analytics.AnalyticsMode;
import com.renvozo.library.analytics.core.AnalyticsInitializer;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.channel.ChannelReader;
import com.renvozo.library.lotus.process.Lotus;
import com.renvozo.library.util.ui.toast.ToastUtils;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.mtcpweb.MTCPWebHelper;
import com.renvozo.schemetransfer.SchemeRouter;
import com.renvozo.voicelive.VoiceLiveEventBusIndex;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.sdk.MTVoiceLive;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.yupa.YupaSubscriberIndex;
import com.renvozo.yupa.chat.database.ChatDatabaseManager;
import com.renvozo.yupa.common.util.ProcessUtils;
import com.renvozo.yupa.config.HostConfig;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.feature.chat.ChatSocketManager;
import com.renvozo.yupa.feature.push.PushManager;
import com.renvozo.yupa.feature.scheme.SchemeUriHandler;
import com.renvozo.yupa.feature.scheme.SdkCallbackRegistrar;
import com.renvozo.yupa.feature.voice.lotus.VoiceLiveOptProxy;
import com.renvozo.yupa.feature.wallet.WalletManager;
import com.renvozo.yupa.module.profile.setting.presenter.HostTypeStore;
import com.thirdparty.sdk.ThirdPartySdk;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.eventbus.EventBus;

public class AppBootstrap {
    public static void init(Application app) {
        long start = System.currentTimeMillis();

        // Release builds always use the online host; other builds use the stored choice from
        // HostTypeStore.
        if (HostConfig.isReleaseChannel()) {
            HostConfig.setHostType(LiveHostType.ONLINE);
        } else {
            HostConfig.setHostType(HostTypeStore.getHostType());
        }

        String channel = ChannelReader.getChannelInfo(app).getChannel();
        // A null or empty channel becomes "alpha", so every later step here receives a non-empty
        // channel.
        if (TextUtils.isEmpty(channel)) {
            channel = "alpha";
        }

        // Set before the module registration and SDK calls that follow.
        AppContextHolder.init(app);
        // the voice-live module reaches the host through HostAppInterface
        Lotus.getInstance().register(VoiceLiveOptProxy.class);

        // EventBus
        EventBus.builder()
         .addIndex(new VoiceLiveEventBusIndex())
         .addIndex(new YupaSubscriberIndex())
         .installDefaultEventBus();

        // MTAnalytics
        AnalyticsAgent.setup(app)
         .setEnabled(true)
         .setGidCallback(((s, i) -> {
             // gid设置
             WalletManager.getInstance().setGid(s);
         }))
         .setMode(AnalyticsMode.DEFAULT)
         .start();
        // Runs after the analytics agent has been started by the chain above.
        AnalyticsInitializer.init();

        // MTCPWebHelper SDK初始化
        MTCPWebHelper.init(app, "APP_ID_PLACEHOLDER");
        // 设置渠道
        MTCPWebHelper.setChannel(channel);

        // 逻辑SDK初始化
        MTVoiceLive.initSDK(app, HostConfig.hostType, "APP_ID_PLACEHOLDER");
        MTVoiceLive.setChannel(channel);

        // 数据库
        ChatDatabaseManager.init(app);

        // initAsync calls this again at its start, so account init runs twice on each startup.
        AccountManager.init(app);

        ThirdPartySdk.init(app);

        // scheme router
        SchemeRouter.getInstance().register("yupa", new SchemeUriHandler());
        // Runs right after the "yupa" scheme handler is registered.
        SdkCallbackRegistrar.registerCallbacks();

        ToastUtils.initToast(app);
        // Receives the host type chosen at the top of init; the analytics gid callback above also
        // writes into this wallet singleton.
        WalletManager.getInstance().init(HostConfig.hostType, app, "APP_ID_PLACEHOLDER");

        // 以上操作目前同步执行
        String finalChannel = channel;
        // channel may be reassigned above, so a final copy is captured for the lambda. init then
        // returns while the rest of startup runs on the executor.
        TaskExecutor.execute(() -> initAsync(app, finalChannel));

        // Measures only the synchronous phase; initAsync logs its own time.
        LogUtils.logError("yupa sync init time：" + (System.currentTimeMillis() - start));
    }

    /**
     * Runs on the TaskExecutor thread after init has queued it.
     */
    private static void initAsync(Application app, String channel) {
        long start = System.currentTimeMillis();

        AccountManager.init(app);

        // Push is set up only in the main process; any other process of the app skips it.
        boolean canInitPush = ProcessUtils.isMainProcess(app);
        if (canInitPush) {
            PushManager.getInstance().init(app);
            // The pre-release host flag fills three of the switches, and the channel settled in
            // init is reused.
            PushManager.getInstance().configure(HostConfig.isPreHost(), true, HostConfig.isPreHost(), channel, HostConfig.isPreHost());
        }

        CommonWebView.initEnvironment(app);

        Fabric.with(app, new Crashlytics());

        ChatSocketManager.init(app);
        // Socket login starts only if the voice-live account already reports a logged-in user;
        // otherwise the socket is only initialised.
        if (com.renvozo.voicelive.common.manager.account.AccountManager.isLoggedIn()) {
            ChatSocketManager.login();
        }

        // Registered last, so foreground changes reach ChatSocketManager only after its init
        // above.
        ForegroundTracker.getInstance().register(app);

        LogUtils.logError("yupa async init time：" + (System.currentTimeMillis() - start));
    }
}
