/*
 * Stores two JSON lists in one private SharedPreferences file and keeps the newest entry at index
 * 0 of each, so readers only ever take the head. The first list is a short history of recent
 * users; saveUserHistory trims it to two entries. Every history method except clearUserHistory
 * does nothing, or returns empty or null, when AccountSwitch is off. The second list holds full
 * login-success records, capped at eight, and ignores the switch. The "switch" action of
 * updateAccountList links the two lists. It moves a record to the front, saves its tokens, posts
 * login events, and then goes through saveHistoryFromLogin and saveUserHistory to record the same
 * account in the history list.
 */
package com.renvozo.library.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.bean.AccountSdkUserHistoryBean;
import com.renvozo.library.account.config.AccountSwitch;
import com.renvozo.library.account.event.AccountLoginEvent;
import com.renvozo.library.account.event.AccountUserInfoEvent;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.MobileOperator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountCacheUtils {

    /**
     * Name of the single preferences file, opened in MODE_PRIVATE, that holds both lists.
     */
    private static final String PREFERENCES_TABLE_NAME = "ACCOUNT_PERSISTENT_TABLE";
    /**
     * Key of the history list, a JSON array of AccountSdkUserHistoryBean with the newest entry
     * first.
     */
    private static final String PREFERENCES_HISTORY_USER_IFNO_KEY = "PREFERENCES_HISTORY_USER_IFNO";
    /**
     * Key of the login-success list, a JSON array of AccountSdkLoginSuccessBean with the newest
     * entry first, capped at eight by saveLoginSuccessInfo.
     */
    private static final String PREFERENCES_USER_IFNO_KEY = "PREFERENCES_USER_IFNO";

    /**
     * 保存用户信息
     */
    public static void saveUserHistory(AccountSdkUserHistoryBean sdkUserHistoryBean) {
        // Entries are matched by uid, so a bean without one is never stored.
        if (sdkUserHistoryBean == null || TextUtils.isEmpty(sdkUserHistoryBean.getUid())) {
            return;
        }
        if (!AccountSwitch.isEnabled()) {
            return;
        }
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        String userIfno = prefs.getString(PREFERENCES_HISTORY_USER_IFNO_KEY, "");
        // When nothing is stored yet, the history starts as a one-element list.
        if (TextUtils.isEmpty(userIfno)) {
            List<AccountSdkUserHistoryBean> userHistoryList = new ArrayList<>();
            userHistoryList.add(sdkUserHistoryBean);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREFERENCES_HISTORY_USER_IFNO_KEY, GsonUtils.toJson(userHistoryList));
            editor.apply();
            return;
        }
        List<AccountSdkUserHistoryBean> userList = GsonUtils.fromJsonList(userIfno, AccountSdkUserHistoryBean.class);
        // If the stored JSON cannot be parsed, the method returns without overwriting it.
        if (userList == null) {
            return;
        }
        // With two entries, a uid equal to the head replaces the head; any other uid drops the
        // second entry and goes in front. Example: [A,B] saving C gives [C,A]; saving A gives
        // [A,B]; saving B removes index 1 and gives [B,A].
        if (userList.size() == 2) {
            AccountSdkUserHistoryBean userHistoryBean = userList.get(0);
            if (sdkUserHistoryBean.getUid().equals(userHistoryBean.getUid())) {
                //列表只有两个账号，删除最新账户的数据
                userList.remove(0);
                userList.add(0, sdkUserHistoryBean);
            } else {
                userList.remove(1);
                userList.add(0, sdkUserHistoryBean);
            }

        } else if (userList.size() == 1) {
            AccountSdkUserHistoryBean userHistoryBean = userList.get(0);
            if (sdkUserHistoryBean.getUid().equals(userHistoryBean.getUid())) {
                userList.clear();
            }

            userList.add(0, sdkUserHistoryBean);
        }

        // A list of any other size, such as an empty or longer one, is written back without the
        // new bean.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFERENCES_HISTORY_USER_IFNO_KEY, GsonUtils.toJson(userList));
        editor.apply();

    }


    /**
     * 更新历史用户信息有变化的
     */
    public static void updateUserHistory(AccountSdkUserHistoryBean fetchedUser) {
        // Any exception during parsing or writing is caught and printed, so callers never see it.
        try {
            if (fetchedUser == null || TextUtils.isEmpty(fetchedUser.getUid())) {
                return;
            }
            if (!AccountSwitch.isEnabled()) {
                return;
            }
            SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
            String userInfo = prefs.getString(PREFERENCES_HISTORY_USER_IFNO_KEY, "");
            if (!TextUtils.isEmpty(userInfo)) {
                List<AccountSdkUserHistoryBean> accountSdkUserHistoryBeans = GsonUtils.fromJsonList(userInfo, AccountSdkUserHistoryBean.class);
                if (accountSdkUserHistoryBeans != null && !accountSdkUserHistoryBeans.isEmpty()) {
                    // Only the first entry with the same uid is merged; empty fields in
                    // fetchedUser leave stored values as they are, and platform and one_click are
                    // never changed here.
                    for (AccountSdkUserHistoryBean bean : accountSdkUserHistoryBeans) {
                        if (!fetchedUser.getUid().equals(bean.getUid())) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(fetchedUser.getAvatar())) {
                            bean.setAvatar(fetchedUser.getAvatar());
                        }
                        if (!TextUtils.isEmpty(fetchedUser.getEmail())) {
                            bean.setEmail(fetchedUser.getEmail());
                        }
                        if (!TextUtils.isEmpty(fetchedUser.getScreen_name())) {
                            bean.setScreen_name(fetchedUser.getScreen_name());
                        }
                        if (!TextUtils.isEmpty(fetchedUser.getPhone())) {
                            bean.setPhone(fetchedUser.getPhone());
                        }
                        if (!TextUtils.isEmpty(fetchedUser.getPhone_cc())) {
                            bean.setPhone_cc(fetchedUser.getPhone_cc());
                        }

                        break;
                    }
                    // The list is rewritten even when no uid matched.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(PREFERENCES_HISTORY_USER_IFNO_KEY, GsonUtils.toJson(accountSdkUserHistoryBeans));
                    editor.apply();
                }

            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * 获取用户本地历史登录信息
     */
    public static String getUserHistoryJson() {
        // Returns the raw stored JSON array, or "" when the switch is off or nothing is stored.
        if (!AccountSwitch.isEnabled()) {
            return "";
        }
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFERENCES_HISTORY_USER_IFNO_KEY, "");
    }


    /**
     * Returns the newest history entry, or null when the switch is off or the stored list is
     * missing, empty or unparseable.
     */
    @Nullable
    public static AccountSdkUserHistoryBean getLatestUserHistory() {
        if (!AccountSwitch.isEnabled()) {
            return null;
        }
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        String userInfo = prefs.getString(PREFERENCES_HISTORY_USER_IFNO_KEY, "");
        if (!TextUtils.isEmpty(userInfo)) {
            List<AccountSdkUserHistoryBean> accountSdkUserHistoryBeans = GsonUtils.fromJsonList(userInfo, AccountSdkUserHistoryBean.class);
            if (accountSdkUserHistoryBeans != null && !accountSdkUserHistoryBeans.isEmpty()) {
                return accountSdkUserHistoryBeans.get(0);
            }
        }

        return null;
    }

    /**
     * 获取上次登录方式，该方式在 {@link AccountSdk#getPlatformList()} 中时返回 null
     */
    @Nullable
    public static AccountSdkPlatform getAvailablePlatform() {
        // The stored platform string is matched against each enum value's getValue(); an empty or
        // unknown name leaves the result null.
        AccountSdkPlatform usingPlatform = null;
        String name = getLatestHistoryPlatform();
        if (!TextUtils.isEmpty(name)) {
            for (AccountSdkPlatform item : AccountSdkPlatform.values()) {
                if (item.getValue().equals(name)) {
                    usingPlatform = item;
                    break;
                }
            }
        }

        if (usingPlatform != null) {
            List<AccountSdkPlatform> sdkPlatformList = AccountSdk.getPlatformList();
            // The platform is cleared only when it is in the SDK's platform list; a null or empty
            // list keeps it. Example: if the last platform is X and the list contains X, the
            // method returns null.
            if (sdkPlatformList != null && !sdkPlatformList.isEmpty() && sdkPlatformList.contains(usingPlatform)) {
                usingPlatform = null;
            }
        }

        return usingPlatform;
    }

    /**
     * 获取用户上次登录平台
     */
    public static String getLatestHistoryPlatform() {
        String platform = "";
        if (!AccountSwitch.isEnabled()) {
            return platform;
        }
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        String userIfno = prefs.getString(PREFERENCES_HISTORY_USER_IFNO_KEY, "");
        // The raw stored history JSON is written to the error log whenever the log level is not
        // NONE.
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logError("Read history login info : " + userIfno);
        }
        if (!TextUtils.isEmpty(userIfno)) {
            List<AccountSdkUserHistoryBean> userHistoryList = GsonUtils.fromJsonList(userIfno, AccountSdkUserHistoryBean.class);
            if (userHistoryList != null && !userHistoryList.isEmpty()) {
                AccountSdkUserHistoryBean accountSdkUserBean = userHistoryList.get(0);
                // Comes from the newest entry; one-click logins are stored with platform "" by
                // saveHistoryFromLogin, so they yield "".
                platform = accountSdkUserBean.getPlatform();
            }
        }

        return platform;
    }


    /**
     * 删除用户信息
     */
    public static void removeUserHistory(AccountSdkUserHistoryBean userInfo) {
        // userInfo is dereferenced before any check, so a null argument throws.
        String uid = userInfo.getUid();
        String platform = userInfo.getPlatform();

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(platform)) {
            return;
        }
        if (!AccountSwitch.isEnabled()) {
            return;
        }

        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        String userIfno = prefs.getString(PREFERENCES_HISTORY_USER_IFNO_KEY, "");
        if (TextUtils.isEmpty(userIfno)) {
            return;
        }
        List<AccountSdkUserHistoryBean> userList = GsonUtils.fromJsonList(userIfno, AccountSdkUserHistoryBean.class);
        if (userList == null || userList.isEmpty()) {
            return;
        }
        Iterator<AccountSdkUserHistoryBean> iterator = userList.iterator();
        while (iterator.hasNext()) {
            AccountSdkUserHistoryBean accountSdkUserHistoryBean = iterator.next();
            // Both uid and platform must match, so the same uid under another platform survives;
            // every matching entry is removed.
            if (uid.equals(accountSdkUserHistoryBean.getUid())
                    && platform.equals(accountSdkUserHistoryBean.getPlatform())) {
                iterator.remove();
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        // An emptied list deletes the key, so later reads see "" rather than an empty JSON array.
        if (!userList.isEmpty()) {
            editor.putString(PREFERENCES_HISTORY_USER_IFNO_KEY, GsonUtils.toJson(userList));
            editor.apply();
        } else {
            editor.remove(PREFERENCES_HISTORY_USER_IFNO_KEY);
            editor.apply();
        }
    }


    /**
     * 清除本地用户登录历史信息
     */
    public static void clearUserHistory() {
        // Runs even when AccountSwitch is off, and leaves the login-success list untouched.
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PREFERENCES_HISTORY_USER_IFNO_KEY);
        editor.apply();
    }


    /**
     * 获取保存的登录用户信息列表
     */
    public static String getUserInfoJson() {
        // Returns the raw login-success array, or "" when none is stored.
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PREFERENCES_USER_IFNO_KEY, "");
    }

    /**
     * 从列表中获取最后一次登陆用户信息
     */
    public static String getLatestLoginJson() {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        String userInfoList = prefs.getString(PREFERENCES_USER_IFNO_KEY, "");
        // The head record is serialized back as a single JSON object; "" is returned when the list
        // is missing or empty.
        if (!TextUtils.isEmpty(userInfoList)) {
            List<AccountSdkLoginSuccessBean> successBeenList = GsonUtils.fromJsonList(userInfoList, AccountSdkLoginSuccessBean.class);
            if (successBeenList != null && successBeenList.size() > 0) {
                return GsonUtils.toJson(successBeenList.get(0));
            }
        }
        return "";
    }

    /**
     * 保存登录成功的用户信息，最多只存8个账户
     */
    public static void saveLoginSuccessInfo(AccountSdkLoginSuccessBean accountSdkLoginSuccessBean) {
        if (accountSdkLoginSuccessBean == null || TextUtils.isEmpty("" + accountSdkLoginSuccessBean.getUid())) {
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logError(">>>> keepLoginSuccessInfo failed !!! "
                        + (accountSdkLoginSuccessBean == null ? "bean is null" : " uid is " + accountSdkLoginSuccessBean.getUid()));
            }
            return;
        }
        // Monotonic start time, used only for the cost logged at the end.
        long time = SystemClock.elapsedRealtime();
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
        String userIfno = prefs.getString(PREFERENCES_USER_IFNO_KEY, "");
        if (TextUtils.isEmpty(userIfno)) {
            List<AccountSdkLoginSuccessBean> accountList = new ArrayList<>();
            accountList.add(accountSdkLoginSuccessBean);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREFERENCES_USER_IFNO_KEY, GsonUtils.toJson(accountList));
            editor.apply();
        } else {
            // An unparseable stored list leaves storage unchanged.
            List<AccountSdkLoginSuccessBean> userList = GsonUtils.fromJsonList(userIfno, AccountSdkLoginSuccessBean.class);
            if (userList != null) {
                boolean hasLogin = false;
                for (int i = 0; i < userList.size(); i++) {
                    AccountSdkLoginSuccessBean bean = userList.get(i);
                    // A record whose uid is already stored replaces it and moves to the front.
                    if (accountSdkLoginSuccessBean.getUid() == bean.getUid()) {
                        hasLogin = true;
                        userList.remove(i);
                        userList.add(0, accountSdkLoginSuccessBean);
                    }
                }
                if (!hasLogin) {
                    // A new account on a full list drops the oldest entry first. Example: 8
                    // entries, remove index 7, insert at 0, still 8.
                    int maxNumber = 8;
                    if (userList.size() == maxNumber) {
                        userList.remove(maxNumber - 1);
                    }
                    userList.add(0, accountSdkLoginSuccessBean);
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PREFERENCES_USER_IFNO_KEY, GsonUtils.toJson(userList));
                editor.apply();
            }
        }
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logInfo(">>>> keepLoginSuccessInfo done ! time cost " + (SystemClock.elapsedRealtime() - time));
        }
    }

    /**
     * 维护最近登陆列表的数据
     * <p>
     * action 为 switch、remove 或 update，index 为账户在列表中的位置
     */
    public static void updateAccountList(String action, String index, String json) {
        // index is a decimal position into the login-success list, as stored with the newest entry
        // first.
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(index)) {
            return;
        }
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("updateAccountList:" + action + " | " + index);
        }
        try {
            SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_TABLE_NAME, Context.MODE_PRIVATE);
            String userInfoList = prefs.getString(PREFERENCES_USER_IFNO_KEY, "");
            if (TextUtils.isEmpty(userInfoList)) {
                return;
            }
            List<AccountSdkLoginSuccessBean> successBeenList = GsonUtils.fromJsonList(userInfoList, AccountSdkLoginSuccessBean.class);
            // A non-numeric index throws here and is absorbed by the catch below, leaving the stored
            // list unchanged.
            int position = Integer.parseInt(index);
            // The chosen record moves to the front, and its tokens are saved under the SDK client
            // id. Login and user-info events follow, and the account is then recorded in the
            // history. An out-of-range position throws before anything is written and is caught
            // below.
            if ("switch".equals(action)) {
                AccountSdkLoginSuccessBean successBean = successBeenList.remove(position);
                successBeenList.add(0, successBean);

                AccountSdkLoginConnectBean connectBean = new AccountSdkLoginConnectBean();
                connectBean.setAccess_token(successBean.getAccess_token());
                connectBean.setExpires_at(successBean.getExpires_at());
                connectBean.setRefresh_expires_at(successBean.getRefresh_expires_at());
                connectBean.setRefresh_time(successBean.getRefresh_time());
                connectBean.setRefresh_token(successBean.getRefresh_token());
                connectBean.setPlatform(successBean.getPlatform());
                // client_id is stored as a string in the connect bean.
                connectBean.setClient_id(String.valueOf(successBean.getClient_id()));
                connectBean.setIs_register(successBean.getIs_register());

                TokenStore.refreshAccessToken(connectBean, AccountSdk.getClientId());

                AccountLoginEvent loginEvent = new AccountLoginEvent(connectBean);
                EventBus.getDefault().post(loginEvent);

                AccountUserInfoEvent userInfoEvent = new AccountUserInfoEvent(GsonUtils.toJson(successBean));
                EventBus.getDefault().post(userInfoEvent);

                // Keeps the head of the history list in step with the account just switched to.
                saveHistoryFromLogin(successBean);
            } else if ("remove".equals(action)) {
                // A position past the end is ignored, but the list is still rewritten below.
                if (successBeenList != null && successBeenList.size() > 0 && position < successBeenList.size()) {
                    successBeenList.remove(position);
                }
            } else if ("update".equals(action)) {
                if (!TextUtils.isEmpty(json)) {
                    // The whole record at the first matching uid is replaced; no match, or an
                    // empty json, leaves the list unchanged.
                    AccountSdkLoginSuccessBean updateBean = GsonUtils.fromJson(json, AccountSdkLoginSuccessBean.class);
                    for (int i = 0; i < successBeenList.size(); i++) {
                        AccountSdkLoginSuccessBean successBean = successBeenList.get(i);
                        if (updateBean.getUid() == successBean.getUid()) {
                            successBeenList.set(i, updateBean);
                            break;
                        }
                    }
                }
            }
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("updateAccountList updateAccount size:"
                        + (successBeenList == null ? 0 : successBeenList.size()));
            }
            // The list is rewritten after every action, including ones that changed nothing.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREFERENCES_USER_IFNO_KEY, GsonUtils.toJson(successBeenList));
            editor.apply();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Converts a login-success record into a history entry and stores it. Profile fields and
     * platform are copied only when the user object is present; otherwise only the uid is set.
     */
    public static void saveHistoryFromLogin(AccountSdkLoginSuccessBean successBean) {
        if (successBean == null) {
            return;
        }

        AccountSdkUserHistoryBean historyBean = new AccountSdkUserHistoryBean();

        historyBean.setUid("" + successBean.getUid());
        if (successBean.getUser() != null) {
            historyBean.setAvatar(successBean.getUser().getAvatar());
            historyBean.setEmail(successBean.getUser().getEmail());
            historyBean.setPhone(successBean.getUser().getPhone());
            // phone_cc is turned into a string by concatenation.
            historyBean.setPhone_cc("" + successBean.getUser().getPhone_cc());
            historyBean.setScreen_name(successBean.getUser().getScreen_name());

            String platform = successBean.getPlatform();
            boolean isOneClick = false;

            // A platform equal to any MobileOperator name counts as a one-click login.
            for (MobileOperator operator : MobileOperator.values()) {
                if (operator.getOperatorName().equals(platform)) {
                    isOneClick = true;
                    break;
                }
            }

            // One-click logins are kept in one_click with an empty platform, so
            // getAvailablePlatform finds no platform for them.
            if (isOneClick) {
                historyBean.setOne_click(platform);
                historyBean.setPlatform("");
            } else {
                historyBean.setPlatform(platform);
            }
        }
        // Goes through saveUserHistory, so its uid check, switch gate and two-entry rules apply.
        saveUserHistory(historyBean);
    }
}
