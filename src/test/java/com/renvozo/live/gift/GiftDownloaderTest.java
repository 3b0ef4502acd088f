/*
 * Fetches the room's gift list over plain OkHttp from the backend that StandInRule serves, hands
 * it to the GiftDownloader singleton, and polls GiftMaterialStore and the unpacked folders until
 * every wanted material is there. The second test starts with Wi-Fi reported down and dispatches a
 * gift whose material is not yet saved, through a GiftMessageDispatcher onto a laid-out
 * GiftAnimationLayout. It then waits for that material to arrive. setUp empties the gift folder
 * and the store first, so no test sees another's files.
 */
package com.renvozo.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvozo.live.common.utils.FileUtils;
import com.renvozo.live.gift.animation.view.GiftAnimationLayout;
import com.renvozo.live.gift.data.database.GiftMaterialStore;
import com.renvozo.live.gift.data.download.GiftDownloader;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.live.gift.dispatch.GiftMessageDispatcher;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.common.manager.StoragePaths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInRule;

/**
 * Gift materials from the stand-in backend: the room's gift list is downloaded zip by zip,
 * unpacked into each gift's folder and recorded in the gift database; a gift that is shown before
 * its material is there fetches it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDownloaderTest {
    @Rule
    public StandInRule standIns = new StandInRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GiftContext.setApplication(app);
        // The sandbox keeps files and the database between tests; each test starts with none.
        FileUtils.deleteRecursively(StoragePaths.getGiftResDir());
        GiftMaterialStore.clearAll();
    }

    /**
     * Posts voice_id 1 to the gift list endpoint and reads the data.list array of the JSON reply
     * as models; the try closes the response.
     */
    private List<GiftMaterialModel> giftList() throws Exception {
        Request request = new Request.Builder().url("https://api.voice.example/voice_gifts/gifts.json")
                .post(new FormBody.Builder().add("voice_id", "1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            return new Gson().fromJson(body.getAsJsonObject("data").get("list"),
                    new TypeToken<List<GiftMaterialModel>>() { }.getType());
        }
    }

    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep, for the download threads, and 20 ms of main looper
        // time, for posted callbacks; the final assert fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean unpacked(GiftMaterialModel model) {
        GiftMaterialModel saved = GiftMaterialStore.findById(model.getId());
        // A material counts as unpacked only when its store record is marked downloaded and both
        // rule.json and the first frame f_1.png exist in its folder.
        return saved != null && saved.isDownloaded()
                && new File(saved.getDownloadedPath(), "rule.json").exists()
                && new File(saved.getDownloadedPath(), "f_1.png").exists();
    }

    /**
     * A small gift (type 0) of id 8 with combo 1; unlike the dispatcher tests, it sets no local
     * material path.
     */
    private static GiftMessage heart(String hitId) {
        MessageUser user = new MessageUser();
        user.setNickName("Ann");
        GiftMessage message = new GiftMessage();
        message.setGiftType(0);
        message.setGiftId("8");
        message.setGiftName("heart");
        message.setDoubleHitId(hitId);
        message.setComboTo(1);
        message.setMessageUser(user);
        return message;
    }

    @Test
    public void listedMaterialsAreDownloadedUnzippedAndSaved() throws Exception {
        List<GiftMaterialModel> list = giftList();
        // The served list holds three gifts, and after the download each must have a store record.
        assertEquals(3, list.size());

        GiftDownloader.getInstance().startDownload(true, list);

        runUntil(() -> list.stream().allMatch(GiftDownloaderTest::unpacked));
        assertEquals(3, GiftMaterialStore.loadAll().size());
        File zips = new File(GiftMaterialStore.findById("7").getDownloadedPath()).getParentFile();
        // The zip saved as file-7 beside the unpacked folders is expected to be gone once it has
        // been unpacked.
        assertFalse(new File(zips, "file-7").exists());
    }

    @Test
    public void aMissingMaterialIsFetchedWhenAGiftNeedsIt() throws Exception {
        // Wi-Fi is reported disconnected before the list is handed over.
        NetworkInfo mobileOnly = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, mobileOnly);
        List<GiftMaterialModel> list = giftList();
        GiftDownloader.getInstance().startDownload(false, list);
        // Right after startDownload returns, with false passed and no Wi-Fi, gift 8 has no record
        // yet.
        assertNull(GiftMaterialStore.findById("8"));

        GiftAnimationLayout layout = new GiftAnimationLayout(app);
        // Measured and laid out at 1080 x 1920 so the gift views get a size.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        GiftMessageDispatcher dispatcher = new GiftMessageDispatcher();
        AtomicInteger shown = new AtomicInteger();
        dispatcher.setDoneCallback(shown::incrementAndGet);
        dispatcher.dispatch(app, layout, layout, heart("hit-1"), null);

        runUntil(() -> unpacked(list.get(1)));
        // The first heart is not reported as shown even once its material is unpacked; a second
        // message under a new hit id is then shown.
        assertEquals(0, shown.get());
        dispatcher.dispatch(app, layout, layout, heart("hit-2"), null);
        runUntil(() -> shown.get() == 1);
    }
}
