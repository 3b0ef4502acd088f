/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): sharing to WeChat (friends or Moments) through
 * the WeChat app (com.tencent.mm); the shared text is the title, the content and the link.
 */
package com.renvozo.libmtsns.Weixin;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renvozo.libmtsns.framwork.core.ShareRequest;

public class PlatformWeixin extends ShareRequest {

    public static class ShareLinkParams extends ShareParams {
        public String title;
        public String content;
        public boolean isMoment;
        public String linkUrl;
        public boolean compressImage;
        public Bitmap thumbBitmap;
        public String imagePath;
    }

    public PlatformWeixin(Activity activity) {
        super(activity);
    }

    @Override
    protected String clientPackage() {
        return "com.tencent.mm";
    }

    @Override
    protected String textOf(ShareParams params) {
        ShareLinkParams link = (ShareLinkParams) params;
        return join(link.title, link.content, link.linkUrl);
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        return text.toString();
    }
}
