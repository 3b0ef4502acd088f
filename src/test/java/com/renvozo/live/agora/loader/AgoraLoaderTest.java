/*
 * Serves bytes that are not the RTC library at the path the loader downloads from and runs a load.
 * The loader then reports failure and stays unloaded. The downloaded bytes are still saved in the
 * app's libs directory.
 */
package com.renvozo.live.agora.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.renvozo.library.app.AppContextHolder;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class AgoraLoaderTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @Test
    public void aDownloadedLibraryWithAnotherMd5IsNotLoaded() throws Exception {
        // The app context is set before the loader runs.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        byte[] notTheLibrary = "not the RTC library".getBytes(StandardCharsets.UTF_8);
        // The store serves these bytes for that path, so their MD5 differs from the library's.
        standIns.standIns().store.files.put("downloads.example/bizplatform-live/so/libagora-rtc-sdk-jni-2.3.1.so", notTheLibrary);

        AtomicReference<Boolean> result = new AtomicReference<>();
        AgoraLoader.getInstance().load(result::set);
        // Keeps idling the main looper every 10 ms, so main-thread work of the load can run, until
        // the result is set or 15 s pass.
        long deadline = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // FALSE rather than null shows the callback ran, not that the wait timed out.
        assertEquals(Boolean.FALSE, result.get());
        assertFalse(AgoraLoader.getInstance().isLoaded());
        File saved = new File(RuntimeEnvironment.getApplication().getDir("libs", Context.MODE_PRIVATE), "armeabi-v7a/libagora-rtc-sdk-jni.so");
        // The rejected download is left on disk byte for byte under armeabi-v7a.
        assertArrayEquals(notTheLibrary, Files.readAllBytes(saved.toPath()));
    }
}
