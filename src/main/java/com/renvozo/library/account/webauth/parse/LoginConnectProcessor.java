/*
 * Handles the command a web page posts after the user signs in there. It reads the posted JSON and
 * exchanges the web access token for one granted to this app's client. On a successful reply it
 * stores the new tokens and user data. process is the entry point; handleLoginConnected builds and
 * queues the grant request. TokenResponseCallback stores the result, posts a LoginSuccessEvent and
 * notifies the state listener and lifecycle callback. parseModuleClients and toLoginSuccessBean
 * reshape the posted JSON and merged bean for storage and for the event.
 */
package com.renvozo.library.account.webauth.parse;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;
import com.renvozo.library.account.bean.AccountModuleClientBean;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;
import com.renvozo.library.account.bean.AccountSdkRefreshTokenBean;
import com.renvozo.library.account.bean.AccountSdkUserHistoryBean;
import com.renvozo.library.account.event.LoginSuccessEvent;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.LifecycleCallback;
import com.renvozo.library.account.open.StateListener;
import com.renvozo.library.account.util.AccountCacheUtils;
import com.renvozo.library.account.util.AccountSdkLog;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.TokenStore;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginConnectProcessor extends SchemeProcessor {

    /**
     * Returns false with no side effects when the object is null or its "data" field is missing or
     * empty, since optString gives an empty string for a missing key. true only means the data was
     * handed on: the token exchange runs asynchronously and its outcome is not reported here.
     */
    @Override
    public boolean process(JSONObject commandData) {
        if (commandData == null) {
            return false;
        }
        String data = commandData.optString("data");
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        handleLoginConnected(data);
        return true;
    }

    private void handleLoginConnected(String data) {
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logDebug("dealJsWithAction -> web post loginConnected");
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The posted string is parsed twice. Here it becomes a bean for the token and client id.
        // The callback parses it again as raw JSON to reach the nested user, suggested_info and
        // module_client_token objects.
        AccountSdkLoginConnectBean connectBean =
                GsonUtils.fromJson(data, AccountSdkLoginConnectBean.class);
        // Without a web access token there is nothing to exchange, so no request is sent and only
        // an error is logged.
        if (connectBean == null
                || TextUtils.isEmpty(connectBean.getAccess_token())) {
            if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                AccountSdkLog.logError(">>>>> dealJsWithAction failed ! connectBean is null or token is empty ");
            }
        } else {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setUrl(AccountSdk.getLoginDomain() + AccountHttpClient.grantByClientPath);
            if (!TextUtils.isEmpty(connectBean.getAccess_token())) {
                apiRequest.addHeader("Access-Token",
                        connectBean.getAccess_token());
            }
            // The common parameters are built for the client id carried in the posted bean. The
            // to_grant_ pair carries this app's own client id and secret from AccountSdk.
            HashMap<String, String> maps = AccountHttpClient.buildCommonParams(connectBean.getClient_id());
            maps.put("to_grant_client_id", AccountSdk.getClientId());
            maps.put("to_grant_client_secret", AccountSdk.getClientSecret());
            AccountHttpClient.applyRequestHeaders(apiRequest, false, connectBean.getAccess_token(), maps, false);
            // The reply arrives asynchronously. The callback gets both the raw posted string and
            // the parsed bean, and it updates that bean in place.
            AccountHttpClient.getInstance().enqueue(apiRequest, new TokenResponseCallback(data, connectBean));
        }
    }

    /**
     * Receives the grant reply and completes the login, holding the posted JSON and bean for one
     * request. onFailure has an empty body, and a code other than 200 falls through with no
     * effect.
     */
    private static class TokenResponseCallback extends
            ApiCallback {
        private AccountSdkLoginConnectBean loginConnectBean;

        private String json;

        private TokenResponseCallback(String json, AccountSdkLoginConnectBean bean) {
            loginConnectBean = bean;
            this.json = json;
        }

        @Override
        public void onFailure(ApiRequest apiRequest, Exception exception) {
        }

        @Override
        public void onResponse(int code, Map<String, List<String>> outHeaders, String result) {

            if (code == HttpURLConnection.HTTP_OK) {
                // Both parses share one try. If the reply parse throws, the posted JSON is never
                // parsed, object stays null, and the block below is skipped.
                AccountSdkRefreshTokenBean refreshTokenBean = null;
                JSONObject object = null;
                try {
                    refreshTokenBean = GsonUtils.fromJson(result, AccountSdkRefreshTokenBean.class);
                    object = new JSONObject(json);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                AccountSdkRefreshTokenBean.ResponseBean responseBean = null;
                if (refreshTokenBean != null) {
                    responseBean = refreshTokenBean.getResponse();
                    AccountSdkRefreshTokenBean.MetaBean meta = refreshTokenBean.getMeta();
                    // The reply counts as a success when meta is absent or has code 0, a response
                    // body is present, and isNeed_phone is false. For example, meta code 0 with
                    // need_phone true returns here without storing anything.
                    if (((meta == null) || (meta.getCode() == 0))
                            && (responseBean != null)
                            && (!responseBean.isNeed_phone())) {
                        //Login success
                    } else {
                        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                            AccountSdkLog.logError(">>>>> web data change error");
                        }
                        return;
                    }
                }
                if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
                    AccountSdkLog.logDebug("TokenResponseCallback : response received");
                }
                // If the posted JSON or the grant reply failed to parse, nothing is stored and no
                // callback fires.
                if (object != null && responseBean != null) {
                    // The web token in the bean is replaced by the token granted to this app,
                    // along with its expiry and refresh fields, before anything is stored or
                    // posted.
                    loginConnectBean.setAccess_token(responseBean.getAccess_token());
                    loginConnectBean.setRefresh_time(responseBean.getRefresh_time());
                    loginConnectBean.setExpires_at(responseBean.getExpires_at());
                    loginConnectBean.setRefresh_token(responseBean.getRefresh_token());
                    loginConnectBean.setRefresh_expires_at(responseBean.getRefresh_expires_at());
                    JSONObject suggestedInfoObject =
                            object.optJSONObject("suggested_info");
                    if (suggestedInfoObject != null) {
                        if (AccountSdkLog.getLevel()
                                != AccountSdkLog.DebugLevel.NONE) {
                            AccountSdkLog.logDebug(
                                    "TokenResponseCallback : web post suggestedInfo\uff1a"
                                            + suggestedInfoObject.toString());
                        }
                        loginConnectBean
                                .setSuggested_info_ex(suggestedInfoObject.toString());
                    }
                    JSONObject userObject =
                            object.optJSONObject("user");
                    if (userObject != null) {
                        if (AccountSdkLog.getLevel()
                                != AccountSdkLog.DebugLevel.NONE) {
                            AccountSdkLog.logDebug("TokenResponseCallback : web post user\uff1a"
                                    + userObject.toString());
                        }
                        // Here the user id is read as a string for the history record, while
                        // toLoginSuccessBean reads the same field with optLong.
                        String id = userObject.optString("id");
                        loginConnectBean.setUser_ex(userObject.toString());
                        loginConnectBean.setId_ex(id);
                        AccountSdkUserHistoryBean accountSdkUserHistoryBean =
                                new AccountSdkUserHistoryBean();
                        accountSdkUserHistoryBean.setUid(id);
                        accountSdkUserHistoryBean
                                .setAvatar(userObject.optString("avatar"));
                        accountSdkUserHistoryBean.setScreen_name(
                                userObject.optString("screen_name"));
                        // isNull is true for both a missing key and a JSON null. Either case
                        // leaves the field null instead of the text optString would return.
                        String phone_cc = null;
                        if (!userObject.isNull("phone_cc")) {
                            phone_cc = userObject.optString("phone_cc");
                        }
                        String phone = null;
                        if (!userObject.isNull("phone")) {
                            phone = userObject.optString("phone");
                        }
                        String email = null;
                        if (!userObject.isNull("email")) {
                            email = userObject.optString("email");
                        }
                        accountSdkUserHistoryBean
                                .setPlatform(loginConnectBean.getPlatform());
                        accountSdkUserHistoryBean.setPhone_cc(phone_cc);
                        accountSdkUserHistoryBean.setEmail(email);
                        accountSdkUserHistoryBean.setPhone(phone);
                        // A history record is saved only when the posted JSON has a user object.
                        AccountCacheUtils.saveUserHistory(accountSdkUserHistoryBean);
                    }
                    // Module client tokens come from the posted JSON, not from the grant reply.
                    loginConnectBean.setModuleClients(parseModuleClients(object));
                    // The tokens are handed to TokenStore under this app's client id before the
                    // event is posted and the listeners run.
                    TokenStore.keepAccessToken(loginConnectBean,
                            AccountSdk.getClientId());
                    // A sign-in on a web page signs this app in like its own login screens.
                    EventBus.getDefault().post(new LoginSuccessEvent(null, toLoginSuccessBean(loginConnectBean, userObject)));

                    LifecycleCallback lifecycleCallback = AccountSdk.getLifecycleCallback();
                    StateListener listener = AccountSdk.getStateListener();
                    // The state listener is told of the change only when it reports itself
                    // inactive.
                    if (listener != null && !listener.isActive()) {
                        listener.onStateChanged();
                    }

                    // onStart runs first. Then onStop runs when the posted bean's is_register is
                    // 1, and onDestroy runs for any other value.
                    if (lifecycleCallback != null) {
                        lifecycleCallback.onStart();
                        if (1 == loginConnectBean.getIs_register()) {
                            lifecycleCallback.onStop();
                        } else {
                            lifecycleCallback.onDestroy();
                        }
                    } else {
                        if (AccountSdkLog.getLevel()
                                != AccountSdkLog.DebugLevel.NONE) {
                            AccountSdkLog.logError(
                                    "TokenResponseCallback failed ! OnWebAccountListener is null ");
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the merged tokens, platform and register flag into the bean carried by
     * LoginSuccessEvent; register_process is true only when is_register is 1. Without a user
     * object, the uid and user are left unset. The id comes from optLong, which gives 0 when it is
     * missing or not numeric.
     */
    private static AccountSdkLoginSuccessBean toLoginSuccessBean(AccountSdkLoginConnectBean connectBean, JSONObject userObject) {
        AccountSdkLoginSuccessBean bean = new AccountSdkLoginSuccessBean();
        bean.setAccess_token(connectBean.getAccess_token());
        bean.setExpires_at(connectBean.getExpires_at());
        bean.setRefresh_token(connectBean.getRefresh_token());
        bean.setRefresh_expires_at(connectBean.getRefresh_expires_at());
        bean.setRefresh_time(connectBean.getRefresh_time());
        bean.setPlatform(connectBean.getPlatform());
        bean.setRegister_process(connectBean.getIs_register() == 1);
        if (userObject != null) {
            bean.setUid(userObject.optLong("id"));
            bean.setUser(GsonUtils.fromJson(userObject.toString(), AccountSdkLoginSuccessBean.UserBean.class));
        }
        return bean;
    }

    /**
     * Turns each key of the optional module_client_token object into a bean holding that client's
     * tokens and expiries. An absent object gives an empty list, not null, and empty keys are
     * skipped. Missing token strings become null and missing expiries become 0. For example,
     * {"module_client_token":{"abc":{"access_token":"t"}}} yields one bean with client id abc,
     * access token t, a null refresh token and both expiries 0.
     */
    public static ArrayList<AccountModuleClientBean> parseModuleClients(JSONObject object) {
        JSONObject module_client_token_json = object
                .optJSONObject("module_client_token");
        ArrayList<AccountModuleClientBean> moduleClients = new ArrayList<>();
        if (module_client_token_json != null) {
            Iterator<String> keys = module_client_token_json.keys();
            while (keys.hasNext()) {
                String client_id = keys.next();
                if (!TextUtils.isEmpty(client_id)) {
                    AccountModuleClientBean clientBean = new AccountModuleClientBean();
                    JSONObject tokenJson = module_client_token_json.optJSONObject(client_id);
                    clientBean.setClient_id(client_id);
                    clientBean.setAccess_token(
                            tokenJson.optString("access_token", null));
                    clientBean.setRefresh_token(
                            tokenJson.optString("refresh_token", null));
                    clientBean.setExpires_at(tokenJson.optLong("expires_at", 0L));
                    clientBean.setRefresh_expires_at(tokenJson.optLong("refresh_expires_at", 0L));
                    moduleClients.add(clientBean);
                }
            }
        }
        return moduleClients;
    }
}
