/*
 * Drives the link-mic seat panels, the gift panel and the follow button of radio and multi-talk
 * rooms against the local test servers. Each test creates users and a room row in the Store, signs
 * one user into the app and usually enters the room (RTC playback for an audience user, plus an
 * IMController MQTT session). The other parties act by calling the API directly through get and
 * post. Every wait goes through await, which polls for up to 15 s while draining the main looper.
 * setUp prepares the SDK before each test, and tearDown leaves the IM session, resets
 * LiveViewManager and logs out, so no test inherits another's room or account.
 */
package com.renvozo.voicelive.module.live.room.linkmic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.live.im.IMController;
import com.renvozo.live.im.IMLiveRole;
import com.renvozo.live.im.client.UserMinimizeType;
import com.renvozo.mtcpweb.MTCPWebHelper;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.RoomTests;
import com.renvozo.voicelive.module.live.room.gift.selector.ui.GiftSelectorFragment;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui.AudienceLinkMicFragment;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui.LinkMicUserInfoFragment;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui.MultiTalkInfoFragment;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.StandInRule;
import standin.Store;
import videolive.proto.Message;
import videolive.proto.commonMessage;

/** Link mic in a radio room and gifts to multi-talk seats, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinkMicJobsTest.FrameAlignedAudioRecord.class)
public class LinkMicJobsTest {

    /**
     * Robolectric's AudioRecord answers one minimum buffer size for every format, which a stereo
     * 16-bit recorder refuses; a device answers a whole number of frames.
     */
    @Implements(AudioRecord.class)
    public static class FrameAlignedAudioRecord {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // 4096 is a whole number of frames for stereo 16-bit audio (2 channels × 2 bytes = 4
            // bytes a frame; 4096 / 4 = 1024), so the recorder accepts it.
            return 4096;
        }
    }

    /**
     * One set of servers and one Store for all four tests. Each test makes its own users and room
     * with store.nextId, so rows from earlier tests do not collide.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /**
     * Read from the class rule in setUp; holds the users, tokens, coins and rooms the tests write.
     */
    private Store store;
    /**
     * Set only by enter and closed in tearDown; it stays null in tests that never enter a room.
     */
    private IMController im;
    /**
     * Created by enter, or directly by a test that does not enter; every panel is shown in it.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The SDK and helpers are set up again before each test, since tearDown resets the live
        // view and the account.
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does for the module (AppBootstrap).
        AppContextHolder.init(app);
        MTCPWebHelper.init(app);
        MTVoiceLive.initSDK(app, LiveHostType.ONLINE, "app-1");
        MTVoiceLive.setChannel("test");
        store = standIns.standIns().store;
        // Granted up front, so code that checks RECORD_AUDIO or WRITE_EXTERNAL_STORAGE runs as it
        // would on a device that allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The gift-panel test never calls enter, so im can be null here.
        if (im != null) {
            im.exitLive();
        }
        // Clears the shared live view and the signed-in account, so the next test starts with
        // neither.
        LiveViewManager.reset();
        AccountManager.logout();
    }

    @Test
    public void anAudienceUserAppliesIsAcceptedSeatedMutedAndLeaves() throws Exception {
        Store.Row anchor = user("Ann");
        Store.Row guest = user("Bo");
        String anchorToken = store.newToken(anchor.getLong("id"));
        LiveInfoModel room = room(anchor, LiveConstants.RoomType.VOICE_TYPE_RADIO);
        signIn(guest);
        enter(room, LiveRole.CLIENT_ROLE_AUDIENCE);
        LinkMicUserInfoFragment seats = LinkMicUserInfoFragment.newInstance(room, LiveRole.CLIENT_ROLE_AUDIENCE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, seats).commitNow();
        // The panel is opened only once the MQTT session hears the room, so the seat changes
        // pushed after the anchor agrees are not missed.
        awaitRoomSession(room, seats.getView().findViewById(R.id.layout_anchor_info));
        AudienceLinkMicFragment panel = AudienceLinkMicFragment.newInstance(room);
        panel.show(activity.getSupportFragmentManager(), "panel");
        View applyButton = awaitView(() -> panel.getView(), R.id.text_apply_link_mic);
        TextView apply = (TextView) applyButton;
        await(() -> activity.getString(R.string.voice_audience_apply_link_mic).equals(apply.getText().toString()));

        apply.performClick();

        // The anchor sees the application and agrees to it.
        await(() -> get("/voice_host_in/apply_list.json?live_id=" + room.getVoiceId(), anchorToken).contains("\"Bo\""));
        // The first applicant's host_in_id is the id the agree call needs.
        JsonObject application = JsonParser.parseString(get("/voice_host_in/apply_list.json?live_id=" + room.getVoiceId(), anchorToken))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("user_info").get(0).getAsJsonObject();
        post("/voice_host_in/agree.json", anchorToken, "live_id=" + room.getVoiceId() + "&uid=" + guest.getLong("id")
                + "&type=1&host_in_id=" + application.get("host_in_id").getAsLong() + "&agree_type=1");

        // Both sides have the guest on the first seat.
        View left = seats.getView().findViewById(R.id.layout_link_user_info_left);
        // The seat fragment shows the guest only after the push that follows the agree call, so it
        // is polled.
        await(() -> left.getVisibility() == View.VISIBLE);
        assertEquals("Bo", ((TextView) left.findViewById(R.id.textView_name)).getText().toString());
        // Position 1 is the first seat, the same one the left layout shows.
        assertTrue(get("/voice_host_in/get_host_in_guest_info.json?live_id=" + room.getVoiceId(), anchorToken).contains("\"position\":1"));

        post("/voice_host_in/mute.json", anchorToken, "live_id=" + room.getVoiceId() + "&mute_uid=" + guest.getLong("id") + "&type=1");
        await(() -> left.findViewById(R.id.image_silence).getVisibility() == View.VISIBLE);

        // Once seated, the apply button reads as finish, and clicking it again asks for
        // confirmation.
        await(() -> activity.getString(R.string.voice_audience_finish_link_mic).equals(apply.getText().toString()));
        apply.performClick();
        // Lets the confirmation dialog show, so getLatestDialog returns it and not an earlier one.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        await(() -> left.getVisibility() == View.GONE);
        // Leaving clears the server's guest list as well as the seat on screen.
        assertEquals("[]", JsonParser.parseString(get("/voice_host_in/get_host_in_guest_info.json?live_id=" + room.getVoiceId(), anchorToken))
                .getAsJsonObject().getAsJsonObject("data").get("list").toString());
    }

    @Test
    public void aGiftToASeatedGuestRaisesItsCharm() throws Exception {
        Store.Row anchor = user("Ann");
        Store.Row guest = user("Bo");
        Store.Row fan = user("Cy");
        String anchorToken = signIn(anchor);
        String guestToken = store.newToken(guest.getLong("id"));
        String fanToken = store.newToken(fan.getLong("id"));
        // 100 coins are enough for gift 7, whose value later appears as charm 10.
        store.coins.put(fan.getLong("id"), 100L);
        LiveInfoModel room = room(anchor, LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK);
        enter(room, LiveRole.CLIENT_ROLE_BROADCASTER);
        MultiTalkInfoFragment seats = MultiTalkInfoFragment.newInstance(room, LiveRole.CLIENT_ROLE_BROADCASTER);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, seats).commitNow();
        awaitRoomSession(room, seats.getView().findViewById(R.id.layout_anchor_info));
        String liveId = room.getVoiceId();

        // The apply call's answer carries host_in_id, which the agree and status calls both need.
        long link = JsonParser.parseString(post("/voice_host_in/apply.json", guestToken, "live_id=" + liveId + "&to_uid=" + anchor.getLong("id") + "&im_device_id=bo&type=2"))
                .getAsJsonObject().getAsJsonObject("data").get("host_in_id").getAsLong();
        post("/voice_host_in/agree.json", anchorToken, "live_id=" + liveId + "&uid=" + guest.getLong("id") + "&type=2&host_in_id=" + link + "&agree_type=1");
        post("/voice_host_in/set_host_in_status.json", guestToken, "live_id=" + liveId + "&host_in_id=" + link + "&status_type=1");
        RecyclerView grid = seats.getView().findViewById(R.id.recycler_view_user);
        // seatName lays the grid out again on each poll, so the first seat's row exists once its
        // data has arrived.
        await(() -> seatName(grid).equals("Bo"));
        // Read once here only to check the starting charm of 0.
        TextView charm = grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_charm_value);
        assertEquals("0", charm.getText().toString());

        // guest_uid names the seated guest as the receiver, so the charm is raised on that seat
        // and not on the anchor.
        post("/voice_gifts/voice_consume_host.json", fanToken, "id=7&live_id=" + liveId + "&combo_id=c1&c_order_id=o1&bag_gift_id=0&guest_uid=" + guest.getLong("id"));

        // The row is looked up again on each poll instead of reusing charm, so the check reads
        // whatever view holds position 0 now.
        await(() -> "10".equals(((TextView) grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_charm_value)).getText().toString()));
    }

    @Test
    public void theGiftPanelListsSeatsOfUsersWithNoGender() throws Exception {
        // Users signed up by SMS have no gender.
        Store.Row anchor = user("Ann");
        // With the gender field removed, the room's seat data carries none for the anchor or the
        // guest.
        anchor.remove("gender");
        Store.Row guest = user("Bo");
        guest.remove("gender");
        String anchorToken = store.newToken(anchor.getLong("id"));
        String guestToken = store.newToken(guest.getLong("id"));
        LiveInfoModel room = room(anchor, LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK);
        String liveId = room.getVoiceId();
        long link = JsonParser.parseString(post("/voice_host_in/apply.json", guestToken, "live_id=" + liveId + "&to_uid=" + anchor.getLong("id") + "&im_device_id=bo&type=2"))
                .getAsJsonObject().getAsJsonObject("data").get("host_in_id").getAsLong();
        post("/voice_host_in/agree.json", anchorToken, "live_id=" + liveId + "&uid=" + guest.getLong("id") + "&type=2&host_in_id=" + link + "&agree_type=1");
        post("/voice_host_in/set_host_in_status.json", guestToken, "live_id=" + liveId + "&host_in_id=" + link + "&status_type=1");
        signIn(user("Cy"));
        // No enter call in this test, so the activity is built here; there is no IM session, so
        // tearDown skips exitLive.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        GiftSelectorFragment panel = GiftSelectorFragment.newInstance(room, -1);
        panel.show(activity.getSupportFragmentManager(), "gift");

        // The anchor's entry and the guest's, beside the gifts (loaded after a delay).
        View frame = awaitView(() -> panel.getView(), R.id.frame_guest_list);
        // Two seat entries (anchor and guest) and three gift cells must both appear; the gifts
        // load after a delay, so both are polled together.
        RoomTests.runUntil(() -> {
            RecyclerView seats = frame.findViewById(R.id.recycler_view);
            RecyclerView gifts = panel.getView().findViewById(R.id.gridView_gift);
            return seats != null && gifts != null && seats.getAdapter() != null && seats.getAdapter().getItemCount() == 2 && gifts.getChildCount() == 3;
        });
    }

    /**
     * No link is made: Bo is only an id in the follow events, and the check is that only the
     * anchor's id changes the anchor's button.
     */
    @Test
    public void followingAGuestLeavesTheAnchorsFollowButton() throws Exception {
        Store.Row anchor = user("Ann");
        Store.Row guest = user("Bo");
        LiveInfoModel room = room(anchor, LiveConstants.RoomType.VOICE_TYPE_RADIO);
        signIn(user("Cy"));
        enter(room, LiveRole.CLIENT_ROLE_AUDIENCE);
        LinkMicUserInfoFragment seats = LinkMicUserInfoFragment.newInstance(room, LiveRole.CLIENT_ROLE_AUDIENCE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, seats).commitNow();
        TextView follow = seats.getView().findViewById(R.id.layout_anchor_info).findViewById(R.id.button_follow);

        // What the user card posts after following the guest.
        EventBus.getDefault().post(new FollowStateChangeEvent(guest.getLong("id"), true));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.voice_follow), follow.getText().toString());

        EventBus.getDefault().post(new FollowStateChangeEvent(anchor.getLong("id"), true));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.voice_already_followed), follow.getText().toString());
    }

    private String seatName(RecyclerView grid) {
        // AT_MOST lets the grid take only the height its rows need, and that measured height is
        // then used for the layout.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View seat = grid.getLayoutManager().findViewByPosition(0);
        // An empty string while no row exists keeps await polling instead of failing on null.
        return seat == null ? "" : ((TextView) seat.findViewById(R.id.textView_name)).getText().toString();
    }

    /**
     * Every user gets a fresh id, the default gender "m" (which one test removes), and a phone
     * number built from the id so no two users share one.
     */
    private Store.Row user(String name) {
        long id = store.nextId();
        Store.Row user = new Store.Row().with("id", id).with("screen_name", name).with("avatar", "").with("gender", "m")
                .with("phone", "1380000" + id).with("phone_cc", 86L);
        store.users.put(id, user);
        return user;
    }

    /** A live room of the anchor, as the room lookup hands it to the app. */
    private LiveInfoModel room(Store.Row anchor, LiveConstants.RoomType type) {
        long id = store.nextId();
        // The row is shaped the way the room lookup returns it, including the nested anchor user,
        // so the Gson round trip below fills LiveInfoModel the way the app's own parsing would.
        Store.Row row = new Store.Row().with("id", String.valueOf(id)).with("uid", anchor.getLong("id")).with("type", (long) type.code)
                .with("status", 1L).with("channel_name", "room-" + id).with("voice_token", "t").with("agora_anchor_uid", anchor.getLong("id"))
                .with("user", new Store.Row().with("id", anchor.getLong("id")).with("screen_name", anchor.getString("screen_name")));
        store.rooms.put(id, row);
        LiveInfoModel info = new Gson().fromJson(new Gson().toJson(row), LiveInfoModel.class);
        // The room type is set on the model directly instead of being left to how the numeric type
        // code maps.
        info.setRoomType(type);
        return info;
    }

    /**
     * Makes the user the app's current account and returns the token, so the same user can also
     * make direct API calls.
     */
    private String signIn(Store.Row user) {
        String token = store.newToken(user.getLong("id"));
        OauthModel oauth = new OauthModel();
        oauth.setAccess_token(token);
        UserModel model = new UserModel();
        model.setUserId(user.getLong("id"));
        model.setScreenName(user.getString("screen_name"));
        model.setAvatar("https://img.example/" + user.getLong("id") + ".png");
        oauth.setUser(model);
        AccountManager.setOauthModel(oauth);
        return token;
    }

    /** What the room does on entry: the RTC channel and the room's MQTT session; then a host for the panels. */
    private void enter(LiveInfoModel room, LiveRole role) {
        // Only an audience user starts RTC playback here; a broadcaster enters with the IM session
        // alone.
        if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
            LiveViewManager.getView().prepare();
            LiveViewManager.getView().startLive(room, role);
        }
        // Audience users join the MQTT session as audience; anyone else joins as anchor.
        im = new IMController(room.getVoiceId(), role == LiveRole.CLIENT_ROLE_AUDIENCE ? IMLiveRole.CLIENT_ROLE_AUDIENCE : IMLiveRole.CLIENT_ROLE_ANCHOR,
                UserMinimizeType.MINIMIZE_TYPE);
        im.enterLive();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme lets the panels' AppCompat widgets inflate in this activity.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    }

    /** Until the room's MQTT session hears the room: a notice published to the room shows under the anchor. */
    private void awaitRoomSession(LiveInfoModel room, View anchorLayout) throws InterruptedException {
        TextView notice = anchorLayout.findViewById(R.id.voice_notice_text);
        long liveId = Long.parseLong(room.getVoiceId());
        await(() -> {
            commonMessage body = commonMessage.newBuilder().setOperateId(39).setMessageId(UUID.randomUUID().toString())
                    .setMessage("{\"type\":\"1\",\"data\":{\"uid\":0,\"announcement\":\"hello\"}}").build();
            byte[] message = Message.newBuilder().setLiveId(liveId).setEventType(50).setBody(body.toByteString()).build().toByteArray();
            standIns.standIns().broker.publish("/anchor/" + liveId, message);
            standIns.standIns().broker.publish("/audience/" + liveId, message);
            ShadowLooper.idleMainLooper();
            return "hello".equals(notice.getText().toString());
        });
    }

    /**
     * The condition is checked before any sleep, so a condition that already holds returns at
     * once. Otherwise the loop sleeps 50 ms and drains the main looper each round, and fails with
     * "timed out" once 15 s have passed.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private View awaitView(java.util.function.Supplier<View> root, int id) throws InterruptedException {
        // The root is looked up again on each poll, since a dialog fragment's view can still be
        // null just after show.
        await(() -> root.get() != null && root.get().findViewById(id) != null);
        return root.get().findViewById(id);
    }

    private static String get(String path, String token) {
        // A null form means the request is sent with no body.
        return call("GET", path, token, null);
    }

    private static String post(String path, String token, String form) {
        return call("POST", path, token, form);
    }

    /** The other party's requests (the anchor's or another user's device), straight to the API host. */
    private static String call(String method, String path, String token, String form) {
        try {
            return request(method, path, token, form);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String request(String method, String path, String token, String form) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.voice.example" + path).openConnection();
        connection.setRequestMethod(method);
        // The Access-Token header is what tells the server which user is making the call.
        connection.setRequestProperty("Access-Token", token);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status, HttpURLConnection throws here, which call turns into a failing
        // IllegalStateException. Otherwise the whole body is read until read returns -1 and
        // decoded as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
