/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): sharing to QQ friends or Qzone through the QQ
 * app (com.tencent.mobileqq); the shared text is the title, the summary and the target link.
 */
package com.renvozo.libmtsns.Tencent;

import android.app.Activity;

import com.renvozo.libmtsns.framwork.core.ShareRequest;

import java.util.ArrayList;

public class PlatformTencent extends ShareRequest {

    public static class ShareToQQParams extends ShareParams {
        public int shareType;
        public String title;
        public String summary;
        public String targetUrl;
        public String imageUrl;
    }

    public static class ShareToQzoneParams extends ShareParams {
        public String title;
        public String summary;
        public String targetUrl;
        public ArrayList<String> imageUrls;
    }

    public PlatformTencent(Activity activity) {
        super(activity);
    }

    @Override
    protected String clientPackage() {
        return "com.tencent.mobileqq";
    }

    @Override
    protected String textOf(ShareParams params) {
        if (params instanceof ShareToQQParams) {
            ShareToQQParams qq = (ShareToQQParams) params;
            return join(qq.title, qq.summary, qq.targetUrl);
        }
        ShareToQzoneParams qzone = (ShareToQzoneParams) params;
        return join(qzone.title, qzone.summary, qzone.targetUrl);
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
