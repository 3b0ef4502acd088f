/*
 * Checks how links and push taps route to screens, on a Robolectric app with the StandInRule's
 * services. Links go in by two paths: through WebLauncher.openActivityByScheme with a main screen
 * already open, or as a VIEW intent handed to AppScreens.open. Each test then polls the top
 * activity for the expected page. Pushes are shown through PushNotificationManager.
 * tapNotification replays a tap by sending the notification's PendingIntent and then running, by
 * hand, the click service it starts. AppScreens.close after every test closes what was opened.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.yupa.feature.push.notification.PushNotificationManager;
import com.renvozo.yupa.feature.push.services.HandlePushClickIntentService;
import com.renvozo.yupa.module.main.ui.MainActivity;
import com.renvozo.yupa.module.profile.user.ui.AppUserPageActivity;
import com.renvozo.yupa.module.profile.mymessage.ui.SystemInfoActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInRule;

/**
 * A yupa:// link (from another app, or as a push or a page opens it) opens its page; a link of another type opens none;
 * links opened leave one main page under them. Each push's tap opens its own page.
 */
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
        // Idling the main looper first lets any start the call posted run. An empty
        // peekNextStartedActivity then means the unknown link started nothing at all.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // From another app: the VIEW intent resolves through the manifest to the start page.
        screens.open(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("yupa://mymessage")));
        assertTrue(screens.until(() -> screens.top() instanceof SystemInfoActivity, 3000));
    }

    @Test
    public void linksOpenedTwiceLeaveOneMainPage() {
        screens.openMain();
        // Opens the same link twice over a single main screen. The count afterwards is 1 only if
        // neither open added another MainActivity.
        for (int i = 0; i < 2; i++) {
            screens.open(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("yupa://mymessage")));
            assertTrue(screens.until(() -> screens.top() instanceof SystemInfoActivity, 3000));
        }
        assertEquals(1, screens.count(MainActivity.class));
    }

    @Test
    public void eachPushTapOpensItsOwnPage() throws Exception {
        screens.openMain();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Two pushes with ids 11 and 12 and different link schemes. The taps below use the same
        // ids, so a tap that opened the other push's page would fail its check.
        PushNotificationManager.getInstance().show(push("11", "mtvoice://user?id=7"), PushChannel.MT_PUSH, app);
        PushNotificationManager.getInstance().show(push("12", "yupa://mymessage"), PushChannel.MT_PUSH, app);

        tapNotification(11);
        assertTrue(screens.until(() -> screens.top() instanceof AppUserPageActivity, 3000));
        tapNotification(12);
        assertTrue(screens.until(() -> screens.top() instanceof SystemInfoActivity, 3000));
    }

    /**
     * Builds a minimal PushInfo: only id, title and uri are set, and the title is built from the
     * id, e.g. "Push 11".
     */
    private static PushInfo push(String id, String uri) {
        PushInfo push = new PushInfo();
        push.id = id;
        push.title = "Push " + id;
        push.uri = uri;
        return push;
    }

    /** Taps notification id: its PendingIntent starts the click service, which is run. */
    private void tapNotification(int id) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.NotificationManager notes = app.getSystemService(android.app.NotificationManager.class);
        // Sending the contentIntent only records the service start in the shadow application;
        // nothing runs the service yet.
        shadowOf(notes).getNotification(id).contentIntent.send();
        android.content.Intent click;
        // Drains recorded service starts until the click service's intent comes up, skipping any
        // others the app started. If none is left, getNextStartedService returns null and the loop
        // fails on it.
        do {
            click = shadowOf(app).getNextStartedService();
        } while (!HandlePushClickIntentService.class.getName().equals(click.getComponent().getClassName()));
        // Robolectric does not run started services itself. So the service is built with the
        // recorded intent, and handleIntent runs its work on the test thread.
        Robolectric.buildIntentService(HandlePushClickIntentService.class, click).create().handleIntent();
    }
}
