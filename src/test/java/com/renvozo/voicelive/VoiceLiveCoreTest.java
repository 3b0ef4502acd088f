/*
 * Tests the voice-live module's core under Robolectric. LiveRoomApi calls go to HTTP endpoints
 * that read rows put in the StandInRule's store. The LiveView RTC controller is checked through
 * separate audience RtcEngine listeners that report joins, leaves and volumes. Room messages
 * published on the rule's broker must come out as EventBus events. setUp starts the module, names
 * the channel "alpha" and registers an Events collector on the default bus; tearDown unregisters
 * it, resets LiveViewManager and drops the LocalBroadcastManager instance. Asynchronous results
 * are awaited with VoiceLiveScreens.waitFor, which idles the main looper in 100 ms steps for up to
 * 15 s.
 */
package com.renvozo.voicelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.renvozo.live.im.IMController;
import com.renvozo.live.im.IMLiveRole;
import com.renvozo.live.im.client.UserMinimizeType;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.mqtt.VoiceMessageProcessor;
import com.renvozo.voicelive.feature.live.LiveView;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.controller.JoinChannelState;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.AnchorMicrophoneStateMessage;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import standin.Store;
import standin.StandInRule;
import videolive.proto.CommentMqtt;
import videolive.proto.Message;
import videolive.proto.commonMessage;

/** The voice-live module's core: its start and room messages, the room API and RTC, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLiveCoreTest {

    /**
     * A ClassRule, so one StandInRule serves all tests of the class; each test takes fresh ids
     * from the store's nextId so its rows do not clash with another test's.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /** Collects the events the module posts on the default bus. */
    public static class Events {
        /**
         * Unbounded and thread-safe, since events arrive on whatever thread posts them; tests read
         * it either with a timeout or with a plain poll that returns null when it is empty.
         */
        final BlockingQueue<Object> posted = new LinkedBlockingQueue<>();

        /**
         * Only comment and anchor-microphone events are collected; any other event type the module
         * posts never reaches the queue.
         */
        @Subscribe
        public void onComment(CommentMessage message) {
            posted.add(message);
        }

        @Subscribe
        public void onMicrophone(AnchorMicrophoneStateMessage message) {
            posted.add(message);
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test gets an empty queue.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        // Initialises the app context, the web helper and the SDK, then clears the account, so
        // each test begins signed out.
        VoiceLiveScreens.start();
        // The host's start names its channel right after initSDK (AppBootstrap).
        MTVoiceLive.setChannel("alpha");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistered first, so no event posted during the resets below lands in this test's
        // queue.
        EventBus.getDefault().unregister(events);
        LiveViewManager.reset();
        // Drops LocalBroadcastManager's single instance, which holds this test's Application.
        VoiceLiveScreens.stop();
    }

    @Test
    public void aRoomLookupByAnchorReachesItsEndpointWithItsArguments() throws Exception {
        Store store = standIns.standIns().store;
        Store.Row anchor = VoiceLiveScreens.user(store, "Ann");
        long roomId = store.nextId();
        // A live room for the anchor: status 1, its id stored as a string and its uid as a long.
        store.rooms.put(roomId, new Store.Row().with("id", String.valueOf(roomId)).with("uid", anchor.getLong("id"))
                .with("status", 1L).with("channel_name", "room-" + roomId).with("voice_token", "t"));
        AtomicReference<LiveInfoModel> found = new AtomicReference<>();

        // Looked up by the anchor's user id, not the room id; the error callback is null because
        // only the success path is expected.
        LiveRoomApi.getLiveInfoById(anchor.getString("id"), LiveConstants.RequestLiveInfoIDType.USER_ID, found::set, null);

        // The callback arrives asynchronously, so the test polls until found has been set.
        VoiceLiveScreens.waitFor("the room", () -> found.get() != null);
        assertEquals(String.valueOf(roomId), found.get().getVoiceId());
        assertEquals("room-" + roomId, found.get().getChannelName());
    }

    @Test
    public void aCallCarriesTheSignedInUsersToken() throws Exception {
        Store store = standIns.standIns().store;
        Store.Row anchor = VoiceLiveScreens.user(store, "Bo");
        long roomId = store.nextId();
        Store.Row room = new Store.Row().with("id", String.valueOf(roomId)).with("uid", anchor.getLong("id")).with("status", 1L);
        store.rooms.put(roomId, room);
        // Makes a token in the store for the anchor and sets it as the module's OauthModel.
        VoiceLiveScreens.signIn(store, anchor);
        AtomicReference<Boolean> closed = new AtomicReference<>();

        // The anchor's close, which the endpoint grants only to the room's anchor.
        LiveRoomApi.closeLive(String.valueOf(roomId), data -> closed.set(true), (code, message, data) -> closed.set(false));

        VoiceLiveScreens.waitFor("the close", () -> closed.get() != null);
        assertTrue(closed.get());
        // The endpoint changed the row's status from 1 to 2.
        assertEquals(2L, room.getLong("status"));
    }

    @Test
    public void aRefusedCallGoesToTheErrorCallbackAlone() throws Exception {
        AtomicReference<Object> failed = new AtomicReference<>();
        AtomicReference<Object> succeeded = new AtomicReference<>();

        LiveRoomApi.getLiveInfoById("999999", LiveConstants.RequestLiveInfoIDType.LIVE_ID, succeeded::set,
                (code, message, data) -> failed.set(message));

        VoiceLiveScreens.waitFor("the failure", () -> failed.get() != null);
        assertEquals("no such room", failed.get());
        assertNull(succeeded.get());
    }

    @Test
    public void withoutANetworkACallFailsAtOnceWithTheNetworkError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active NetworkInfo, the module sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AtomicReference<ResponseCode> failed = new AtomicReference<>();

        // The success callback is null: the test expects it never to run.
        LiveRoomApi.getLiveInfoById("1", LiveConstants.RequestLiveInfoIDType.LIVE_ID, null, (code, message, data) -> failed.set(code));

        // Asserted without waiting, so the error callback must run inside getLiveInfoById itself,
        // before any request goes out.
        assertEquals(ResponseCode.NETWORK_ERROR, failed.get());
    }

    @Test
    public void theRtcControllerJoinsMutesAndLeaves() throws Exception {
        // A listener in the channel: whom it sees join and leave, and the anchor's volumes it hears.
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // Speaker uid to volume from the latest indication; the handler clears it first, so a uid
        // missing from an indication drops out.
        Map<Integer, Integer> heard = new ConcurrentHashMap<>();
        RtcEngine listener = RtcEngine.create(RuntimeEnvironment.getApplication(), "listener", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                seen.add("joined " + uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                seen.add("left " + uid);
            }

            @Override
            public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                heard.clear();
                for (AudioVolumeInfo speaker : speakers) {
                    heard.put(speaker.uid, speaker.volume);
                }
            }
        });
        // An audience listener only receives, so the only audio it can hear is the view's.
        listener.setClientRole(LiveRole.CLIENT_ROLE_AUDIENCE.code);
        // Volume reports every 50 ms with a smoothing factor of 3.
        listener.enableAudioVolumeIndication(50, 3);
        // Channel "rtc-77" is the one room(77) names; uid 99 keeps the listener apart from the
        // anchor's uid 7.
        listener.joinChannel("t", "rtc-77", "", 99);
        // Copy-on-write, since join states may be added off the test thread while waitFor reads
        // them.
        List<JoinChannelState> states = new CopyOnWriteArrayList<>();
        LiveView view = LiveViewManager.getView();
        view.addJoinChannelListener(states::add);
        view.prepare();

        // room(77) gives agora_uid 7, so the listener should see "joined 7" within 5 s.
        view.startLive(room(77), LiveRole.CLIENT_ROLE_BROADCASTER);
        assertEquals("joined 7", seen.poll(5, TimeUnit.SECONDS));
        VoiceLiveScreens.waitFor("the join", view::isLiving);
        // A volume above 0 for uid 7 shows the anchor's audio really reaches the channel.
        VoiceLiveScreens.waitFor("the anchor heard", () -> heard.getOrDefault(7, 0) > 0);

        view.setMicrophoneEnabled(false);
        // Once muted, uid 7 either drops out of the indications or reports volume 0.
        VoiceLiveScreens.waitFor("the anchor silent", () -> !heard.containsKey(7) || heard.get(7) == 0);

        view.closeLive();
        assertEquals("left 7", seen.poll(5, TimeUnit.SECONDS));
        // After closeLive, the last state the join listener received must be IDLE.
        VoiceLiveScreens.waitFor("the leave", () -> states.get(states.size() - 1) == JoinChannelState.IDLE);
        assertFalse(view.isLiving());
        // The listener leaves its channel so it does not stay in "rtc-77" for later tests.
        listener.leaveChannel();
    }

    @Test
    public void anotherRoomLeavesTheFirstChannelAndJoinsTheNext() throws Exception {
        // A single queue for both listeners, each prefixing its own channel, so the polls also
        // check the order of events across channels.
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        RtcEngine first = listener("rtc-81", seen);
        RtcEngine next = listener("rtc-82", seen);
        LiveView view = LiveViewManager.getView();
        view.prepare();
        view.startLive(room(81), LiveRole.CLIENT_ROLE_BROADCASTER);
        assertEquals("rtc-81 joined 7", seen.poll(5, TimeUnit.SECONDS));

        // A second startLive without closeLive in between: the view must leave "rtc-81" before it
        // joins "rtc-82".
        view.startLive(room(82), LiveRole.CLIENT_ROLE_BROADCASTER);

        assertEquals("rtc-81 left 7", seen.poll(5, TimeUnit.SECONDS));
        assertEquals("rtc-82 joined 7", seen.poll(5, TimeUnit.SECONDS));
        VoiceLiveScreens.waitFor("the join", view::isLiving);
        first.leaveChannel();
        next.leaveChannel();
    }

    /**
     * Parses JSON shaped like a room response; for example, room(81) gives id "81", channel
     * "rtc-81", token "t", agora uid and anchor uid 7, and a publish URL ending in "/voice/81".
     */
    private static LiveInfoModel room(int id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"channel_name\":\"rtc-" + id + "\",\"voice_token\":\"t\",\"agora_uid\":7,"
                + "\"agora_anchor_uid\":7,\"voice_stream\":{\"rtmp_publish_url\":\"rtmp://live.voice.example/voice/" + id + "\"}}", LiveInfoModel.class);
    }

    /** An audience engine in the channel that notes whom it sees join and leave. */
    private static RtcEngine listener(String channel, BlockingQueue<String> seen) throws Exception {
        // Every listener uses uid 99, which is fine because each one joins a different channel.
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "listener", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                seen.add(channel + " joined " + uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                seen.add(channel + " left " + uid);
            }
        });
        engine.setClientRole(LiveRole.CLIENT_ROLE_AUDIENCE.code);
        // The caller leaves through the returned engine once the test is done.
        engine.joinChannel("t", channel, "", 99);
        return engine;
    }

    @Test
    public void afterInitSdkARoomMessageFromTheBrokerIsPostedAsItsEvent() throws Exception {
        long liveId = 4242;
        // An audience IMController for live 4242; enterLive must subscribe it to "/audience/4242",
        // the topic published to below.
        IMController controller = new IMController(String.valueOf(liveId), IMLiveRole.CLIENT_ROLE_AUDIENCE, UserMinimizeType.MINIMIZE_TYPE);
        // Live id 4242, event type 4 and a CommentMqtt body with "hello room"; the test expects
        // the module to post it as a CommentMessage.
        byte[] comment = Message.newBuilder().setLiveId(liveId).setEventType(4)
                .setBody(CommentMqtt.newBuilder().setContent("hello room").build().toByteString()).build().toByteArray();
        try {
            controller.enterLive();

            Object event = null;
            // The same 15 s bound that waitFor uses.
            long deadline = System.currentTimeMillis() + 15000;
            while (event == null && System.currentTimeMillis() < deadline) {
                // Until the session has subscribed, a message finds no one: it is sent again.
                standIns.standIns().broker.publish("/audience/" + liveId, comment);
                // After each publish, up to ten rounds of 20 ms main-looper idling and a 20 ms
                // poll, about 400 ms, before the message is published again.
                for (int i = 0; i < 10 && event == null; i++) {
                    // Runs anything the session posted to the main thread, in case the event is
                    // posted from there.
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    event = events.posted.poll(20, TimeUnit.MILLISECONDS);
                }
            }
            // The assertion message shows what arrived instead, or "null" when nothing did.
            assertTrue(String.valueOf(event), event instanceof CommentMessage);
            assertEquals("hello room", ((CommentMessage) event).getContent());
        } finally {
            // In finally, so the session leaves the room even when an assertion fails.
            controller.exitLive();
        }
    }

    @Test
    public void aRepeatedCommonMessageIsPostedOnce() throws Exception {
        VoiceMessageProcessor processor = new VoiceMessageProcessor(5);
        // The message id includes System.nanoTime, so an id dispatched in an earlier test cannot
        // make the first dispatch count as a repeat.
        ByteString mic = commonMessage.newBuilder().setMessageId("mic-" + System.nanoTime()).setOperateId(1)
                .setMessage("{\"state\":1}").build().toByteString();

        // The same bytes are dispatched twice in a row.
        processor.dispatchMessage(mic, 50);
        processor.dispatchMessage(mic, 50);

        // A plain poll with no wait, so the first dispatch must post its event synchronously.
        assertNotNull(events.posted.poll());
        // The second dispatch carries the same message id, so nothing more is posted.
        assertNull(events.posted.poll());
    }
}
