/*
 * Signs a user in, opens Mine with R.id.vz and then the page behind R.id.pv, and submits feedback
 * twice with R.id.vr. The first submit has only content in R.id.ei; it must show the R.string.fa
 * toast and store nothing. The second adds a contact in R.id.eh; it must reach
 * AppEndpoints.feedback() with the content, the contact and a positive user_id. Every step that
 * depends on the app's work is polled through AppScreens.until with a timeout, and AppScreens is
 * closed after each test.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppEndpoints;
import standin.StandInRule;
import standin.Store;

/** Feedback from Mine reaches the stand-in with its contact; without a contact it is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FeedbackTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /**
     * JUnit makes a new instance for each test method, so each test drives its own AppScreens,
     * which close() ends.
     */
    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void feedbackIsStoredAndOneWithoutContactIsNot() {
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000003"));
        screens.tap(main.findViewById(R.id.vz));
        assertTrue(screens.until(() -> main.findViewById(R.id.pv) != null && main.findViewById(R.id.pv).isShown(), 3000));
        screens.tap(main.findViewById(R.id.pv));
        // The feedback page counts as open once the top activity is no longer main and already
        // holds the submit view R.id.vr.
        assertTrue(screens.until(() -> screens.top() != main && screens.top().findViewById(R.id.vr) != null, 3000));
        Activity page = screens.top();
        AppEndpoints app = AppEndpoints.of(standIns.standIns());

        ((EditText) page.findViewById(R.id.ei)).setText("The feed is slow");
        screens.tap(page.findViewById(R.id.vr));
        assertEquals(page.getString(R.string.fa), ShadowToast.getTextOfLatestToast());
        // The wait gives a send, if one were started, time to arrive before the feedback list is
        // checked for being empty.
        screens.settle(300);
        assertTrue(app.feedback().isEmpty());

        ((EditText) page.findViewById(R.id.eh)).setText("me@mail.example");
        screens.tap(page.findViewById(R.id.vr));
        // The send completes asynchronously, so the list is polled for up to 5000 ms.
        assertTrue(screens.until(() -> !app.feedback().isEmpty(), 5000));
        List<Store.Row> sent = app.feedback();
        // get(0) relies on the first submit having stored nothing, so the only row comes from the
        // second submit.
        assertEquals("The feed is slow", sent.get(0).getString("content"));
        assertEquals("me@mail.example", sent.get(0).getString("contact"));
        assertTrue(sent.get(0).getLong("user_id") > 0);
    }
}
