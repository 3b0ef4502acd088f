package com.renvozo.mtcpweb.manager.callback;

import android.content.Context;
import android.content.Intent;

import com.renvozo.mtcpweb.share.ShareParams;

/**
 * The host app's sharing, with the web activity's events a share SDK needs.
 */
public interface ShareCallback {
    void onShare(Context context, ShareParams shareParams);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void onActivityDestory(Context context);

    void onActivityNewIntent(Context context, Intent intent);
}
