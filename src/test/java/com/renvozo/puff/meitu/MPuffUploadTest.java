/*
 * Uploads files through MPuff end to end and checks what the receiving side stored. upload()
 * builds an MPuff, preloads tokens for the "yupa" module and photo type, creates a bean with the
 * access token, enqueues the call and then blocks on a latch until onComplete runs. signIn adds
 * user 1 to the Store and returns a new token for that user, and stored() follows the URL in the
 * response back to the stored bytes. The tests cover a 100 KiB file, a 4 MiB + 300 KiB file, and a
 * refused token.
 */
package com.renvozo.puff.meitu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.PuffFileType;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.token.TokenCache;
import com.renvozo.puff.utils.PuffStatics;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInRule;
import standin.Store;

/**
 * Uploads through MPuff the way voicelive's PuffUploader does: tokens preloaded, a bean with the
 * user's access token, the call enqueued.
 */
@RunWith(RobolectricTestRunner.class)
public class MPuffUploadTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /**
     * Each test gets a fresh folder that is deleted afterwards, so written files never carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written by the upload's callbacks and read by the test thread; the latch, the copy-on-write
     * list and the volatile field make those writes visible after await returns.
     */
    private static class Result {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Double> progress = new CopyOnWriteArrayList<>();
        volatile Puff.Response response;
    }

    private Result upload(File file, String accessToken) throws Exception {
        MPuff puff = MPuff.newPuff(new PuffConfig.Builder(RuntimeEnvironment.getApplication()).build());
        puff.preloadTokens("yupa", PuffFileType.PHOTO, accessToken, "");
        MPuffBean bean = puff.newPuffBean("yupa", file.getPath(), PuffFileType.PHOTO, "1", accessToken);
        final Result result = new Result();
        ((PuffCall) puff.newCall(bean)).enqueue(new Puff.Callback() {
            @Override
            public void onStarted(PuffBean puffBean) {
            }

            @Override
            public void onProgress(String key, long uploadedSize, double percentage) {
                result.progress.add(percentage);
            }

            @Override
            public void onComplete(Puff.Response response, PuffStatics puffStatics) {
                result.response = response;
                result.done.countDown();
            }
        });
        // Caps the wait at 60 s, so a call that never completes fails with "upload finished"
        // instead of hanging the run.
        assertTrue("upload finished", result.done.await(60, TimeUnit.SECONDS));
        return result;
    }

    private File file(int size) throws Exception {
        byte[] data = new byte[size];
        // The Random is seeded with the size, so the same size always gives the same bytes; the
        // name also holds the size, and newFile throws if two files of the same size are made in
        // one test.
        new Random(size).nextBytes(data);
        File file = folder.newFile("upload-" + size + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private String signIn() {
        Store store = standIns.standIns().store;
        store.users.put(1L, new Store.Row().with("id", 1L));
        // The returned token is the one the upload sends as the user's access token.
        return store.newToken(1L);
    }

    private byte[] stored(Puff.Response response) throws Exception {
        String url = response.response.getString("data");
        // Takes everything after the first "key="; for example "...?key=abc" gives "abc" (+4 is
        // the length of "key="). If "key=" is missing, indexOf gives -1 and the lookup finds
        // nothing.
        String key = url.substring(url.indexOf("key=") + 4);
        return standIns.standIns().store.files.get(key);
    }

    @Test
    public void smallFileUploadsByFormAndReportsItsUrl() throws Exception {
        // 100 * 1024 = 102,400 bytes.
        File file = file(100 * 1024);
        Result result = upload(file, signIn());

        assertTrue(String.valueOf(result.response), result.response.isSuccess());
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), stored(result.response));
        // fsize comes back as a string, so it is compared with "102400" rather than a number.
        assertEquals(String.valueOf(file.length()), result.response.response.getString("fsize"));
        assertEquals(100.0, result.progress.get(result.progress.size() - 1), 0.0);
    }

    @Test
    public void fileLargerThanABlockUploadsByBlocks() throws Exception {
        // 4 * 1024 * 1024 + 300 * 1024 = 4,501,504 bytes.
        File file = file(4 * 1024 * 1024 + 300 * 1024);
        Result result = upload(file, signIn());

        assertTrue(String.valueOf(result.response), result.response.isSuccess());
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), stored(result.response));
        // More than two progress reports show that the file went up in several steps, not in one
        // form post.
        assertTrue("progress in steps: " + result.progress, result.progress.size() > 2);
    }

    @Test
    public void refusedTokenReachesTheErrorWithoutRetry() throws Exception {
        // TokenCache is a singleton, so a token cached by an earlier test could stand in for the
        // token step; clearing it makes that step run with the refused access token.
        TokenCache.getInstance().clearToken("yupa", PuffFileType.PHOTO, "jpg");
        // The file count is taken before the upload, so an unchanged count afterwards shows that
        // nothing was stored.
        int stored = standIns.standIns().store.files.size();

        Result result = upload(file(1024), "not-a-token");

        assertFalse(result.response.isSuccess());
        assertEquals(PuffError.STEP_TOKEN, result.response.error.step);
        assertTrue(result.response.error.message, result.response.error.message.contains("invalid access token"));
        // The test reads rescueMe false as the sign that no retry follows.
        assertFalse(result.response.error.rescueMe);
        assertEquals(stored, standIns.standIns().store.files.size());
    }
}
