/*
 * Login result: the code, message and originating LoginRequest go to ImResponse, plus server time,
 * last login time, user status and the raw result string. LoginRequest.newResponse builds one with
 * every extra field zero or null, and toString prints them after the base fields.
 */
package com.renvozo.library.im.login;

import com.renvozo.library.im.base.ImResponse;

/**
 * 登录返回
 */
public class LoginResponse extends ImResponse<LoginRequest> {
    /** 服务器时间 */
    public final long serverTime;
    /** 上次登录时间 */
    public final long lastLoginAt;
    /**
     * 用户状态
     */
    public final int status;
    /**
     * 服务器返回的结果字符串
     */
    public final String resultString;

    public LoginResponse(int code, String msg, long serverTime, long lastLoginAt, int status, String resultString, LoginRequest o) {
        super(code, msg, o);
        this.serverTime = serverTime;
        this.lastLoginAt = lastLoginAt;
        this.status = status;
        this.resultString = resultString;
    }

    @Override
    public String toString() {
        return "RespLogin{" +
                super.toString() +
                ", status=" + status +
                ", serverTime=" + serverTime +
                ", lastLoginAt=" + lastLoginAt +
                ", resultString='" + resultString + '\'' +
                '}';
    }
}
