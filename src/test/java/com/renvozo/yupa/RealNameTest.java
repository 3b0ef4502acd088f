/*
 * Registers a front camera, signs in, taps the first child of R.id.a28 and confirms the hint
 * dialog. It then expects AccountSdkWebViewActivity to load the identity_auth page. Robolectric's
 * WebView renders nothing, so links fetches the loaded URL with OkHttp and reads the anchors from
 * the HTML. click then follows an href through the web view client, or through loadUrl. After face
 * verification, the callback URL must carry is_success 1 and the user's row must have
 * real_name_verified set to true. Back to the app must then open OpenLiveActivity and finish the
 * identity page, and a later tap must open OpenLiveActivity at once.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.OpenLiveActivity;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInRule;
import standin.Store;

/**
 * A signed-in user without a verified real name taps go live, verifies on the identity page with
 * the face SDK (a device with a front camera), and the page's notice sends it back to the go-live
 * check, which now opens the setup page, as a later go-live tap does at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RealNameTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void theIdentityPagesFaceVerificationLetsTheUserGoLive() throws Exception {
        // Camera info for index 0 facing front is registered before the app opens, so it is
        // present whenever cameras are queried.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000024"));
        // The row is taken once by the current access token. The later real_name_verified check
        // reads this same object, so it relies on the store updating the row in place.
        Store.Row user = standIns.standIns().store.userOf(AccountSdk.getAccessToken());

        screens.tap(((ViewGroup) main.findViewById(R.id.a28)).getChildAt(0));
        assertTrue(screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog hint = ShadowDialog.getLatestDialog();
        screens.tap(hint.findViewById(R.id.text_ok));
        assertTrue(screens.until(() -> screens.top() instanceof AccountSdkWebViewActivity, 3000));
        AccountSdkWebViewActivity identity = (AccountSdkWebViewActivity) screens.top();
        WebView page = ((CommonWebView) ((ViewGroup) identity.findViewById(android.R.id.content)).getChildAt(0)).getView();
        // Only the route is checked with endsWith, whatever the host and path before it.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("index.html#/client/dispatch?action=identity_auth"));

        // The first fetch sends the headers the web view last loaded with, so the server gets the
        // same request the page did.
        Map<String, String> links = links(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastAdditionalHttpHeaders());
        click(page, links.get("Verify with face"));
        // The face flow ends by loading a URL that contains _account_wz_cert_callback_. The test
        // waits for it for up to 10000 ms.
        assertTrue(screens.until(() -> shadowOf(page).getLastLoadedUrl().contains("_account_wz_cert_callback_"), 10000));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"is_success\":1"));
        // assertEquals compares against Boolean true, so the row must hold a Boolean, not a string
        // or number.
        assertEquals(true, user.get("real_name_verified"));

        click(page, links.get("Refresh"));
        // After Refresh the page was loaded by loadUrl with no extra headers, so none are passed
        // this time.
        Map<String, String> verified = links(shadowOf(page).getLastLoadedUrl(), null);
        assertFalse(verified.containsKey("Verify with face"));
        click(page, verified.get("Back to the app"));
        assertTrue(screens.until(() -> screens.top() instanceof OpenLiveActivity, 5000));
        assertTrue(identity.isFinishing());

        screens.top().finish();
        assertTrue(screens.until(() -> screens.top() == main, 3000));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screens.tap(((ViewGroup) main.findViewById(R.id.a28)).getChildAt(0));
        assertTrue(screens.until(() -> screens.top() instanceof OpenLiveActivity, 5000));
    }

    /** A link of the page followed as a click in it would: the web view's client first, else the page loads it. */
    private void click(WebView page, String url) {
        assertNotNull(url);
        // Per the WebViewClient contract, true means the client handled the URL itself; only on
        // false does the page load it.
        if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url)) {
            page.loadUrl(url);
        }
        // The short settle lets work posted by the client or the load run before the caller
        // checks.
        screens.settle(100);
    }

    /** The page's links, text to href, as the servers serve it. */
    private static Map<String, String> links(String url, Map<String, String> headers) throws Exception {
        // Links are kept in page order by a LinkedHashMap; a repeated link text keeps its last
        // href. Only anchors written exactly as <a href="...">text</a> match. For example, <a
        // href="/v?x=1">Refresh</a> maps "Refresh" to "/v?x=1".
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            headers.forEach(request::header);
        }
        Map<String, String> links = new LinkedHashMap<>();
        // try-with-resources closes the response after its body has been read once into the
        // matcher.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>").matcher(response.body().string());
            while (link.find()) {
                links.put(link.group(2), link.group(1));
            }
        }
        return links;
    }
}
