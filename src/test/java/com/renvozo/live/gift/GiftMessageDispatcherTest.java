/*
 * Drives GiftMessageDispatcher with messages that point at frame-gift folders written by
 * GiftTestMaterials, onto two laid-out GiftAnimationLayouts passed as top and bottom. setUp builds
 * the rose material (two frames, 2000 ms display) and counts each done callback in shown, which is
 * the tests' signal that a gift was shown. runUntil then advances the main looper and lets the
 * pool threads work until views, badges or counts reach the expected state. The tests cover a
 * small gift playing out, combos of one hit, two large gifts in sequence, a large gift without
 * frames, and the AR configuration handed to the listener.
 */
package com.renvozo.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvozo.live.gift.animation.view.ComboPointView;
import com.renvozo.live.gift.animation.view.GiftAnimationLayout;
import com.renvozo.live.gift.animation.view.GiftImageView;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.dispatch.GiftMessageDispatcher;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.common.manager.StoragePaths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * A small gift given to the dispatcher plays on the layout as the live room shows it: the sender
 * label slides in, the combo badge counts, and the views leave after the rule's display time.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftMessageDispatcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private GiftAnimationLayout top;
    private GiftAnimationLayout bottom;
    private GiftMessageDispatcher dispatcher;
    /**
     * Incremented by the dispatcher's done callback; the combo test shows it stays at one per
     * gift, not one per combo.
     */
    private final AtomicInteger shown = new AtomicInteger();
    private File material;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GiftContext.setApplication(app);
        top = layout();
        bottom = layout();
        dispatcher = new GiftMessageDispatcher();
        dispatcher.setDoneCallback(shown::incrementAndGet);
        // Two frames shown for 2000 ms; the messages from gift(...) point at this folder.
        material = GiftTestMaterials.frameGift(folder.newFolder("rose-7"), 2, 2000);
    }

    private GiftAnimationLayout layout() {
        GiftAnimationLayout layout = new GiftAnimationLayout(app);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        return layout;
    }

    private GiftMessage gift(int comboTo) {
        MessageUser user = new MessageUser();
        user.setUserId(42);
        user.setNickName("Ann");
        GiftMessage message = new GiftMessage();
        message.setGiftType(0);
        message.setGiftId("7");
        message.setGiftName("rose");
        message.setDoubleHitId("hit-1");
        message.setComboTo(comboTo);
        message.setMessageUser(user);
        message.setGiftLocalPath(material.getAbsolutePath() + "/");
        return message;
    }

    /** Runs the main looper, and lets the pool threads work, until the condition holds. */
    private void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 5 ms sleep and 20 ms of looper time, so delays of up to about
        // 20 s of app time can come due; otherwise the assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends View> T find(ViewGroup parent, Class<T> type) {
        // Searches only direct children and returns the first match, or null.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        return null;
    }

    @Test
    public void smallGiftPlaysToTheEndAndIsReported() throws Exception {
        dispatcher.dispatch(app, top, bottom, gift(1), null);

        // Once the gift is reported shown, the sender's nickname label and a badge at 1 are
        // expected in top.
        runUntil(() -> shown.get() == 1);
        TextView name = (TextView) top.findViewById(R.id.tv_user_name);
        assertNotNull(name);
        assertEquals("Ann", name.getText().toString());
        runUntil(() -> find(top, ComboPointView.class) != null
                && find(top, ComboPointView.class).getCurrentPoint() == 1);

        // The rule's 2000 ms display time passes through runUntil's looper steps, about 100
        // rounds, after which top has no children.
        runUntil(() -> top.getChildCount() == 0);
    }

    @Test
    public void combosOfTheSameHitCountUpOnTheShownGift() throws Exception {
        dispatcher.dispatch(app, top, bottom, gift(1), null);
        runUntil(() -> shown.get() == 1);

        // Same hit id hit-1 with comboTo 4: the shown badge counts up to 4 and no second show is
        // reported.
        dispatcher.dispatch(app, top, bottom, gift(4), null);

        ComboPointView badge = find(top, ComboPointView.class);
        runUntil(() -> badge.getCurrentPoint() == 4);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(1, shown.get());
    }

    @Test
    public void largeGiftsPlayOneAtATimeOnTheBackgroundLayoutEachDrawingItsImage() throws Exception {
        // Large gifts are type 1; the second uses hit-2 so it is not taken as a combo of the
        // first.
        GiftMessage first = gift(0);
        first.setGiftType(1);
        GiftMessage second = gift(0);
        second.setGiftType(1);
        second.setDoubleHitId("hit-2");

        dispatcher.dispatch(app, top, bottom, first, null);
        dispatcher.dispatch(app, top, bottom, second, null);

        runUntil(() -> shown.get() == 1);
        // There is one image view at each report, so the second gift waits for the first instead
        // of adding its own view.
        assertEquals(1, count(top, GiftImageView.class));
        runUntil(() -> shown.get() == 2);
        assertEquals(1, count(top, GiftImageView.class));
        // The second show reuses the first one's view, and draws its image fully opaque.
        assertEquals(255, find(top, GiftImageView.class).getImageAlpha());
        // Large gifts are expected on the first layout argument only, and bottom stays empty.
        assertEquals(0, bottom.getChildCount());
        runUntil(() -> top.getChildCount() == 0);
    }

    @Test
    public void aLargeGiftWithoutFramesDoesNotHoldBackTheNextLargeGift() throws Exception {
        // rule.json with no frame images: createTarget finds no f_1.png and returns null.
        File broken = GiftTestMaterials.frameGift(folder.newFolder("rose-broken"), 0, 2000);
        GiftMessage first = gift(0);
        first.setGiftType(1);
        first.setGiftId("8");
        first.setGiftLocalPath(broken.getAbsolutePath() + "/");
        GiftMessage second = gift(0);
        second.setGiftType(1);
        second.setDoubleHitId("hit-3");

        dispatcher.dispatch(app, top, bottom, first, null);
        // The second gift is dispatched only after the first has its dispatch message set, so the
        // frameless material is taken up before the next one arrives.
        runUntil(() -> first.getDispatchMessage() != null);
        dispatcher.dispatch(app, top, bottom, second, null);

        // Only the second gift is reported shown; the broken one leaves no image view and does not
        // block the queue.
        runUntil(() -> shown.get() == 1);
        assertEquals(1, count(top, GiftImageView.class));
        runUntil(() -> top.getChildCount() == 0);
    }

    private int count(ViewGroup parent, Class<?> type) {
        int n = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) n++;
        }
        return n;
    }

    @Test
    public void theArConfigurationNamedByThePlistGoesToTheArFilterWhileTheGiftPlays() throws Exception {
        // Mounted external storage is set before StoragePaths.getResDir builds the rocket folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = GiftTestMaterials.frameGift(new File(StoragePaths.getResDir("rocket", "9")), 2, 1000);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "ext_configuration.plist"))) {
            // The plist lists one entry, type 1 named pose.json, which the listener is expected to
            // receive as a path inside the gift's folder.
            out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><array><dict>"
                    + "<key>type</key><integer>1</integer><key>name</key><string>pose.json</string>"
                    + "</dict></array></plist>").getBytes(StandardCharsets.UTF_8));
        }
        List<String> filtered = new ArrayList<>();
        // Records the local path of each message the listener gets, or null when it gets none, and
        // returns true.
        dispatcher.setListener((message, callback) -> {
            filtered.add(message == null ? null : message.getGiftLocalPath());
            return true;
        });
        GiftMessage rocket = gift(0);
        rocket.setGiftType(1);
        rocket.setGiftId("9");
        rocket.setGiftName("rocket");
        // With no local path set, the expected folder is the one StoragePaths.getResDir gives for
        // name rocket and id 9.
        rocket.setGiftLocalPath(null);

        dispatcher.dispatch(app, top, bottom, rocket, null);

        runUntil(() -> filtered.size() == 1);
        // Compared as Files so that path formatting does not matter; the second call, with null,
        // is expected when the gift's play ends.
        assertEquals(new File(dir, "pose.json"), new File(filtered.get(0)));
        runUntil(() -> filtered.size() == 2);
        assertNull(filtered.get(1));
    }
}
