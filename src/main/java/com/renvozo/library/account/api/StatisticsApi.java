/*
 * Sends account statistics to the login domain as a periodic init request and single event
 * reports. checkNeedCallStatisticsApi limits how often init requests go out. It uses
 * lastStatisticsTime, which sendInitRequest sets, and the initPending flag, so only one background
 * init runs at a time. The three event methods each build a request on a ThreadUtils worker from
 * the common client parameters plus category, action and label. They log the request when logging
 * is on and enqueue it with no callback. Event reports go out with or without an access token, but
 * an init request is built only when the stored login has one.
 */
package com.renvozo.library.account.api;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.ThreadUtils;
import com.renvozo.library.account.util.TokenStore;
import com.renvozo.net.http.ApiRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class StatisticsApi {
    /**
     * Holds -1 until the first init request is built. Measured against the current epoch
     * milliseconds, that makes the first check pass the age test.
     */
    private static volatile long lastStatisticsTime = -1;
    /**
     * True from the moment a check claims it until the background init task finishes. While it is
     * true, any further check returns false without scheduling.
     */
    private static final AtomicBoolean initPending = new AtomicBoolean(false);
    private static String statisticsEventPath = "/statistics/event.json";//用户统计接口

    /**
     * Returns true only when it schedules a new init run. Example: last init at 1,000,000 ms and
     * now 1,200,000 ms gives a gap of 200,000, under 300,000, so it returns false. At 1,400,000
     * the gap is 400,000, and if no run is pending one is scheduled.
     */
    public static boolean checkNeedCallStatisticsApi() {
        long currentTime = System.currentTimeMillis();
        AccountSdkLog.logDebug("checkNeedCallStaticsApi " + lastStatisticsTime + " currentTime - " + currentTime);
        // re-send the init request when the last one is more than five minutes old
        if (currentTime - StatisticsApi.lastStatisticsTime > 300000L && initPending.compareAndSet(false, true)) {
            // The flag is claimed only after the time test passes. If sendInitRequest then finds
            // no token, lastStatisticsTime keeps its old value, so the next check can schedule
            // another run straight away.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        StatisticsApi.initWithParams(null);
                    } finally {
                        // Cleared in finally so that an exception in the init path cannot leave
                        // the flag set and block every later run.
                        initPending.set(false);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Uses the SDK's own client id and passes null for the host and module ids, so the module
     * parameters in sendInitRequest are never added on this path.
     */
    public static void initWithParams(HashMap<String, String> extra) {
        sendInitRequest(AccountSdk.getClientId(), null, null, extra);
    }

    /**
     * Loads the stored login for clientId. If that login has no access token, nothing is sent and
     * the timestamp is left unchanged.
     */
    private static void sendInitRequest(String clientId, String hostClientId, String moduleClientId, HashMap<String, String> extra) {
        AccountSdkLoginConnectBean loginBean = TokenStore.loadLoginBean(clientId);
        if (TokenStore.hasAccessToken(loginBean)) {
            // Stamped only when a request is actually built, which is the time
            // checkNeedCallStatisticsApi measures against.
            lastStatisticsTime = System.currentTimeMillis();
            ApiRequest request = new ApiRequest();
            request.setUrl(AccountSdk.getLoginDomain() + "/init.json");
            if (!TextUtils.isEmpty(loginBean.getAccess_token())) {
                request.addHeader("Access-Token", loginBean.getAccess_token());
            }
            HashMap<String, String> params;
            // A non-empty extra map is changed in place and sent as is. The common parameters are
            // copied into it and overwrite any caller keys with the same name. A null or empty
            // extra gets a fresh map instead.
            if (extra != null && !extra.isEmpty()) {
                extra.putAll(AccountHttpClient.buildCommonParams(clientId));
                params = extra;
            } else {
                params = AccountHttpClient.buildCommonParams(clientId);
            }
            // Both ids are added only when moduleClientId is non-empty. hostClientId is not
            // checked, so it can be sent as null.
            if (!TextUtils.isEmpty(moduleClientId)) {
                params.put("host_client_id", hostClientId);
                params.put("module_client_id", moduleClientId);
            }
            // Unlike the event and logout requests, this one passes true as the second argument.
            AccountHttpClient.applyRequestHeaders(request, true, loginBean.getAccess_token(), params, false);
            AccountHttpClient.getInstance().enqueue(request, null);
        }
    }

    /**
     * Builds and sends the request on a ThreadUtils worker. Any exception thrown by
     * ThreadUtils.execute itself is printed, not thrown. The value parameter is left out when it
     * is null or empty.
     */
    public static void onEvent(@Nullable final SceneType type, final String category, final String action, final String label, @Nullable final String value) {
        try {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    ApiRequest request = new ApiRequest();
                    String token = AccountSdk.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.addHeader("Access-Token", token);
                    }
                    request.setUrl(AccountSdk.getLoginDomain() + statisticsEventPath);
                    HashMap<String, String> params = AccountHttpClient.buildCommonParams(AccountSdk.getClientId());
                    // category, action and label are put even when null. HashMap accepts null
                    // values.
                    params.put("category", category);
                    params.put("action", action);
                    params.put("label", label);
                    if (!TextUtils.isEmpty(value)) {
                        params.put("value", value);
                    }
                    // Only the HALF_SCREEN scene adds source_from. A null type matches no scene
                    // and adds nothing.
                    if (type == SceneType.HALF_SCREEN) {
                        params.put("source_from", "mta_native_pop_ups");
                    }
                    logStatistics(params);
                    AccountHttpClient.applyRequestHeaders(request, false, token, params, false);
                    AccountHttpClient.getInstance().enqueue(request, null);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Same as onEvent, except the value parameter is built from kv as key=value pairs joined with
     * '&', in the map's iteration order.
     */
    public static void onEventWithParams(@Nullable final SceneType type, final String category, final String action, final String label, @Nullable final Map<String, String> kv) {
        try {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    ApiRequest request = new ApiRequest();
                    String token = AccountSdk.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.addHeader("Access-Token", token);
                    }
                    request.setUrl(AccountSdk.getLoginDomain() + statisticsEventPath);
                    HashMap<String, String> params = AccountHttpClient.buildCommonParams(AccountSdk.getClientId());
                    params.put("category", category);
                    params.put("action", action);
                    params.put("label", label);
                    StringBuilder valueBuilder;

                    if (kv != null && !kv.isEmpty()) {
                        valueBuilder = new StringBuilder();
                        Iterator<Map.Entry<String, String>> iterator = kv.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            // Entries whose value is null or the literal text "null" are skipped.
                            // Example: a map iterating a=1, b=null, c=2 gives "a=1&c=2".
                            if (entry.getValue() == null || "null".equals(entry.getValue())) {
                                continue;
                            }
                            valueBuilder.append(entry.getKey());
                            valueBuilder.append("=");
                            valueBuilder.append(entry.getValue());
                            valueBuilder.append("&");
                        }
                        // Removes the trailing '&'. If every entry was skipped the builder stays
                        // empty, and value is still sent as an empty string rather than left out.
                        if (valueBuilder.length() > 0 && valueBuilder.toString().endsWith("&")) {
                            valueBuilder.deleteCharAt(valueBuilder.length() - 1);
                        }
                        params.put("value", valueBuilder.toString());
                    }
                    if (type == SceneType.HALF_SCREEN) {
                        params.put("source_from", "mta_native_pop_ups");
                    }
                    logStatistics(params);
                    AccountHttpClient.applyRequestHeaders(request, false, token, params, false);
                    AccountHttpClient.getInstance().enqueue(request, null);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Writes the log line only when the SDK log level is not NONE. Keys absent from params print
     * as null.
     */
    private static void logStatistics(HashMap<String, String> params) {
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            Log.i("MTAccountStatistic", "category:" +
                    params.get("category") + ",cation:" +
                    params.get("action") + ",label:" +
                    params.get("label") + ",value:" +
                    params.get("value") + ",source_from:" +
                    params.get("source_from"));
        }
    }


    /**
     * Same request as onEvent, but without any value parameter.
     */
    public static void onEventBasic(@Nullable final SceneType type, final String category, final String action, final String label) {
        try {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    ApiRequest request = new ApiRequest();
                    String token = AccountSdk.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.addHeader("Access-Token", token);
                    }
                    request.setUrl(AccountSdk.getLoginDomain() + statisticsEventPath);
                    HashMap<String, String> params = AccountHttpClient.buildCommonParams(AccountSdk.getClientId());
                    params.put("category", category);
                    params.put("action", action);
                    params.put("label", label);
                    if (type == SceneType.HALF_SCREEN) {
                        params.put("source_from", "mta_native_pop_ups");
                    }
                    logStatistics(params);
                    AccountHttpClient.applyRequestHeaders(request, false, token, params, false);
                    AccountHttpClient.getInstance().enqueue(request, null);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
