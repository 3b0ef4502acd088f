/*
 * Checks SchemeRouter dispatch against a RecordingProcessor that keeps the last entity and flag it
 * was given and always claims the URI. A registered scheme must reach its processor even when its
 * case differs, while an unregistered scheme or a URI with no scheme must be refused before any
 * processor is called.
 */
package com.renvozo.schemetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.renvozo.schemetransfer.util.SchemeChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {

    /**
     * Always returns true, so route's result shows only whether the router reached a processor at
     * all.
     */
    static class RecordingProcessor implements SchemeProcessor {
        SchemeEntity entity;
        boolean processByApp;

        @Override
        public boolean processUri(boolean processByApp, Context context, SchemeEntity entity) {
            this.processByApp = processByApp;
            this.entity = entity;
            return true;
        }
    }

    @Test
    public void registeredSchemeReachesItsProcessor() {
        RecordingProcessor processor = new RecordingProcessor();
        SchemeRouter.getInstance().register("yupa", processor);
        // The scheme is upper case while "yupa" was registered in lower case, so matching must
        // ignore case.
        Uri uri = Uri.parse("YUPA://mymessage?id=3");

        assertTrue(SchemeChecker.isRoutable(uri));
        assertTrue(SchemeRouter.getInstance().route(RuntimeEnvironment.getApplication(), uri));
        assertEquals(uri, processor.entity.uri);
        // The entity's type is the URI's host, here "mymessage".
        assertEquals("mymessage", processor.entity.type);
        assertTrue(processor.processByApp);
    }

    @Test
    public void unknownSchemeIsRefused() {
        RecordingProcessor processor = new RecordingProcessor();
        SchemeRouter.getInstance().register("mtui", processor);
        Uri uri = Uri.parse("mtec://lives?id=1");

        assertFalse(SchemeChecker.isRoutable(uri));
        assertFalse(SchemeRouter.getInstance().route(RuntimeEnvironment.getApplication(), uri));
        // A string with no scheme is refused as well, without reaching any processor.
        assertFalse(SchemeRouter.getInstance().route(RuntimeEnvironment.getApplication(), Uri.parse("no-scheme")));
        assertNull(processor.entity);
    }
}
