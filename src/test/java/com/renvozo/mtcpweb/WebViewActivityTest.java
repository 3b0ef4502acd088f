package com.renvozo.mtcpweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.storage.SharedPreferencesUtils;
import com.renvozo.mtcpdownload.service.DownloadService;
import com.renvozo.mtcpdownload.util.DownloadDataConfig;
import com.renvozo.mtcpweb.manager.SDKCallbackManager;
import com.renvozo.mtcpweb.manager.callback.ShareCallback;
import com.renvozo.mtcpweb.share.ShareParams;
import com.renvozo.webview.core.CommonWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInRule;
import standin.WebPages;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The web container as a scheme opens it (mtui://web?url=..., like a push click): the page's bridge
 * URLs reach their commands and the page gets the answer as a script. The system web view is
 * Robolectric's shadow, so the test plays the page: it finishes loading and navigates to bridge URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The page the scheme carries; setUp checks that it reaches the view unchanged after being
     * percent-encoded into the url parameter and decoded again.
     */
    private static final String PAGE = "https://h5.app.example/yupa/h5/about_rule.html";

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private Application app;
    private WebViewActivity activity;
    /**
     * The platform WebView inside the CommonWebView; its shadow records every URL loaded into it,
     * including the answer scripts.
     */
    private android.webkit.WebView page;
    /**
     * Captured from the shadow so tests can call the page callbacks directly, as the real engine
     * would.
     */
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MTCPWebHelper.init(app, "test-client");
        // The page URL is encoded so its own slashes, query and ampersands stay inside the url
        // parameter instead of splitting the scheme's query.
        WebLauncher.openActivityByScheme(app, Uri.parse("mtui://web?url=" + URLEncoder.encode(PAGE, "UTF-8")));
        // The launcher only starts an intent, so the test reads it back and checks that it targets
        // WebViewActivity before building that activity from it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the web view is laid out
        // and has loaded PAGE by the next line.
        activity = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.fl_web_container);
        // The container is expected to hold the CommonWebView as its second child; a different
        // child order would make this cast fail.
        page = ((CommonWebView) container.getChildAt(1)).getView();
        client = shadowOf(page).getWebViewClient();
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        // Finishing the load makes the container inject its bridge script, which defines
        // window.MTJs and window.MPJs; later answers call these objects.
        client.onPageFinished(page, PAGE);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("window.MTJs=window.MPJs="));
    }

    @After
    public void tearDown() {
        // SDKCallbackManager is a singleton, so a share callback set by one test would otherwise
        // still be registered in the next.
        SDKCallbackManager.getInstance().clearAllCallback();
        MTCPWebHelper.setAccessToken(null);
    }

    /**
     * Returns the last loaded URL, which is the command's answer script if it posted one; a
     * command that answers nothing leaves the previous URL in place.
     */
    private String call(String bridgeUrl) {
        // True means the container took the bridge URL itself and the view does not navigate to
        // it.
        assertTrue(client.shouldOverrideUrlLoading(page, bridgeUrl));
        // Answers are posted to the main looper, so it must be idled before the reply can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void aLinkedPageLoadsWithItsUrlAsTheLinkGaveIt() throws Exception {
        // The link's own query holds a raw '+' and an encoded '&'; the encoding below wraps both
        // again, so one decode on the scheme side must give back exactly this string.
        String url = PAGE + "?tag=a+b%26c";
        WebLauncher.openActivityByScheme(app, Uri.parse("mtui://web?url=" + URLEncoder.encode(url, "UTF-8")));
        WebViewActivity linked = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        FrameLayout container = (FrameLayout) linked.findViewById(R.id.fl_web_container);
        assertEquals(url, shadowOf(((CommonWebView) container.getChildAt(1)).getView()).getLastLoadedUrl());
    }

    @Test
    public void loginWebGivesThePageTheUsersToken() {
        MTCPWebHelper.setAccessToken("token-42");
        // The answer carries the token set above and handler '0', sent through the MPJs object.
        assertEquals("javascript:MPJs.postMessage({access_token:'token-42',handler:'0'});", call("mtcommand://loginweb"));
    }

    @Test
    public void shareGoesToTheHostAndItsResultBackToThePage() {
        final List<ShareParams> shared = new ArrayList<>();
        // Only onShare records anything; the other callbacks stay empty because no test here
        // drives an activity result for sharing.
        SDKCallbackManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onShare(Context context, ShareParams shareParams) {
                shared.add(shareParams);
            }

            @Override
            public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onActivityDestory(Context context) {
            }

            @Override
            public void onActivityNewIntent(Context context, Intent intent) {
            }
        });
        // Each value is percent-encoded; the asserts show them decoded and mapped as link to
        // shareUrl, title to shareTitle, description to shareContent and image to shareImageUrl.
        call("mtcommand://lives_share?link=https%3A%2F%2Fh5.app.example%2Fs&title=Rules&description=Read&image=https%3A%2F%2Fh5.app.example%2Fi.png");
        assertEquals(1, shared.size());
        ShareParams params = shared.get(0);
        assertEquals("https://h5.app.example/s", params.shareUrl);
        assertEquals("Rules", params.shareTitle);
        assertEquals("Read", params.shareContent);
        assertEquals("https://h5.app.example/i.png", params.shareImageUrl);

        // The result arrives through a static notify, not through a bridge URL, so the reply is
        // read straight from the view; true becomes "success":1 and the channel name becomes
        // "type".
        SDKCallbackManager.shareResultNotify(true, "weixin");
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:MPJs.postMessage({data:{\"success\":1,\"type\":\"weixin\"}"));
    }

    @Test
    public void tipIsToastedAndBackNativeClosesThePage() {
        // A toast-type tip shows its value as a toast; backnative then finishes the activity.
        call("mtcommand://showtip?type=toast&value=Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        call("mtcommand://backnative");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumPictureIsSentToThePage() throws Exception {
        // Read permission and mounted storage are set up first, so photolibrary goes straight to a
        // chooser intent, which the test captures.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        call("mtcommand://photolibrary");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // A three-byte file in the cache directory is returned as the picked picture through a
        // file Uri.
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String js = null;
        // The reply is not ready after a single idle, so this polls up to 200 times at 10 ms each
        // (about 2 s) and stops at the first URL that starts with javascript:MTJs.
        for (int i = 0; i < 200 && (js == null || !js.startsWith("javascript:MTJs")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(page).getLastLoadedUrl();
        }
        // The prefix pins both the data string made from the three bytes and status 0; the suffix
        // pins handler 0.
        assertTrue(js, js.startsWith("javascript:MTJs.postMessage({data: \"AQID\", status: 0"));
        assertTrue(js, js.endsWith("handler: 0});"));
    }

    @Test
    public void linkOpensTheUrlInANewWebPage() {
        // The link command opens a new WebViewActivity whose "param" extra is a LaunchWebParams
        // holding the decoded url.
        call("mtcommand://link?url=https%3A%2F%2Fh5.app.example%2Fnext.html");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.app.example/next.html", ((LaunchWebParams) next.getSerializableExtra("param")).url);
    }

    @Test
    public void bannedHostIsNotLoaded() throws Exception {
        // For a banned host the client returns a response with null data, so nothing is fetched;
        // for an allowed host it returns null, so the view loads normally.
        android.webkit.WebResourceResponse blocked = client.shouldInterceptRequest(page, "https://ads.banned.example/a.js");
        assertNotNull(blocked);
        assertNull(blocked.getData());
        assertNull(client.shouldInterceptRequest(page, "https://h5.app.example/a.js"));
    }

    @Test
    public void locationReachesThePageAsLatitudeAndLongitude() {
        // The location command waits for a result; locationResultEvent then supplies the
        // coordinates, and both numbers must appear in the script.
        call("mtcommand://location");
        SDKCallbackManager.locationResultEvent(true, 31.2, 121.5);
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.contains("latitude:31.2") && js.contains("longitude:121.5"));
    }

    @Test
    public void fragmentWithoutArgumentsClosesItsScreen() {
        // A WebOnlineFragment added with no arguments finishes its host activity, as the assert
        // checks.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(new WebOnlineFragment(), "web").commitNow();
        assertTrue(host.isFinishing());
    }

    @Test
    public void multiPageSchemeShowsATabPerPageAndBackLeaves() throws Exception {
        String tabs = "[{\"title\":\"Rules\",\"url\":\"" + PAGE + "\"},"
                + "{\"title\":\"Norms\",\"url\":\"https://h5.app.example/yupa/h5/about_norm.html\"}]";
        WebLauncher.openActivityByScheme(app, Uri.parse("mtui://mwp?param=" + URLEncoder.encode(tabs, "UTF-8")));
        Intent opened = shadowOf(app).getNextStartedActivity();
        MultiWebActivity multi = Robolectric.buildActivity(MultiWebActivity.class, opened).setup().get();
        ViewPager pager = (ViewPager) multi.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Norms", pager.getAdapter().getPageTitle(1));
        multi.onBackPressed();
        assertTrue(multi.isFinishing());
    }

    @Test
    public void mtbdownloadStartsTheServiceWhichFetchesTheFile() throws Exception {
        // Write permission is granted so the download goes ahead; the file URL is encoded because
        // it carries its own query.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String file = "https://h5.app.example/yupa/download?name=game.apk";
        call("mtcommand://mtbdownload?action=5&identity=com.example.game&versionCode=3&url=" + URLEncoder.encode(file, "UTF-8"));
        Intent start = shadowOf(app).getNextStartedService();
        // The check is on the literal action string in the intent, not on the service's class
        // name.
        assertEquals("com.renvozo.multithreaddownload.service.DownloadService", start.getAction());
        // Robolectric does not run services that are only started, so the test builds
        // DownloadService from the captured intent and runs startCommand with flags 0 and startId
        // 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        Intent installer = null;
        // Polls up to 1000 times at 10 ms (about 10 s) for the install intent that the finished
        // download starts.
        for (int i = 0; i < 1000 && installer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            installer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The saved name is built from identity and versionCode: "com.example.game" + "_" + "3" +
        // ".apk".
        File apk = new File(DownloadDataConfig.getDir(app), "com.example.game_3.apk");
        assertArrayEquals(WebPages.file("game.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void webCorePolicyFromTheServerIsKept() throws Exception {
        // initEnvironment finishes in the background, so this polls up to 500 times at 10 ms for
        // the stored setting; the third argument is only the fallback read while nothing is
        // stored.
        CommonWebView.initEnvironment(app);
        String core = null;
        for (int i = 0; i < 500 && !"SYSTEM".equals(core); i++) {
            Thread.sleep(10);
            core = SharedPreferencesUtils.getString("tbs_webview_config", "cached_webview", "TBS");
        }
        assertEquals("SYSTEM", core);
    }
}
