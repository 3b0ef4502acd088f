/*
 * Supplies the signed-in user's token, id and profile to AppHolder.
 */
package com.renvozo.live.common.account;

public interface LoginProvider {
    String getAccessToken();

    long getLoginUserId();

    LiveUser getLoginUser();
}
