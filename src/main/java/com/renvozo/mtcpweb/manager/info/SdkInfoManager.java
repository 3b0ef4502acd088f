/*
 * Fills a map the caller supplies with the app, channel, device and language values pages ask for.
 * The single shared instance keeps no state of its own, so each call reads the current values
 * again.
 */
package com.renvozo.mtcpweb.manager.info;

import android.content.Context;
import android.os.Build;

import com.renvozo.library.util.app.AppUtils;
import com.renvozo.mtcpweb.MTCPWebHelper;
import com.renvozo.mtcpweb.util.AppLanguageProvider;

import java.util.Map;

/**
 * The facts a page asks with "deviceinfo": app, client, channel, system and language.
 */
public class SdkInfoManager {
    private static final SdkInfoManager INSTANCE = new SdkInfoManager();

    public static SdkInfoManager getInstance() {
        return INSTANCE;
    }

    public void fillSdkInfo(Context context, Map<String, String> info) {
        // These three helper values may be null, so they are stored as empty strings; the other
        // entries are put as returned.
        info.put("client_id", orEmpty(MTCPWebHelper.getAppClientId()));
        info.put("channel", orEmpty(MTCPWebHelper.getChannel()));
        info.put("gid", orEmpty(MTCPWebHelper.getGid()));
        // Map.put replaces any existing entry with the same key, so values already in the caller's
        // map are overwritten.
        info.put("package_name", context.getPackageName());
        info.put("version", AppUtils.getVersionName());
        info.put("os_type", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("device_model", Build.MODEL);
        info.put("language", AppLanguageProvider.getLanguage());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
