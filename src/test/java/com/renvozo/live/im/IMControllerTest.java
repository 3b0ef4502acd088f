/*
 * Runs IMController, MqttRouteFetcher and MqttConnectClient against the route endpoint and MQTT
 * broker that StandInRule serves for the whole class. setUp signs in user 9 through AppHolder and
 * registers RoomParser with IMEnvironment; RoomParser's dispatchMessage records each event type in
 * the static dispatched queue. The tests publish protobuf room messages to /audience/42 and poll
 * that queue. Tests that swap the route handler put the original back in finally, and the After
 * method waits for room sessions to end so none carries over.
 */
package com.renvozo.live.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.account.LiveUser;
import com.renvozo.live.common.account.LoginProvider;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.live.common.http.ResponseCode;
import com.renvozo.live.common.utils.sharedpreferences.CommonSharedKey;
import com.renvozo.live.common.utils.sharedpreferences.PreferenceUtils;
import com.renvozo.live.im.client.MqttConnectClient;
import com.renvozo.live.im.client.UserMinimizeType;
import com.renvozo.live.im.message.MessageParser;
import com.renvozo.live.im.route.MqttRouteFetcher;
import com.renvozo.secret.SigEntity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;
import standin.Reply;
import standin.StandInRule;
import standin.StandIns;
import videolive.proto.Message;

/** A live room's MQTT session against the stand-in route server and broker. */
@RunWith(RobolectricTestRunner.class)
public class IMControllerTest {

    /**
     * A class rule, so the route server and broker stay up across tests and any handler swap must
     * be undone.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private static final String ROUTE = "/live_sentinel/getip.json";
    private static final long LIVE_ID = 42;
    private static final String ROOM_TOPIC = "/audience/" + LIVE_ID;

    /**
     * Static because IMEnvironment is given only RoomParser's class, so the test never holds the
     * parser instance; setUp clears it.
     */
    private static final BlockingQueue<Integer> dispatched = new LinkedBlockingQueue<>();

    /** The room's handler, as voicelive's VoiceMessageProcessor is: created from IMEnvironment by IMController. */
    public static class RoomParser extends MessageParser {
        public RoomParser(long liveId) {
            super(liveId);
        }

        @Override
        public void dispatchMessage(ByteString body, int eventType) {
            // Only the event type is kept; the body is ignored.
            dispatched.add(eventType);
        }
    }

    @Before
    public void setUp() {
        // What MTVoiceLive.initSDK does for the live SDK, with a signed-in audience user.
        AppHolder.init(false, RuntimeEnvironment.getApplication(), "key", "channel", "salt");
        AppHolder.appId = "app-1";
        AppHolder.setLoginProvider(new LoginProvider() {
            @Override
            public String getAccessToken() {
                return "token-9";
            }

            @Override
            public long getLoginUserId() {
                return 9;
            }

            @Override
            public LiveUser getLoginUser() {
                return new LiveUser(9L, "Ann", 1, "https://img.example/9.png", 3);
            }
        });
        IMEnvironment.init(RuntimeEnvironment.getApplication(), IMBusinessType.VOICE_LIVE, LiveHostType.ONLINE, RoomParser.class);
        dispatched.clear();
    }

    /**
     * Waits for each room session's exit, which ends its handler thread: the looper reset at a test's end
     * drops an exit still queued behind the thread's work, and the session would go on taking the room's
     * messages into the next test.
     */
    @After
    public void waitForTheExits() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("handler-thread-live_room".equals(thread.getName())) {
                // Each join waits at most 10 s, so a thread that never ends delays the run but
                // does not hang it.
                thread.join(10000);
            }
        }
    }

    @Test
    public void enterLiveFetchesTheRouteAndTheRoomsMessagesReachTheParser() {
        StandIns servers = standIns.standIns();
        Backend.Handler route = servers.backend.routes().get(ROUTE);
        AtomicInteger routeRequests = new AtomicInteger();
        // Wraps the original route handler to count calls while still answering as it would.
        servers.backend.register(ROUTE, request -> {
            routeRequests.incrementAndGet();
            return route.handle(request);
        });
        IMController controller = new IMController(String.valueOf(LIVE_ID), IMLiveRole.CLIENT_ROLE_AUDIENCE, UserMinimizeType.MINIMIZE_TYPE);
        try {
            controller.enterLive();

            assertTrue(roomMessageArrives(10));
            // Entering the room and receiving a message take exactly one route request.
            assertEquals(1, routeRequests.get());
        } finally {
            servers.backend.register(ROUTE, route);
            controller.exitLive();
        }
    }

    @Test
    public void exitLiveStopsTheRoomsMessages() throws Exception {
        IMController controller = new IMController(String.valueOf(LIVE_ID), IMLiveRole.CLIENT_ROLE_AUDIENCE, UserMinimizeType.MINIMIZE_TYPE);
        controller.enterLive();
        assertTrue(roomMessageArrives(10));

        controller.exitLive();

        // A second subscriber of the room shows when the broker has sent each message on.
        BlockingQueue<Integer> probed = new LinkedBlockingQueue<>();
        // A fresh client id from nanoTime keeps the probe from replacing the session's own
        // connection on the broker.
        MqttClient probe = connect("probe-" + System.nanoTime());
        try {
            probe.subscribe(ROOM_TOPIC, (topic, message) -> probed.add(Message.parseFrom(message.getPayload()).getEventType()));
            boolean stopped = false;
            long deadline = System.currentTimeMillis() + 10000;
            // Each round publishes event 8, waits up to 5 s for the probe to confirm the broker
            // sent it, then gives the session 300 ms and a looper pass. The loop ends once a round
            // leaves dispatched empty, since the exit may take effect a little later.
            while (!stopped && System.currentTimeMillis() < deadline) {
                dispatched.clear();
                probed.clear();
                standIns.standIns().broker.publish(ROOM_TOPIC, roomMessage(8));
                assertEquals(Integer.valueOf(8), probed.poll(5, TimeUnit.SECONDS));
                Thread.sleep(300);
                ShadowLooper.idleMainLooper();
                stopped = dispatched.isEmpty();
            }
            assertTrue(stopped);
        } finally {
            probe.disconnect();
            probe.close();
        }
    }

    @Test
    public void aBrokenConnectionReconnects() throws Exception {
        IMController controller = new IMController(String.valueOf(LIVE_ID), IMLiveRole.CLIENT_ROLE_AUDIENCE, UserMinimizeType.MINIMIZE_TYPE);
        try {
            controller.enterLive();
            assertTrue(roomMessageArrives(10));

            // A second connection under the room session's client id makes the broker drop the first.
            MqttClient takeover = connect(PreferenceUtils.getString(CommonSharedKey.DEVICE_ID, ""));
            takeover.disconnect();
            takeover.close();
            // Cleared so that only messages after the takeover count; 15 s leaves room for the
            // delayed reconnect.
            dispatched.clear();

            assertTrue(roomMessageArrives(15));
        } finally {
            controller.exitLive();
        }
    }

    @Test
    public void aRouteRefusedInItsBodyFailsWithTheBodysCode() {
        StandIns servers = standIns.standIns();
        Backend.Handler route = servers.backend.routes().get(ROUTE);
        // The route reply carries only error_code 5 and no route, so fetchRoute is expected to
        // report a failure.
        servers.backend.register(ROUTE, request -> Reply.json(Collections.singletonMap("error_code", 5)));
        AtomicReference<ResponseCode> failure = new AtomicReference<>();
        try {
            // Success records SUCCESS so that a wrong outcome also ends the wait; failure records
            // the code it is given.
            MqttRouteFetcher.fetchRoute(route1 -> failure.set(ResponseCode.SUCCESS), (code, msg, body) -> failure.set(code));
            long deadline = System.currentTimeMillis() + 10000;
            // Idles the main looper without sleeping until a callback has fired or 10 s have
            // passed.
            while (failure.get() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
            }
        } finally {
            servers.backend.register(ROUTE, route);
        }

        // Code 5 is expected to map to IM_COMMENT_LIVE_SPEAKING_NOT_ALLOW.
        assertEquals(ResponseCode.IM_COMMENT_LIVE_SPEAKING_NOT_ALLOW, failure.get());
    }

    @Test
    public void aSecondDisconnectIsHarmless() {
        MqttConnectClient client = MqttConnectClient.getInstance(new RoomParser(LIVE_ID), LIVE_ID, IMLiveRole.CLIENT_ROLE_AUDIENCE);
        client.disconnect();

        // Passes as long as the second call on an already disconnected client throws nothing.
        client.disconnect();
    }

    /** Publishes a room message until the parser gets one, for at most seconds. */
    private static boolean roomMessageArrives(int seconds) {
        // Seconds are widened to long before being multiplied by 1000.
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < deadline) {
            // Publishes event 7 again for every ten 20 ms polls, about a quarter second, so a
            // message sent before the subscription was ready is not the only chance.
            standIns.standIns().broker.publish(ROOM_TOPIC, roomMessage(7));
            for (int i = 0; i < 10; i++) {
                // The app's clock runs with the wait, so that the session's delayed retries come due.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // The session's own client info (event 110) comes back on its device topic too.
                if (Integer.valueOf(7).equals(poll(20))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Integer poll(long millis) {
        try {
            return dispatched.poll(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt surfaces as an unchecked exception, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] roomMessage(int eventType) {
        // A protobuf Message for live 42 with the given event type and a small JSON body.
        return Message.newBuilder().setLiveId(LIVE_ID).setEventType(eventType)
                .setBody(ByteString.copyFromUtf8("{\"content\":\"hi\"}")).build().toByteArray();
    }

    /** A client with the credentials the room sessions sign. */
    private static MqttClient connect(String clientId) throws Exception {
        // MemoryPersistence keeps the client's state in memory only.
        MqttClient client = new MqttClient("tcp://" + standIns.standIns().broker.address(), clientId, new MemoryPersistence());
        SigEntity sig = SigEntity.generatorSigWithFinal("live_mqtt/userin", new String[]{clientId}, "YOUR_APP_KEY_ID", null);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(clientId);
        // The password joins sigTime, sigVersion, sig and the app id with three dashes, with the
        // signature made over live_mqtt/userin and the client id.
        options.setPassword((sig.sigTime + "---" + sig.sigVersion + "---" + sig.sig + "---" + AppHolder.appId).toCharArray());
        client.connect(options);
        return client;
    }
}
