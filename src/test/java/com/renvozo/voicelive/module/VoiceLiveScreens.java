package com.renvozo.voicelive.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.mtcpweb.MTCPWebHelper;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.module.common.ui.CommonFragmentActivity;
import com.renvozo.voicelive.module.home.main.ui.HomePageActivity;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.Store;

/**
 * Test helper of the home and user screens: starts the voice-live module as the host does, signs a
 * stand-in user in, opens the activity a navigator started and waits on the main looper.
 */
public final class VoiceLiveScreens {

    private VoiceLiveScreens() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        // The parts of the host's start (AppBootstrap.init) that the module leans on.
        AppContextHolder.init(app);
        MTCPWebHelper.init(app, "APP_ID_PLACEHOLDER");
        MTVoiceLive.initSDK(app, LiveHostType.ONLINE, "APP_ID_PLACEHOLDER");
        AccountManager.setOauthModel(null);
        return app;
    }

    /**
     * After a test: the screens post analytics through LocalBroadcastManager, whose one instance
     * keeps the Application of the test that made it; Robolectric gives each test a new one, so the
     * instance is dropped for the next test to make its own.
     */
    public static void stop() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A user in the stand-in's store. */
    public static Store.Row user(Store store, String name) {
        long id = store.nextId();
        Store.Row user = new Store.Row().with("id", id).with("screen_name", name).with("avatar", "");
        store.users.put(id, user);
        return user;
    }

    /** Signs the user in: its token and profile become the module's account. */
    public static void signIn(Store store, Store.Row user) {
        UserModel model = new UserModel();
        model.setUserId(user.getLong("id"));
        model.setScreenName(user.getString("screen_name"));
        OauthModel oauth = new OauthModel();
        oauth.setAccess_token(store.newToken(user.getLong("id")));
        oauth.setUser(model);
        AccountManager.setOauthModel(oauth);
    }

    /** The activity the last startActivity asked for, created, started and resumed. */
    public static <T extends Activity> T open(Class<T> type) {
        return openController(type).get();
    }

    public static <T extends Activity> ActivityController<T> openController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The first view under root (laid out at phone size) that holds a TextView with the text. */
    public static View rowWithText(ViewGroup root, int textId, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            View label = child.findViewById(textId);
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** The own station as the SDK's home page opens it: home page, then its personal-centre icon. */
    public static ActivityController<CommonFragmentActivity> openStation(Application app) {
        PageNavigator.openHomePage(app);
        open(HomePageActivity.class).findViewById(R.id.image_right_personal_center).performClick();
        return openController(CommonFragmentActivity.class);
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock too, so animations and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
