/*
 * Sends live-room IM requests (post a comment, fetch history, announce leaving) through one
 * LiveInteractApi Retrofit service built against the IM host. Each public method builds one call
 * and passes it to postImRequest. postImRequest checks connectivity, enqueues the call and routes
 * the outcome to handleImResponse or handleImError. Those helpers turn each result into one
 * success or failure on the given callbacks, skipping any callback that is null. Only a body whose
 * code equals IM_SUCCESS counts as success; HTTP errors, other codes and transport failures all
 * end in failure.
 */
package com.renvozo.voicelive.data.http.api;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api2.LiveInteractApi;
import com.renvozo.voicelive.data.http.callback.ErrorCallback;
import com.renvozo.voicelive.data.http.callback.SuccessCallback;
import com.renvozo.voicelive.data.http.model.BaseImResponse;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveHistoryMessageModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImApi extends BaseApi {
    /**
     * Created in the static initializer, so every method shares this one service bound to
     * HostConfig.IM_HOST.
     */
    private static LiveInteractApi imApi = new ServiceCreator<>(LiveInteractApi.class, HostConfig.IM_HOST).getData();

    /**
     * 发送直播间评论 (/live_interact/comment.json)
     */
    public static void sendComment(String liveId, String msg, SuccessCallback<BaseImResponse> callback, ErrorCallback<BaseImResponse> errorCallback) {
        // A stored oauth model and a current user are both required. If either is missing, the
        // method returns without calling either callback, so the caller gets no result at all. The
        // user's screen name, avatar and level are read at send time.
        OauthModel oauthModel = AccountManager.loadOauthModel();
        UserModel userModel = AccountManager.getCurrentUser();
        if (oauthModel == null || userModel == null) {
            return;
        }
        postImRequest(imApi.sendComment(1, liveId, msg,userModel.getScreenName(), userModel.getAvatar(),0, "",userModel.getLevel()), callback, errorCallback);
    }

    /**
     * 获取直播间的历史信息
     */
    public static void getHistoryMessages(String vssId, SuccessCallback<LiveHistoryMessageModel> callback, ErrorCallback<LiveHistoryMessageModel> errorCallback) {
        // Unlike sendComment there is no login check; the access token is read from AccountManager
        // at call time and sent as is.
        postImRequest(imApi.getCommentList(1, AccountManager.getAccessToken(), vssId, "1.3.2"), callback, errorCallback);
    }

    /**
     * 发送离开直播间消息
     */
    public static void sendLeaveMessage(String id, SuccessCallback<BaseImResponse> callback, ErrorCallback<BaseImResponse> errorCallback) {
        OauthModel oauthModel = AccountManager.loadOauthModel();
        // The last argument is 1 when no oauth model is stored, 0 otherwise. Unlike a comment
        // (sendComment), this is sent even when logged out.
        postImRequest(imApi.userOut(1,id, oauthModel == null ? 1 : 0), callback, errorCallback);
    }

    private static <U extends BaseImResponse> void postImRequest(Call<U> call, SuccessCallback<U> successCallback, ErrorCallback<U> errorCallback) {
        // Connectivity is checked first. When offline, the call is never enqueued and failure is
        // reported synchronously on the caller's thread with NETWORK_ERROR and the localized
        // connection-error text.
        boolean success = NetworkUtils.isNetworkAvailable();
        if (success) {
            // enqueue runs the call asynchronously. A reply with any HTTP status arrives in
            // onResponse, while transport errors such as a timeout or lost connection arrive in
            // onFailure.
            call.enqueue(new Callback<U>() {
                @Override
                public void onResponse(@NonNull Call<U> call, @NonNull Response<U> response) {
                    handleImResponse(response, successCallback, errorCallback);
                }

                @Override
                public void onFailure(@NonNull Call<U> call, @NonNull Throwable t) {
                    handleImError(t, errorCallback);
                }
            });
        } else {
            if (errorCallback != null) {
                errorCallback.failure(ResponseCode.NETWORK_ERROR, MTVoiceLive.getApplication().getResources().getString(R.string.voice_net_connect_error), null);
            }
        }
    }

    private static <U extends BaseImResponse> void handleImResponse(Response<U> response, SuccessCallback<U> successCallback, ErrorCallback<U> errorCallback) {
        // Retrofit fills body only for 2xx replies and errorBody only for the others. A 2xx reply
        // with an empty body therefore reaches the final branch and yields three nulls.
        U imResponse = response.body();
        ResponseBody responseBody = response.errorBody();
        if (response.isSuccessful() && imResponse != null) {
            //失败的话，传递code,message
            if (imResponse.getCode() == ResponseCode.IM_SUCCESS) {
                if (successCallback != null) {
                    successCallback.success(imResponse);
                }
            } else {
                // For a non-success code the parsed body itself is passed as the third argument,
                // unlike the error-body path below, which passes null there.
                if (errorCallback != null) {
                    errorCallback.failure(imResponse.getCode(), imResponse.getMessage(), imResponse);
                }
                //公共code处理
                handleResponseCode(imResponse.getCode());
            }
        } else {
            // The error body is parsed as BaseImResponse. If reading or parsing throws, or parsing
            // yields null, failure receives three nulls.
            if (responseBody != null) {
                try {
                    // string() reads the whole body, and OkHttp lets it be consumed only once, so
                    // it is read into a local before parsing.
                    String body = responseBody.string();
                    BaseImResponse imErrorResponse = JsonUtils.fromJson(body, BaseImResponse.class);
                    if (imErrorResponse != null) {
                        if (errorCallback != null) {
                            errorCallback.failure(imErrorResponse.getCode(), imErrorResponse.getMessage(), null);
                        }
                        //公共code处理
                        handleResponseCode(imErrorResponse.getCode());
                    } else if (errorCallback != null) {
                        errorCallback.failure(null, null, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (errorCallback != null) {
                        errorCallback.failure(null, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (errorCallback != null) {
                        errorCallback.failure(null, null, null);
                    }
                }
            } else {
                if (errorCallback != null) {
                    errorCallback.failure(null, null, null);
                }
            }
        }
    }

    /**
     * IOException covers network-level failures and is reported like the offline case. Any other
     * throwable yields a null code with the throwable's message, which may itself be null.
     */
    private static <U> void handleImError(Throwable t, ErrorCallback<U> errorCallback) {
        if (errorCallback != null) {
            if (t instanceof IOException) {
                errorCallback.failure(ResponseCode.NETWORK_ERROR, MTVoiceLive.getApplication().getResources().getString(R.string.voice_net_connect_error), null);
            } else {
                errorCallback.failure(null, t.getMessage(), null);
            }
        }
    }

    private static void handleResponseCode(ResponseCode responseCode) {
        switch (responseCode) {
            default:
                break;
        }
    }
}
