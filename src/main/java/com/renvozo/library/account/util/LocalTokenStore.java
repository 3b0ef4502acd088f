package com.renvozo.library.account.util;

import com.renvozo.library.app.AppContextHolder;

/**
 * Keeps the token a web page hands over through localStorage, as the temporary access token.
 */
public class LocalTokenStore {
    public static void saveToken(String token) {
        TokenStore.saveTempAccessToken(AppContextHolder.getContext(), token);
    }
}
