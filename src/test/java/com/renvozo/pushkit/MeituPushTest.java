/*
 * Runs the push SDK's own MQTT channel end to end. setUp registers a receiver for the receiver
 * class's ACTION, initialises the SDK with uid 42 and only the MT_PUSH channel, and waits until a
 * token arrives. Tests post messages to the push server over HTTP with send(), poll with await()
 * while idling the main looper, and call settle() to wait out the SDK's two worker handlers before
 * checking state. tearDown turns push off, so each test starts from an initialised, connected SDK
 * and leaves it disconnected.
 */
package com.renvozo.pushkit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.renvozo.library.pushkit.OPPOClickedActivity;
import com.renvozo.pushkit.mtpush.MqttConnection;
import com.renvozo.pushkit.mtpush.PushStore;
import com.renvozo.pushkit.mtpush.sdk.MTPushManager;
import com.renvozo.pushkit.sdk.InitOptions;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.MeituPushReceiver;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push job against the stand-in push server and broker: the own MQTT channel binds,
 * receives and hands clicks on to the app's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MeituPushTest {
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /**
     * Push payload whose id "31" and uri come back on the PushInfo handed to onPush.
     */
    private static final String LIVE = "{\"id\":\"31\",\"title\":\"Live\",\"desc\":\"on air\",\"uri\":\"yupa://live?id=3\"}";

    /**
     * These lists are copy-on-write because the test thread reads them while receiver callbacks
     * append to them.
     */
    private final List<PushInfo> pushes = new CopyOnWriteArrayList<>();
    private final List<PushInfo> clicks = new CopyOnWriteArrayList<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final MeituPushReceiver receiver = new MeituPushReceiver() {
        @Override
        protected void onPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
            // Every push in these tests is expected over the MQTT channel, since it is the only
            // channel initialised.
            assertEquals(PushChannel.MT_PUSH, pushChannel);
            pushes.add(pushInfo);
        }

        @Override
        protected void onClickedPush(Context context, PushInfo pushInfo, PushChannel pushChannel) {
            clicks.add(pushInfo);
        }

        @Override
        protected void onReceiveToken(Context context, String token, PushChannel pushChannel) {
            tokens.add(token);
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(receiver, new IntentFilter(MeituPushReceiver.ACTION));
        // The static field is reset before each init, so a value left by the previous test's calls
        // does not carry over.
        MeituPush.lastCallTime = 0;
        MeituPush.initContextAndSmallIcon(app, android.R.drawable.sym_def_app_icon);
        MeituPush.initAsync(app, new InitOptions().setOpenTest(true).setUid(42), true,
                new PushChannel[]{PushChannel.MT_PUSH});
        // Token delivery is asynchronous, so setUp waits for it and then drains the worker
        // handlers before any test runs.
        await(() -> !tokens.isEmpty());
        settle();
    }

    @After
    public void tearDown() throws Exception {
        MeituPush.turnOffPush(app);
        settle();
    }

    @Test
    public void initAsyncBindsAndReportsTheToken() throws Exception {
        String token = tokens.get(0);
        // The CID equals the received token only once binding has finished, so this is awaited as
        // well.
        await(() -> token.equals(MeituPush.getCID()));
        assertTrue(MqttConnection.getInstance().isConnected());
    }

    @Test
    public void tokenTheServerRejectsIsNotBound() throws Exception {
        String token = tokens.get(0);
        await(() -> token.equals(MeituPush.getCID()));

        // After a token the server refuses, the CID must still be the bound token.
        PushUtils.handleToken(app, "forged", 5);
        settle();

        assertEquals(token, MeituPush.getCID());
    }

    @Test
    public void pushReachesOnPushAndItsClickOnClickedPush() throws Exception {
        send("m1", LIVE);
        await(() -> !pushes.isEmpty());
        assertEquals("yupa://live?id=3", pushes.get(0).uri);

        // The maker's notification hands the payload back when it is tapped.
        Intent tapped = new Intent(app, OPPOClickedActivity.class).putExtra("payload", pushes.get(0).payload);
        // Only create() runs, which is enough for the activity to pass the payload on; idling the
        // main looper then delivers the click to onClickedPush.
        Robolectric.buildActivity(OPPOClickedActivity.class, tapped).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks.size());
        assertEquals("yupa://live?id=3", clicks.get(0).uri);
    }

    @Test
    public void sameMessageIdIsDeliveredOnce() throws Exception {
        send("m2", LIVE);
        send("m2", LIVE);
        // A different message sent last works as a marker: once id 32 is seen, both m2 sends have
        // been handled, and a count of 2 means m2 arrived only once.
        send("m3", "{\"id\":\"32\"}");
        await(() -> pushes.size() >= 2 && "32".equals(pushes.get(pushes.size() - 1).id));
        assertEquals(2, pushes.size());
    }

    @Test
    public void turningPushOffStopsDelivery() throws Exception {
        MeituPush.turnOffPush(app);
        settle();

        send("m4", LIVE);
        // A push that is not delivered cannot be awaited, so the test waits a fixed second and
        // then checks that nothing arrived.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pushes.isEmpty());
        assertFalse(MqttConnection.getInstance().isConnected());
    }

    /** The stand-in push server sends payload to this device's client id. */
    private void send(String mid, String payload) throws Exception {
        // The message is addressed to this device's client id from PushStore; mid is the message
        // id the SDK deduplicates on.
        Request request = new Request.Builder().url("http://pre-push.example/push/1/messages")
                .post(new FormBody.Builder()
                        .add("client_id", PushStore.getInstance().getClientId(app))
                        .add("mid", mid)
                        .add("payload", payload)
                        .build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    private void await(Supplier<Boolean> condition) throws Exception {
        // Polls with a 20 s deadline, idling the main looper each pass so callbacks posted there
        // can run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the SDK's two worker threads have done what was handed to them. */
    private void settle() throws Exception {
        drain(PushController.getInstance());
        drain(MTPushManager.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drain(Object owner) throws Exception {
        // The worker handler is a private field named "handler", so it is read by reflection.
        Field field = owner.getClass().getDeclaredField("handler");
        field.setAccessible(true);
        CountDownLatch done = new CountDownLatch(1);
        ((Handler) field.get(owner)).post(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }
}
