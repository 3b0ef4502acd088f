package com.renvozo.library.account.webauth;

import android.support.annotation.Nullable;

/**
 * The token the account web pages are signed in with; kept in step with the stored login.
 */
public class WebAuthManager {
    private static final WebAuthManager instance = new WebAuthManager();

    private String accessToken;
    private long expiresAt;
    private String webviewToken;

    public static WebAuthManager getInstance() {
        return instance;
    }

    /**
     * Starts from the given token, or signed out when it is null.
     */
    public static void init(@Nullable String accessToken) {
        instance.updateToken(accessToken, 0, null);
    }

    public synchronized void syncToken(String accessToken, long expiresAt, String webviewToken) {
        updateToken(accessToken, expiresAt, webviewToken);
    }

    public synchronized void updateToken(String accessToken, long expiresAt, String webviewToken) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.webviewToken = webviewToken;
    }

    public synchronized void clear() {
        updateToken(null, 0, null);
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }
}
