/*
 * Holds a fixed snapshot of a stored login: the access and refresh tokens, their two expiry values
 * and a refresh time. All are set once in the constructor and only read afterwards.
 */
package com.renvozo.library.account.open;

/**
 * A token the host already holds, stored by AccountSdk.init so the user stays signed in.
 */
public class HistoryTokenMessage {
    private final String access_token;
    private final long expires_at;
    private final String refresh_token;
    private final long refresh_expires_at;
    private final long refresh_time;

    /**
     * Argument order matters: the two expiries and the refresh time are all plain longs, so
     * swapping any two of them still compiles. The getters keep the fields' underscore names.
     */
    public HistoryTokenMessage(String accessToken, long expiresAt, String refreshToken, long refreshExpiresAt, long refreshTime) {
        this.access_token = accessToken;
        this.expires_at = expiresAt;
        this.refresh_token = refreshToken;
        this.refresh_expires_at = refreshExpiresAt;
        this.refresh_time = refreshTime;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getRefresh_expires_at() {
        return refresh_expires_at;
    }

    public long getRefresh_time() {
        return refresh_time;
    }
}
