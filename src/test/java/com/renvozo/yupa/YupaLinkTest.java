package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.yupa.module.main.ui.MainActivity;
import com.renvozo.yupa.module.profile.mymessage.ui.SystemInfoActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInRule;

/** J27: a yupa:// link (from another app, or as a push or a page opens it) opens its page; a link of another type opens none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class YupaLinkTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void messageLinkOpensTheSystemMessagesAndAnOtherTypeNothing() {
        MainActivity main = screens.openMain();
        WebLauncher.openActivityByScheme(main, Uri.parse("yupa://unknown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // From another app: the VIEW intent resolves through the manifest to the start page.
        screens.open(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("yupa://mymessage")));
        assertTrue(screens.until(() -> screens.top() instanceof SystemInfoActivity, 3000));
    }
}
