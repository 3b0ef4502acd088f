/*
 * Signs in a user with 250 experience and checks the level page opened from the station. It
 * expects the current level to show Lv3, the next level Lv4, and a description formatted with 4
 * and 50.
 */
package com.renvozo.voicelive.module.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.VoiceLiveScreens;
import com.renvozo.voicelive.module.user.userlevel.ui.UserLevelActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;
import standin.Store;

/** The level page opened from the own station shows the level the stand-in gives the user. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelTest {
    /**
     * One StandInRule serves the class, and its Store holds the signed-in user.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @After
    public void tearDown() throws Exception {
        // Runs after the test, even a failing one.
        VoiceLiveScreens.stop();
    }

    @Test
    public void levelPageShowsTheStandInsLevel() throws Exception {
        Application app = VoiceLiveScreens.start();
        Store store = standIns.standIns().store;
        VoiceLiveScreens.signIn(store, VoiceLiveScreens.user(store, "me").with("experience", 250L));

        VoiceLiveScreens.openStation(app).get().findViewById(R.id.relative_radio_level).performClick();
        UserLevelActivity level = VoiceLiveScreens.open(UserLevelActivity.class);
        TextView current = level.findViewById(R.id.text_level_current);
        // The level text is filled asynchronously, so an empty text means the level has not loaded
        // yet.
        VoiceLiveScreens.waitFor("the level", () -> current.getText().length() > 0);

        assertEquals("Lv3", current.getText().toString());
        assertEquals("Lv4", ((TextView) level.findViewById(R.id.text_level_high)).getText().toString());
        // The expected description is built from the same string resource with the next level, 4,
        // and 50, the figure this test expects for 250 experience.
        assertEquals(app.getString(R.string.voice_update_to_lv, 4, 50L),
                ((TextView) level.findViewById(R.id.text_level_description)).getText().toString());
    }
}
