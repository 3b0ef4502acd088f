/*
 * Turns login-related requests into protobuf messages sent over the engine's connection, and keeps
 * the uid, token and success flag that the engine reports. handleRequest first fills in the socket
 * client and request manager, then picks a sender by command number. A login for the pair already
 * logged in is answered at once and a different pair is refused. Otherwise the request is
 * registered by sequence number and sent, or saved until goonLogin resends it. The static parsers
 * read uid and status back out of raw login packages.
 */
package com.renvozo.library.im.dispatch;

import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.login.EnvelopeListener;
import com.renvozo.library.im.login.HeartbeatRequest;
import com.renvozo.library.im.login.LoginRequest;
import com.renvozo.library.im.login.LoginResponse;
import com.renvozo.library.im.login.SyncStateRequest;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.rtv.session.ChannelInfo;
import com.renvozo.library.im.rtv.session.ChannelRequest;
import com.renvozo.library.im.rtv.session.OperationRequest;
import com.renvozo.library.im.rtv.session.SessionListRequest;
import com.renvozo.library.im.rtv.session.SessionPushListener;
import com.renvozo.library.im.rtv.session.SessionRequest;
import com.renvozo.library.im.protobuf.ImMessages;
import com.renvozo.library.im.protobuf.ImProto;
import com.renvozo.library.im.protobuf.Message;
import com.renvozo.library.im.protobuf.User;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.util.DeviceInfo;
import com.renvozo.library.im.util.IMLogger;

public class LoginClient extends BaseClient {


    /**
     * Both are filled lazily by initClients, which handleRequest runs before any sender; onLogin
     * and onLogout then use them without a null check.
     */
    private SocketClient socketClient;
    private RequestManager requestManager;

    private ImCallback<LoginRequest, LoginResponse> resultListener;

    /**
     * onLogin sets loginUid and token before any reply arrives; setLoginSuccess(false) resets them
     * to 0 and null.
     */
    private long loginUid;
    private String token;
    /**
     * Set from outside through setLoginSuccess; onLogin short-circuits only when this is true and
     * a token is held.
     */
    private boolean loginSuccess;

    private EnvelopeListener envelopeListener;

    private SessionPushListener sessionPushListener;

    /**
     * The last login package built in the main process. goonLogin resends it and onLogout drops
     * it.
     */
    private PackageEntity packageEntity;

    /**
     * Taken from elapsedRealtime just before a login package is actually sent; a pending login
     * leaves the previous value in place.
     */
    private long loginTime;

    public long getLoginTime() {
        return loginTime;
    }

    /**
     * 填充client
     */
    private void initClients() {
        if (socketClient == null) {
            socketClient = IMEngine.getInstance().getSocketClient();
        }
        if (requestManager == null) {
            requestManager = IMEngine.getInstance().getRequestManager();
        }
    }

    /**
     * 发送用户登录请求
     */
    public void onLogin(@NonNull LoginRequest loginRequest) {
        // With a live login, no package is sent. The same uid (read from createdAt) and token
        // answer success with code 0, and any other pair answers failure.
        if (loginSuccess && !TextUtils.isEmpty(token)) {
            boolean sameUid = loginUid == loginRequest.createdAt;
            boolean sameToken = token.equals(loginRequest.token);
            if (sameUid && sameToken) {
                ImCallback callback = loginRequest.getCallback();
                if (callback != null) {
                    callback.onResult(true, loginRequest, loginRequest.newResponse(0, ""));
                }
                return;
            } else {
                ImCallback callback = loginRequest.getCallback();
                if (callback != null) {
                    // A differing uid gives code 4 even if the token also differs; a differing
                    // token alone gives code 8 with 'Diff token'. For example, loginUid 100 and
                    // createdAt 200 yields code 4.
                    int errCode = 8;
                    String errMsg = "unknown";
                    if (!sameUid) {
                        errCode = 4;
                        errMsg = "Invalid action by uid[" + loginRequest.createdAt + "], loginUid[" + loginUid + "]";
                    } else if (!sameToken) {
                        errMsg = "Diff token";
                    }
                    LoginResponse response = loginRequest.newResponse(errCode, errMsg);
                    callback.onResult(false, loginRequest, response);
                }
                return;
            }
        }
        // Stored before sending, so getUid and getToken already report the new pair while the
        // login is in flight.
        loginUid = loginRequest.createdAt;
        token = loginRequest.token;

        boolean isMainProcess = DeviceInfo.isMainProcess(IMEngine.getInstance().getContext());

        if (isMainProcess) {
            // Only the main process notifies the connection; the flag is true for a manual login
            // and false for an automatic one.
            IMEngine.getInstance().getConnection().onConnectionChanged(IMEngine.getInstance().getContext(), !loginRequest.autoLogin);
        }

        // 发起登录请求
        User.LoginRequest loginProto = User.LoginRequest.newBuilder()
                .setToken(loginRequest.token)
                .setTimestamp(loginRequest.createdAt)
                .setEndpoint(User.Endpoint.ANDROID)
                .setClientInfo("1.0.0")
                .setDeviceId(loginRequest.deviceId)
                .setAppVersion(Build.BRAND + " " + Build.MODEL)
                .build();
        // The proto above carries createdAt in its timestamp field, which parseLoginRequest reads
        // back as the uid. The sequence number becomes the login seq even when no callback is
        // registered under it.
        short seq = RequestManager.nextSeq();
        // 有回调时按序号登记请求
        if (loginRequest.getCallback() != null) {
            requestManager.put(seq, loginRequest);
        }
        requestManager.setLoginSeq(seq);

        // Built in every process but kept only in the main one, so only there can goonLogin resend
        // it.
        PackageEntity packageEntity = SocketClient.buildPackage(
                seq, loginProto, loginRequest.module, loginRequest.command);
        //只保存主进程的登录包
        if (isMainProcess) {
            this.packageEntity = packageEntity;
        }
        // Any socket state other than 1 leaves the login pending, with the package saved for
        // goonLogin.
        if (socketClient.getState() != 1) {
            IMLogger.getLogger().info("reqLogin set pending..");
            return;
        }
        loginTime = SystemClock.elapsedRealtime();
        IMEngine.getInstance().getConnection().sendRequest(packageEntity);
    }

    /**
     * 同步登录状态
     */
    private void sendSyncState(@NonNull SyncStateRequest request) {
        ImMessages.SessionMessage message = ImMessages.SessionMessage.newBuilder()
                .setSessionType(request.state).build();
        IMEngine.getInstance().getConnection().sendMessage(request, message);
    }

    /**
     * 发送用户操作请求
     */
    private void sendOperation(OperationRequest request) {
        // sessionInfo and channelInfo become the profile and body, and the request's sent time,
        // state flags and retry values go into the header fields as they stand. createdAt and
        // receiverId become the start and end times.
        User.UserInfo sender = UserInfo.toProto(request.sessionInfo);
        ImProto.SizeMessage body = ChannelInfo.toProto(request.channelInfo);
        Message.MsgFlags header = Message.MsgFlags.newBuilder()
                .setMsgId(request.getSentTime())
                .setTop(request.isResponded())
                .setMute(request.isCancelled())
                .setRecalled(request.isFinished())
                .setDeviceType(request.getRetryCount())
                .setExpireTime(request.getRetryTime())
                .build();
        ImProto.ComposedMessage build = ImProto.ComposedMessage.newBuilder()
                .setStartTime(request.createdAt)
                .setEndTime(request.receiverId)
                .setBody(body)
                .setProfile(sender)
                .setHeader(header).build();
        IMEngine.getInstance().getConnection().sendMessage(request, build);
    }

    /**
     * 发送用户登出请求
     */
    public void onLogout(@NonNull HeartbeatRequest mRequest) {
        // Login state is cleared before the logout message goes out. After that, goonLogin cannot
        // resend the old login and the next onLogin takes the full send path.
        packageEntity = null;
        requestManager.setLoginSeq(0);
        setLoginSuccess(false);

        //发消息
        User.UserId userId = User.UserId.newBuilder()
                .setUid(mRequest.createdAt)
                .build();
        IMEngine.getInstance().getConnection().sendMessage(mRequest, userId);
    }

    /**
     * 处理外层的请求信息
     * @param ireq 请求信息
     */
    @Override
    public void handleRequest(ImRequest ireq) {
        // The collaborators are filled first because onLogin and onLogout depend on them.
        initClients();
        // Unknown commands are ignored. Each handled command must arrive as the request class
        // cast below.
        switch (ireq.command) {
            case 71:
                sendSyncState((SyncStateRequest) ireq);
                break;
            case 11:
                sendOperation((OperationRequest) ireq);
                break;
            case 3:
                onLogout((HeartbeatRequest) ireq);
                break;
            case 1:
                onLogin((LoginRequest) ireq);
                break;
            case 14:
                sendChannel((ChannelRequest) ireq);
                break;
            case 19:
                sendSession((SessionRequest) ireq);
                break;
            case 16:
                sendSessionList((SessionListRequest) ireq);
                break;
        }
    }

    public EnvelopeListener getEnvelopeListener() {
        return envelopeListener;
    }

    public void setEnvelopeListener(EnvelopeListener envelopeListener) {
        this.envelopeListener = envelopeListener;
    }

    public SessionPushListener getSessionPushListener() {
        return sessionPushListener;
    }

    public LoginClient setSessionPushListener(SessionPushListener sessionPushListener) {
        this.sessionPushListener = sessionPushListener;
        return this;
    }

    public void goonLogin() {
        // Does nothing after logout, or when no main-process login was saved.
        if (packageEntity != null) {
            IMLogger.getLogger().info("reqLogin goonLogin");
            IMEngine.getInstance().getConnection().sendRequest(packageEntity);
        }
    }

    private void sendSession(SessionRequest request) {
        ImProto.LongPairMessage body = ImProto.LongPairMessage.newBuilder()
                .setEnd(request.sessionId)
                .setStart(request.sinceMsgId)
                .build();
        IMEngine.getInstance().getConnection().sendMessage(request, body);
    }

    public void sendChannel(ChannelRequest request) {
        // The third value is the wall-clock time in milliseconds at the moment of sending.
        ImProto.TripleLongMessage body = ImProto.TripleLongMessage.newBuilder()
                .setSecond(request.receiverId)
                .setFirst(request.sessionId)
                .setThird(System.currentTimeMillis())
                .build();
        IMEngine.getInstance().getConnection().sendMessage(request, body);
    }

    public void sendSessionList(SessionListRequest request) {
        ImProto.ExtendedMessage body = ImProto.ExtendedMessage.newBuilder()
                .setId(request.sessionId)
                .setCreatedAt(request.sinceMsgId)
                .setUpdatedAt(request.maxMsgId)
                .setKind(request.sessionType)
                .build();
        IMEngine.getInstance().getConnection().sendMessage(request, body);
    }

    public long getLoginUid() {
        return loginUid;
    }

    public LoginClient setLoginUid(long loginUid) {
        this.loginUid = loginUid;
        // A non-positive uid also drops the success flag, but unlike setLoginSuccess(false) it
        // leaves the token in place.
        if (loginUid <= 0) {
            loginSuccess = false;
        }
        return this;
    }

    public String getToken() {
        return token;
    }

    /**
     * 从登录请求包中解析出uid和token
     */
    public static Pair<Long, String> parseLoginRequest(PackageEntity packageEntity) {
        // Only module 1, command 1 packages are read, and the uid comes from the timestamp field
        // where onLogin put createdAt. Other packages, unparsable bytes, a zero uid or an empty
        // token all give null.
        short major = packageEntity.getBizHeader().getModule();
        short minor = packageEntity.getBizHeader().getCommand();
        if ((major == 1) && (minor == 1)) {
            try {
                User.LoginRequest loginRequest = User.LoginRequest.parseFrom(packageEntity.getBody());
                long uid = loginRequest.getTimestamp();
                String token = loginRequest.getToken();
                if (uid != 0 && !TextUtils.isEmpty(token)) {
                    return new Pair<>(uid, token);
                }
            } catch (InvalidProtocolBufferException e) {
                IMLogger.getLogger().debug("parseLoginRequest", e);
            }
        }
        return null;
    }

    public static long parseLoginResponse(PackageEntity packageEntity) {
        short major = packageEntity.getBizHeader().getModule();
        short minor = packageEntity.getBizHeader().getCommand();
        // Only module 1, command 2 packages are read, and status 0 yields the user id. Any other
        // status, another package or unparsable bytes yields -1, so callers cannot tell these
        // cases apart by the return value.
        if ((major == 1) && (minor == 2)) {
            try {
                User.LoginResponse loginResponse = User.LoginResponse.parseFrom(packageEntity.getBody());

                long uid = loginResponse.getStatusValue() == 0 ? loginResponse.getUserId() : -1;

                IMLogger.getLogger().info("parseLoginResponse uid:" + loginResponse.getUserId() + " status:" + loginResponse.getStatus() + " msg:" + loginResponse.getMessage());
                return uid;
            } catch (InvalidProtocolBufferException e) {
                IMLogger.getLogger().info("parseLoginResponse", e);
            }
        }
        return -1;
    }

    public LoginClient setResultListener(ImCallback<LoginRequest, LoginResponse> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public ImCallback<LoginRequest, LoginResponse> getResultListener() {
        return resultListener;
    }

    public void setLoginSuccess(boolean loginResult) {
        loginSuccess = loginResult;
        // Only a failure clears token and uid; a success keeps what onLogin stored.
        if (!loginResult) {
            token = null;
            loginUid = 0;
        }
        IMLogger.getLogger().info("setLoginSuccess=" + loginSuccess);
    }
}
