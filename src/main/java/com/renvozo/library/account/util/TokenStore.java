/*
 * Saves and reads login state in the ACCOUNT_TABLE shared preferences. Access and refresh tokens
 * are stored per client id, under a key prefix plus that id, and pass through TokenCrypto before
 * saving and after reading. The four save methods write through one editor and set cacheDirty.
 * keepAccessToken and refreshAccessToken also push the transformed main-client token to
 * SsoAccountFinder and the plain token to WebAuthManager, while storeRefreshedToken updates only
 * SsoAccountFinder. loadLoginBean serves one shared bean that it rebuilds only after a write or a
 * change of client id, whereas readLoginBean fills a per-thread bean from preferences on every
 * call. The clear methods and logout wipe preferences and the SSO and web-auth stores, and the
 * last methods keep a client id list, an unlogin token and a temp access token.
 */
package com.renvozo.library.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.api.LogoutApi;
import com.renvozo.library.account.bean.AccountModuleClientBean;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.operator.AccountCleaner;
import com.renvozo.library.account.event.LogoutEvent;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.sso.AccountSSOBean;
import com.renvozo.library.account.sso.SsoAccountFinder;
import com.renvozo.library.account.webauth.WebAuthManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TokenStore {

    /**
     * Per-client keys: the client id is appended after the trailing underscore, so
     * "PREFERENCES_KEY_TOKEN_" + id names that client's token, and a null id gives the suffix
     * "null" by string concatenation.
     */
    private static final String PREFERENCES_KEY_REFRESH_TOKEN = "PREFERENCES_KEY_REFRESH_TOKEN_";
    private static final String PREFERENCES_KEY_TOKEN = "PREFERENCES_KEY_TOKEN_";
    private static final String PREFERENCES_KEY_WEBVIEW_TOKEN = "PREFERENCES_KEY_WEBVIEW_TOKEN_";
    private static final String PREFERENCES_KEY_REFRESH_EXPIRES =
            "PREFERENCES_KEY_REFRESH_EXPIRES_";
    private static final String PREFERENCES_KEY_EXPIRES = "PREFERENCES_KEY_EXPIRES_";
    private static final String PREFERENCES_KEY_REFRESH_TIME = "PREFERENCES_KEY_REFRESH_TIME_";
    /**
     * These three keys take no client id, so suggested info, user and uid are one set shared by
     * every client in the table.
     */
    private static final String PREFERENCES_KEY_SUGGEST_INFO = "PREFERENCES_KEY_SUGGEST_INFO";
    private static final String PREFERENCES_KEY_USER = "PREFERENCES_KEY_USER";
    private static final String PREFERENCES_KEY_UID = "PREFERENCES_KEY_UID";
    /**
     * This key lives in the separate ACCOUNT_CLINETS_INFO_TABLE file, so editor.clear on
     * ACCOUNT_TABLE does not remove the client id list.
     */
    private static final String PREFERENCES_KEY_ALL_CLIENTS = "PREFERENCES_KEY_ALL_CLIENTS";

    /**
     * Holds the last client id loaded by loadLoginBean or saved by keepAccessToken; loadLoginBean
     * rebuilds its cached bean when asked for a different id.
     */
    private static String clientId;

    /**
     * Every write path sets this, before and again after writing, so the next loadLoginBean rebuilds
     * from preferences instead of returning cachedBean (a load running during the write would
     * otherwise keep the old values). It starts true, so nothing is served from the cache before a first
     * load.
     */
    private static volatile boolean cacheDirty = true;
    /**
     * The bean returned by loadLoginBean; each rebuild replaces it with a new instance, so anyone
     * holding an older instance keeps the old values.
     */
    private static volatile AccountSdkLoginConnectBean cachedBean;
    /**
     * Each thread gets its own bean on its first get, and readLoginBean overwrites that bean's
     * fields in place on every call from the thread.
     */
    private static ThreadLocal<AccountSdkLoginConnectBean> threadBean =
            new ThreadLocal<AccountSdkLoginConnectBean>() {
                @Override
                protected AccountSdkLoginConnectBean initialValue() {
                    return newBean();
                }

                protected AccountSdkLoginConnectBean newBean() {
                    return new AccountSdkLoginConnectBean();
                }
            };
    /**
     * Maps a plain token or client id to its TokenCrypto-transformed form, so saving the same
     * value twice transforms it only once. ConcurrentHashMap rejects null keys and values, which
     * is why the lookups and puts below sit behind isEmpty checks.
     */
    private static ConcurrentHashMap<String, String> encryptedTokenCache = new ConcurrentHashMap<>();
    /**
     * Maps a stored transformed string back to its plain value, for use by restoreTokens.
     */
    private static ConcurrentHashMap<String, String> decryptedTokenCache = new ConcurrentHashMap<>();

    /**
     * Saves a login result. When module clients are present, the main token set goes under
     * AccountSdk's client id rather than the clientId argument, and each module client's tokens go
     * under that module's own id. The bean is also rewritten with the tokens of the module whose
     * id matches clientId, so the caller's bean then holds that client's values. Without module
     * clients, everything goes under clientId, and the shared user fields are written only when
     * clientId is the main client id.
     */
    public static void keepAccessToken(
            @NonNull AccountSdkLoginConnectBean bean, String clientId) {
        cacheDirty = true;
        long start = SystemClock.elapsedRealtime();
        String webviewToken = bean.getWebview_token();
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        List<AccountModuleClientBean> moduleClients = bean.getModuleClients();

        String accessToken = bean.getAccess_token();
        String refreshToken = bean.getRefresh_token();

        String aesToken = null;
        // The isEmpty test comes first because ConcurrentHashMap.containsKey throws on a null key;
        // a cached empty value falls through to a fresh transform.
        if (!TextUtils.isEmpty(accessToken) && encryptedTokenCache.containsKey(accessToken)) {
            aesToken = encryptedTokenCache.get(accessToken);
        }
        if (TextUtils.isEmpty(aesToken)) {
            // transformToken returns null or empty input unchanged, so an absent token is stored
            // as it is and the put below skips it.
            aesToken = transformToken(accessToken, true);
            if (!TextUtils.isEmpty(aesToken) && !TextUtils.isEmpty(accessToken)) {
                encryptedTokenCache.put(accessToken, aesToken);
            }
        }

        String aesRefreshToken = null;
        if (!TextUtils.isEmpty(refreshToken) && encryptedTokenCache.containsKey(refreshToken)) {
            aesRefreshToken = encryptedTokenCache.get(refreshToken);
        }
        if (TextUtils.isEmpty(aesRefreshToken)) {
            aesRefreshToken = transformToken(refreshToken, true);
            if (!TextUtils.isEmpty(aesRefreshToken) && !TextUtils.isEmpty(refreshToken)) {
                encryptedTokenCache.put(refreshToken, aesRefreshToken);
            }
        }

        // The main client id is transformed as well because the SSO record carries it in that
        // form.
        String mainClientId = AccountSdk.getClientId();
        String aesMainClientId = null;
        if (!TextUtils.isEmpty(mainClientId) && encryptedTokenCache.containsKey(mainClientId)) {
            aesMainClientId = encryptedTokenCache.get(mainClientId);
        }
        if (TextUtils.isEmpty(aesMainClientId)) {
            aesMainClientId = transformToken(mainClientId, true);
            if (!TextUtils.isEmpty(aesMainClientId) && !TextUtils.isEmpty(mainClientId)) {
                encryptedTokenCache.put(mainClientId, aesMainClientId);
            }
        }

        // In this branch keys use mainClientId, so a clientId argument that differs from it gets
        // entries only through the module loop below.
        if (moduleClients != null && !moduleClients.isEmpty()) {
            // store access token
            editor.putString(PREFERENCES_KEY_TOKEN + mainClientId, aesToken);
            String aesWebViewToken = null;
            if (!TextUtils.isEmpty(webviewToken) && encryptedTokenCache.containsKey(webviewToken)) {
                aesWebViewToken = encryptedTokenCache.get(webviewToken);
            }
            if (TextUtils.isEmpty(aesWebViewToken)) {
                aesWebViewToken = transformToken(webviewToken, true);
                if (!TextUtils.isEmpty(aesWebViewToken) && !TextUtils.isEmpty(webviewToken)) {
                    encryptedTokenCache.put(webviewToken, aesWebViewToken);
                }
            }
            editor.putString(PREFERENCES_KEY_WEBVIEW_TOKEN + mainClientId, aesWebViewToken);
            // store refresh token
            editor.putString(
                    PREFERENCES_KEY_REFRESH_TOKEN + mainClientId, aesRefreshToken);
            editor.putLong(
                    PREFERENCES_KEY_REFRESH_EXPIRES + mainClientId, bean.getRefresh_expires_at());
            editor.putLong(PREFERENCES_KEY_EXPIRES + mainClientId, bean.getExpires_at());
            editor.putLong(
                    PREFERENCES_KEY_REFRESH_TIME + mainClientId, bean.getRefresh_time());

            // Here the shared user fields are written unconditionally, unlike in the else branch.
            editor.putString(PREFERENCES_KEY_SUGGEST_INFO, bean.getSuggested_info_ex());
            editor.putString(PREFERENCES_KEY_USER, bean.getUser_ex());
            editor.putString(PREFERENCES_KEY_UID, bean.getId_ex());

            // The SSO record carries the transformed main access token and the transformed main
            // client id.
            AccountSSOBean ssoBean = new AccountSSOBean();
            ssoBean.setAccess_token(aesToken);
            ssoBean.setClient_id(aesMainClientId);
            SsoAccountFinder.save(ssoBean);
            // WebAuthManager receives the plain main tokens captured before the loop, not the
            // module values that the loop copies into bean.
            WebAuthManager.getInstance().updateToken(
                    accessToken, bean.getExpires_at(), webviewToken);

            // Module tokens go through transformToken directly, without the cache. Example:
            // modules "m1" and "m2" with clientId "m2" write both key sets and leave bean holding
            // m2's access and refresh tokens and times.
            for (int i = 0; i < moduleClients.size(); i++) {
                AccountModuleClientBean item = moduleClients.get(i);
                String clientId2 = item.getClient_id();
                editor.putString(
                        PREFERENCES_KEY_TOKEN + clientId2,
                        transformToken(item.getAccess_token(), true));
                editor.putString(
                        PREFERENCES_KEY_REFRESH_TOKEN + clientId2,
                        transformToken(item.getRefresh_token(), true));
                editor.putLong(
                        PREFERENCES_KEY_REFRESH_EXPIRES + clientId2, item.getRefresh_expires_at());
                editor.putLong(PREFERENCES_KEY_EXPIRES + clientId2, item.getExpires_at());
                editor.putLong(
                        PREFERENCES_KEY_REFRESH_TIME + clientId2, item.getRefresh_time());
                // equals is called on clientId2, so each module client needs a non-null id; a null
                // clientId argument simply matches no module.
                if (clientId2.equals(clientId)) {
                    bean.setAccess_token(item.getAccess_token());
                    bean.setRefresh_token(item.getRefresh_token());
                    bean.setExpires_at(item.getExpires_at());
                    bean.setRefresh_expires_at(item.getRefresh_expires_at());
                    bean.setRefresh_time(item.getRefresh_time());
                }
            }
        } else {
            // store access token
            editor.putString(PREFERENCES_KEY_TOKEN + clientId, aesToken);
            // store refresh token
            editor.putString(PREFERENCES_KEY_REFRESH_TOKEN + clientId, aesRefreshToken);
            editor.putLong(
                    PREFERENCES_KEY_REFRESH_EXPIRES + clientId, bean.getRefresh_expires_at());
            editor.putLong(PREFERENCES_KEY_EXPIRES + clientId, bean.getExpires_at());
            editor.putLong(PREFERENCES_KEY_REFRESH_TIME + clientId, bean.getRefresh_time());
            // The null check keeps equals from being called on null, and a save for a secondary
            // client leaves the shared user fields alone.
            if (clientId != null && clientId.equals(AccountSdk.getClientId())) {
                editor.putString(PREFERENCES_KEY_SUGGEST_INFO, bean.getSuggested_info_ex());
                editor.putString(PREFERENCES_KEY_USER, bean.getUser_ex());
                editor.putString(PREFERENCES_KEY_UID, bean.getId_ex());
            }
            AccountSSOBean ssoBean = new AccountSSOBean();
            ssoBean.setAccess_token(aesToken);
            if (!TextUtils.isEmpty(aesMainClientId)) {
                ssoBean.setClient_id(aesMainClientId);
            } else {
                // This branch runs only when transforming the main id gave an empty result, as
                // happens when AccountSdk has no client id.
                ssoBean.setClient_id(transformToken(AccountSdk.getClientId(), true));
            }
            SsoAccountFinder.save(ssoBean);
            WebAuthManager.getInstance()
                    .updateToken(accessToken, bean.getExpires_at(), webviewToken);
        }

        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // load that follows sees the new values.
        editor.apply();
        cacheDirty = true;
        // Recording clientId lets a following loadLoginBean(clientId) match it, while cacheDirty
        // still forces that first load to rebuild.
        TokenStore.clientId = clientId;
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            // The webview token appears in the log only as "***" or as an empty string.
            AccountSdkLog.logInfo(
                    "keepAccessToken start:"
                            + "webviewToken="
                            + (TextUtils.isEmpty(webviewToken) ? "" : "***")
                            + " , clientId="
                            + clientId
                            + " , time cost:"
                            + (SystemClock.elapsedRealtime() - start));
        }
    }

    /**
     * Overwrites one client's token set and writes refresh_time too, transforming the access and
     * refresh tokens each time without the cache. The SSO record is tagged with the main client id
     * even when clientId names another client, and WebAuthManager receives the plain tokens from
     * bean.
     */
    public static void refreshAccessToken(
            @NonNull AccountSdkLoginConnectBean bean, String clientId) {
        cacheDirty = true;
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        String aesToken = transformToken(bean.getAccess_token(), true);
        // store access token
        editor.putString(PREFERENCES_KEY_TOKEN + clientId, aesToken);
        // store refresh token
        editor.putString(
                PREFERENCES_KEY_REFRESH_TOKEN + clientId, transformToken(bean.getRefresh_token(), true));
        editor.putLong(
                PREFERENCES_KEY_REFRESH_EXPIRES + clientId, bean.getRefresh_expires_at());
        editor.putLong(PREFERENCES_KEY_EXPIRES + clientId, bean.getExpires_at());
        editor.putLong(PREFERENCES_KEY_REFRESH_TIME + clientId, bean.getRefresh_time());
        editor.apply();
        cacheDirty = true;

        AccountSSOBean accountSSOBean = new AccountSSOBean();
        accountSSOBean.setAccess_token(aesToken);
        // The main id is transformed directly here, so an absent id yields a null or empty client
        // id in the record.
        accountSSOBean.setClient_id(transformToken(AccountSdk.getClientId(), true));
        SsoAccountFinder.save(accountSSOBean);
        WebAuthManager.getInstance()
                .updateToken(
                        bean.getAccess_token(),
                        bean.getExpires_at(),
                        bean.getWebview_token());

        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("refreshAccessToken end:" + clientId);
        }
    }

    /**
     * Works like refreshAccessToken but reuses cached transforms and does not notify
     * WebAuthManager. An empty access token makes it return before anything is touched, cacheDirty
     * included.
     */
    public static void storeRefreshedToken(
            @NonNull AccountSdkLoginConnectBean bean, String clientId) {
        String accessToken = bean.getAccess_token();
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        cacheDirty = true;
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("refreshAccessToken start:" + clientId);
        }
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // accessToken is non-empty after the early return, so this get never receives a null key.
        String aesToken = encryptedTokenCache.get(accessToken);
        if (TextUtils.isEmpty(aesToken)) {
            aesToken = transformToken(accessToken, true);
            encryptedTokenCache.put(accessToken, aesToken);
        }
        String refreshToken = bean.getRefresh_token();
        String aesRefreshToken = null;
        // The guard is needed because ConcurrentHashMap.get throws on null. An absent refresh
        // token stays null or empty through transformToken, and putString with null acts as
        // removing the key.
        if (!TextUtils.isEmpty(refreshToken)) {
            aesRefreshToken = encryptedTokenCache.get(refreshToken);
        }
        if (TextUtils.isEmpty(aesRefreshToken)) {
            aesRefreshToken = transformToken(refreshToken, true);
            if (!TextUtils.isEmpty(aesRefreshToken) && !TextUtils.isEmpty(refreshToken)) {
                encryptedTokenCache.put(refreshToken, aesRefreshToken);
            }
        }
        String mainClientId = AccountSdk.getClientId();
        String aesMainClientId = null;
        if (!TextUtils.isEmpty(mainClientId)) {
            aesMainClientId = encryptedTokenCache.get(mainClientId);
        }
        if (TextUtils.isEmpty(aesMainClientId)) {
            aesMainClientId = transformToken(mainClientId, true);
            if (!TextUtils.isEmpty(aesMainClientId) && !TextUtils.isEmpty(mainClientId)) {
                encryptedTokenCache.put(mainClientId, aesMainClientId);
            }
        }
        // store access token
        editor.putString(PREFERENCES_KEY_TOKEN + clientId, aesToken);
        // store refresh token
        editor.putString(PREFERENCES_KEY_REFRESH_TOKEN + clientId, aesRefreshToken);
        editor.putLong(
                PREFERENCES_KEY_REFRESH_EXPIRES + clientId, bean.getRefresh_expires_at());
        editor.putLong(PREFERENCES_KEY_EXPIRES + clientId, bean.getExpires_at());
        editor.putLong(PREFERENCES_KEY_REFRESH_TIME + clientId, bean.getRefresh_time());
        editor.apply();
        cacheDirty = true;

        AccountSSOBean accountSSOBean = new AccountSSOBean();
        accountSSOBean.setAccess_token(aesToken);
        accountSSOBean.setClient_id(aesMainClientId);
        SsoAccountFinder.save(accountSSOBean);
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("refreshAccessToken end:" + clientId);
        }
    }

    /**
     * Returns null or empty input unchanged, so callers can pass absent tokens. Otherwise
     * TokenCrypto.crypt does the work, with encrypt true on every save path here and false in
     * restoreTokens.
     */
    private static String transformToken(String token, boolean encrypt) {
        if (TextUtils.isEmpty(token)) {
            return token;
        }
        return TokenCrypto.crypt(token, encrypt);
    }

    /**
     * A null clientId only marks the cache dirty. For the main client id, editor.clear empties the
     * whole ACCOUNT_TABLE, which also drops other clients' tokens, the shared user fields, and the
     * unlogin and temp tokens. Any other id loses only its five per-client keys.
     */
    public static void clearAccount(String clientId) {
        cacheDirty = true;
        if (clientId != null) {
            SharedPreferences sharedPreferences =
                    AppContextHolder.getContext()
                            .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (clientId.equals(AccountSdk.getClientId())) {
                editor.clear();
            } else {
                editor.remove(PREFERENCES_KEY_TOKEN + clientId);
                editor.remove(PREFERENCES_KEY_REFRESH_TOKEN + clientId);
                editor.remove(PREFERENCES_KEY_REFRESH_EXPIRES + clientId);
                editor.remove(PREFERENCES_KEY_EXPIRES + clientId);
                editor.remove(PREFERENCES_KEY_REFRESH_TIME + clientId);
            }
            editor.apply();
            cacheDirty = true;
            // The SSO and web-auth stores are cleared only for the main client, and only after the
            // preference edit has been applied.
            if (clientId.equals(AccountSdk.getClientId())) {
                SsoAccountFinder.clear();
                WebAuthManager.getInstance().clear();
            }
        }
    }

    /**
     * Empties ACCOUNT_TABLE, the SSO and web-auth stores, and whatever AccountCleaner holds; the
     * client id list in its own table stays.
     */
    public static void clearAll() {
        cacheDirty = true;
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext().getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        cacheDirty = true;
        SsoAccountFinder.clear();
        WebAuthManager.getInstance().clear();
        AccountCleaner.clear();
    }

    /**
     * LogoutApi.logout runs first and local state is wiped next; the LogoutEvent is posted last,
     * so subscribers already see an empty store.
     */
    public static void logout() {
        LogoutApi.logout();
        clearAll();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * When the cache is clean and clientId is the one last loaded, cachedBean is returned unchanged.
     * Callers share that one instance, so changes to it are seen by every later caller until the
     * next write or a load for another client. Loads take turns, so no thread is handed the bean
     * while another still fills it.
     */
    public static synchronized AccountSdkLoginConnectBean loadLoginBean(String clientId) {
        // On the very first call cacheDirty is not reset here, so it stays true and the next call
        // rebuilds once more.
        if (cachedBean == null) {
            cachedBean = new AccountSdkLoginConnectBean();
        } else if (cacheDirty || !TextUtils.equals(clientId, TokenStore.clientId)) {
            cachedBean = new AccountSdkLoginConnectBean();
            cacheDirty = false;
        } else {
            return cachedBean;
        }
        // Records the last client id loaded, so a load for another client reads its own tokens.
        // keepAccessToken also sets this field after it saves.
        if (clientId == null || !clientId.equals(TokenStore.clientId)) {
            TokenStore.clientId = clientId;
        }
        AccountSdkLoginConnectBean bean = cachedBean;
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        restoreTokens(sharedPreferences, clientId, bean);
        // Missing keys give 0 for both expiry times, 86400 for refresh_time and "" for the shared
        // user fields.
        bean.setRefresh_expires_at(
                sharedPreferences.getLong(PREFERENCES_KEY_REFRESH_EXPIRES + clientId, 0));
        bean.setExpires_at(sharedPreferences.getLong(PREFERENCES_KEY_EXPIRES + clientId, 0));
        // With the 86400 default, isRefreshDue reads refresh_time as an epoch second long past, so
        // a client with no saved refresh_time is reported as due.
        bean.setRefresh_time(
                sharedPreferences.getLong(PREFERENCES_KEY_REFRESH_TIME + clientId, 86400));
        bean.setSuggested_info_ex(sharedPreferences.getString(PREFERENCES_KEY_SUGGEST_INFO, ""));
        bean.setUser_ex(sharedPreferences.getString(PREFERENCES_KEY_USER, ""));
        bean.setId_ex(sharedPreferences.getString(PREFERENCES_KEY_UID, ""));
        return bean;
    }

    /**
     * Fills bean's access and refresh tokens from their stored forms, checking decryptedTokenCache
     * first, and caches a restored pair only when both sides are non-empty. A client with nothing
     * stored gets "" for both tokens, since transformToken returns "" unchanged.
     */
    private static void restoreTokens(
            SharedPreferences sharedPreferences,
            String clientId,
            AccountSdkLoginConnectBean bean) {
        String encryptedAccess = sharedPreferences.getString(PREFERENCES_KEY_TOKEN + clientId, "");
        String encryptedRefresh = sharedPreferences.getString(PREFERENCES_KEY_REFRESH_TOKEN + clientId, "");
        String t = null;
        if (!TextUtils.isEmpty(encryptedAccess)) {
            t = decryptedTokenCache.get(encryptedAccess);
        }
        // get returns null on a miss, and turning that into "" sends both misses and empty cached
        // values to the transform below.
        if (t == null) {
            t = "";
        }
        if (TextUtils.isEmpty(t)) {
            t = transformToken(encryptedAccess, false);
            if (!TextUtils.isEmpty(encryptedAccess) && !TextUtils.isEmpty(t)) {
                decryptedTokenCache.put(encryptedAccess, t);
            }
        }
        String accessToken = t;
        // t is reused for the refresh token, so the access token has to be copied out first.
        t = null;
        if (!TextUtils.isEmpty(encryptedRefresh)) {
            t = decryptedTokenCache.get(encryptedRefresh);
        }
        if (t == null) {
            t = "";
        }
        if (TextUtils.isEmpty(t)) {
            t = transformToken(encryptedRefresh, false);
            if (!TextUtils.isEmpty(encryptedRefresh) && !TextUtils.isEmpty(t)) {
                decryptedTokenCache.put(encryptedRefresh, t);
            }
        }
        bean.setAccess_token(accessToken);
        bean.setRefresh_token(t);
    }

    /**
     * Unlike loadLoginBean, this reads preferences on every call, with no shared cache and no
     * synchronization, and opens the file with MODE_MULTI_PROCESS. It fills this thread's bean, so
     * a later call on the same thread, even for another client id, overwrites the bean returned
     * earlier.
     */
    public static AccountSdkLoginConnectBean readLoginBean(String clientId) {
        AccountSdkLoginConnectBean bean = threadBean.get();
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_MULTI_PROCESS);
        restoreTokens(sharedPreferences, clientId, bean);
        bean.setRefresh_expires_at(
                sharedPreferences.getLong(PREFERENCES_KEY_REFRESH_EXPIRES + clientId, 0));
        bean.setExpires_at(sharedPreferences.getLong(PREFERENCES_KEY_EXPIRES + clientId, 0));
        bean.setRefresh_time(
                sharedPreferences.getLong(PREFERENCES_KEY_REFRESH_TIME + clientId, 86400));
        bean.setSuggested_info_ex(sharedPreferences.getString(PREFERENCES_KEY_SUGGEST_INFO, ""));
        bean.setUser_ex(sharedPreferences.getString(PREFERENCES_KEY_USER, ""));
        bean.setId_ex(sharedPreferences.getString(PREFERENCES_KEY_UID, ""));
        return bean;
    }

    /**
     * Reads the fixed keys that lack the underscore and client id suffix, and uses their values as
     * stored, with no TokenCrypto step. It returns null when that token is empty, and refresh_time
     * is left at the bean's default.
     */
    public static AccountSdkLoginConnectBean restoreLoginBean() {
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext().getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        String token =
                sharedPreferences.getString(
                        "PREFERENCES_KEY_TOKEN", "");

        if (TextUtils.isEmpty(token)) {
            // cannot restore;
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("No need to restore");
            }
            return null;
        } else {
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("Restoring saved token");
            }
            AccountSdkLoginConnectBean bean = new AccountSdkLoginConnectBean();
            bean.setAccess_token(token);
            bean.setRefresh_token(sharedPreferences.getString("PREFERENCES_KEY_REFRESH_TOKEN", ""));
            bean.setRefresh_expires_at(
                    sharedPreferences.getLong("PREFERENCES_KEY_REFRESH_EXPIRES", 0));
            bean.setExpires_at(sharedPreferences.getLong("PREFERENCES_KEY_EXPIRES", 0));
            bean.setSuggested_info_ex(sharedPreferences.getString(PREFERENCES_KEY_SUGGEST_INFO, ""));
            bean.setUser_ex(sharedPreferences.getString(PREFERENCES_KEY_USER, ""));
            bean.setId_ex(sharedPreferences.getString(PREFERENCES_KEY_UID, ""));
            return bean;
        }
    }

    /**
     * Blanks only the unsuffixed token key, so restoreLoginBean returns null afterwards;
     * per-client tokens, cacheDirty and cachedBean are left as they are.
     */
    public static void clearToken() {
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext().getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(
                "PREFERENCES_KEY_TOKEN",
                "");
        editor.apply();
    }

    /**
     * Like the other save paths, this sets cacheDirty, so the next load reads the new tokens.
     * refresh_time is not written.
     */
    public static void storeTokenForClient(
            @NonNull AccountSdkLoginConnectBean bean, String clientId) {
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("refreshAccessToken start:" + clientId);
        }
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String accessToken = bean.getAccess_token();
        // Empty tokens pass through untouched, so a null token is written as null, which
        // SharedPreferences treats as removing the key.
        if (!TextUtils.isEmpty(accessToken)) {
            if (encryptedTokenCache.containsKey(accessToken)) {
                accessToken = encryptedTokenCache.get(accessToken);
            } else {
                accessToken = transformToken(accessToken, true);
                if (!TextUtils.isEmpty(accessToken)) {
                    // The cache is keyed by the plain token read again from bean, because
                    // accessToken now holds the transformed form.
                    encryptedTokenCache.put(bean.getAccess_token(), accessToken);
                }
            }
        }
        String refreshToken = bean.getRefresh_token();
        if (!TextUtils.isEmpty(refreshToken)) {
            if (encryptedTokenCache.containsKey(refreshToken)) {
                refreshToken = encryptedTokenCache.get(refreshToken);
            } else {
                refreshToken = transformToken(refreshToken, true);
                if (!TextUtils.isEmpty(refreshToken)) {
                    encryptedTokenCache.put(bean.getRefresh_token(), refreshToken);
                }
            }
        }
        // store access token
        editor.putString(PREFERENCES_KEY_TOKEN + clientId, accessToken);
        // store refresh token
        editor.putString(PREFERENCES_KEY_REFRESH_TOKEN + clientId, refreshToken);
        editor.putLong(
                PREFERENCES_KEY_REFRESH_EXPIRES + clientId, bean.getRefresh_expires_at());
        editor.putLong(PREFERENCES_KEY_EXPIRES + clientId, bean.getExpires_at());
        editor.apply();
        cacheDirty = true;
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("refreshAccessToken end:" + clientId);
        }
    }

    /**
     * Reads fresh from preferences through readLoginBean, so a save shows up without waiting on
     * cacheDirty. The result depends only on a non-empty access token; expiry is only logged.
     */
    public static boolean isLoggedIn(String clientId) {
        AccountSdkLoginConnectBean bean = readLoginBean(clientId);
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            // The last logged value compares the current time in seconds against expires_at.
            AccountSdkLog.logDebug(
                    "oauth"
                            + (TextUtils.isEmpty(bean.getAccess_token()) ? "" : "***")
                            + " "
                            + System.currentTimeMillis()
                            + " "
                            + bean.getExpires_at()
                            + " "
                            + (System.currentTimeMillis() / 1000 < bean.getExpires_at()));
        }
        return !TextUtils.isEmpty(bean.getAccess_token());
    }

    /**
     * A null-safe check of the access token alone; expiry plays no part.
     */
    public static boolean hasAccessToken(AccountSdkLoginConnectBean bean) {
        if (bean == null) {
            return false;
        }
        return !TextUtils.isEmpty(bean.getAccess_token());
    }

    /**
     * A non-zero refresh_time is taken as an epoch-second deadline, so refresh_time 1000 with now
     * at 1001 s gives true. Otherwise the refresh is due when fewer than 86400 seconds remain
     * before expires_at, which makes expires_at 0 due at once. A null bean returns false.
     */
    public static boolean isRefreshDue(AccountSdkLoginConnectBean bean) {
        if (bean == null) {
            return false;
        }
        if (bean.getRefresh_time() != 0) {
            return bean.getRefresh_time() - System.currentTimeMillis() / 1000 < 0;
        }
        if (bean.getExpires_at() - System.currentTimeMillis() / 1000 < 86400) {
            return true;
        }
        return false;
    }

    /**
     * Returns a fresh list, empty when nothing has been saved; its order follows the stored set's
     * iteration and need not match what saveAllClientIds received.
     */
    public static ArrayList<String> getAllClientIds() {
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext().getSharedPreferences(
                        "ACCOUNT_CLINETS_INFO_TABLE", Context.MODE_PRIVATE);
        // SharedPreferences forbids changing the set returned by getStringSet, so it is copied
        // into the list.
        Set<String> clientIdSet = sharedPreferences.getStringSet(PREFERENCES_KEY_ALL_CLIENTS, null);
        if (clientIdSet != null) {
            return new ArrayList<>(clientIdSet);
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public static void saveAllClientIds(ArrayList allClientIds) {
        if (allClientIds == null) {
            return;
        }
        Set<String> clientIdSet = new HashSet<>(allClientIds);
        SharedPreferences sharedPreferences =
                AppContextHolder.getContext()
                        .getSharedPreferences("ACCOUNT_CLINETS_INFO_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(PREFERENCES_KEY_ALL_CLIENTS, clientIdSet);
        editor.apply();
    }

    /**
     * Uses the given context rather than AppContextHolder. The key lives in ACCOUNT_TABLE, so
     * clearAll and clearing the main account both remove it.
     */
    public static void saveUnloginToken(Context context, String unloginToken) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PREFERENCES_KEY_UNLOGIN_TOKEN", unloginToken);
        editor.apply();
    }

    /**
     * With no saved value, it falls back to DeviceIdProvider.getDeviceId(), which is returned
     * without being saved. Only when the result is empty is a random token generated and
     * persisted, so later calls return that same token.
     */
    public static String getUnloginToken(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        String unloginToken = sharedPreferences.getString("PREFERENCES_KEY_UNLOGIN_TOKEN",
                DeviceIdProvider.getDeviceId());
        if (TextUtils.isEmpty(unloginToken)) {
            unloginToken = generateRandomToken();
            saveUnloginToken(context, unloginToken);
        }
        return unloginToken;
    }

    /**
     * A UUID string is 36 characters including 4 hyphens, so the token is 32 hex characters.
     */
    private static String generateRandomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Stored as given in ACCOUNT_TABLE, without TokenCrypto, so editor.clear on that file removes
     * it too.
     */
    public static void saveTempAccessToken(Context context, String tempAccessToken) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("ACCOUNT_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PREFERENCES_KEY_TEMP_ACCESSTOKEN", tempAccessToken);
        editor.apply();
    }
}
