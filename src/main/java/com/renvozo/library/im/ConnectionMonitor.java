package com.renvozo.library.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.dispatch.SocketClient;
import com.renvozo.library.im.route.RouteRequest;
import com.renvozo.library.im.route.RouteResponse;
import com.renvozo.library.im.util.IMLogger;
import com.renvozo.library.im.util.PreferenceUtils;
import com.renvozo.library.optimus.apm.ApmReporter;

/**
 * The engine's connection. A login asks for it (onConnectionChanged): the route request gives the
 * servers, the socket connects over TLS to the one at ip_idx, and once it is up the pending login
 * goes out (LoginClient.goonLogin); the login response then starts the heartbeat. When the socket
 * drops while a user is logged in, it connects again after 2 s, doubling up to 60 s.
 */
public class ConnectionMonitor extends ImClient implements ImCallback<RouteRequest, RouteResponse> {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;
    public static final int CONNECTING = 2;
    private static final long FIRST_RETRY_MS = 2000L;
    private static final long MAX_RETRY_MS = 60000L;
    private static final long CONNECT_TIMEOUT_MS = 30000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };
    private volatile int status = DISCONNECTED;
    private long retryDelayMs = FIRST_RETRY_MS;

    public ConnectionMonitor(Context context, @Nullable ApmReporter apm) {
        super(context, apm);
    }

    /**
     * 1 while the socket is connected.
     */
    public int getStatus() {
        return status;
    }

    @Override
    public void onConnectionChanged(Context context, boolean manual) {
        if (manual) {
            retryDelayMs = FIRST_RETRY_MS;
        }
        connect();
    }

    public synchronized void connect() {
        if (status != DISCONNECTED) {
            return;
        }
        status = CONNECTING;
        handler.removeCallbacks(reconnect);
        IMLogger.getLogger().info("connect: route request");
        new RouteRequest().send(this);
    }

    @Override
    public void onResult(boolean success, RouteRequest request, RouteResponse response) {
        if (!success) {
            setConnected(false);
            return;
        }
        int ipIdx = PreferenceUtils.getInt(context, "im.mt", "ip_idx", 0);
        Pair<String, String> server = response.servers.get(ipIdx % response.servers.size());
        SocketClient socket = IMEngine.getInstance().getSocketClient();
        socket.connect(server.first, server.second, CONNECT_TIMEOUT_MS, socket.getListener());
    }

    public void onSocketConnected() {
        status = CONNECTED;
        retryDelayMs = FIRST_RETRY_MS;
        IMEngine.getInstance().getLoginClient().goonLogin();
    }

    public synchronized void setConnected(boolean connected) {
        status = connected ? CONNECTED : DISCONNECTED;
        if (!connected && IMEngine.getInstance().getUid() > 0) {
            IMLogger.getLogger().info("reconnect in " + retryDelayMs + " ms");
            handler.removeCallbacks(reconnect);
            handler.postDelayed(reconnect, retryDelayMs);
            retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_MS);
        }
    }
}
