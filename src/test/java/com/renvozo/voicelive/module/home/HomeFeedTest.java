/*
 * Tests the home page's room feed against rooms put in the StandInRule's store. Each test starts
 * the module itself, opens the home page through PageNavigator and waits until the list's
 * RecyclerView has laid out item views. The first test checks a room's name and anchor and that a
 * tap starts LiveActivity with that room. The second checks that three rooms give four item views,
 * the last one invisible. The store is shared by the class's tests, so the second test clears its
 * rooms first.
 */
package com.renvozo.voicelive.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.home.main.ui.HomePageActivity;
import com.renvozo.voicelive.module.home.main.ui.view.VoiceListItemView;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.live.ui.LiveActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArraySet;

import standin.StandInRule;
import standin.Store;

/** The home feed as the SDK's home page shows it: the stand-in's live rooms, a tap enters one. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * A ClassRule, so the store and its rooms stay in place across this class's tests.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @After
    public void tearDown() throws Exception {
        VoiceLiveScreens.stop();
    }

    @Test
    public void feedShowsLiveRoomsAndTapEntersTheRoom() throws Exception {
        // There is no @Before, so each test starts the module itself.
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        Store.Row anchor = VoiceLiveScreens.user(store, "anchor");
        // The viewer is a different user from the anchor.
        VoiceLiveScreens.signIn(store, VoiceLiveScreens.user(store, "listener"));
        long roomId = store.nextId();
        // A live row (status 1) with a name, an anchor and an empty set of online user ids.
        store.rooms.put(roomId, new Store.Row().with("id", String.valueOf(roomId)).with("uid", anchor.getLong("id"))
                .with("room_name", "night talk").with("status", 1).with("type", 1).with("start_time", 1L)
                .with("channel_name", "voice_" + roomId).with("voice_token", "t").with("online", new CopyOnWriteArraySet<Long>()));

        PageNavigator.openHomePage(app);
        HomePageActivity home = VoiceLiveScreens.open(HomePageActivity.class);
        RecyclerView list = home.findViewById(R.id.rl_search_list);
        // RecyclerView makes children only on layout, so roomView measures and lays the list out
        // on every check until the loaded room shows up.
        VoiceLiveScreens.waitFor("the room in the feed", () -> roomView(list) != null);

        VoiceListItemView item = roomView(list);
        assertEquals("night talk", ((TextView) item.findViewById(R.id.tvw_room_name)).getText().toString());
        assertEquals("anchor", ((TextView) item.findViewById(R.id.tv_screen_name)).getText().toString());
        // The tap must start LiveActivity and pass the room as the "live_stream_info" parcelable.
        item.performClick();

        // getNextStartedActivity also takes the intent off the queue.
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        LiveInfoModel info = live.getParcelableExtra("live_stream_info");
        assertEquals(String.valueOf(roomId), info.getVoiceId());
    }

    /** Rooms fill two columns: an odd count gets one invisible placeholder after the last room. */
    @Test
    public void oddRoomCountIsPaddedWithAPlaceholder() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        // Clears the rooms left by the earlier test, so only these three are listed.
        store.rooms.clear();
        for (int i = 0; i < 3; i++) {
            Store.Row anchor = VoiceLiveScreens.user(store, "anchor" + i);
            long roomId = store.nextId();
            store.rooms.put(roomId, new Store.Row().with("id", String.valueOf(roomId)).with("uid", anchor.getLong("id"))
                    .with("room_name", "room" + i).with("status", 1).with("type", 1).with("start_time", (long) i));
        }

        PageNavigator.openHomePage(app);
        RecyclerView list = VoiceLiveScreens.open(HomePageActivity.class).findViewById(R.id.rl_search_list);
        // Three rooms plus one placeholder for the odd count give four item views.
        VoiceLiveScreens.waitFor("the rooms in the feed", () -> itemViews(list).size() == 4);

        java.util.List<VoiceListItemView> items = itemViews(list);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, items.get(i).getVisibility());
        }
        assertEquals(View.INVISIBLE, items.get(3).getVisibility());
    }

    private static java.util.List<VoiceListItemView> itemViews(RecyclerView list) {
        // Called only so the list is measured and laid out before its children are read.
        roomView(list);
        java.util.List<VoiceListItemView> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Unlike roomView, this keeps invisible items too, so the placeholder is counted.
            if (list.getChildAt(i) instanceof VoiceListItemView) {
                items.add((VoiceListItemView) list.getChildAt(i));
            }
        }
        return items;
    }

    private static VoiceListItemView roomView(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The first visible item, which skips the placeholder; null while no item has been
            // laid out yet.
            if (child instanceof VoiceListItemView && child.getVisibility() == View.VISIBLE) {
                return (VoiceListItemView) child;
            }
        }
        return null;
    }
}
