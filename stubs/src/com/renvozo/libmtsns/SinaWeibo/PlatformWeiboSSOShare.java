/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): sharing to Weibo through the Weibo app
 * (com.sina.weibo), which answers with a new intent to the sharing activity (extra EXTRA_RESULT).
 */
package com.renvozo.libmtsns.SinaWeibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.renvozo.libmtsns.framwork.core.ShareRequest;

public class PlatformWeiboSSOShare extends ShareRequest {
    private static final String CLIENT = "com.sina.weibo";

    public static class ShareParams extends ShareRequest.ShareParams {
        public Bitmap image;
        public String text;
    }

    public PlatformWeiboSSOShare(Activity activity) {
        super(activity);
    }

    public static boolean isClientInstalled(Context context) {
        return isInstalled(context, CLIENT);
    }

    /** Readies the request for an answer handed back through PlatformManager.handleIntent. */
    public void prepareShare() {
    }

    @Override
    protected String clientPackage() {
        return CLIENT;
    }

    @Override
    protected String textOf(ShareRequest.ShareParams params) {
        return ((ShareParams) params).text;
    }
}
