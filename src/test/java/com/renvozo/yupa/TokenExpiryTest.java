/*
 * The first test signs in and opens Mine. It then runs the console command "expire <phone>", whose
 * reply must start with "ended 1 token". Tapping R.id.pu must then lead to the SMS login activity,
 * with AccountManager reporting signed out. The second test looks up one response code and
 * discards the result, then checks that a different code still maps to -10000.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.yupa.data.http.ResponseCode;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Console;
import standin.StandInRule;

/** Once the servers end the user's token, the app's next call of its own API signs the user out and asks to sign in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class TokenExpiryTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void anEndedTokenLeadsToSigningInAgain() {
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000003"));
        screens.tap(main.findViewById(R.id.vz));
        // The user signed in once in this test, so exactly one token is expected to end;
        // startsWith allows more text after it.
        assertTrue(Console.run(standIns.standIns(), "expire 13800000003").startsWith("ended 1 token"));

        // The tap is what makes the app call its API with the ended token.
        screens.tap(main.findViewById(R.id.pu));
        assertTrue(screens.until(() -> screens.top() instanceof AccountSdkLoginSmsActivity, 5000));
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void anUnknownCodeLeavesTheFallbackCodeAlone() {
        // The result is discarded, so only side effects of this lookup matter for the next
        // assertion.
        ResponseCode.codeNumOf(555);
        assertEquals(-10000, ResponseCode.codeNumOf(777).code);
    }
}
