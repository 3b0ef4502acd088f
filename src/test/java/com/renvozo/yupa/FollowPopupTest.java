/*
 * Creates an anchor account and, directly in the store, a room with status 1 whose uid is that
 * anchor. It then signs in another user and adds the anchor to that user's follows in the store.
 * Tapping R.id.fx must show a popup whose first shown row names the anchor as "user" plus its id
 * in R.id.w4 and shows R.string.fh in R.id.vy. find searches the popup's content view depth first,
 * so both texts are read from the same first matching row.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AccountEndpoints;
import standin.StandInRule;
import standin.Store;

/** The followed-anchors popup of the main page lists a live anchor the user follows, as live. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FollowPopupTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void popupListsAFollowedAnchorOnAir() {
        Store store = standIns.standIns().store;
        long anchor = AccountEndpoints.of(standIns.standIns()).addUser("86", "13900000005", "secret1", "").getLong("id");
        // The room id comes from the store's own id counter. The row keeps id as a string and uid
        // as the anchor's numeric id.
        long room = store.nextId();
        store.rooms.put(room, new Store.Row().with("id", String.valueOf(room)).with("uid", anchor).with("status", 1));
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000005"));
        // This takes the first key of the token map and assumes it belongs to the user who just
        // signed in.
        long me = store.userOf(store.tokens.keySet().iterator().next()).getLong("id");
        // The follow is stored after sign-in and before R.id.fx is tapped, so it is already in
        // place when the popup loads.
        store.followsOf(me).add(anchor);

        screens.tap(main.findViewById(R.id.fx));
        // Polls for up to 5000 ms until the latest popup is showing and holds a shown R.id.w4,
        // which means its list has at least one row.
        assertTrue(screens.until(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && find(popup.getContentView(), R.id.w4) != null;
        }, 5000));
        View row = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For an anchor with id 42, the expected name is "user42".
        assertEquals("user" + anchor, ((TextView) find(row, R.id.w4)).getText().toString());
        assertEquals(main.getString(R.string.fh), ((TextView) find(row, R.id.vy)).getText().toString());
    }

    /** The first shown view with that id under root (the list's first row). */
    private static View find(View root, int id) {
        // A view matches only if it is also shown, so hidden copies of the id are skipped.
        // Children are searched in index order and the search returns on the first hit. For
        // example, with children [hidden w4, row holding w4], the row's w4 is returned. If nothing
        // matches, the result is null.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
