/*
 * Holds one process-wide engine that creates, initialises and caches one client per numbered slot
 * on first use and hands them out through typed getters. The listener and heartbeat setters just
 * forward to the matching client. A separate ImClient connection, normally the ConnectionMonitor
 * that init builds, backs the dispatcher, context, app id and environment getters. Clients appear
 * on demand, but connection starts as null, so anything that reaches getConnection needs init or
 * setConnection to have run first.
 */
package com.renvozo.library.im;

import android.content.Context;
import android.util.AndroidRuntimeException;
import android.util.SparseArray;

import com.im.kit.ImKitConfig;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.login.EnvelopeListener;
import com.renvozo.library.im.login.LoginRequest;
import com.renvozo.library.im.login.LoginResponse;
import com.renvozo.library.im.message.NotifyListener;
import com.renvozo.library.im.rtv.session.SessionPushListener;
import com.renvozo.library.im.dispatch.BaseClient;
import com.renvozo.library.im.dispatch.DuplicateFilter;
import com.renvozo.library.im.dispatch.HeartbeatClient;
import com.renvozo.library.im.dispatch.ImMessageDispatcher;
import com.renvozo.library.im.dispatch.IpClient;
import com.renvozo.library.im.dispatch.LoginClient;
import com.renvozo.library.im.dispatch.MessageDispatcher;
import com.renvozo.library.im.dispatch.RealtimeVideoDispatcher;
import com.renvozo.library.im.dispatch.RequestManager;
import com.renvozo.library.im.dispatch.SocketClient;
import com.renvozo.library.im.dispatch2.Dispatcher;
import com.renvozo.library.im.dispatch2.Handler;
import com.renvozo.library.im.dispatch2.Router;
import com.renvozo.library.im.socket.SocketListener;
import com.renvozo.library.im.util.IMLogger;
import com.renvozo.library.optimus.log.LogManager;

public class IMEngine {
    /**
     * Built eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private final static IMEngine INSTANCE = new IMEngine();

    private IMEngine() {
    }

    public static IMEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Created clients keyed by slot 0 to 8. Entries are only added, never removed, so each slot
     * keeps its first instance for the life of the process.
     */
    private SparseArray<BaseClient> clients = new SparseArray<>();

    /**
     * Returns the cached client for a slot, creating it and calling init() on it the first time.
     * It is synchronized so two threads cannot each build a client for the same slot, and an
     * out-of-range slot gives null. The cast is unchecked, so the caller's expected type must
     * match the slot: getClient(7) is a LoginClient, and asking it for a SocketClient fails with
     * ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public synchronized <Client extends BaseClient> Client getClient(int slot) {
        if (slot < 0 || slot > 8) {
            return null;
        }
        BaseClient client = clients.get(slot);
        if (client == null) {
            switch (slot) {
                case 0:
                    client = new RequestManager();
                    break;
                case 1:
                    client = new DuplicateFilter();
                    break;
                case 2:
                    client = new MessageDispatcher();
                    break;
                case 3:
                    client = new RealtimeVideoDispatcher();
                    break;
                case 4:
                    client = new SocketClient();
                    break;
                case 5:
                    client = new IpClient();
                    break;
                case 6:
                    client = new HeartbeatClient();
                    break;
                case 7:
                    client = new LoginClient();
                    break;
                case 8:
                    client = new ImMessageDispatcher();
                    break;
            }
            // init() runs before the client is cached. If it throws, nothing is stored and the
            // next call builds a fresh client for that slot.
            if (client != null) {
                client.init();
                clients.put(slot, client);
            }
        }
        return (Client) client;
    }

    /**
     * 提供给外部的调用接口
     */

    public RequestManager getRequestManager() {
        return getClient(0);
    }

    public DuplicateFilter getDuplicateFilter() {
        return getClient(1);
    }

    public LoginClient getLoginClient() {
        return getClient(7);
    }

    public RealtimeVideoDispatcher getRealtimeVideoDispatcher() {
        return getClient(3);
    }

    public MessageDispatcher getMessageDispatcher() {
        return getClient(2);
    }

    public ImMessageDispatcher getImMessageDispatcher() {
        return getClient(8);
    }

    public SocketClient getSocketClient() {
        return getClient(4);
    }

    public HeartbeatClient getHeartbeatClient() {
        return getClient(6);
    }

    /**
     * The connection-backed getters from here on throw NullPointerException until init or
     * setConnection has stored a connection.
     */
    public <E> Dispatcher<E> getDispatcher() {
        return getConnection().getDispatcher();
    }

    public <E> Router<E> getInterceptor() {
        return getConnection().getInterceptor();
    }

    public IMEngine setNotifyListener(NotifyListener listener) {
        // Setters return this so they can be chained after init(config).
        getMessageDispatcher().setCallback(listener);
        return this;
    }

    public IMEngine setRtvNotifyListener(com.renvozo.library.im.rtv.notify.NotifyListener listener) {
        getRealtimeVideoDispatcher().setCallback(listener);
        return this;
    }

    public IMEngine setEnvelopeListener(EnvelopeListener listener) {
        getLoginClient().setEnvelopeListener(listener);
        return this;
    }

    public IMEngine setSessionPushListener(SessionPushListener listener) {
        getLoginClient().setSessionPushListener(listener);
        return this;
    }

    /**
     * 心跳控制
     */
    public void startHeartbeat() {
        getHeartbeatClient().start();
    }

    public void stopHeartbeat() {
        getHeartbeatClient().stop();
    }

    public Handler getExtendDispatcher() {
        return getConnection().getExtendDispatcher();
    }

    public IMEngine setSocketListener(SocketListener listener) {
        getSocketClient().setListener(listener);
        return this;
    }

    public SocketListener getSocketListener() {
        return getSocketClient().getListener();
    }

    /**
     * getter & setter
     */

    private ImClient connection;

    /**
     * Null until init or setConnection runs; each later call replaces it.
     */
    public ImClient getConnection() {
        return connection;
    }

    /**
     * Starts the engine from the app's config: the connection with its app id, environment,
     * dispatcher and route host. The listeners are set on the engine this returns.
     */
    public IMEngine init(ImKitConfig config) {
        // The monitor is built from the config's application and apm fields, and
        // getConnectionMonitor later casts it back.
        ConnectionMonitor monitor = new ConnectionMonitor(config.application, config.apm);
        monitor.setAppId(config.appId);
        monitor.setEnvironment(config.environment);
        monitor.setDispatcher(config.dispatcher);
        // The im_server path is appended with exactly one slash, so 'api' and 'api/' both give
        // 'api/im_server'. With no host, setServerUrl is not called.
        if (config.host != null) {
            monitor.setServerUrl(config.host.endsWith("/") ? config.host + "im_server" : config.host + "/im_server");
        }
        // Stored before checkServerType runs, so getConnection already returns this monitor during
        // that call.
        setConnection(monitor);
        monitor.checkServerType();
        return this;
    }

    /**
     * Fails with ClassCastException if setConnection stored an ImClient that is not a
     * ConnectionMonitor.
     */
    public ConnectionMonitor getConnectionMonitor() {
        return (ConnectionMonitor) connection;
    }

    public ConnectionMonitor getState() {
        return getConnectionMonitor();
    }

    /**
     * Release builds log nothing.
     */
    public IMEngine setReleaseChannel(boolean releaseChannel) {
        return setLogEnabled(!releaseChannel);
    }

    private String businessType;

    public IMEngine setBusinessType(String businessType) {
        this.businessType = businessType;
        return this;
    }

    public IMEngine setConnection(ImClient connection) {
        // A null is rejected outright, so once set the field never becomes null again.
        if (connection == null) {
            throw new AndroidRuntimeException("IMEngine is null.");
        }
        this.connection = connection;
        return this;
    }

    public int getAppId() {
        return getConnection().getAppId();
    }

    public IMEngine setForeground(boolean foreground) {
        getConnection().setForeground(foreground);
        return this;
    }

    public long getUid() {
        // Uid and token are read from the LoginClient's state, which is reset to 0 and null
        // whenever its login success is set to false.
        return getLoginClient().getLoginUid();
    }

    public String getToken() {
        return getLoginClient().getToken();
    }

    /**
     * Attaching or detaching the one IMLogger instance turns all engine logging on or off at once;
     * setReleaseChannel(true) arrives here with false.
     */
    public IMEngine setLogEnabled(boolean enabled) {
        if (enabled) {
            LogManager.attach(IMLogger.getLogger());
        } else {
            LogManager.detach(IMLogger.getLogger());
        }
        return this;
    }

    /**
     * The environment from the config: 2 release, 1 beta, other values staging.
     */
    public int getEnvironment() {
        return getConnection().getEnvironment();
    }

    public Context getContext() {
        return getConnection().getContext();
    }

    public IMEngine setLoginCallback(ImCallback<LoginRequest, LoginResponse> callback) {
        getLoginClient().setResultListener(callback);
        return this;
    }

    public ImCallback<LoginRequest, LoginResponse> getLoginCallback() {
        return getLoginClient().getResultListener();
    }

    public IMEngine setUploaderKey(String key) {
        getConnection().setUploaderKey(key);
        return this;
    }
}
