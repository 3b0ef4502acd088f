/*
 * Two tests drive Mine through the real UI. In the first, a signed-out user taps Mine and lands on
 * the SMS login activity. The test requests a code for 13800000001, reads the code the account
 * endpoints recorded, and logs in. It then expects to return to main and to see the nickname
 * "user" plus that user's id. The second test signs in another phone. For the avatar R.id.ii and
 * then the name R.id.wl, it sends a raw touch and expects AppUserPageActivity with the same name,
 * R.id.iv shown and R.id.u4 hidden, then closes that page.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.yupa.module.main.ui.MainActivity;
import com.renvozo.yupa.module.profile.user.ui.AppUserPageActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AccountEndpoints;
import standin.StandInRule;

/** A signed-out user who opens Mine signs in on the account screen and then sees Mine with that user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MineLoginTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void mineSendsASignedOutUserToLoginAndShowsTheUserAfterSigningIn() {
        MainActivity main = screens.openMain();
        screens.tap(main.findViewById(R.id.vz));
        // Tapping Mine while signed out must bring the login activity to the top within 3000 ms.
        assertTrue(screens.until(() -> screens.top() instanceof AccountSdkLoginSmsActivity, 3000));

        AccountSdkLoginSmsActivity login = (AccountSdkLoginSmsActivity) screens.top();
        ((EditText) login.findViewById(com.renvozo.library.account.R.id.et_phone)).setText("13800000001");
        screens.tap(login.findViewById(com.renvozo.library.account.R.id.btn_get_verify_code));
        AccountEndpoints account = AccountEndpoints.of(standIns.standIns());
        // The code is recorded asynchronously; codeSentTo stays null until a code exists for
        // country 86 and this phone.
        assertTrue(screens.until(() -> account.codeSentTo("86", "13800000001") != null, 5000));
        ((EditText) login.findViewById(com.renvozo.library.account.R.id.et_verify_code)).setText(account.codeSentTo("86", "13800000001"));
        screens.tap(login.findViewById(com.renvozo.library.account.R.id.btn_login));
        // A successful login must return to the very MainActivity instance opened above; identity
        // is compared, not the class.
        assertTrue(screens.until(() -> screens.top() == main, 5000));

        // Mine is tapped again after login so its signed-in content, including the nickname view
        // R.id.wl, is shown.
        screens.tap(main.findViewById(R.id.vz));
        assertTrue(screens.until(() -> {
            TextView nickname = main.findViewById(R.id.wl);
            return nickname != null && nickname.isShown() && nickname.getText().length() > 0;
        }, 5000));
        // The class's other test signs in another user on the same stand-ins.
        long id = standIns.standIns().store.users.values().stream()
                .filter(user -> "13800000001".equals(user.getString("phone"))).findFirst().get().getLong("id");
        // For a user row with id 7, the nickname must read "user7".
        assertEquals("user" + id, ((TextView) main.findViewById(R.id.wl)).getText().toString());
    }

    /** On Mine, a finger on the avatar or on the name opens one's own page. */
    @Test
    public void touchingTheAvatarOrTheNameOnMineOpensOnesOwnPage() {
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000002"));
        screens.tap(main.findViewById(R.id.vz));
        assertTrue(screens.until(() -> ((TextView) main.findViewById(R.id.wl)).getText().length() > 0, 5000));
        // Each round ends back on main, so the touch on the name starts from the same state as the
        // touch on the avatar.
        for (int touched : new int[] {R.id.ii, R.id.wl}) {
            // The name is read before each touch and becomes the text the user page must show.
            String name = ((TextView) main.findViewById(R.id.wl)).getText().toString();
            touch(main, main.findViewById(touched));
            assertTrue(screens.until(() -> screens.top() instanceof AppUserPageActivity, 3000));
            // pageName is looked up once; until then re-reads its text on each poll until the page
            // has filled it.
            TextView pageName = screens.top().findViewById(R.id.wl);
            assertTrue(screens.until(() -> name.equals(pageName.getText().toString()), 5000));
            // One's own page offers Edit, not Follow and Chat.
            assertTrue(screens.top().findViewById(R.id.iv).isShown());
            assertFalse(screens.top().findViewById(R.id.u4).isShown());
            // Finishing the user page makes main the top activity again for the next round.
            screens.top().finish();
            assertTrue(screens.until(() -> screens.top() == main, 3000));
        }
    }

    /**
     * Touches the centre of view through the window's decor view, as a finger would. A view at
     * (40,100) in the window with size 80x60 gets a touch at (80,130). down is read before
     * settle(320), so both events carry times from before that wait. UP follows DOWN by 50 ms at
     * the same point.
     */
    private void touch(MainActivity main, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screens.settle(320);
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
