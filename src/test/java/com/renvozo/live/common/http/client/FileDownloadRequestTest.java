/*
 * Drives BaseRequest.Builder's file download against a MockWebServer that has two queued replies,
 * a body and then a 404, and checks three calls in turn. The first call saves the body under the
 * given file name. The second, to the same folder, is answered from that file without a request.
 * The third, to an empty folder, reaches the 404 and fails.
 */
package com.renvozo.live.common.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadRequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static class Result extends ResponseCallback<String> {
        String path;
        /**
         * Boolean rather than boolean, so it stays null if onSuccess never runs.
         */
        Boolean fromCache;
        Exception error;
        boolean finished;

        @Override
        public void onSuccess(String url, String data, boolean cache) {
            path = data;
            fromCache = cache;
        }

        @Override
        public void onFailure(String url, Request request, Exception e) {
            error = e;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private Result download(MockWebServer server, File dir) throws InterruptedException {
        Result result = new Result();
        new BaseRequest.Builder().setUrl(server.url("/gift/1.zip").toString())
                .setSaveDir(dir.getPath()).setFileName("1.zip").execute(result);
        // Callbacks arrive through the main looper, so it is idled between 10 ms sleeps, for up to
        // 500 rounds or about five seconds; the result is returned even if onFinish never came.
        for (int i = 0; i < 500 && !result.finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void savesUnderTheFinalNameThenAnswersFromTheFileAndFailsOnNon200() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("gift material bytes"));
        server.enqueue(new MockResponse().setResponseCode(404));
        File dir = folder.newFolder();

        Result first = download(server, dir);
        assertEquals(new File(dir, "1.zip").getAbsolutePath(), first.path);
        assertFalse(first.fromCache);
        assertEquals("gift material bytes", new String(Files.readAllBytes(new File(first.path).toPath()), "UTF-8"));

        Result second = download(server, dir);
        assertTrue(second.fromCache);
        // Still 1: the cached answer made no request, which leaves the 404 queued for the next
        // call.
        assertEquals(1, server.getRequestCount());

        Result missing = download(server, folder.newFolder());
        assertTrue(missing.error != null);
        server.shutdown();
    }
}
