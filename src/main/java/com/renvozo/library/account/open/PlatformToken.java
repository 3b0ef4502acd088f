/*
 * Holds three strings set once in the constructor and read through getters. Nothing checks them,
 * so any of them may be null.
 */
package com.renvozo.library.account.open;

/**
 * The token a third-party platform handed back after its own sign-in.
 */
public class PlatformToken {
    private final String accessToken;
    /**
     * The expiry is kept as text, not a number, and a caller that needs to do arithmetic with it
     * has to parse it.
     */
    private final String expiresIn;
    private final String refreshToken;

    public PlatformToken(String accessToken, String expiresIn, String refreshToken) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
