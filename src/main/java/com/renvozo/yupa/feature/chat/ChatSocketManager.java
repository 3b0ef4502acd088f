/*
 * Configures and drives the app's single IM socket connection. init must run first: it picks an
 * environment index from the host type and registers the listeners for kick-outs, session pushes,
 * chat notifications and login results. login opens a session only when the engine is not
 * connected and an account id and token exist. It attaches a SocketConnectionListener that calls
 * login again after errors, and onForegroundChanged also retries login when the app returns to the
 * foreground. logout sends a heartbeat request and stops the heartbeat.
 */
package com.renvozo.yupa.feature.chat;

import android.app.Application;
import android.text.TextUtils;

import com.im.kit.ImKitConfig;
import com.renvozo.library.im.ConnectionMonitor;
import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.login.HeartbeatRequest;
import com.renvozo.library.im.login.LoginRequest;
import com.renvozo.library.im.dispatch2.PackageDispatcher;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.config.VoiceLiveConfig;
import com.renvozo.yupa.config.HostConfig;
import com.renvozo.yupa.feature.chat.socket.ChatEventListener;
import com.renvozo.yupa.feature.chat.socket.ChatPushListener;
import com.renvozo.yupa.feature.chat.socket.KickOutListener;
import com.renvozo.yupa.feature.chat.socket.LoginResponseListener;
import com.renvozo.yupa.feature.chat.socket.NoOpSocketListener;
import com.renvozo.yupa.feature.chat.socket.SocketConnectionListener;

public class ChatSocketManager {

    public static void init(Application application) {
        int envIndex;
        // PRE maps to 0, BETA maps to 1, and every other host type ends up as environment 2.
        if (HostConfig.hostType == LiveHostType.PRE) {
            envIndex = 0;
        } else if (HostConfig.hostType == LiveHostType.BETA) {
            envIndex = 1;
        } else {
            envIndex = 2;
        }
        // Host, dispatcher, app id and environment go into the config that is passed to init; the
        // release channel, listeners and business type are set on the object that init returns.
        IMEngine.getInstance().init(new ImKitConfig(application, null)
                .setHost(VoiceLiveConfig.routeHost)
                .setDispatcher(new PackageDispatcher())
                .setAppId(158)
                .setEnvironment(envIndex))
                .setReleaseChannel(HostConfig.isReleaseChannel())
                .setEnvelopeListener(new KickOutListener())
                .setSessionPushListener(new ChatEventListener())
                .setRtvNotifyListener(new NoOpSocketListener())
                .setNotifyListener(new ChatPushListener())
                .setLoginCallback(new LoginResponseListener())
                .setBusinessType("live");
    }

    /**
     * 是否已连接
     */
    public static boolean isConnected() {
        // True only for the CONNECTED status; any other status counts as not connected.
        return IMEngine.getInstance().getState().getStatus() == ConnectionMonitor.CONNECTED;
    }

    public static void onForegroundChanged(boolean foreground) {
        // The engine is told about the change before the status check, so it learns of it even
        // when no reconnect follows.
        IMEngine.getInstance().setForeground(foreground);

        int status = IMEngine.getInstance().getState().getStatus();
        // Returning to the foreground while not connected triggers login; going to the background
        // never disconnects anything here.
        if (foreground && status != ConnectionMonitor.CONNECTED) {
            LogUtils.logError("socket   retry connect  by  foreground-- ");
            login();
        }
    }

    /**
     * 登录聊天服务器
     */
    public synchronized static void login() {
        // The method is synchronized on the class, so overlapping calls from foreground changes
        // and delayed retries run one at a time; once connected, a call returns at once.
        if (IMEngine.getInstance().getState().getStatus() == ConnectionMonitor.CONNECTED) {
            return;
        }
        LogUtils.logError("socket   login -- ");
        long userId = AccountManager.getUserId();
        String token = AccountManager.getAccessToken();
        // Without a positive user id and a non-empty token nothing is sent, and no new listener or
        // heartbeat is set up.
        if (userId > 0 && !TextUtils.isEmpty(token)) {
            // A fresh listener on every login means its retry delay starts again at 2000 ms.
            IMEngine.getInstance().setSocketListener(new SocketConnectionListener());
            new LoginRequest(userId, token).detachCallback();
            IMEngine.getInstance().startHeartbeat();
        }
    }

    /**
     * 登出服务器
     */
    public static void logout() {
        LogUtils.logError("socket   logout -- ");
        long userId = AccountManager.getUserId();
        // With no logged-in id, stopHeartbeat is not called either.
        if (userId <= 0) {
            return;
        }
        new HeartbeatRequest(userId).detachCallback();
        IMEngine.getInstance().stopHeartbeat();
    }
}
