/*
 * Turns Retrofit calls that return BaseResponse or BaseListResponse envelopes into calls on two
 * callbacks: dataCallback only on business success, resultCallback for every other outcome.
 * handleCall and handleListCall check connectivity, enqueue the call, and route its response to
 * handleResponse or handleListResponse and any thrown failure to handleFailure. Responses whose
 * code is not SUCCESS, whether in a 2xx body or a parsed error body, are also passed to
 * handleErrorCode, which reacts to token expiry and account restrictions app-wide after the
 * caller's callback has run. Both callbacks may be null and are checked before each use.
 */
package com.renvozo.yupa.data.http.api;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonSyntaxException;
import com.renvozo.live.common.utils.ThrottleUtils;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.app.ForegroundTracker;
import com.renvozo.yupa.data.http.ResponseCode;
import com.renvozo.yupa.data.http.callback.DataCallback;
import com.renvozo.yupa.data.http.callback.ResultCallback;
import com.renvozo.yupa.data.http.model.BaseListResponse;
import com.renvozo.yupa.data.http.model.BaseResponse;
import com.renvozo.yupa.feature.account.AccountManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Package-private with static helpers only; the API classes in this package extend it so they can
 * call handleCall and handleListCall without a class prefix.
 */
class ResponseHandler {
    /**
     * Queues the call only when NetworkUtils reports a connection; otherwise nothing is sent and
     * resultCallback receives NETWORK_ERROR with the R.string.fx text and null data at once, on
     * the calling thread, while dataCallback is never called.
     */
    static <U> void handleCall(Call<BaseResponse<U>> call, final DataCallback<U> dataCallback,
                               final ResultCallback<U> resultCallback) {
        if (NetworkUtils.isNetworkAvailable()) {
            // enqueue runs the request asynchronously, so neither callback fires before handleCall
            // returns in this branch.
            call.enqueue(new Callback<BaseResponse<U>>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse<U>> call, @NonNull Response<BaseResponse<U>> response) {
                    handleResponse(response, dataCallback, resultCallback);
                }

                @Override
                public void onFailure(@NonNull Call<BaseResponse<U>> call, @NonNull Throwable t) {
                    // Retrofit reports exceptions raised while executing the call or converting
                    // its body here; they go to handleFailure and dataCallback gets nothing.
                    handleFailure(t, resultCallback);
                }
            });
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(ResponseCode.NETWORK_ERROR, MTVoiceLiveApplication.getInstance().getResources().getString(R.string.fx), null);
            }
        }
    }

    /**
     * Same flow as handleCall for list envelopes; the offline case likewise passes null, not an
     * empty list, as data.
     */
    static <U> void handleListCall(Call<BaseListResponse<U>> call, final DataCallback<List<U>> dataCallback,
                                   final ResultCallback<List<U>> resultCallback) {
        if (NetworkUtils.isNetworkAvailable()) {
            call.enqueue(new Callback<BaseListResponse<U>>() {
                @Override
                public void onResponse(@NonNull Call<BaseListResponse<U>> call, @NonNull Response<BaseListResponse<U>> response) {

                    handleListResponse(response, dataCallback, resultCallback);
                }

                @Override
                public void onFailure(@NonNull Call<BaseListResponse<U>> call, @NonNull Throwable t) {
                    handleFailure(t, resultCallback);
                }
            });
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(ResponseCode.NETWORK_ERROR, MTVoiceLiveApplication.getInstance().getResources().getString(R.string.fx), null);
            }
        }
    }


    /**
     * 处理返回回来的数据
     */
    private static <U> void handleResponse(Response<BaseResponse<U>> response, DataCallback<U> dataCallback, ResultCallback<U> resultCallback) {
        final BaseResponse<U> body = response.body();
        ResponseBody errorBody = response.errorBody();
        // The business branch needs both a 2xx status and a parsed body; a 2xx whose body
        // converted to null falls to the error path below and, having no errorBody, ends as
        // resultCallback(null, null, null).
        if (response.isSuccessful() && body != null) {
            // 网络请求成功
            // 判断 errorCode 是否是 100000，为 100000 以外，代表业务失败
            if (body.getCode() == ResponseCode.SUCCESS) {
                // 业务成功
                if (dataCallback != null) {
                    // getData() is passed unchecked, so a SUCCESS envelope without data gives
                    // dataCallback null.
                    dataCallback.onSuccess(body.getData());
                }
            } else {
                if (resultCallback != null) {
                    // The caller's callback runs before handleErrorCode, so it sees the code
                    // before any logout or screen change; data from the failed envelope is still
                    // passed along.
                    resultCallback.onResult(body.getCode(), body.getMessage(), body.getData());
                }
                // 处理 token 过期等其他全局响应返回
                handleErrorCode(body.getCode());
            }
        } else {
            // 网络请求失败
            if (errorBody != null) {
                try {
                    // string() reads the whole error stream, which OkHttp allows only once, so it
                    // is parsed here and nowhere else; the raw BaseResponse type leaves data
                    // untyped, so null is passed as data below.
                    BaseResponse msg = JsonUtils.fromJson(errorBody.string(), BaseResponse.class);
                    // If parsing yields null or throws, resultCallback gets (null, null, null) and
                    // no global handling happens.
                    if (msg != null) {
                        if (resultCallback != null) {
                            resultCallback.onResult(msg.getCode(), msg.getMessage(), null);
                        }
                        // 处理 token 过期等其他全局响应返回
                        handleErrorCode(msg.getCode());
                    } else if (resultCallback != null) {
                        resultCallback.onResult(null, null, null);
                    }
                } catch (IOException e) {
                    // IOException comes from reading the body and JsonSyntaxException from
                    // malformed JSON; both are printed and reported as an all-null result.
                    ThrowableExtension.printStackTrace(e);
                    if (resultCallback != null) {
                        resultCallback.onResult(null, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    ThrowableExtension.printStackTrace(e);
                    if (resultCallback != null) {
                        resultCallback.onResult(null, null, null);
                    }
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.onResult(null, null, null);
                }
            }
        }
    }

    /**
     * 一些终端错误处理，最终回调都会告知调用者
     *
     * @param code 服务器返回的固定错误码
     */
    private static synchronized void handleErrorCode(ResponseCode code) {
        // synchronized on the class, so two responses arriving together run these reactions one
        // after the other rather than at once.
        if (code == null) {
            return;
        }
        switch (code) {
            case ACCESS_TOKEN_EXPIRED:
            case OAUTH_EXPIRED:
                // Both expired-token codes clear the account with AccountManager.logout() before
                // HostAppService.login is called with the application object as context.
                AccountManager.logout();
                HostAppService.login(MTVoiceLiveApplication.getInstance());
                break;
            case ACCOUNT_NEED_APPEAL:
                // 后台判定账号异常
                if (ThrottleUtils.isRapidClick()) {
                    return;
                }
                Activity verifyActivity = ForegroundTracker.getInstance().getCurrentActivity();
                // With no foreground Activity the verification step is skipped and the code is
                // dropped without a retry.
                if (verifyActivity != null) {
                    AccountManager.verifySafety(verifyActivity);
                }
                break;
            case ACCOUNT_BE_FROZEN:
                // 用户帐号被冻结
                if (ThrottleUtils.isRapidClick()) {
                    return;
                }
                // Unlike the other two account cases, this one needs no current Activity.
                AccountManager.showMessage("https://www.video-app.example/user_free");
                break;
            case ACCOUNT_READY_ONLY:
                // 禁言
                if (ThrottleUtils.isRapidClick()) {
                    return;
                }
                Activity accountCenterActivity = ForegroundTracker.getInstance().getCurrentActivity();
                if (accountCenterActivity != null) {
                    // As with the appeal case, nothing opens when no Activity is in front.
                    AccountManager.openAccountCenter(accountCenterActivity);
                }
                break;
            // Every other code, including NO_LOGIN and USER_FORBIDDEN, causes no global action and
            // reaches the caller only through resultCallback.
            default:
                break;
        }
    }


    /**
     * An IOException, such as a timeout or dropped connection, is reported the same way as being
     * offline, as NETWORK_ERROR with the R.string.fx text; any other Throwable gives a null code
     * and its message, which may itself be null. Nothing happens when resultCallback is null.
     */
    private static <U> void handleFailure(Throwable t, ResultCallback<U> resultCallback) {
        if (resultCallback != null) {
            if (t instanceof IOException) {
                resultCallback.onResult(ResponseCode.NETWORK_ERROR, MTVoiceLiveApplication.getInstance().getResources().getString(R.string.fx), null);

            } else {
                resultCallback.onResult(null, t.getMessage(), null);
            }
        }

    }

    /**
     * 处理返回回来的数据
     */
    private static <U> void handleListResponse(Response<BaseListResponse<U>> response, DataCallback<List<U>> dataCallback,
                                               ResultCallback<List<U>> resultCallback) {
        final BaseListResponse<U> body = response.body();
        ResponseBody errorBody = response.errorBody();
        if (response.isSuccessful() && body != null) {
            // 网络请求成功
            // 判断 errorCode 是否是 100000，为 100000 以外，代表业务失败
            List<U> list = new ArrayList<>();
            // A missing inner list response or list data becomes an empty ArrayList, so on success
            // dataCallback never sees null; a present list is handed over as is.
            if (body.getListResponse() != null && body.getListResponse().getListData() != null) {
                list = body.getListResponse().getListData();
            }
            if (body.getCode() == ResponseCode.SUCCESS) {
                // 业务成功
                if (dataCallback != null) {
                    dataCallback.onSuccess(list);
                }
            } else {
                if (resultCallback != null) {
                    // On business failure the list, possibly empty, is still passed as data,
                    // unlike the non-2xx branch below, which passes null.
                    resultCallback.onResult(body.getCode(), body.getMessage(), list);
                }
                // 处理 token 过期等其他全局响应返回
                handleErrorCode(body.getCode());
            }
        } else {
            // 网络请求失败
            if (errorBody != null) {
                try {
                    // Error bodies are parsed as plain BaseResponse, not BaseListResponse, so only
                    // their code and message are used.
                    BaseResponse msg = JsonUtils.fromJson(errorBody.string(), BaseResponse.class);
                    if (msg != null) {
                        if (resultCallback != null) {
                            resultCallback.onResult(msg.getCode(), msg.getMessage(), null);
                        }
                        // 处理 token 过期等其他全局响应返回
                        handleErrorCode(msg.getCode());
                    } else if (resultCallback != null) {
                        resultCallback.onResult(null, null, null);
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    if (resultCallback != null) {
                        resultCallback.onResult(null, null, null);
                    }
                } catch (JsonSyntaxException e) {
                    ThrowableExtension.printStackTrace(e);
                    if (resultCallback != null) {
                        resultCallback.onResult(null, null, null);
                    }
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.onResult(null, null, null);
                }
            }
        }
    }
}
