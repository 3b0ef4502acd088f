/*
 * Fetches the IM server route list over HTTP when handed a RouteRequest and reports it back
 * through the request's callback. requestIp sends an asynchronous GET to RouteRequest.routeUrl and
 * parses the JSON reply into host and port pairs. Along the way it passes the certificate version
 * and URL it finds to the ImMessageDispatcher. A network failure, bad JSON or an empty list each
 * ends in onIpResult, which calls the callback with success only for error code 0.
 */
package com.renvozo.library.im.dispatch;

import android.text.TextUtils;
import android.util.Pair;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.route.RouteRequest;
import com.renvozo.library.im.route.RouteResponse;
import com.renvozo.library.im.util.IMLogger;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class IpClient extends BaseClient {

    /**
     * 请求登录服务器地址
     */
    private void requestIp(final RouteRequest routeRequest) {
        IMLogger.getLogger().info("start to reqIp..");
        Request request = new Request.Builder()
                .url(RouteRequest.routeUrl)
                .get()
                .build();
        // A new OkHttpClient is made per call, and the callbacks below run on OkHttp's background
        // thread, not the caller's.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes error code 8, with the exception text as the message.
                RouteResponse response = routeRequest.newResponse(8, e.toString());
                onIpResult(routeRequest, response);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyStr = null;
                List<Pair<String, String>> pairs = new LinkedList<>();
                try {
                    bodyStr = response.body().string();
                    IMLogger.getLogger().info("respIP : " + bodyStr);
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    // optInt gives 0 when errcode is missing, so such a reply is treated as
                    // success. A missing data object then throws inside the try and is caught,
                    // leaving no pairs.
                    int errcode = jsonObject.optInt("errcode");
                    if (errcode == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String recentCertVersion = data.optString("RecentCertVersion");
                        String recentCertUrl = data.optString("RecentCertUrl");
                        // The certificate details are posted before the server list is read, so
                        // they go out even if the list turns out empty or malformed.
                        IMEngine.getInstance().getImMessageDispatcher()
                                .postCheckCertVersion(recentCertVersion, recentCertUrl);

                        JSONArray imServer = data.getJSONArray("im_server");
                        int len = imServer.length();
                        Pattern pattern = Pattern.compile(":");
                        List<String> servers = new LinkedList<>();
                        for (int i = 0; i < len; ++i) {
                            // Entries are trimmed and deduplicated before splitting. 'alpha:9000'
                            // yields the pair (alpha, 9000), while 'alpha' or 'alpha:9000:1' does
                            // not split into exactly two parts and is dropped.
                            String server = imServer.optString(i).trim();
                            if (!TextUtils.isEmpty(server) && !servers.contains(server)) {
                                servers.add(server);
                                String[] hostAndPort = pattern.split(server);
                                if (hostAndPort != null && hostAndPort.length == 2) {
                                    String host = hostAndPort[0].trim();
                                    String port = hostAndPort[1].trim();
                                    if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port)) {
                                        pairs.add(new Pair<>(host, port));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    IMLogger.getLogger().debug("respIp", e);
                    e.toString();
                }
                RouteResponse r;
                // Any usable pair means success, with the pairs in reply order. Otherwise code 8
                // carries the raw body, which is null if reading the body failed.
                if (pairs.size() > 0) {
                    r = new RouteResponse(0, "", pairs, routeRequest);
                } else {
                    TextUtils.isEmpty(bodyStr);
                    r = new RouteResponse(8, bodyStr, null, routeRequest);
                }
                onIpResult(routeRequest, r);
            }
        });
    }

    private void onIpResult(ImRequest request, ImResponse response) {
        IMLogger.getLogger().info("IPClient callback "
                + response.errorCode + " " + response.errorMsg);
        if (request == null || response == null) {
            return;
        }
        // Without a callback the result is only logged.
        ImCallback callback = request.getCallback();
        if (callback != null) {
            callback.onResult(response.errorCode == 0,
                    request, response);
        }
    }

    @Override
    public void handleRequest(ImRequest ireq) {
        // Requests of any other type are ignored.
        if (ireq instanceof RouteRequest) {
            requestIp((RouteRequest) ireq);
        }
    }
}
