/*
 * Runs the push SDK's work on one background thread. initAsync copies the options into PushConfig
 * and switches to the given channels. switchChannels stores the single or combined channel mode,
 * turns off channels dropped from the list and turns on the active ones through callChannel, which
 * calls static methods on each channel's class by reflection. Channels marked lazy wait in
 * lazyChannels until releaseLazyInit, and bind uploads tokens and user ids only when something
 * asks for it. Each public instance method posts to the same Handler, so their tasks run one at a
 * time in posting order and lazyChannels is only touched on that thread.
 */
package com.renvozo.pushkit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.pushkit.sdk.InitOptions;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送 SDK 的实现：保存配置，按渠道 id 加载渠道类 library.pushkit.PushChannel{id} 并开关它们，
 * 向服务器绑定 token 与用户、上报点击。所有工作在一个后台线程上依次执行。
 */
public class PushController {
    /**
     * The application context, set by initialize or, in a process the system started for a
     * component, by PushUtils.init. callChannel and appVersion read it, so one of these must run
     * before any channel call.
     */
    public static Context context;

    /**
     * Built when the class loads, which also starts the worker thread.
     */
    private static final PushController instance = new PushController();

    /**
     * Bound to the pushkit.controller thread's looper; every task posted here runs there, after
     * the tasks posted before it.
     */
    private final Handler handler;
    /**
     * Channels whose turn-on waits for releaseLazyInit.
     */
    private final List<PushChannel> lazyChannels = new LinkedList<>();

    private PushController() {
        HandlerThread thread = new HandlerThread("pushkit.controller");
        // The thread must be started before getLooper, which waits until the started thread has
        // its looper ready.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static PushController getInstance() {
        return instance;
    }

    public static void initialize(Context ctx) {
        // Stores the application context rather than the caller's, so the static field does not
        // hold an activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public void initAsync(final InitOptions options, final boolean logRelease, final PushChannel[] channels) {
        // All of the setup runs later on the worker thread, so a turnOnPush or bind posted after
        // initAsync sees the stored config.
        handler.post(() -> {
            PushConfig config = PushConfig.getInstance();
            config.setDebug(MeituPush.isOpenTest);
            config.setShowLog(options.getShowLog());
            // Either showLog or logRelease attaches the logger; only when both are false is it
            // detached.
            if (options.getShowLog() || logRelease) {
                LogManager.attach(PushUtils.getLogger());
            } else {
                LogManager.detach(PushUtils.getLogger());
            }
            config.setFlavor(options.getFlavor());
            config.setCountry(options.getCountry());
            // A null app language leaves the value PushConfig already holds, while lang below
            // always takes the device's current language.
            if (options.getAppLang() != null) {
                config.setAppLang(options.getAppLang());
            }
            config.setLang(Locale.getDefault().getLanguage());
            config.setOsVersion(Build.VERSION.RELEASE);
            config.setVersion(appVersion());
            config.setUseHttpSig(options.isUseHttpSig());
            // An empty imei or gid, or a uid of 0, leaves the stored value alone instead of
            // blanking it.
            if (!TextUtils.isEmpty(options.getImei())) {
                config.setImei(options.getImei());
            }
            if (!TextUtils.isEmpty(options.getGID())) {
                config.setGid(options.getGID());
            }
            if (options.getUid() != 0) {
                config.setUid(options.getUid());
            }
            // Lazy channels are recorded before switchChannels runs, so turnOn skips them on this
            // first switch.
            lazyChannels.addAll(options.getLazyInitList());
            switchChannels(channels);
        });
    }

    private String appVersion() {
        try {
            // The versionName of this app's own package; any failure of the lookup yields "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public void onBind() {
        handler.post(() -> bind(false));
    }

    /**
     * The unbound values only wait for the next upload, so unbinding always uploads.
     */
    public void onUnbind() {
        handler.post(() -> bind(true));
    }

    public void onLocaleChanged() {
        // force is false, so a locale change uploads only when bind finds a pending token or a set
        // flag.
        handler.post(() -> bind(false));
    }

    public void switchPushChannel(final PushChannel[] channels) {
        handler.post(() -> switchChannels(channels));
    }

    /**
     * Stores the channels (MT_PUSH with another one is the combine mode, else the first alone),
     * turns off those no longer used, then turns on the new ones.
     */
    private void switchChannels(PushChannel[] channels) {
        // A null or empty list leaves the stored mode and the running channels as they are.
        if (channels == null || channels.length == 0) {
            return;
        }
        // Read before the new mode is stored, so old holds the previous channel set.
        PushChannel[] old = PushConfig.getActiveChannels();
        List<PushChannel> wanted = Arrays.asList(channels);
        PushChannel partner = null;
        // The partner is the first channel that is not MT_PUSH. For example, {MT_PUSH, HUA_WEI}
        // stores combine mode with id 6, while {HUA_WEI} or {MT_PUSH} alone stores single mode
        // with channels[0]; {MT_PUSH, MT_PUSH} finds no partner and also falls back to single
        // mode.
        for (PushChannel channel : channels) {
            if (channel != PushChannel.MT_PUSH) {
                partner = channel;
                break;
            }
        }
        if (channels.length > 1 && wanted.contains(PushChannel.MT_PUSH) && partner != null) {
            PushConfig.getInstance().setCombineChannel(partner.getPushChannelId());
        } else {
            PushConfig.getInstance().setSingleChannel(channels[0].getPushChannelId());
        }
        // Only channels missing from the new list are turned off; a channel kept across the switch
        // is not stopped, and it gets init and turnOnPush again below.
        if (old != null) {
            for (PushChannel channel : old) {
                if (!wanted.contains(channel)) {
                    callChannel(channel, "turnOffPush");
                }
            }
        }
        // Turns on what PushConfig now reports as active rather than the raw argument.
        turnOn(PushConfig.getActiveChannels());
    }

    public void turnOnPush(final PushChannel[] channels) {
        handler.post(() -> turnOn(channels));
    }

    private void turnOn(PushChannel[] channels) {
        if (channels == null) {
            return;
        }
        // Each channel gets init and then turnOnPush, in that order, unless it is still waiting in
        // lazyChannels.
        for (PushChannel channel : channels) {
            if (lazyChannels.contains(channel)) {
                PushUtils.getLogger().debug("lazy init, wait: " + channel.name());
                continue;
            }
            callChannel(channel, "init");
            callChannel(channel, "turnOnPush");
        }
    }

    public void turnOffPush(final PushChannel[] channels) {
        handler.post(() -> {
            // Turns off every given channel, whether or not it is active or still lazy.
            for (PushChannel channel : channels) {
                callChannel(channel, "turnOffPush");
            }
        });
    }

    public void releaseLazyInit(final PushChannel channel) {
        handler.post(() -> {
            // Only a channel that was waiting is handled. It is turned on now only if it is among
            // the active channels; a channel released while inactive just loses its lazy mark, so
            // a later switch to it turns it on at once.
            if (lazyChannels.remove(channel)) {
                PushChannel[] active = PushConfig.getActiveChannels();
                if (active != null && Arrays.asList(active).contains(channel)) {
                    turnOn(new PushChannel[]{channel});
                }
            }
        });
    }

    /**
     * 设置是否使用新版通知栏样式，随下次绑定上报
     */
    public static void showNewNotification(boolean isShow) {
        // Runs on the caller's thread rather than the worker; the value reaches the server with
        // the next bind upload.
        PushConfig.getInstance().setShowNewNotification(isShow ? 1 : 0);
    }

    public void clearNotification() {
        handler.post(() -> {
            // Only the currently active channels are asked to clear their notifications.
            PushChannel[] channels = PushConfig.getActiveChannels();
            if (channels != null) {
                for (PushChannel channel : channels) {
                    callChannel(channel, "clearNotification");
                }
            }
        });
    }

    /**
     * Calls the static method of channel's class: init(Bundle) with the debug flag, the others
     * with the context. A class or method the channel doesn't have is skipped.
     */
    private void callChannel(PushChannel channel, String method) {
        try {
            // The class name is built from the channel id; for example, id 6 loads
            // com.renvozo.library.pushkit.PushChannel6. The methods must be public and static,
            // since invoke gets a null receiver.
            Class<?> channelClass = Class.forName("com.renvozo.library.pushkit.PushChannel" + channel.getPushChannelId());
            if ("init".equals(method)) {
                Bundle metaData = new Bundle();
                metaData.putBoolean("debug", PushConfig.getInstance().isDebug());
                channelClass.getMethod(method, Bundle.class).invoke(null, metaData);
            } else {
                channelClass.getMethod(method, Context.class).invoke(null, context);
            }
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            PushUtils.getLogger().debug("no " + method + " for channel " + channel.name());
        } catch (Exception e) {
            PushUtils.getLogger().debug(method + " failed for channel " + channel.name(), e);
        }
    }

    /**
     * Uploads the active channels' tokens (new ones first) with the user ids and device info when
     * a token is new, a value changed or force is set. On success the new tokens are saved and the
     * flags and unbound values cleared; on failure they stay for the next try.
     */
    private void bind(boolean force) {
        PushConfig config = PushConfig.getInstance();
        PushChannel[] channels = PushConfig.getActiveChannels();
        if (channels == null) {
            return;
        }
        List<TokenInfo> tokens = new ArrayList<>();
        boolean hasPending = false;
        for (PushChannel channel : channels) {
            // A pending token, one received but not yet bound, wins over the saved one and on its
            // own makes the upload needed.
            TokenInfo tokenInfo = config.getPendingTokenInfo(channel.getPushChannelId());
            if (tokenInfo != null) {
                hasPending = true;
            } else {
                tokenInfo = config.getTokenInfo(channel);
            }
            // A channel with no token, or an empty one, is left out of the form.
            if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.deviceToken)) {
                tokens.add(tokenInfo);
            }
        }
        // Nothing is sent without at least one token, nor unless force, a pending token, the
        // reupload flag or the rebind flag asks for it.
        if (tokens.isEmpty() || !(force || hasPending || config.isReuploadFlag() || config.isReBindAliasFlag())) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (TokenInfo tokenInfo : tokens) {
            // Each token field is named by its channel id, for example token_5 and token_6 in
            // combine mode.
            form.add("token_" + tokenInfo.pushChannel.getPushChannelId(), tokenInfo.deviceToken);
        }
        // The _un fields carry the unbound user values, which are cleared only after a successful
        // upload.
        form.add("uid", Long.toString(config.getUid()))
                .add("gid", config.getGid())
                .add("imei", config.getImei())
                .add("uid_un", Long.toString(config.getUidUn()))
                .add("gid_un", config.getGidUn())
                .add("imei_un", config.getImeiUn())
                .add("lang", config.getLang())
                .add("app_lang", config.getAppLang())
                .add("country", config.getCountry())
                .add("flavor", config.getFlavor())
                .add("show_new_notification", Integer.toString(config.getShowNewNotification()));
        Request request = new Request.Builder().url(config.getHost() + "push/1/registration/bind")
                .post(form.build()).build();
        // execute blocks the worker thread for up to the client's 15-second connect and read
        // timeouts, and try-with-resources closes the response.
        try (Response response = PushUtils.getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx code goes to the same catch as a network error, so nothing is saved or
                // cleared and the next bind sends the same values again.
                throw new IllegalStateException("bind answered " + response.code());
            }
            for (TokenInfo tokenInfo : tokens) {
                // Saving the tokens comes before clearing the pending ones, so each token stays
                // stored somewhere throughout.
                config.saveTokenInfo(tokenInfo);
            }
            config.clearPendingTokenInfo();
            config.setReuploadFlag(false);
            config.setReBindAliasFlag(false);
            config.clearUnValues();
            config.setBindTokenLastTime(System.currentTimeMillis());
            PushUtils.getLogger().debug("bind done, uid=" + config.getUid());
        } catch (Exception e) {
            PushUtils.getLogger().debug("bind failed", e);
        }
    }

    /**
     * 推送消息点击统计上报
     */
    public void requestMsgClick(final PushInfo pushInfo, final PushChannel pushChannel) {
        handler.post(() -> {
            // Sent once: the response code is only logged and a failed report is not retried.
            PushConfig config = PushConfig.getInstance();
            Request request = new Request.Builder().url(config.getHost() + "push/1/messages/clicks")
                    .post(new FormBody.Builder()
                            .add("id", pushInfo.id == null ? "" : pushInfo.id)
                            .add("channel_id", Integer.toString(pushChannel.getPushChannelId()))
                            .add("uid", Long.toString(config.getUid()))
                            .build())
                    .build();
            try (Response response = PushUtils.getHttpClient().newCall(request).execute()) {
                PushUtils.getLogger().debug("click reported: " + response.code());
            } catch (Exception e) {
                PushUtils.getLogger().debug("click report failed", e);
            }
        });
    }
}
