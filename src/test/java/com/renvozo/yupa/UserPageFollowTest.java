/*
 * Drives the user page in Robolectric against the StandInRule's store. The test creates an anchor
 * account, signs a different number in on the main screen and opens the anchor's page. It then
 * follows and unfollows by tapping the same u4 view twice. Each step is checked on two sides: the
 * store's follow set for the signed-in id, and the text that textOf reads. Both are polled through
 * AppScreens.until. The rule's state is shared by the class, and close takes down the opened
 * screens after each test.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.yupa.feature.voice.lotus.VoiceLiveOptProxy;
import com.renvozo.yupa.module.main.ui.MainActivity;
import com.renvozo.yupa.module.profile.user.ui.AppUserPageActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountEndpoints;
import standin.StandInRule;
import standin.Store;

/** On another user's page the signed-in user follows, then unfollows after confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserPageFollowTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void userPageFollowsAndUnfollows() {
        Store store = standIns.standIns().store;
        // The anchor is a separate account made straight through AccountEndpoints. Its id is what
        // the page is opened for and what the follow set must later contain.
        long anchor = AccountEndpoints.of(standIns.standIns()).addUser("86", "13900000004", "secret1", "").getLong("id");
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000004"));
        // The signed-in user's id is found by taking the first key of the store's token map and
        // resolving it to its user row.
        long me = store.userOf(store.tokens.keySet().iterator().next()).getLong("id");

        VoiceLiveOptProxy.startUserPageActivity(main, anchor, 0);
        assertTrue(screens.until(() -> screens.top() instanceof AppUserPageActivity, 3000));
        Activity page = screens.top();
        // Both labels are read from the page's resources rather than written out, so the checks
        // follow the app's own strings.
        String follow = page.getString(R.string.t1);
        String followed = page.getString(R.string.li);
        assertTrue(screens.until(() -> textOf(page) != null && textOf(page).equals(follow) && page.findViewById(R.id.u4).isShown(), 5000));

        screens.tap(page.findViewById(R.id.u4));
        // The first tap follows. The wait passes only once the store holds the follow and the
        // label reads the followed text.
        assertTrue(screens.until(() -> store.followsOf(me).contains(anchor) && followed.equals(textOf(page)), 5000));

        // The second tap raises a confirmation dialog, fetched as the latest one ShadowDialog
        // recorded. Tapping its text_ok view is what the unfollow check below waits for.
        screens.tap(page.findViewById(R.id.u4));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        screens.tap(confirm.findViewById(R.id.text_ok));
        assertTrue(screens.until(() -> !store.followsOf(me).contains(anchor) && follow.equals(textOf(page)), 5000));
        assertFalse(store.followsOf(me).contains(anchor));
    }

    /**
     * Returns null when the page has no u4 view yet, so the polled conditions above can test for
     * null instead of throwing.
     */
    private static String textOf(Activity page) {
        TextView view = page.findViewById(R.id.u4);
        return view == null ? null : view.getText().toString();
    }
}
