/*
 * Retrofit contract: a GET to the route endpoint with uid and device_id query parameters,
 * returning an MqttRouteModel.
 */
package com.renvozo.live.im.route;

import com.renvozo.live.im.model.MqttRouteModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RouteApi {
    @GET("/live_sentinel/getip.json")
    Call<MqttRouteModel> getRoute(@Query("uid") String userId, @Query("device_id") String deviceId);
}
