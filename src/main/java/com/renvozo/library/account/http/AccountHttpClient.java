/*
 * Builds the shared parameters, signature fields and headers for the account SDK's HTTP requests,
 * and hands out one shared ApiClient. A caller gets a map from buildDefaultParams or
 * buildCommonParams. applyRequestHeaders then signs that map through addSigParams and copies every
 * entry into the request as form fields or URL params, adding an Unlogin-Token header when one is
 * stored. appendSigToUrl and buildSigMessage sign the same way, for a URL suffix or a sig record.
 * Each signer briefly puts Access-Token into the caller's map so the token's value is signed, then
 * removes it, and can fall back to the token inside
 * AccountSdkJsFunGetRegisterResponse.registerData.
 */
package com.renvozo.library.account.http;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.net.http.ApiClient;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.protocol.AccountSdkJsFunGetRegisterResponse;
import com.renvozo.library.account.util.AccountLanauageUtil;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.DeviceIdProvider;
import com.renvozo.library.account.util.TokenStore;
import com.renvozo.library.account.webauth.AccountSdkSigMessage;
import com.renvozo.secret.SigEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号sdk的全局httpClient
 */

public class AccountHttpClient {
    /**
     * Set once by getInstance under double-checked locking; volatile makes the fully assigned
     * reference visible to threads that skip the lock.
     */
    private static volatile ApiClient instance;
    /**
     * 前置环境服务器 host
     */
    public static String preApiHost = "http://preapi.account.example";
    /**
     * 内测环境服务器host
     */
    public static String betaApiHost = "http://betaapi.account.example";
    /**
     * 正式环境服务器host
     */
    public static String apiHost = "https://api.account.example";
    /**
     * 前置环境海外服务器 host
     */
    public static String gPreApiHost = "http://gpreapi.account.example";
    /**
     * beta环境服务器
     */
    public static String betaApiDashHost = "http://beta-api.account.example";
    /**
     * 正式环境海外服务器host
     */
    public static String gApiHost = "https://gapi.account.example";
    //以下为各种接口的path
    public static String createAndAssocPhonePath = "/account/create_and_assoc_phone.json";
    /**
     * These paths, like the hosts above, are public and non-final, so any code can reassign them
     * at runtime; each is a relative path beginning with a slash.
     */
    public static String isPasswordStrongPath = "/common/is_password_strong.json";
    public static String refreshTokenPath = "/oauth/refresh_token.json";
    public static String grantByClientPath = "/oauth/grant_by_client.json";
    public static String webViewAuthListPath = "/api/web_view_auth/auth_list.json";
    public static String accessTokenPath = "/api/oauth/access_token.json";
    public static String confirmAgeInfoPath = "/users/get_confirm_age_info.json";
    public static String loginVerifyCodePath = "/common/login_verify_code.json";
    public static String oauthAccessTokenPath = "/oauth/access_token.json";
    public static String checkOfflinePath = "/account/check_offline.json";
    public static String appConfigPath = "/init/get_app_config.json";
    public static String logoutPath = "/users/logout.json";
    public static String textVerifyCodePath = "/common/text_verify_code.json";
    public static String phoneRegisteredPath = "/common/is_phone_registered.json";
    public static String assocPhonePath = "/account/assoc_phone.json";
    public static String bindPhonePath = "/account/bind_phone.json";
    public static String checkAccessTokenPath = "/sso/check_access_token.json";
    public static String ssoAccessTokenPath = "/sso/access_token.json";
    public static String captchaShowPath = "/captcha/show";
    public static String voiceVerifyCodePath = "/common/voice_verify_code.json";
    public static String sendEmailVerifyCodePath = "/common/send_email_verify_code.json";
    public static String createPath="/account/create.json";

    /**
     * 应用请求头和调试环境头部信息
     *
     * @param request              ApiRequest
     * @param isPost               是否是post请求，如果是get请求需要加到param里面请求去
     * @param accessToken          accessToken
     * @param commonParam          公共参数
     * @param predicateLoginAccess accessToken为空时是否尝试使用注册流程返回的accessToken
     */
    public static void applyRequestHeaders(ApiRequest request, boolean isPost,
                                           String accessToken,
                                           HashMap<String, String> commonParam,
                                           boolean predicateLoginAccess) {
        //对参数进行签名
        addSigParams(request.getUrl(), accessToken, commonParam, predicateLoginAccess);
        // Runs after addSigParams, so the sig, sigVersion and sigTime entries it added to
        // commonParam are sent too; the temporary Access-Token entry has already been removed and
        // is not copied here.
        for (String key : commonParam.keySet()) {
            //判断是否是post请求
            if (isPost) {
                // POST requests carry each entry as a form field, GET requests as a query
                // parameter.
                request.addForm(key, commonParam.get(key));
            } else {
                request.addUrlParam(key, commonParam.get(key));
            }
        }

        //add Unlogin-Token head
        if (!TextUtils.isEmpty(TokenStore.getUnloginToken(AppContextHolder.getContext()))) {
            // Only a non-empty stored unlogin token is sent, as the Unlogin-Token header; with
            // none stored this method adds no such header.
            AccountSdkLog.logDebug("Unlogin-Token added");
            request.addHeader("Unlogin-Token", TokenStore.getUnloginToken(AppContextHolder.getContext()));
        }
    }

    /**
     * 存放相关clientId
     *
     * @param params
     * @param clientId
     */
    public static void putClientId(HashMap<String, String> params, String clientId) {
        // Overwrites any earlier client_id in the map.
        params.put("client_id", clientId);
    }

    /**
     * 设置公共参数，clientId为空跳过
     *
     * @param clientId 需要使用指定clientId传null即可，否则传真实的clientID
     * @return
     */
    public static HashMap<String, String> buildCommonParams(String clientId) {

        // Every call returns a new map, so callers can add to or sign it without affecting other
        // requests. Optional entries are left out rather than sent blank, while version,
        // sdk_version and gid are put as returned, even if empty.
        HashMap<String, String> param = new HashMap<String, String>();
        // With a null or empty clientId no client_id entry is added; buildDefaultParams passes the
        // SDK's configured id.
        if (!TextUtils.isEmpty(clientId)) {
            putClientId(param, clientId);
        }
        param.put("version", DeviceIdProvider.getAppVersion());
        param.put("sdk_version", AccountSdk.getVersion());
        // zip_version and os_type are fixed literals, not read from the device.
        param.put("zip_version", "3.1.1.0");
        param.put("os_type", "android");
        param.put("gid", DeviceIdProvider.getGid());

        // The value of AccountSdk.getHost() is sent as client_channel_id only when non-empty.
        String mt_channel = AccountSdk.getHost();
        if (!TextUtils.isEmpty(mt_channel)) {
            param.put("client_channel_id", mt_channel);
        }

        //语言
        String language = AccountLanauageUtil.getCurrentLanguageTag();
        if (!TextUtils.isEmpty(language)) {
            param.put("client_language", language);
        }
        //EU限制
        //0 不受EU限制  1 EU区域
        if (!DeviceIdProvider.isEuRegion()) {
            param.put("is_eu", "0");
        } else {
            param.put("is_eu", "1");
        }
        // The switch comes from a different source depending on token state: with a valid token
        // isLogEnabled decides, otherwise isSandboxEnabled does. Its result is used only by the
        // condition below.
        boolean isTestEnv = false;
        if (AccountSdk.isTokenValid()) {
            isTestEnv = AccountSdk.isLogEnabled();
        } else {
            isTestEnv = AccountSdk.isSandboxEnabled();
        }

        // 非EU区域，或开关开启时才附带设备标识
        if (!DeviceIdProvider.isEuRegion() || isTestEnv) {
            //iccid 标识
            String iccid = DeviceIdProvider.getIccid(AppContextHolder.getContext(), "");
            // Each identifier in this block is added only when non-empty, so a device that cannot
            // supply one simply omits that key.
            if (!TextUtils.isEmpty(iccid)) {

                param.put("iccid", iccid);
            }
            //imei 标识
            String imei = DeviceIdProvider.getImei(AppContextHolder.getContext(), "");
            if (!TextUtils.isEmpty(imei)) {

                param.put("imei", imei);
            }
            //android_id 标识
            String android_id = DeviceIdProvider.getAndroidId(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(android_id)) {
                param.put("android_id", android_id);
            }
            //型号标识
            String model = DeviceIdProvider.getDeviceModel();
            if (!TextUtils.isEmpty(model)) {
                param.put("client_model", model);
            }

            //mac address 标识
            String macAddress = DeviceIdProvider.getMacAddress(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(macAddress)) {
                param.put("mac", macAddress);
            }

            //网络标识
            String client_network = DeviceIdProvider.getNetworkType(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(client_network)) {
                param.put("client_network", client_network);
            }

            //运营商标识
            String client_operator = DeviceIdProvider.getOperator(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(client_operator)) {
                param.put("client_operator", client_operator);
            }

            String client_os = DeviceIdProvider.getOsVersion();
            if (!TextUtils.isEmpty(client_os)) {
                param.put("client_os", client_os);
            }
        }
        // The caller owns the returned map; the signers below add keys to it and remove keys from
        // it.
        return param;
    }

    /**
     * 设置公共参数
     *
     * @return
     */
    public static HashMap<String, String> buildDefaultParams() {
        // Uses AccountSdk.getClientId(), so client_id is omitted when that id is empty.
        return buildCommonParams(AccountSdk.getClientId());
    }

    /**
     * 获取有效的accessToken，如果传递过来的accessToken(外面传递过来的accessToken)是空，
     * 那么就取内部保存的AccountSdkJsFunGetRegisterResponse.accessToken进行拼装到公共参数中
     *
     * @param accessToken
     * @return
     */
    public static String resolveAccessToken(String accessToken) {
        // A given non-empty token always wins; registerData is parsed only when no token is given
        // and registerData itself is non-empty.
        if (TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(AccountSdkJsFunGetRegisterResponse.registerData)) {
            try {
                JSONObject jsonObject = new JSONObject(AccountSdkJsFunGetRegisterResponse.registerData);
                String bindInfoAccessToken = jsonObject.optString("access_token", "");
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("getAccessToken from AccountSdkJsFunGetRegisterResponse.responseData, found => " + !TextUtils.isEmpty(bindInfoAccessToken));
                }
                if (!TextUtils.isEmpty(bindInfoAccessToken)) {
                    // An empty or missing access_token in registerData leaves accessToken as it
                    // was passed, so an empty or null input can come back unchanged.
                    accessToken = bindInfoAccessToken;
                }
            } catch (JSONException e) {
                // Malformed registerData is printed and ignored, and the original token is
                // returned.
                ThrowableExtension.printStackTrace(e);
            }
        }

        return accessToken;
    }

    /**
     * 对GET请求进行sig参数签名
     *
     * @param url
     * @return add sign queryString 拼接加密sig
     */
    public static String appendSigToUrl(String url,
                                        @Nullable String accessToken,
                                        @Nullable HashMap<String, String> commonParam, boolean predicateLoginToken) {
        // An empty url, a null map or an empty map returns url unchanged, with no sig appended and
        // the map untouched.
        if (!TextUtils.isEmpty(url) && null != commonParam && !commonParam.isEmpty()) {

            // The register-data token is used as a fallback only when predicateLoginToken is true.
            if (predicateLoginToken) {
                accessToken = resolveAccessToken(accessToken);
            }

            boolean accessTokenValid = false;
            if (!TextUtils.isEmpty(accessToken)) {
                // Added only so its value joins the signed values; it is removed again once the
                // signature is built.
                commonParam.put("Access-Token", accessToken);
                accessTokenValid = true;
            }

            // Only the values are signed, not the keys, in the HashMap's iteration order.
            String[] paramArray = commonParam.values().toArray(new String[]{});

            Uri uri = Uri.parse(url);
            //path是 /test/send_order.json
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                //确保不带有/
                path = path.substring(1);
            } else {
                path = url;
            }
            SigEntity entity;
            // Silent login selects the generatorSig overload that also takes the app context; both
            // overloads get the same app id string.
            if (AccountSdk.isSilentLogin()) {
                entity = SigEntity.generatorSig(path, paramArray, "YOUR_SIG_APP_ID", AppContextHolder.getContext());
            } else {
                entity = SigEntity.generatorSig(path, paramArray, "YOUR_SIG_APP_ID");
            }
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("addParamsSign2GetUrlSuffix url = " + url + " urlPath = " + path + " , has access_token=" + !TextUtils.isEmpty(accessToken));
            }
            // The three sig fields are appended to the url string with & separators and are not
            // put into commonParam.
            url = url + "&sig=" + entity.sig + "&sigVersion=" + entity.sigVersion + "&sigTime=" + entity.sigTime;
            if (accessTokenValid) {
                commonParam.remove("Access-Token");
            }
        }
        return url;
    }

    /**
     * 对请求进行sig参数签名
     *
     * @param url
     * @param commonParam
     * @param resolveAccessToken resolveAccessToken
     */
    public static void addSigParams(String url,
                                    @Nullable String accessToken,
                                    @Nullable HashMap<String, String> commonParam, boolean resolveAccessToken) {
        // An empty url, a null map or an empty map returns at once, with no sig fields added.
        if (TextUtils.isEmpty(url) || null == commonParam || commonParam.isEmpty()) {
            return;
        }

        if (resolveAccessToken) {
            accessToken = resolveAccessToken(accessToken);
        }
        boolean accessTokenValid = false;
        if (!TextUtils.isEmpty(accessToken)) {
            commonParam.put("Access-Token", accessToken);
            accessTokenValid = true;
        }
        String[] paramArray = commonParam.values().toArray(new String[]{});

        Uri uri = Uri.parse(url);
        String path = uri.getHost();
        if (!TextUtils.isEmpty(path)) {
            //截取host之后第一个/后面的部分作为path
            int index = url.indexOf(path) + path.length();
            int index2 = url.indexOf("/", index);
            if ((index2 + 1) <= url.length()) {
                //确保不带有/
                path = url.substring(index2 + 1);
            } else {
                path = url;
            }
        } else {
            // With no parsable host, the full url is signed as the path.
            path = url;
        }
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("addParamsSignHashMap url = " + url + " urlPath = " + path + " , has access_token=" + !TextUtils.isEmpty(accessToken));
        }
        SigEntity entity;
        if (AccountSdk.isSilentLogin()) {
            entity = SigEntity.generatorSig(path, paramArray, "YOUR_SIG_APP_ID", AppContextHolder.getContext());
        } else {
            entity = SigEntity.generatorSig(path, paramArray, "YOUR_SIG_APP_ID");
        }
        // The sig fields go into the map after signing, so they are not part of the signed values;
        // applyRequestHeaders then copies them into the request.
        commonParam.put("sig", entity.sig);
        commonParam.put("sigVersion", entity.sigVersion);
        commonParam.put("sigTime", entity.sigTime);
        if (accessTokenValid) {
            commonParam.remove("Access-Token");
        }
    }

    /**
     * 对请求参数进行sig签名
     *
     * @param url
     * @return 签名信息，url或参数为空时返回null
     */
    public static AccountSdkSigMessage buildSigMessage(String url,
                                                       @Nullable String accessToken,
                                                       @Nullable HashMap<String, String> commonParam) {
        // Returns null for an empty url, a null map or an empty map, leaving the map untouched.
        if (!TextUtils.isEmpty(url) && null != commonParam && !commonParam.isEmpty()) {
            AccountSdkSigMessage accountSdkSigMessage = new AccountSdkSigMessage();

            // Unlike the other signers, this one always tries the register-data token when
            // accessToken is empty. optString without a default gives "" when access_token is
            // missing, and the check below treats that as no token.
            if (TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(AccountSdkJsFunGetRegisterResponse.registerData)) {
                try {
                    JSONObject jsonObject = new JSONObject(AccountSdkJsFunGetRegisterResponse.registerData);
                    accessToken = jsonObject.optString("access_token");
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            boolean accessTokenValid = false;
            if (!TextUtils.isEmpty(accessToken)) {
                commonParam.put("Access-Token", accessToken);
                accessTokenValid = true;
            }

            String[] paramArray = commonParam.values().toArray(new String[]{});

            Uri uri = Uri.parse(url);
            String path = uri.getHost();
            if (!TextUtils.isEmpty(path)) {
                //截取host之后第一个/后面的部分作为path
                int index = url.indexOf(path) + path.length();
                int index2 = url.indexOf("/", index);
                if ((index2 + 1) <= url.length()) {
                    //确保不带有/
                    path = url.substring(index2 + 1);
                } else {
                    path = url;
                }
            } else {
                path = url;
            }
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logDebug("addParamsSignHashMap url = " + url + " urlPath = " + path + " hasAccessToken=" + !TextUtils.isEmpty(accessToken));
            }
            // The recorded path uses the same host-based cut as addSigParams.
            accountSdkSigMessage.setPath(path);
            StringBuilder builder = new StringBuilder();
            // param_str is each signed value followed by a comma, in signing order: the values a
            // and b give "a,b,".
            for (String param : paramArray) {
                builder.append(param)
                        .append(",");
            }
            accountSdkSigMessage.setParam_str(builder.toString());
            SigEntity entity;
            if (AccountSdk.isSilentLogin()) {
                entity = SigEntity.generatorSig(path, paramArray, "YOUR_SIG_APP_ID", AppContextHolder.getContext());
            } else {
                entity = SigEntity.generatorSig(path, paramArray, "YOUR_SIG_APP_ID");
            }
            // Besides filling the returned message, the sig fields are written into the caller's
            // map as addSigParams does; sigVersion is kept only in the map, not in the message.
            commonParam.put("sig", entity.sig);
            commonParam.put("sigVersion", entity.sigVersion);
            commonParam.put("sigTime", entity.sigTime);

            accountSdkSigMessage.setSig(entity.sig);
            accountSdkSigMessage.setSigTime(entity.sigTime);

            if (accessTokenValid) {
                commonParam.remove("Access-Token");
            }
            return accountSdkSigMessage;
        } else {
            return null;
        }
    }

    /**
     * Lazily takes the one shared client. The lock is ApiClient.class, so other code locking on
     * that class contends with this.
     */
    public static ApiClient getInstance() {
        // The unlocked check skips the lock once the instance is set; the second check under the
        // lock stops two threads from both assigning it.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = ApiClient.getInstance();
                }
            }
        }

        return instance;
    }
}
