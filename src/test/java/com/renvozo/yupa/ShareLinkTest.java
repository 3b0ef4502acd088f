/*
 * share opens the host's share sheet with a given URL and finds it by the tag
 * "ShareDialogFragment". The test taps R.id.bp on two sheets. With an empty URL, the clipboard
 * must stay empty and the f5 toast must show. With a URL, the clipboard's first item must be that
 * URL and the f4 toast must show.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInRule;

/** The share sheet a room opens through the host copies the room's link; with no link nothing is copied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ShareLinkTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    private DialogFragment share(MainActivity main, String url) {
        HostAppService.showShareFragment(main, "Room of user1", "Come in", "", "", url, 1);
        screens.settle(100);
        // findFragmentByTag returns null if the sheet was not added within the 100 ms settle, and
        // the caller's getDialog would then fail.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
    }

    @Test
    public void copyLinkPutsTheRoomLinkOnTheClipboard() {
        MainActivity main = screens.openMain();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        // The empty-URL case runs first because hasPrimaryClip is false only while nothing has
        // been copied yet.
        screens.tap(share(main, "").getDialog().findViewById(R.id.bp));
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(main.getString(R.string.f5), ShadowToast.getTextOfLatestToast());

        DialogFragment sheet = share(main, "https://www.example/live/7");
        screens.tap(sheet.getDialog().findViewById(R.id.bp));
        assertTrue(clipboard.hasPrimaryClip());
        // Only the first clip item is compared, as text, with the URL passed to share.
        assertEquals("https://www.example/live/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.f4), ShadowToast.getTextOfLatestToast());
    }
}
