/*
 * Checks a live room's comment flow end to end under Robolectric, against the servers and store
 * kept by the class rule. The test seeds two users with tokens and signs in as Bob. It then builds
 * an activity that hosts the comment list fragment and the comment bar, and joins room 77 through
 * an audience session. Ann's comments are sent over HTTP and read back from the list's rows. Bob's
 * comments are read back from the store's comment list for the room, first while he may speak and
 * then after he is banned.
 */
package com.renvozo.voicelive.module.live.room.comment;

import static org.junit.Assert.assertEquals;
import static com.renvozo.voicelive.module.live.room.RoomTests.send;
import static com.renvozo.voicelive.module.live.room.RoomTests.runUntil;
import static com.renvozo.voicelive.module.live.room.RoomTests.start;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.live.im.IMController;
import com.renvozo.live.im.IMLiveRole;
import com.renvozo.live.im.client.UserMinimizeType;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.comment.list.ui.LiveCommentFragment;
import com.renvozo.voicelive.module.live.room.comment.send.ui.LiveCommentView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.StandInRule;
import standin.StandIns;
import standin.Store;

/**
 * A live room's comments: another user's comment reaches the room's MQTT topic and shows in the
 * signed-in user's comment list; his own goes from the comment bar through the IM API to the room,
 * unless the anchor has shut him up.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /** The comment rows' texts, with the list tall enough to hold every row. */
    private static String shown(RecyclerView list) {
        // The exact 1080 by 20000 size, followed by layout, makes the RecyclerView create a child
        // for every row; before a layout pass it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this view are skipped, so only comment rows add a line, one line per
            // row.
            TextView name = list.getChildAt(i).findViewById(R.id.live_message_nickname_comment);
            if (name != null) {
                text.append(name.getText()).append('\n');
            }
        }
        return text.toString();
    }

    @Test
    public void aCommentOfOneUserIsShownToAnother() throws Exception {
        StandIns servers = standIns.standIns();
        servers.store.users.put(5L, new Store.Row().with("id", 5L).with("screen_name", "Ann").with("avatar", ""));
        servers.store.users.put(6L, new Store.Row().with("id", 6L).with("screen_name", "Bob").with("avatar", ""));
        // Ann's token is used only for her HTTP sends; Bob's token signs in the app through start.
        String annToken = servers.store.newToken(5L);
        String bobToken = servers.store.newToken(6L);

        // start replaces the EventBus and LocalBroadcastManager instances, so it must run before
        // the fragment, the bar and the session are made, or they would hold the old ones.
        start(6, "Bob", bobToken);

        UserModel anchor = new UserModel();
        anchor.setUserId(7);
        // The id "77" has to match the room id in the session, in the form's id field and in the
        // store keys.
        LiveInfoModel live = new LiveInfoModel("77");
        live.setLiveUser(anchor);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout room = new LinearLayout(activity);
        room.setOrientation(LinearLayout.VERTICAL);
        // The fragment is added into this container by its id, so the layout needs one.
        room.setId(0x7f7f0010);
        activity.setContentView(room);
        LiveCommentFragment fragment = LiveCommentFragment.newInstance(live, LiveRole.CLIENT_ROLE_AUDIENCE);
        activity.getSupportFragmentManager().beginTransaction().add(room.getId(), fragment).commitNow();
        LiveCommentView commentBar = new LiveCommentView(activity);
        room.addView(commentBar);
        IMController session = new IMController("77", IMLiveRole.CLIENT_ROLE_AUDIENCE, UserMinimizeType.MINIMIZE_TYPE);
        session.enterLive();
        try {
            RecyclerView list = fragment.getView().findViewById(R.id.live_stream_event_list);
            // Ann, in another app, comments in the room until Bob's room session has joined and shows it
            // (what is published before it subscribes is not kept).
            for (int i = 0; i < 50 && !shown(list).contains("hello Bob"); i++) {
                // send is used rather than post because these early sends only push Ann's comment
                // until Bob's session has joined; their status is not checked.
                send("http://imapi.voice.example/live_interact/comment.json", annToken, "appId=1&id=77&content=hello+Bob&nick=Ann&level=1");
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
            // The loop gives up after 50 tries; runUntil then asserts and fails the test if the
            // row never showed.
            runUntil(() -> shown(list).contains("Ann  hello Bob"));

            // Bob answers from the comment bar: it goes to the room as his comment.
            ((EditText) commentBar.findViewById(R.id.edit_input_content)).setText("hi Ann");
            commentBar.findViewById(R.id.btn_send_input_content).performClick();
            List<Store.Row> comments = Store.listOf(servers.store.comments, 77);
            runUntil(() -> "hi Ann".equals(comments.get(comments.size() - 1).getString("content")));
            // The nick comes from Bob's signed-in account set by start, not from anything typed in
            // the bar.
            assertEquals("Bob", ((Store.Row) comments.get(comments.size() - 1).get("userEntity")).getString("nick"));

            // Shut up by the anchor, Bob is told so and the room hears nothing.
            Set<Long> banned = new HashSet<>();
            banned.add(6L);
            // Replacing room 77's row with banned_uids holding 6, Bob's id, is what shuts him up.
            servers.store.rooms.put(77L, new Store.Row().with("id", 77L).with("banned_uids", banned));
            // The size is taken before the send, so an equal size after the toast shows no comment
            // was added.
            int count = comments.size();
            ((EditText) commentBar.findViewById(R.id.edit_input_content)).setText("hi again");
            commentBar.findViewById(R.id.btn_send_input_content).performClick();
            runUntil(() -> activity.getString(R.string.voice_you_are_under_shuting_up).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(count, comments.size());
        } finally {
            // exitLive runs in finally, so the session is left even when an assertion fails.
            session.exitLive();
        }
    }
}
