package com.renvozo.voicelive.module.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the live room's tests share: the SDK start with a signed-in user, waiting, another app's requests. */
public final class RoomTests {

    private RoomTests() {
    }

    /**
     * The app's start as far as the room needs it, signed in as this user. The default EventBus and
     * LocalBroadcastManager are one per process and keep the main looper of the test that made
     * them, so each test starts with its own.
     */
    public static void start(long userId, String name, String token) throws Exception {
        reset(EventBus.class, "defaultInstance");
        reset(LocalBroadcastManager.class, "mInstance");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MTVoiceLive.setChannel("test");
        MTVoiceLive.initSDK(RuntimeEnvironment.getApplication(), LiveHostType.ONLINE, "app-1");
        UserModel user = new UserModel();
        user.setUserId(userId);
        user.setScreenName(name);
        user.setAvatar("");
        OauthModel oauth = new OauthModel();
        oauth.setAccess_token(token);
        oauth.setUser(user);
        AccountManager.setOauthModel(oauth);
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper, and lets the other threads work, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A form POST signed in with the token, as another user's app sends it; it must be answered 200. */
    public static void post(String url, String token, String form) throws Exception {
        assertEquals(200, send(url, token, form));
    }

    /** The same POST, answering the HTTP status. */
    public static int send(String url, String token, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Access-Token", token);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }
}
