/*
 * Asks the route server for MQTT connection details for the signed-in user and this device. The
 * request runs asynchronously through Retrofit. Only one of the two callbacks is called per
 * request: success with the parsed model, or failure with a ResponseCode, a message and the body
 * if there was one.
 */
package com.renvozo.live.im.route;

import android.support.annotation.NonNull;

import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.http.ResponseCode;
import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.live.common.http.callback.ErrorCallback;
import com.renvozo.live.common.http.callback.SuccessCallback;
import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.live.im.model.MqttRouteModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MqttRouteFetcher {

    /**
     * Built once when the class loads, using the baseUrl at that moment. A later selectServer call
     * does not change where requests go.
     */
    private static RouteApi routeApi = new ServiceCreator<>(RouteApi.class, ImHostResolver.baseUrl).getData();

    public static void fetchRoute(final SuccessCallback<MqttRouteModel> success, final ErrorCallback<MqttRouteModel> error) {
        long userId = AppHolder.getLoginUserId();
        // A user id of 0 or less, for example when no one is logged in, is sent as "-1".
        Call<MqttRouteModel> call = routeApi.getRoute(userId > 0 ? userId + "" : "-1", DeviceUtils.getDeviceId());
        call.enqueue(new Callback<MqttRouteModel>() {
            @Override
            public void onResponse(@NonNull Call<MqttRouteModel> call, @NonNull Response<MqttRouteModel> response) {
                // Success needs an HTTP 2xx status, a parsed body, and an error_code equal to
                // IM_SUCCESS; a 200 response with any other code still goes to failure.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getError_code() == ResponseCode.IM_SUCCESS.code) {
                    success.success(response.body());
                } else {
                    // A body carries the server's error code; without one the HTTP status stands.
                    error.failure(ResponseCode.codeNumOf(response.body() != null ? response.body().getError_code() : response.code()),
                            response.message(), response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MqttRouteModel> call, @NonNull Throwable t) {
                // Transport failures such as timeouts or an unreachable host arrive here with no
                // body.
                error.failure(ResponseCode.NETWORK_ERROR, t.getMessage(), null);
            }
        });
    }
}
