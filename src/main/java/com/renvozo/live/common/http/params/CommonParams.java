package com.renvozo.live.common.http.params;

import android.text.TextUtils;

import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.config.LiveConfig;
import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.live.common.utils.PackageUtils;
import com.renvozo.secret.SigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

/**
 * The headers and params that ServiceCreator adds to every request. The params are signed: sig is
 * made over the path (without its leading slash) and the non-empty values in key order, with the
 * app id as key; sig, sigTime and sigVersion are added after signing.
 */
public class CommonParams {

    public static void addHeaders(Request.Builder builder) {
        String accessToken = AppHolder.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("Access-Token", accessToken);
        }
    }

    /**
     * The request's own params win over common ones of the same name.
     */
    public static Map<String, String> addParams(String host, String path, Map<String, String> params) {
        Map<String, String> all = new TreeMap<>();
        all.put("client_id", AppHolder.appId);
        all.put("channel", AppHolder.getChannel());
        all.put("version", String.valueOf(PackageUtils.getVersionCode()));
        all.put("device_id", DeviceUtils.getDeviceId());
        all.put("language", ClientParams.getLanguage());
        all.put("os_type", "android");
        all.putAll(params);
        List<String> values = new ArrayList<>();
        for (String value : all.values()) {
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        SigEntity sig = SigEntity.generatorSig(path, values.toArray(new String[0]), AppHolder.appId, LiveConfig.getContext());
        all.put("sig", sig.sig);
        all.put("sigTime", sig.sigTime);
        all.put("sigVersion", sig.sigVersion);
        return all;
    }
}
