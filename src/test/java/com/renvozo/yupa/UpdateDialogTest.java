/*
 * Each test publishes a version through AppEndpoints before opening main, then reads the fragment
 * tagged "UpdateVersionDialogFragment". By these tests, type "1" shows the cancel view R.id.tc and
 * "2" hides it. In the first test, cancel removes the dialog, and a second start with a fresh
 * AppScreens must not show it again. In the second, a forced dialog must survive a back press. In
 * the third, a version published with a null link must close when R.id.d4 is tapped.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppEndpoints;
import standin.StandInRule;

/** A published optional update shows the dialog, which cancel closes for that version; a forced one can't be dismissed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UpdateDialogTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    private DialogFragment updateDialog(MainActivity main) {
        // The result of until is ignored, so this returns null if the dialog never appears within
        // 5000 ms.
        screens.until(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment") != null, 5000);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment");
    }

    @Test
    public void optionalUpdateShowsTheDialogUntilCancelledForThatVersion() {
        // The version is published before openMain so the app's check at start finds it.
        AppEndpoints.of(standIns.standIns()).publishVersion("301", "1", "Version 3.0.1", "Faster rooms", "https://www.example/app");
        MainActivity main = screens.openMain();
        DialogFragment dialog = updateDialog(main);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Version 3.0.1", ((TextView) dialog.getDialog().findViewById(R.id.vn)).getText().toString());
        View cancel = dialog.getDialog().findViewById(R.id.tc);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        screens.tap(cancel);
        screens.settle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment"));

        // The old screens are closed and main is opened again, as on a new start. The 1500 ms
        // settle gives the check time to run before the dialog's absence is asserted.
        screens.close();
        screens = new AppScreens();
        MainActivity again = screens.openMain();
        screens.settle(1500);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment"));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        AppEndpoints.of(standIns.standIns()).publishVersion("302", "2", "Version 3.0.2", "Required", "https://www.example/app");
        MainActivity main = screens.openMain();
        DialogFragment dialog = updateDialog(main);
        // The cancel view must be GONE, not just INVISIBLE.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.tc).getVisibility());
        // Back is sent straight to the dialog; the dialog still showing afterwards means back does
        // not dismiss it.
        dialog.getDialog().onBackPressed();
        screens.settle(100);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void updateWithoutALinkClosesTheDialog() {
        // The link is null, so tapping R.id.d4 has no link to open and must still close the
        // dialog.
        AppEndpoints.of(standIns.standIns()).publishVersion("303", "1", "Version 3.0.3", "Store only", null);
        MainActivity main = screens.openMain();
        DialogFragment dialog = updateDialog(main);
        screens.tap(dialog.getDialog().findViewById(R.id.d4));
        screens.settle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment"));
    }
}
