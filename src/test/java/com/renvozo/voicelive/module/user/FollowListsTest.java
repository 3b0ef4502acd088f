/*
 * Follows a fan from the fans list and unfollows the fan from the follow list, checking each
 * change both in the Store and on screen. The Store is seeded so that the fan follows me. The
 * fan's page then toggles following with the same button: first to follow, then, reached from the
 * follow list, to unfollow. The lists are RecyclerViews searched by username through
 * VoiceLiveScreens.rowWithText, which the waits treat as null when no row shows the name.
 */
package com.renvozo.voicelive.module.user;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.common.ui.CommonFragmentActivity;
import com.renvozo.voicelive.module.user.userpage.ui.UserPageActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;
import standin.Store;

/**
 * From the SDK home page's personal centre: following a fan from the fans list puts it in the follow
 * list; unfollowing it from there takes it out of the open list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    /**
     * Shared by the class's test, and standIns().store reaches its Store.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @After
    public void tearDown() throws Exception {
        // Runs after the test, even a failing one.
        VoiceLiveScreens.stop();
    }

    @Test
    public void followFromFansListShowsInFollowListAndUnfollowRemovesIt() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        Store.Row me = VoiceLiveScreens.user(store, "me");
        Store.Row fan = VoiceLiveScreens.user(store, "fan");
        store.followsOf(fan.getLong("id")).add(me.getLong("id"));
        VoiceLiveScreens.signIn(store, me);

        CommonFragmentActivity station = VoiceLiveScreens.openStation(app).get();
        station.findViewById(R.id.text_broadcast_fans_txt).performClick();
        RecyclerView fans = VoiceLiveScreens.open(CommonFragmentActivity.class).findViewById(R.id.recyclerview_myaudience);
        VoiceLiveScreens.waitFor("the fan in the fans list",
                () -> VoiceLiveScreens.rowWithText(fans, R.id.text_recycler_item_username, "fan") != null);
        // The row is looked up again after the wait, since the wait only checks that it exists.
        VoiceLiveScreens.rowWithText(fans, R.id.text_recycler_item_username, "fan").performClick();
        UserPageActivity fanPage = VoiceLiveScreens.open(UserPageActivity.class);
        VoiceLiveScreens.waitFor("the fan's page", () -> "fan".equals(
                ((TextView) fanPage.findViewById(R.id.textView_nickname)).getText().toString()));
        // Tapping follow on the fan's page should add the fan to my follows in the Store, which
        // the next wait checks.
        fanPage.findViewById(R.id.imageView_click_to_focus).performClick();
        VoiceLiveScreens.waitFor("the follow", () -> store.followsOf(me.getLong("id")).contains(fan.getLong("id")));

        // The station stays open underneath, so its follow count can be tapped directly.
        station.findViewById(R.id.text_broadcast_attention_txt).performClick();
        RecyclerView follows = VoiceLiveScreens.open(CommonFragmentActivity.class).findViewById(R.id.recyclerview_myfollow);
        VoiceLiveScreens.waitFor("the fan in the follow list",
                () -> VoiceLiveScreens.rowWithText(follows, R.id.text_recycler_item_username, "fan") != null);
        VoiceLiveScreens.rowWithText(follows, R.id.text_recycler_item_username, "fan").performClick();
        UserPageActivity followedPage = VoiceLiveScreens.open(UserPageActivity.class);
        VoiceLiveScreens.waitFor("the followed user's page", () -> "fan".equals(
                ((TextView) followedPage.findViewById(R.id.textView_nickname)).getText().toString()));
        // The same button now unfollows the fan.
        followedPage.findViewById(R.id.imageView_click_to_focus).performClick();

        // The list that is already open must drop the row without being reopened.
        VoiceLiveScreens.waitFor("the fan gone from the open follow list",
                () -> VoiceLiveScreens.rowWithText(follows, R.id.text_recycler_item_username, "fan") == null);
        assertFalse(store.followsOf(me.getLong("id")).contains(fan.getLong("id")));
    }
}
