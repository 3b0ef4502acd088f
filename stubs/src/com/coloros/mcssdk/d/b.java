/*
 * Stand-in for the OPPO push SDK's push callback, under the short name the app calls.
 */
package com.coloros.mcssdk.d;

import com.coloros.mcssdk.e.e;

import java.util.List;

public interface b {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onGetAliases(int responseCode, List<e> list);

    void onSetAliases(int responseCode, List<e> list);

    void onUnsetAliases(int responseCode, List<e> list);

    void onSetUserAccounts(int responseCode, List<e> list);

    void onUnsetUserAccounts(int responseCode, List<e> list);

    void onGetUserAccounts(int responseCode, List<e> list);

    void onGetTags(int responseCode, List<e> list);

    void onSetTags(int responseCode, List<e> list);

    void onUnsetTags(int responseCode, List<e> list);

    void onSetPushTime(int responseCode, String s);
}
