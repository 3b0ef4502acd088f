/*
 * Checks that the app starts from its launcher activity and reaches the main page with both tabs.
 * The launcher activity is not named here; it is looked up through the package manager with a
 * launcher intent. It is built with Robolectric, must start MainActivity and finish itself, and
 * the intent it started is reused to build MainActivity. On that page, the views R.id.vw and
 * R.id.vz must be visible and carry the yupa_tab_home and yupa_tab_mine strings. StandInRule is
 * held once for the whole class.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInRule;

/**
 * The app starts from its manifest's Application and launcher to the main page with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AppStartTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @Test
    public void launcherOpensTheMainPageWithHomeAndMineTabs() throws Exception {
        // setPackage limits the query to this app's own activities; found.get(0) below assumes at
        // least one match and takes the first.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The class name found in the manifest is set on the intent, so the activity is built with
        // the same explicit intent a launcher would send.
        launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity start = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        // getNextStartedActivity returns the intent the launcher activity started during setup().
        // Its component must name MainActivity, and isFinishing shows the launcher activity closed
        // itself after handing off.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs the tasks posted while MainActivity was set up, before its
        // tab views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView home = main.findViewById(R.id.vw);
        TextView mine = main.findViewById(R.id.vz);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals(main.getString(R.string.yupa_tab_home), home.getText().toString());
        assertEquals(main.getString(R.string.yupa_tab_mine), mine.getText().toString());
    }
}
