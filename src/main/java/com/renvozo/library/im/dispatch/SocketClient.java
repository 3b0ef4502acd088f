/*
 * Owns the single socket thread of the IM connection and tracks it through three states. connect
 * moves DISCONNECTED to IDLE and starts a thread, onConnected moves to CONNECTED, and disconnect
 * or onError returns to DISCONNECTED. On each socket callback the client updates the engine's
 * connection monitor, reports failures and drops, and forwards the event to its listener.
 * buildPackage and sendPackage frame a protobuf body behind a 28-byte header and write it to the
 * current thread.
 */
package com.renvozo.library.im.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.protobuf.GeneratedMessageLite;
import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.protobuf.base.PacketBuffer;
import com.renvozo.library.im.protobuf.header.BizHeaderEntity;
import com.renvozo.library.im.protobuf.header.SystemEntity;
import com.renvozo.library.im.socket.ImChannelHandler;
import com.renvozo.library.im.socket.ImSocketThread;
import com.renvozo.library.im.socket.SocketListener;
import com.renvozo.library.im.util.IMLogger;

public class SocketClient extends BaseClient implements SocketListener {
    /**
     * IDLE:connect调用后
     * DISCONNECTED：连接断开后
     * CONNECTED：连接成功后
     */
    private static final int IDLE = 0;
    private static final int CONNECTED = 1;
    private static final int DISCONNECTED = 2;

    private ImSocketThread socketThread;
    private SocketListener listener;
    private int state = DISCONNECTED;
    private String address = null;
    private long timeoutMs = 0;
    private long connectStartTime = 0;
    private long connectedTime = 0;

    /**
     * The network type recorded at connection, or -1 for none; onError compares it with the type
     * at failure.
     */
    private int networkType = -1;

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public long getConnectedDuration() {
        return connectedTime - connectStartTime;
    }

    public long getConnectStartTime() {
        return connectStartTime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns true only when a connection attempt was started. While connecting or connected the
     * call does nothing, and the new listener and timeout are not stored.
     */
    public boolean connect(String host, String port, long timeoutMs, SocketListener listener) {
        boolean connectedResult = false;
        if (state == DISCONNECTED) {
            state = IDLE;
            IMLogger.getLogger().debug("socketClient.state=connecting");
            connectedResult = true;
            setListener(listener);
            this.timeoutMs = timeoutMs;

            address = host + ":" + port;
            connectStartTime = SystemClock.elapsedRealtime();
            startSocketThread(host, port);
        }
        return connectedResult;
    }

    /**
     * Any previous thread is closed first, so the field holds at most one live socket thread.
     */
    private synchronized void startSocketThread(String host, String port) {
        if (socketThread != null) {
            socketThread.close();
            socketThread = null;
        }
        IMLogger.getLogger().debug("socketThread start...");
        ImSocketThread thread = new ImSocketThread(host, port);
        thread.init(new ImChannelHandler(this));
        // Set before the start: the thread may connect, and the login be sent, before start returns.
        socketThread = thread;
        thread.start();
    }

    /**
     * Answers false, with no side effects, when already disconnected. The monitor is told only
     * when a close actually happened.
     */
    public boolean disconnect() {
        if (state == DISCONNECTED) {
            return false;
        } else {
            closeSocket();
            IMEngine.getInstance().getConnectionMonitor().setConnected(false);
            return true;
        }
    }

    private void closeSocket() {
        if (state == DISCONNECTED) {
            return;
        }
        // Set before the close, whose channelInactive then finds the client disconnected already
        // and doesn't report the close as a dropped connection.
        state = DISCONNECTED;
        if (socketThread != null) {
            socketThread.close();
            socketThread = null;
        }
        IMLogger.getLogger().debug("socketClient.state=disconnected");
    }

    /**
     * Returns the ConnectivityManager type of the active network, or -1 when the service is
     * missing or no network is connected.
     */
    private int currentNetworkType() {
        Context context = IMEngine.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }

        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }

        return info.getType();
    }

    @Override
    public void onConnected() {
        // A socket closed while it was connecting (e.g. a heartbeat that failed first) is not this
        // client's connection any more.
        if (state == DISCONNECTED) {
            return;
        }
        // Connect time and network type are recorded only on the IDLE to CONNECTED step. A repeat
        // call while CONNECTED just notifies the monitor and listener again.
        if (state == IDLE) {
            connectedTime = SystemClock.elapsedRealtime();
            networkType = currentNetworkType();

        }
        state = CONNECTED;
        IMLogger.getLogger().debug("socketClient.state=connected");

        IMEngine.getInstance().getConnectionMonitor().onSocketConnected();

        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * Handles a socket failure or close. A failure while still connecting is first reported as a
     * connect failure with the timeout and elapsed time. A callback arriving when the client is
     * already DISCONNECTED only fails all pending requests. Otherwise the thread is dropped, the
     * heartbeat stopped, the monitor told, a drop reported, and the listener called.
     */
    @Override
    public void onError(@Nullable Throwable throwable) {

        if (state == IDLE) {
            connectedTime = SystemClock.elapsedRealtime();
            IMEngine.getInstance().getConnection().reportConnectFailed(timeoutMs, getConnectedDuration(), address);
        } else if (state == DISCONNECTED) {
            IMEngine.getInstance().getRequestManager().killAll();
            return;
        }

        if (socketThread != null) {
            socketThread.close();
            socketThread = null;
        }
        state = DISCONNECTED;
        IMLogger.getLogger().debug("socketClient.state=disconnected, set socketThread = null");

        IMEngine.getInstance().stopHeartbeat();
        IMEngine.getInstance().getConnectionMonitor().setConnected(false);

        // A change of network type is reported with code 3 even without an exception, for example
        // type 1 (TYPE_WIFI) at connection and -1 now. With the same type, only an exception
        // produces a report, with code 1.
        int previousType = networkType;
        networkType = currentNetworkType();

        if (networkType != previousType) {
            IMEngine.getInstance().getConnection().reportDisconnect(
                    SystemClock.elapsedRealtime() - connectStartTime, getAddress(), 3);
        } else if (throwable != null) {
            IMEngine.getInstance().getConnection().reportDisconnect(
                    SystemClock.elapsedRealtime() - connectStartTime,
                    getAddress(), 1);
        } else {
            IMLogger.getLogger().debug("onSocketDisconnect while same network type and no exception");
        }

        // Only a real exception lets the connection's own exception handling run; a clean close
        // skips it.
        if (throwable != null) {
            IMEngine.getInstance().getConnection().handleSocketException();
        }

        if (listener != null) {
            listener.onError(throwable);
        }
    }

    public SocketListener getListener() {
        return listener;
    }

    public SocketClient setListener(SocketListener listener) {
        this.listener = listener;
        return this;
    }

    public int getState() {
        return state;
    }

    /**
     * Puts command, module and seqNum into the business header as shorts, along with the engine's
     * uid, app id and version 1. The package length counts both headers plus the serialized body,
     * so a 100-byte body gives 128, while no body gives 28 and sets no body bytes.
     */
    public static PackageEntity buildPackage(short seqNum, GeneratedMessageLite requestBody, int type, int command) {
        BizHeaderEntity bizHeader = new BizHeaderEntity();
        bizHeader.setCommand((short) command);
        bizHeader.setModule((short) type);
        bizHeader.setSeqNum(seqNum);

        int appId = IMEngine.getInstance().getAppId();
        long uid = IMEngine.getInstance().getUid();

        bizHeader.setUid(uid);
        bizHeader.setAppId(appId);

        bizHeader.setVersion((short) 1);

        // both headers together take 28 bytes
        SystemEntity systemEntity = new SystemEntity();
        systemEntity.setPackageLen(requestBody == null ? 28 : 28 + requestBody.getSerializedSize());
        systemEntity.setHeaderLen((short) 28);

        PackageEntity entity = new PackageEntity();
        entity.setBizHeader(bizHeader);
        entity.setSystemHeader(systemEntity);
        if (requestBody != null) {
            entity.setBody(requestBody.toByteArray());
        }
        return entity;
    }

    public boolean sendPackage(@NonNull PackageEntity requestPkg) {
        // The buffer is sized from the package length and written as system header, then business
        // header, then body.
        PacketBuffer pkg = new PacketBuffer(requestPkg.getSystemHeader().getPackageLen());
        pkg.writeBytes(requestPkg.getSystemHeader().toBuffer().toByteArray());
        pkg.writeBytes(requestPkg.getBizHeader().toBuffer().toByteArray());
        pkg.writeBytes(requestPkg.getBody());

        boolean sendResult = false;
        // The field is read once into a local, so a close on another thread that nulls it between
        // the check and the send cannot cause a NullPointerException.
        ImSocketThread thread = socketThread;
        if (thread != null && !thread.isClosed()) {
            sendResult = thread.send(pkg);
            IMLogger.getLogger().debug("sendResult# " + sendResult + " " + requestPkg.getBizHeader().toString());
        } else {
            IMLogger.getLogger().debug("sendRequest return. socketThread="
                    + (thread == null ? "null" : thread.isClosed() ? "close" : "active") + " " + requestPkg.getBizHeader().toString());
        }

        return sendResult;
    }
}
