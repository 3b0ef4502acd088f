package com.renvozo.voicelive.common.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.renvozo.mtcpweb.LaunchWebParams;
import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.schemetransfer.SchemeEntity;
import com.renvozo.schemetransfer.SchemeProcessor;
import com.renvozo.schemetransfer.SchemeRouter;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.UrlUtils;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

public class SchemeHandler implements SchemeProcessor {
    public static final String anchorListUrl = HostConfig.WEB_HOST + "anchorlist";
    public static final String fansListUrl = HostConfig.WEB_HOST + "fanslist/";
    private static final String[] SCHEME_PREFIXES = new String[]{"mtec://", "mtvoice://"};

    @Override
    public boolean processUri(boolean toLogin, Context context, SchemeEntity param) {
        Uri uri = param.uri;
        if (context == null || uri == null) return false;
        String scheme = uri.getScheme();
        // Only "mtvoice" is claimed here. Returning false lets other processors see the URI.
        // "mtec" URIs reach handleUri only through openUrl.
        if (!"mtvoice".equals(scheme)) {
            return false;
        }
        handleUri(context, uri);
        return true;
    }

    private static void handleUri(Context context, Uri uri) {
        if (uri == null) return;
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String idArg = uri.getQueryParameter("id");
        // A missing id becomes "-1". That string is not empty, so the "lives" branch still starts
        // a live room with id "-1", and the "user" branch parses it to -1.
        if (TextUtils.isEmpty(idArg)) {
            idArg = String.valueOf(-1);
        }

        if (TextUtils.isEmpty(scheme)) return;
        // The "mtec" scheme handles only the "mtui" host itself. Every other mtec host is
        // delegated to SchemeRouter.
        if (scheme.equals("mtec")) {
            if ("mtui".equals(host)) {
                String url = uri.getQueryParameter("url");
                String needShareStr = uri.getQueryParameter("share");
                boolean needShare = false;
                // Only the exact value "1" turns sharing on, so "true" or "yes" leave it off. The
                // flag becomes the web page's showMenu.
                if (needShareStr != null && "1".equals(needShareStr)) {
                    needShare = true;
                }
                openUrl(context, url, "", needShare);
                return;
            }
            SchemeRouter.getInstance().route(context, uri);
            return;
        }
        /*
         * You can customize some schemes here
         */
        if ("webview".equals(host)) {
            String url = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(url)) return;
            Uri innerUri = Uri.parse(url);
            String needShareStr = innerUri.getQueryParameter("share");
            boolean needShare = false;
            if (needShareStr != null && "1".equals(needShareStr)) {
                needShare = true;
            }
            openUrl(context, url, "", needShare);
        } else if ("lives".equals(host)) {  // enter live
            LiveNavigator.enterLiveById(context, idArg, LiveConstants.RequestLiveInfoIDType.LIVE_ID, LiveRole.CLIENT_ROLE_AUDIENCE);
            // Closing the calling activity here keeps it from remaining under the live room. The
            // "user" branch leaves its caller open.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if ("user".equals(host)) {  // user
            try {
                // A non-numeric id such as "abc" throws and is swallowed, so nothing opens.
                // Numbers outside int range, such as "3000000000", fail the same way even though
                // openUserPage accepts a long.
                PageNavigator.openUserPage(context, Integer.parseInt(idArg));
            } catch (NumberFormatException e) {
                // id is not a number, nothing to open
            }
        } else if ("mainpage".equals(host)) {  // main page
            // Inside that host app its own main page is used; otherwise this module's
            // HomePageActivity is opened.
            if (YupaAppChecker.isYupaApp()) {
                HostAppService.enterMainPage(context);
            } else {
                PageNavigator.openHomePage(context);
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if ("mainpage.lives".equals(host)) {  // main page.live
            // Starts the main page first and then the live room, so the room sits on top with the
            // main page beneath it. The caller is not finished in this branch.
            if (YupaAppChecker.isYupaApp()) {
                HostAppService.enterMainPage(context);
            } else {
                PageNavigator.openHomePage(context);
            }
            LiveNavigator.enterLiveById(context, idArg, LiveConstants.RequestLiveInfoIDType.LIVE_ID, LiveRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    /**
     * Opens a network url in the web activity, or handles an in-app scheme url.
     *
     * @param context  context
     * @param url      url
     * @param title    not used
     * @param showMenu whether the web page shows its menu
     */
    public static void openUrl(Context context, String url, String title, boolean showMenu) {
        // URLs that are neither network URLs nor app-scheme strings are ignored without feedback.
        if (TextUtils.isEmpty(url)) return;
        if (URLUtil.isNetworkUrl(url)) {
            // The URL is normalized before launch, and the title argument is discarded in favour
            // of an empty one. The page is never full screen.
            WebLauncher.openOnlineWebActivity(context, new LaunchWebParams.Builder(UrlUtils.normalize(url), "")
                    .setFullScreen(false).setShowMenu(showMenu).create());
        } else if (isAppScheme(url)) {
            Uri uri = Uri.parse(url);
            handleUri(context, uri);
        }
    }

    private static boolean isAppScheme(String url) {
        if (TextUtils.isEmpty(url)) return false;
        for (String schemePrefix : SCHEME_PREFIXES) {
            if (url.startsWith(schemePrefix)) {
                return true;
            }
        }
        return false;
    }
}
