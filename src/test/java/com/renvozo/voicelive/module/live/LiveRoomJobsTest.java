/*
 * Drives live-room flows end to end under Robolectric: going live as an anchor through the home
 * page's floating ball and setup page, entering another user's room as a listener, and acting in
 * the room. Other devices are played by post, which sends form requests with another user's token
 * straight to the HTTP endpoints; their effects reach this device's screens through the broker.
 * Assertions read the views and the StandInRule's store rows. Every activity opened through open
 * is recorded, so tearDown can end them in reverse order, wait out the gift downloads, end every
 * room and reset singletons. The helpers share fields: anchor sets anchorRow for goLive and
 * liveRoomOf, and enterAsAudience sets annToken, annId and roomId, which later posts and comment
 * read.
 */
package com.renvozo.voicelive.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renvozo.live.common.http.client.HttpClient;
import com.renvozo.live.gift.data.download.GiftDownloader;
import com.renvozo.voicelive.common.utils.ClickThrottle;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.StoragePaths;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.view.button.DragFrameLayout;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.home.main.ui.HomePageActivity;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.CropImageActivity;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.OpenLiveActivity;
import com.renvozo.voicelive.module.live.room.onlinelist.ui.OnLineListActivity;
import com.renvozo.voicelive.module.live.room.live.ui.LiveActivity;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;
import standin.StandInRule;
import standin.Store;

/** Live room jobs from the home page the SDK opens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveRoomJobsTest.FrameAlignedAudioRecord.class)
public class LiveRoomJobsTest {

    /** Robolectric's AudioRecord minimum buffer (22050) is no whole number of 16-bit stereo frames; a device's is. */
    @Implements(AudioRecord.class)
    public static class FrameAlignedAudioRecord {
        /**
         * 4096 bytes for every rate, channel count and format: 1024 frames of 4 bytes each (16-bit
         * stereo), whereas 22050 / 4 gives 5512.5.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 4096;
        }
    }

    /**
     * A ClassRule, so the store outlives each test, which is why tearDown ends every room.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private Application app;
    private Store store;

    @Before
    public void setUp() throws Exception {
        app = VoiceLiveScreens.start();
        MTVoiceLive.setChannel("test");
        store = standIns.standIns().store;
        // Granted up front, so the live pages do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap throttle's window outlives a test, whose clock starts again from the same time.
        Field lastTap = ClickThrottle.class.getDeclaredField("lastTime");
        lastTap.setAccessible(true);
        // Zero puts the last recorded tap far in the past, so the test's first tap is never taken
        // as a repeat.
        lastTap.set(null, 0L);
    }

    @After
    public void tearDown() throws Exception {
        // Each screen leaves as the system ends it, so no presenter of this test hears the next one's rooms.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Reverse order of opening, as a back stack unwinds; each screen goes through pause,
            // stop and destroy in lifecycle order.
            opened.get(i).pause().stop().destroy();
        }
        // The room's gift materials (fetched 500 ms after it shows) finish downloading while the servers
        // still run, none left for the next class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test waits until GiftDownloader's private flag is off and OkHttp has no running or
        // queued calls.
        Field downloading = GiftDownloader.class.getDeclaredField("downloading");
        downloading.setAccessible(true);
        OkHttpClient downloads = HttpClient.getInstance().getOkHttpClient();
        VoiceLiveScreens.waitFor("the downloads", () -> !downloading.getBoolean(GiftDownloader.getInstance())
                && downloads.dispatcher().runningCallsCount() + downloads.dispatcher().queuedCallsCount() == 0);
        // Idle pooled connections are closed so none carry over into the next test.
        downloads.connectionPool().evictAll();
        // The store outlives the test: its rooms end, so the next test's feed lists only its own.
        for (Store.Row room : store.rooms.values()) {
            // liveRoomOf and the feed treat only status 1 as live, so 2 keeps these rooms out of
            // later tests.
            room.with("status", 2L);
        }
        LiveViewManager.reset();
        LiveNavigator.reset();
        // The room starts the gift materials' download, whose callbacks die with this test's looper.
        Field downloader = GiftDownloader.class.getDeclaredField("instance");
        downloader.setAccessible(true);
        // With the singleton cleared, the next getInstance builds a new downloader.
        downloader.set(null, null);
        VoiceLiveScreens.stop();
    }

    @Test
    public void goingLiveCreatesARoomAndShowsItAsAnchor() throws Exception {
        // The anchor's ended room carries tag "Chat", which the setup page pre-fills.
        Store.Row anchor = anchor("Ann");

        LiveActivity room = goLive("late talk");

        TextView title = room.findViewById(R.id.textView_title);
        VoiceLiveScreens.waitFor("the room's title", () -> "late talk".equals(title.getText().toString()));
        // The room goLive created, the anchor's only row with status 1.
        Store.Row created = liveRoomOf(anchor);
        assertNotNull(created);
        assertEquals("Chat", created.getString("tag_name"));
        // The role is passed in the intent as a serializable LiveRole.
        LiveRole role = (LiveRole) room.getIntent().getSerializableExtra("live_role");
        assertEquals(LiveRole.CLIENT_ROLE_BROADCASTER, role);
    }

    @Test
    public void aCameraCoverAfterAGalleryCoverLeavesTheGalleryPhotoAlone() throws Exception {
        anchor("Ann");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A mounted card with room, at the root StoragePaths fixed when it loaded (maybe in an earlier test).
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.getUriDir()).getParentFile().getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100000 blocks, 50000 of them free and available, so a free-space check finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // A 40×30 PNG that stands for the gallery pick.
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PageNavigator.openHomePage(app);
        tap(ball(open(HomePageActivity.class).findViewById(android.R.id.content)).dragLayout);
        VoiceLiveScreens.waitFor("the setup page", () -> peekStarted(OpenLiveActivity.class));
        OpenLiveActivity setup = open(OpenLiveActivity.class);

        setup.findViewById(R.id.layout_cover).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_items)).performItemClick(null, 0, 0);
        // Answering RESULT_OK with the file's uri sends the page on to the crop screen.
        shadowOf(setup).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        VoiceLiveScreens.waitFor("the crop screen", () -> peekStarted(CropImageActivity.class));
        setup.findViewById(R.id.layout_cover).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_items)).performItemClick(null, 1, 1);

        VoiceLiveScreens.waitFor("the camera", () -> MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        Uri output = shadowOf(app).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a file of its own, not to the picked photo.
        assertEquals("cameraPhoto.avatar", output.getLastPathSegment());
    }

    @Test
    public void anAudienceUserEnteringAndLeavingChangesTheOnlineCount() throws Exception {
        anchor("Ann");
        LiveActivity room = goLive("late talk");
        TextView count = room.findViewById(R.id.text_people_number);
        // The anchor alone is counted as 1.
        VoiceLiveScreens.waitFor("the anchor counted", () -> "1".equals(count.getText().toString()));
        String liveId = String.valueOf(liveRoomOf(anchorRow).get("id"));
        // Bo acts from another device: only his token is used and he is never signed in here.
        String bo = store.newToken(VoiceLiveScreens.user(store, "Bo").with("avatar", "https://img.example/b.png").getLong("id"));

        // Adding Bo on the server must reach the anchor's count, which is awaited as 2.
        post("/online_user/add.json", bo, "live_id=" + liveId);
        VoiceLiveScreens.waitFor("two online", () -> "2".equals(count.getText().toString()));

        // Clearing Bo brings the count back to 1.
        post("/online_user/clear.json", bo, "live_id=" + liveId);
        VoiceLiveScreens.waitFor("one online again", () -> "1".equals(count.getText().toString()));
    }

    @Test
    public void theAnchorClosingTheRoomEndsItAndShowsTheEndPage() throws Exception {
        anchor("Ann");
        LiveActivity room = goLive("late talk");
        TextView title = room.findViewById(R.id.textView_title);
        VoiceLiveScreens.waitFor("the room's title", () -> "late talk".equals(title.getText().toString()));
        Store.Row live = liveRoomOf(anchorRow);

        // The close button asks for confirmation first; idling shows the dialog before its OK is
        // clicked.
        room.findViewById(R.id.image_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();

        // The end page counts as shown once a text_audience view exists in the same activity.
        VoiceLiveScreens.waitFor("the end page", () -> room.findViewById(R.id.text_audience) != null);
        // Closing set the room's row to status 2.
        assertEquals(2L, live.getLong("status"));
    }

    @Test
    public void theAudienceSeesTheEndPageWhenTheAnchorCloses() throws Exception {
        LiveActivity room = enterAsAudience();

        // Ann closes the room from her own device using her token; the listener's page must
        // follow.
        post("/voice/close.json", annToken, "voice_id=" + roomId);

        VoiceLiveScreens.waitFor("the end page", () -> room.findViewById(R.id.text_audience) != null);
    }

    @Test
    public void aLinkWithoutARoomIdOpenedInsideARoomOpensNothing() throws Exception {
        LiveActivity room = enterAsAudience();
        // Cleared so that any activity the call starts would show up below.
        shadowOf(app).clearNextStartedActivities();

        // A null room id: no activity may start.
        LiveNavigator.enterLiveById(room, null, LiveConstants.RequestLiveInfoIDType.LIVE_ID, LiveRole.CLIENT_ROLE_AUDIENCE);

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyAndGetsNoSetupPage() throws Exception {
        // Cy lacks the verified flag that anchor sets, so the go-live ball must stop at a hint.
        signIn(VoiceLiveScreens.user(store, "Cy"));
        PageNavigator.openHomePage(app);
        HomePageActivity home = open(HomePageActivity.class);

        tap(ball(home.findViewById(android.R.id.content)).dragLayout);

        VoiceLiveScreens.waitFor("the verification hint", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The hint dialog is searched for a view with exactly that string.
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.voice_real_name_verified_hint)));
        // peek leaves the queue as it is: nothing was started, so no setup page.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void theAnchorPublishesTheAnnouncementFromTheRoom() throws Exception {
        anchor("Ann");
        LiveActivity room = goLive("late talk");
        TextView count = room.findViewById(R.id.text_people_number);
        VoiceLiveScreens.waitFor("the anchor counted", () -> "1".equals(count.getText().toString()));

        // The edit icon opens the editor dialog; idling shows it before its views are read.
        room.findViewById(R.id.voice_notice_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.edit_text)).setText("mic night at nine");
        editor.findViewById(R.id.voice_publish_text).performClick();

        Store.Row live = liveRoomOf(anchorRow);
        // The endpoint keeps the text in the room row's "announcement".
        VoiceLiveScreens.waitFor("the announcement kept", () -> "mic night at nine".equals(live.getString("announcement")));
        TextView notice = room.findViewById(R.id.voice_notice_text);
        VoiceLiveScreens.waitFor("the announcement shown", () -> "mic night at nine".equals(notice.getText().toString()));
        // The editor closes once the text is published.
        VoiceLiveScreens.waitFor("the editor closed", () -> !editor.isShowing());
    }

    @Test
    public void theAnchorsAnnouncementReachesTheAudience() throws Exception {
        LiveActivity room = enterAsAudience();

        // Form encoding, with "+" for each space; Ann's token makes the request the anchor's.
        post("/voice/announcement.json", annToken, "id=" + roomId + "&announcement=mic+night+at+nine");

        TextView notice = room.findViewById(R.id.voice_notice_text);
        VoiceLiveScreens.waitFor("the announcement", () -> "mic night at nine".equals(notice.getText().toString()));
        room.findViewById(R.id.voice_notice_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the listener's side, the same icon opens a dialog that shows the text in
        // voice_edittext.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.voice_edittext);
        assertEquals("mic night at nine", shown.getText().toString());
    }

    @Test
    public void followingFromTheCardChangesOnlyThatUser() throws Exception {
        LiveActivity room = enterAsAudience();
        // Cy is a third user, who comments from another device.
        long cy = VoiceLiveScreens.user(store, "Cy").with("avatar", "https://img.example/c.png").getLong("id");

        // Tapping the comment row opens Cy's user card as a dialog.
        comment(room, store.newToken(cy), "Cy", "hi all").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View follow = ShadowDialog.getLatestDialog().findViewById(R.id.linearlayout_focus);
        VoiceLiveScreens.waitFor("the card", follow::isShown);
        follow.performClick();

        // Bo, signed in by enterAsAudience.
        long bo = AccountManager.getUserId();
        VoiceLiveScreens.waitFor("Cy followed", () -> store.followsOf(bo).contains(cy));
        // Four seconds of looper time let any delayed follow work run before checking that only Cy
        // was followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(store.followsOf(bo).contains(annId));
        TextView followAnchor = room.findViewById(R.id.button_follow);
        assertTrue(followAnchor.isShown());
        // The anchor's follow button still offers to follow, so following Cy changed nothing for
        // Ann.
        assertNotEquals(app.getString(R.string.voice_already_followed), followAnchor.getText().toString());
    }

    @Test
    public void shuttingUpFromTheCardBlocksTheUsersComment() throws Exception {
        anchor("Ann");
        LiveActivity room = goLive("late talk");
        TextView count = room.findViewById(R.id.text_people_number);
        VoiceLiveScreens.waitFor("the anchor counted", () -> "1".equals(count.getText().toString()));
        // Set here because comment reads roomId, which only enterAsAudience sets otherwise.
        roomId = String.valueOf(liveRoomOf(anchorRow).get("id"));
        long cy = VoiceLiveScreens.user(store, "Cy").with("avatar", "https://img.example/c.png").getLong("id");
        String cyToken = store.newToken(cy);

        comment(room, cyToken, "Cy", "hi all").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View operator = ShadowDialog.getLatestDialog().findViewById(R.id.text_view_operator);
        // the menu opens once the card has the user's speech status
        VoiceLiveScreens.waitFor("the shut-up menu", () -> {
            operator.performClick();
            return ShadowDialog.getLatestDialog() instanceof ListDialog;
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_items)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Store.Row live = store.rooms.get(Long.parseLong(roomId));
        // The endpoint keeps the banned ids as a Set in the room row.
        VoiceLiveScreens.waitFor("Cy shut up", () -> live.get("banned_uids") instanceof Set
                && ((Set<?>) live.get("banned_uids")).contains(cy));

        // The number of comments before Cy tries again.
        int comments = Store.listOf(store.comments, Long.parseLong(roomId)).size();
        post("http://imapi.voice.example/live_interact/comment.json", cyToken, "appId=1&id=" + roomId + "&content=again&nick=Cy&level=1");
        // Cy's new comment was not stored, so the count is unchanged.
        assertEquals(comments, Store.listOf(store.comments, Long.parseLong(roomId)).size());
    }

    @Test
    public void theOnlineLabelOpensTheListOfWhoIsInTheRoom() throws Exception {
        LiveActivity room = enterAsAudience();

        // The online label opens OnLineListActivity, whose list must hold both Ann and Bo.
        room.findViewById(R.id.text_online_list).performClick();

        RecyclerView users = open(OnLineListActivity.class).findViewById(R.id.recyclerview_myaudience);
        VoiceLiveScreens.waitFor("Ann and Bo listed", () -> VoiceLiveScreens.rowWithText(users, R.id.text_recycler_item_username, "Ann") != null
                && VoiceLiveScreens.rowWithText(users, R.id.text_recycler_item_username, "Bo") != null);
    }

    @Test
    public void theAnchorsMicButtonClosesAndOpensTheMic() throws Exception {
        anchor("Ann");
        LiveActivity room = goLive("late talk");
        View mic = room.findViewById(R.id.imageView_silence);
        Store.Row live = liveRoomOf(anchorRow);

        mic.performClick();
        // One tap both marks the button selected and sets the row's microphone to "0"; the second
        // tap sets them back to unselected and "1".
        VoiceLiveScreens.waitFor("the mic closed", () -> mic.isSelected() && "0".equals(live.getString("microphone")));
        // a second tap is no rapid repeat of the first
        Thread.sleep(350);
        mic.performClick();
        VoiceLiveScreens.waitFor("the mic open", () -> !mic.isSelected() && "1".equals(live.getString("microphone")));
    }

    @Test
    public void minimizingShowsTheFloatingBallAndTappingItReopensTheRoom() throws Exception {
        LiveActivity room = enterAsAudience();
        // The first screen enterAsAudience opened, the home page.
        ActivityController<?> home = opened.get(0);

        // A full back press, down then up, which minimizes the room and finishes its activity.
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
        // Brings the home page back to the foreground, where its ball must show the live state.
        home.pause().resume();
        DragFrameLayout ball = ball(((Activity) home.get()).findViewById(android.R.id.content));
        VoiceLiveScreens.waitFor("the live ball", ball::getLivingState);

        tap(ball.dragLayout);

        LiveActivity again = open(LiveActivity.class);
        // The reopened room is told it comes back from being minimized.
        assertTrue(again.getIntent().getBooleanExtra("is_minimize", false));
        TextView title = again.findViewById(R.id.textView_title);
        VoiceLiveScreens.waitFor("the room again", () -> "late talk".equals(title.getText().toString()));
    }

    /** A verified user whose last, ended room gives the cover and the tag; the live rules agreed. */
    private Store.Row anchor(String name) {
        // The verified flag and the agreed set of 1 and 2 let this user through the go-live
        // checks.
        Store.Row user = VoiceLiveScreens.user(store, name).with("real_name_verified", true)
                .with("agreed_marking", new CopyOnWriteArraySet<>(Arrays.asList(1, 2)));
        long roomId = store.nextId();
        // An ended room (status 2), so liveRoomOf never returns it; its cover and "Chat" tag are
        // what the setup page pre-fills.
        store.rooms.put(roomId, new Store.Row().with("id", String.valueOf(roomId)).with("uid", user.getLong("id"))
                .with("room_name", "old").with("status", 2L).with("type", 1L).with("started_at", 1L)
                .with("cover_pic", "https://img.example/c.png").with("tag_id", 1).with("tag_name", "Chat"));
        signIn(user);
        // Kept so tests and goLive can find this anchor's live room.
        anchorRow = user;
        return user;
    }

    /**
     * Every controller open made, in order, for tearDown and for tests that go back to an earlier
     * screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store.Row anchorRow;

    /**
     * Consumes the next started intent like VoiceLiveScreens.open, but also records the
     * controller.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = VoiceLiveScreens.openController(type);
        opened.add(controller);
        return controller.get();
    }
    /**
     * Set by enterAsAudience; shuttingUpFromTheCard also sets roomId itself.
     */
    private String annToken;
    private long annId;
    private String roomId;

    /** Ann (another device) goes live; Bo, signed in here, taps her room in the home feed. */
    private LiveActivity enterAsAudience() throws Exception {
        Store.Row ann = VoiceLiveScreens.user(store, "Ann").with("avatar", "https://img.example/a.png");
        annId = ann.getLong("id");
        annToken = store.newToken(annId);
        // Ann creates the room on the server; the id is read from the JSON response's "data"
        // object.
        roomId = JsonParser.parseString(post("/voice/create.json", annToken, "room_name=late+talk&tag_id=1&type=1"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // Ann is online in her own room, so Bo's entry brings the count to 2.
        post("/online_user/add.json", annToken, "live_id=" + roomId);
        signIn(VoiceLiveScreens.user(store, "Bo"));
        PageNavigator.openHomePage(app);
        RecyclerView list = open(HomePageActivity.class).findViewById(R.id.rl_search_list);
        // The feed loads asynchronously, so the row is awaited before it is tapped.
        VoiceLiveScreens.waitFor("the room in the feed", () -> VoiceLiveScreens.rowWithText(list, R.id.tvw_room_name, "late talk") != null);
        VoiceLiveScreens.rowWithText(list, R.id.tvw_room_name, "late talk").performClick();
        LiveActivity room = open(LiveActivity.class);
        TextView count = room.findViewById(R.id.text_people_number);
        VoiceLiveScreens.waitFor("Ann and Bo online", () -> "2".equals(count.getText().toString()));
        // the counts come on the device's own topic, which the session joins before the room's
        VoiceLiveScreens.waitFor("the room's topic joined", () -> standIns.standIns().broker.subscribed("/audience/" + roomId));
        return room;
    }

    /** Another device's user comments in the room; the comment's row in the room's list. */
    private View comment(Activity room, String token, String name, String text) throws Exception {
        // Spaces in the text become "+" for form encoding; the name and the rest are sent as
        // given.
        post("http://imapi.voice.example/live_interact/comment.json", token,
                "appId=1&id=" + roomId + "&content=" + text.replace(' ', '+') + "&nick=" + name + "&level=1");
        RecyclerView list = room.findViewById(R.id.live_stream_event_list);
        // The row shows the name and text separated by two spaces.
        VoiceLiveScreens.waitFor("the comment", () -> commentRow(list, name + "  " + text) != null);
        return commentRow(list, name + "  " + text);
    }

    /** The row whose line (the level, then name and text) ends with the name and text. */
    private static View commentRow(RecyclerView list, String line) {
        // RecyclerView makes children only on layout, so the list is laid out at 1080×1920 before
        // rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.live_message_nickname_comment);
            // endsWith, since the level comes before the name in the same text.
            if (label != null && label.getText().toString().endsWith(line)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private Store.Row liveRoomOf(Store.Row user) {
        for (Store.Row row : store.rooms.values()) {
            // A row with this user as uid and status 1; null when the user has no live room.
            if (row.getLong("uid") == user.getLong("id") && row.getLong("status") == 1) {
                return row;
            }
        }
        return null;
    }

    /** Home page, its go-live ball, the setup page with the title, then its start button. */
    private LiveActivity goLive(String roomTitle) throws Exception {
        PageNavigator.openHomePage(app);
        HomePageActivity home = open(HomePageActivity.class);
        tap(ball(home.findViewById(android.R.id.content)).dragLayout);
        VoiceLiveScreens.waitFor("the setup page", () -> peekStarted(OpenLiveActivity.class));
        OpenLiveActivity setup = open(OpenLiveActivity.class);
        TextView tag = setup.findViewById(R.id.text_add_tag);
        // The tag pre-fill is awaited before typing, so the title is entered on a loaded page.
        VoiceLiveScreens.waitFor("the last tag", () -> "Chat".equals(tag.getText().toString()));
        ((TextView) setup.findViewById(R.id.edit_live_title)).setText(roomTitle);
        setup.findViewById(R.id.button_open_live).performClick();
        VoiceLiveScreens.waitFor("the room", () -> peekStarted(LiveActivity.class));
        LiveActivity room = open(LiveActivity.class);
        String id = liveRoomOf(anchorRow).getString("id");
        // Returns only once the session listens on "/anchor/<id>", so messages a test triggers
        // next are not published before anyone is subscribed.
        VoiceLiveScreens.waitFor("the room's topic joined", () -> standIns.standIns().broker.subscribed("/anchor/" + id));
        return room;
    }

    private boolean peekStarted(Class<?> type) {
        // peek leaves the intent queued, so a later open still finds it.
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** Signs the user in with a profile picture, as an account has. */
    private void signIn(Store.Row user) {
        user.with("avatar", "https://img.example/" + user.getLong("id") + ".png");
        VoiceLiveScreens.signIn(store, user);
        // VoiceLiveScreens.signIn gives the profile only an id and a name, so the avatar is set on
        // the current user here.
        AccountManager.getCurrentUser().setAvatar(user.getString("avatar"));
    }

    /** Another device's request, to the API host unless a whole address is given. */
    private static String post(String path, String token, String form) throws Exception {
        // A path starting with "http" is used as given, for example the comment endpoint on
        // another host; any other path is joined to the API host.
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("http") ? path : "http://api.voice.example" + path).openConnection();
        connection.setRequestMethod("POST");
        // The token decides which user the server acts for.
        connection.setRequestProperty("Access-Token", token);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is returned, which enterAsAudience parses for the new room's id.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean hasText(View view, String text) {
        // Depth first; a TextView matches only if its whole text equals the string.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static DragFrameLayout ball(ViewGroup root) {
        // Only the content root's direct children are searched.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof DragFrameLayout) {
                return (DragFrameLayout) root.getChildAt(i);
            }
        }
        throw new AssertionError("no floating ball");
    }

    /**
     * A touch down and up at (1,1) with the same event time: a tap without movement, dispatched as
     * touches rather than through performClick.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
