/*
 * Signs in, opens Mine and then settings through R.id.q0. On SettingActivity it taps R.id.cy and
 * confirms with R.id.text_ok in the latest dialog. AccountManager must then report signed out, and
 * main must be on top again, which shows the settings page closed. Tapping Mine afterwards must
 * lead to the SMS login activity.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.voicelive.R;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.module.main.ui.MainActivity;
import com.renvozo.yupa.module.profile.setting.ui.SettingActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInRule;

/** Logout from the settings page signs the user out and closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SettingLogoutTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void logoutFromSettingsSignsOut() {
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000002"));
        // This baseline shows that the later assertFalse comes from the logout, not from a sign-in
        // that never happened.
        assertTrue(AccountManager.isLoggedIn());
        screens.tap(main.findViewById(R.id.vz));
        assertTrue(screens.until(() -> main.findViewById(R.id.q0) != null && main.findViewById(R.id.q0).isShown(), 3000));
        screens.tap(main.findViewById(R.id.q0));
        assertTrue(screens.until(() -> screens.top() instanceof SettingActivity, 3000));

        screens.tap(screens.top().findViewById(R.id.cy));
        // The confirm dialog is read straight after the tap with no wait, so it must be shown
        // synchronously.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        screens.tap(confirm.findViewById(R.id.text_ok));
        assertTrue(screens.until(() -> screens.top() == main, 3000));
        assertFalse(AccountManager.isLoggedIn());

        // Tapping Mine again checks that the UI also sees the signed-out state, not only
        // AccountManager.
        screens.tap(main.findViewById(R.id.vz));
        assertTrue(screens.until(() -> screens.top() instanceof AccountSdkLoginSmsActivity, 3000));
    }
}
