/*
 * Login request carrying a token, device id and auto-login flag, sent with a 20-second timeout.
 * When send gets no callback, or detachCallback is called, the reply goes to the engine-wide login
 * callback instead. With autoLogin set, that callback must already exist or sending throws.
 */
package com.renvozo.library.im.login;

import android.util.AndroidRuntimeException;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.util.DeviceInfo;

/**
 * 登录请求
 */
public class LoginRequest extends ImRequest {

    /** Token */
    public final String token;
    /** 设备id */
    public final String deviceId;
    /** 是否自动登录，为true时须先设置登录回调 */
    public final boolean autoLogin;

    public LoginRequest(long uid, String token) {
        this(uid, token, false);
    }

    /**
     * Reads the device id through IMEngine's context, so the engine must be set up before this
     * constructor runs.
     */
    public LoginRequest(long uid, String token, boolean autoLogin) {
        this(uid, token, DeviceInfo.getDeviceId(IMEngine.getInstance().getContext()), autoLogin);
    }

    public LoginRequest(long uid, String token, String deviceId, boolean autoLogin) {
        super(1, 1, uid, true, 7);
        this.token = token;
        this.deviceId = deviceId;
        this.autoLogin = autoLogin;
        timeout = 20000L;
    }

    @Override
    public ImResponse buildResponse(int code, String msg) {
        return newResponse(code, msg);
    }

    public LoginResponse newResponse(int code, String msg) {
        // Numeric fields start at 0 and resultString at null; only the code and message come from
        // the caller.
        return new LoginResponse(code, msg, 0, 0, 0, null, this);
    }

    @Override
    public void send(ImCallback callback) {
        ensureLoginListener();
        if (callback == null) {
            detachCallback();
        } else {
            super.send(callback);
        }
    }

    @Override
    public void detachCallback() {
        ensureLoginListener();
        super.send(IMEngine.getInstance().getLoginCallback());
    }

    /**
     * Checked on every send path before anything goes out, so a missing login callback fails at
     * once with AndroidRuntimeException.
     */
    private void ensureLoginListener() {
        if (autoLogin && IMEngine.getInstance().getLoginCallback() == null) {
            throw new AndroidRuntimeException("Must call 'IM.getInstance().setLoginResponseListener(IMResponseListener<ReqLogin, RespLogin> listener)' first!");
        }
    }

    @Override
    public String toString() {
        return "ReqLogin{" +
                "token='" + token + '\'' +
                ", autoLogin=" + autoLogin +
                ", " + super.toString() +
                '}';
    }
}
