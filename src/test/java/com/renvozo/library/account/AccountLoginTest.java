package com.renvozo.library.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginBaseActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginPhoneActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.library.account.activity.screen.AccountSdkLoginScreenSmsActivity;
import com.renvozo.library.account.activity.screen.AccountSdkPlatformLoginActivity;
import com.renvozo.library.account.bean.AccountSdkLoginConnectBean;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.event.LoginSuccessEvent;
import com.renvozo.library.account.event.LogoutEvent;
import com.renvozo.library.account.event.ReLoginEvent;
import com.renvozo.library.account.open.AccountInitInfo;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.open.DefaultLoginScene;
import com.renvozo.library.account.open.DeviceMessage;
import com.renvozo.library.account.open.LoginSceneInfo;
import com.renvozo.library.account.util.TokenStore;
import com.renvozo.library.account.util.icon.LoginRouter;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.webview.core.CommonWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AccountEndpoints;
import standin.StandInRule;
import standin.Store;

/**
 * Signing in and out through the account SDK's own screens, as LoginRouter opens them, against the
 * sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final List<Object> events = new CopyOnWriteArrayList<>();
    private Application app;

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ReLoginEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        TokenStore.clearAll();
        initSdk();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void initSdk() {
        AccountSdk.init(app, new AccountInitInfo.InitInfoBuilder("yupa", new DeviceMessage("", "android-1", "gid-1"))
                .setClientCredentials("yupa-android", "yupa-secret")
                .build());
    }

    private AccountEndpoints account() {
        return AccountEndpoints.of(standIns.standIns());
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The screen LoginRouter opens for a user with no history on this device.
     */
    private AccountSdkLoginSmsActivity openLoginScreen() {
        LoginRouter.startLoginFlow(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountSdkLoginSmsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AccountSdkLoginSmsActivity.class, started).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void requestCode(final AccountSdkLoginSmsActivity screen, final String phone) throws Exception {
        type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.btn_get_verify_code).performClick();
        waitFor("the code to be sent", () -> account().codeSentTo("86", phone) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).equals(screen.getString(R.string.accountsdk_login_verify_code_sent)));
    }

    @Test
    public void smsCodeSignsInAndStoresTheToken() throws Exception {
        AccountSdkLoginSmsActivity screen = openLoginScreen();
        requestCode(screen, "13900000001");
        type(screen, R.id.et_verify_code, account().codeSentTo("86", "13900000001"));
        screen.findViewById(R.id.btn_login).performClick();

        waitFor("the login event", () -> !events.isEmpty() && screen.isFinishing());
        assertTrue(AccountSdk.isLoggedIn());
        Store.Row user = standIns.standIns().store.userOf(AccountSdk.getAccessToken());
        assertNotNull("the stored token is one the server honours", user);
        assertEquals("13900000001", user.getString("phone"));
        LoginSuccessEvent event = (LoginSuccessEvent) events.get(0);
        assertTrue(event.loginSuccessBean.isRegister_process());
        assertEquals(user.getLong("id"), event.loginSuccessBean.getUid());
    }

    @Test
    public void wrongCodeShowsTheErrorAndStaysSignedOut() throws Exception {
        AccountSdkLoginSmsActivity screen = openLoginScreen();
        requestCode(screen, "13900000002");
        String sent = account().codeSentTo("86", "13900000002");
        type(screen, R.id.et_verify_code, sent.equals("111111") ? "222222" : "111111");
        screen.findViewById(R.id.btn_login).performClick();

        waitFor("the error", () -> "wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountSdk.isLoggedIn());
        assertFalse(screen.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void passwordSignsInFromThePhoneIcon() throws Exception {
        Store.Row user = account().addUser("86", "13900000003", "secret12", null);
        AccountSdkLoginSmsActivity smsScreen = openLoginScreen();
        GridView icons = (GridView) smsScreen.findViewById(R.id.gv_third);
        icons.performItemClick(null, 2, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountSdkLoginPhoneActivity.class.getName(), started.getComponent().getClassName());
        AccountSdkLoginPhoneActivity screen = Robolectric.buildActivity(AccountSdkLoginPhoneActivity.class, started).setup().get();

        type(screen, R.id.et_account, "13900000003");
        type(screen, R.id.et_password, "wrong-pass");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor("the password error", () -> "wrong phone number or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountSdk.isLoggedIn());

        type(screen, R.id.et_password, "secret12");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor("the login", () -> AccountSdk.isLoggedIn() && screen.isFinishing());
        assertTrue("no sign-in screen is left", smsScreen.isFinishing());
        assertEquals(user, standIns.standIns().store.userOf(AccountSdk.getAccessToken()));
    }

    @Test
    public void logoutClearsTheTokenAndRevokesIt() throws Exception {
        AccountSdkLoginSmsActivity screen = openLoginScreen();
        requestCode(screen, "13900000004");
        type(screen, R.id.et_verify_code, account().codeSentTo("86", "13900000004"));
        screen.findViewById(R.id.btn_login).performClick();
        waitFor("the login event", () -> !events.isEmpty());
        final String token = AccountSdk.getAccessToken();

        AccountSdk.clearLoginRecord();

        assertFalse(AccountSdk.isLoggedIn());
        assertEquals("", AccountSdk.getAccessToken());
        assertTrue(events.get(events.size() - 1) instanceof LogoutEvent);
        waitFor("the server to revoke the token", () -> standIns.standIns().store.userOf(token) == null);
    }

    @Test
    public void refreshAnsweredWithRevokedTokenClearsTheAccount() throws Exception {
        // A token from an earlier session whose refresh is due, with a refresh token the server
        // no longer knows.
        AccountSdkLoginConnectBean stored = new AccountSdkLoginConnectBean();
        stored.setAccess_token("old-access-token");
        stored.setRefresh_token("old-refresh-token");
        stored.setExpires_at(System.currentTimeMillis() / 1000 + 3600);
        stored.setRefresh_time(1);
        TokenStore.storeRefreshedToken(stored, AccountSdk.getClientId());
        assertTrue(AccountSdk.isLoggedIn());

        initSdk();

        waitFor("the account to be cleared", () -> !AccountSdk.isLoggedIn());
        waitFor("the re-login event", () -> !events.isEmpty());
        assertTrue(events.get(0) instanceof ReLoginEvent);
        assertNull(TokenStore.readLoginBean(AccountSdk.getClientId()).getAccess_token() == null ? null
                : TokenStore.readLoginBean(AccountSdk.getClientId()).getAccess_token().isEmpty() ? null : "token left");
    }

    @Test
    public void dueRefreshStoresTheNewTokenAndRevokesTheOld() throws Exception {
        AccountSdkLoginSmsActivity screen = openLoginScreen();
        requestCode(screen, "13900000005");
        type(screen, R.id.et_verify_code, account().codeSentTo("86", "13900000005"));
        screen.findViewById(R.id.btn_login).performClick();
        waitFor("the login event", () -> !events.isEmpty());
        final String oldToken = AccountSdk.getAccessToken();
        AccountSdkLoginConnectBean due = new AccountSdkLoginConnectBean();
        due.setAccess_token(oldToken);
        due.setRefresh_token(AccountSdk.getRefreshToken());
        due.setExpires_at(AccountSdk.getExpiresAt());
        due.setRefresh_time(1);
        TokenStore.storeRefreshedToken(due, AccountSdk.getClientId());

        initSdk();

        waitFor("the new token", () -> !oldToken.equals(AccountSdk.getAccessToken()));
        Store store = standIns.standIns().store;
        assertNotNull(store.userOf(AccountSdk.getAccessToken()));
        assertNull(store.userOf(oldToken));
        assertTrue(AccountSdk.isLoggedIn());
    }

    @Test
    public void accountPageSignInIsExchangedForThisAppsToken() throws Exception {
        Store store = standIns.standIns().store;
        Store.Row user = account().addUser("86", "13900000006", null, null);
        String pageToken = store.newToken(user.getLong("id"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountSdk.openAccountPage(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        AccountSdkWebViewActivity pageScreen = Robolectric.buildActivity(AccountSdkWebViewActivity.class, started).setup().get();
        ViewGroup content = (ViewGroup) pageScreen.findViewById(android.R.id.content);
        android.webkit.WebView page = ((CommonWebView) content.getChildAt(0)).getView();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://api.account.example/MTAccountWebUI/index.html#/account"));

        String data = "{\"access_token\":\"" + pageToken + "\",\"client_id\":\"web\",\"user\":{\"id\":"
                + user.getLong("id") + ",\"screen_name\":\"web user\"}}";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mtcommand://loginConnected?data=" + URLEncoder.encode(data, "UTF-8"));

        waitFor("this app's token", AccountSdk::isLoggedIn);
        assertEquals(user, store.userOf(AccountSdk.getAccessToken()));
        assertFalse(pageToken.equals(AccountSdk.getAccessToken()));
        assertEquals(String.valueOf(user.getLong("id")), AccountSdk.getIdEx());
        assertTrue(pageScreen.isFinishing());
        waitFor("the login event", () -> !events.isEmpty());
        assertEquals(user.getLong("id"), ((LoginSuccessEvent) events.get(0)).loginSuccessBean.getUid());

        // A page outside the account pages gets neither the signed-in token nor the account commands.
        AccountSdkWebViewActivity.start(host, "https://www.video-app.example/user_free");
        AccountSdkWebViewActivity foreignScreen = Robolectric.buildActivity(AccountSdkWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.webkit.WebView foreignPage = ((CommonWebView) ((ViewGroup) foreignScreen.findViewById(android.R.id.content)).getChildAt(0)).getView();
        assertFalse(shadowOf(foreignPage).getLastAdditionalHttpHeaders().containsKey("Access-Token"));
        shadowOf(foreignPage).getWebViewClient().shouldOverrideUrlLoading(foreignPage, "mtcommand://loginConnected?data=" + URLEncoder.encode(data, "UTF-8"));
        assertFalse(foreignScreen.isFinishing());
    }

    @Test
    public void tokensStoredForTheClientReplaceTheLoadedOnes() {
        for (String token : new String[]{"first-token", "second-token"}) {
            AccountSdkLoginConnectBean bean = new AccountSdkLoginConnectBean();
            bean.setAccess_token(token);
            TokenStore.storeTokenForClient(bean, AccountSdk.getClientId());
            assertEquals(token, AccountSdk.getAccessToken());
        }
    }

    @Test
    public void eachClientLoadsItsOwnTokens() {
        AccountSdkLoginConnectBean moduleBean = new AccountSdkLoginConnectBean();
        moduleBean.setAccess_token("module-token");
        TokenStore.storeTokenForClient(moduleBean, "module-client");
        AccountSdkLoginConnectBean appBean = new AccountSdkLoginConnectBean();
        appBean.setAccess_token("app-token");
        TokenStore.storeTokenForClient(appBean, AccountSdk.getClientId());
        assertEquals("app-token", AccountSdk.getAccessToken());
        assertEquals("app-token", AccountSdk.getAccessToken());
        assertEquals("module-token", TokenStore.loadLoginBean("module-client").getAccess_token());
    }

    @Test
    public void halfScreenLoginOpensTheSheetOrThePhoneSceneWithItsPhone() {
        LoginRouter.startHalfScreenLogin(app, 0, new LoginSceneInfo(null, null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountSdkPlatformLoginActivity.class.getName(), started.getComponent().getClassName());

        LoginRouter.startHalfScreenLogin(app, 0, new LoginSceneInfo(DefaultLoginScene.PHONE, new AccountSdkPhoneExtra("86", "13900000007")));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountSdkLoginScreenSmsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13900000007", ((AccountSdkPhoneExtra) started.getSerializableExtra(AccountSdkLoginBaseActivity.EXTRA_PHONE)).getPhone());
    }
}
