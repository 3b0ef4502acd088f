/*
 * Both enqueue methods check the network first, then queue the Retrofit call and sort its answer.
 * An HTTP success whose body code is SUCCESS calls success with the data. Any other body code
 * calls failure with the mapped code, the message and whatever data came. An HTTP error goes to
 * errorBody, and a transport exception goes to failure. Null callbacks are skipped at each step,
 * so a request can be sent with no listener.
 */
package com.renvozo.voicelive.data.http.api;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.callback.ErrorCallback;
import com.renvozo.voicelive.data.http.callback.SuccessCallback;
import com.renvozo.voicelive.data.http.model.BaseListResponse;
import com.renvozo.voicelive.data.http.model.BaseResponse;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the API classes' calls: the success callback gets the data of a SUCCESS answer; every other
 * outcome (a business code, an error body, no network) goes to the error callback with its code
 * and message. Either callback may be null.
 */
public class BaseApi {

    protected static <T> void enqueue(Call<BaseResponse<T>> call, SuccessCallback<T> successCallback, ErrorCallback<T> errorCallback) {
        // No call is queued while the device is offline; the error callback hears NETWORK_ERROR at
        // once, on the calling thread.
        if (!NetworkUtils.isNetworkAvailable()) {
            networkError(errorCallback);
            return;
        }
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<T>> call, @NonNull Response<BaseResponse<T>> response) {
                BaseResponse<T> body = response.body();
                // isSuccessful means an HTTP 2xx status; a 2xx answer with no body takes the
                // error-body path.
                if (response.isSuccessful() && body != null) {
                    // Body codes that ResponseCode doesn't list arrive as OTHER, so the raw number
                    // is not passed on.
                    if (body.getCode() == ResponseCode.SUCCESS) {
                        if (successCallback != null) {
                            successCallback.success(body.getData());
                        }
                    } else if (errorCallback != null) {
                        // The data is handed on with the failure so that callers can read details
                        // a failed answer carries.
                        errorCallback.failure(body.getCode(), body.getMessage(), body.getData());
                    }
                } else {
                    errorBody(response.errorBody(), errorCallback);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<T>> call, @NonNull Throwable t) {
                failure(t, errorCallback);
            }
        });
    }

    protected static <T> void enqueueList(Call<BaseListResponse<T>> call, SuccessCallback<List<T>> successCallback, ErrorCallback<List<T>> errorCallback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            networkError(errorCallback);
            return;
        }
        call.enqueue(new Callback<BaseListResponse<T>>() {
            @Override
            public void onResponse(@NonNull Call<BaseListResponse<T>> call, @NonNull Response<BaseListResponse<T>> response) {
                BaseListResponse<T> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Starts empty so that the callbacks never receive a null list, even when the
                    // list block or its data is missing.
                    List<T> list = new ArrayList<>();
                    if (body.getListResponse() != null && body.getListResponse().getListData() != null) {
                        list = body.getListResponse().getListData();
                    }
                    if (body.getCode() == ResponseCode.SUCCESS) {
                        if (successCallback != null) {
                            successCallback.success(list);
                        }
                    } else if (errorCallback != null) {
                        // The same list, possibly empty, goes along with the failure.
                        errorCallback.failure(body.getCode(), body.getMessage(), list);
                    }
                } else {
                    errorBody(response.errorBody(), errorCallback);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseListResponse<T>> call, @NonNull Throwable t) {
                failure(t, errorCallback);
            }
        });
    }

    /** An error body is read as an envelope for its code and message; an unreadable one gives nulls. */
    private static <T> void errorBody(ResponseBody errorBody, ErrorCallback<T> errorCallback) {
        if (errorCallback == null) {
            return;
        }
        BaseResponse message = null;
        if (errorBody != null) {
            try {
                // The error body stream is read here, once; an I/O or JSON error leaves message
                // null.
                message = JsonUtils.fromJson(errorBody.string(), BaseResponse.class);
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (message != null) {
            errorCallback.failure(message.getCode(), message.getMessage(), null);
        } else {
            // A null code and message tell the caller that the error body could not be read.
            errorCallback.failure(null, null, null);
        }
    }

    private static <T> void failure(Throwable t, ErrorCallback<T> errorCallback) {
        if (errorCallback == null) {
            return;
        }
        // An IOException, such as a lost connection or a timeout, is reported the same way as the
        // offline case. Any other throwable gives a null code and the throwable's message.
        if (t instanceof IOException) {
            networkError(errorCallback);
        } else {
            errorCallback.failure(null, t.getMessage(), null);
        }
    }

    private static <T> void networkError(ErrorCallback<T> errorCallback) {
        if (errorCallback != null) {
            // The message is the module's localized network-error string, read through
            // MTVoiceLive's Application.
            errorCallback.failure(ResponseCode.NETWORK_ERROR,
                    MTVoiceLive.getApplication().getResources().getString(R.string.voice_net_connect_error), null);
        }
    }
}
